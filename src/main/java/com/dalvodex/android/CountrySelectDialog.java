/*
 * Builds a country picker from a copy of the given branches, sorted once by their display label
 * with the default locale's Collator, and shows them in a list whose rows are drawn by an inline
 * adapter. The adapter compares each row with the one above to decide whether to show a letter
 * heading, which only groups rows because the list is sorted. A click hands the row's LocaleInfo
 * to the listener, if one is set, and closes the dialog.
 */
package com.dalvodex.android;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalvodex.android.databinding.CountryItemBinding;
import com.dalvodex.android.databinding.DialogCountrySelectBinding;
import com.dalvodex.android.model.LocaleInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the branches by country name, in the order of the device's language; a row shows the initial letter where it changes. Picking a
 * row tells the listener and closes the dialog.
 */
public class CountrySelectDialog extends DialogFragment {

    public interface CountrySelectedListener {
        void countrySelected(LocaleInfo locale);
    }

    private final List<LocaleInfo> branches = new ArrayList<>();
    private CountrySelectedListener countrySelectedListener;

    public static CountrySelectDialog getInstance(Context context, List<LocaleInfo> branches) {
        CountrySelectDialog dialog = new CountrySelectDialog();
        // The caller's list is copied, so sorting does not reorder it.
        dialog.branches.addAll(branches);
        Collator collator = Collator.getInstance();
        dialog.branches.sort(Comparator.comparing(CountrySelectDialog::label, collator));
        return dialog;
    }

    public void setCountrySelectedListener(CountrySelectedListener countrySelectedListener) {
        this.countrySelectedListener = countrySelectedListener;
    }

    /** The country name, with the language where the country occurs with several. */
    public static String label(LocaleInfo locale) {
        return locale.getCountryName() + (locale.isShowLanguageCode() ? " (" + locale.getLanguage() + ")" : "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogCountrySelectBinding binding = DialogCountrySelectBinding.inflate(inflater, container, false);
        // Resource id 0 is never inflated, because getView builds every row itself.
        binding.domainSelectList.setAdapter(new ArrayAdapter<LocaleInfo>(inflater.getContext(), 0, branches) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound instead of being inflated again.
                CountryItemBinding item = convertView == null
                        ? CountryItemBinding.inflate(inflater, parent, false) : CountryItemBinding.bind(convertView);
                String label = label(branches.get(position));
                String initial = label.isEmpty() ? "" : label.substring(0, 1).toUpperCase();
                // The letter shows when the previous label, upper-cased, does not begin with this
                // initial: after "Austria", "Belgium" gets "B", while "Brazil" after "Belgium"
                // hides it. An empty label gives an empty initial, which every label starts with,
                // so that row shows no letter except at the top.
                boolean newLetter = position == 0
                        || !label(branches.get(position - 1)).toUpperCase().startsWith(initial);
                item.countryItemLetter.setText(initial);
                item.countryItemLetter.setVisibility(newLetter ? View.VISIBLE : View.GONE);
                item.countryItemLabel.setText(label);
                return item.getRoot();
            }
        });
        binding.domainSelectList.setOnItemClickListener((parent, view, position, id) -> {
            if (countrySelectedListener != null) {
                countrySelectedListener.countrySelected(branches.get(position));
            }
            dismiss();
        });
        return binding.getRoot();
    }
}
