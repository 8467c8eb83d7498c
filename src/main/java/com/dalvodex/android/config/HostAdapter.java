/*
 * Draws each environment row itself, reusing recycled rows, and colours the row at
 * selectedPosition with checkIcon and every other row white.
 */
package com.dalvodex.android.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalvodex.android.R;
import com.dalvodex.android.databinding.HostItemBinding;

import java.util.List;

/**
 * Lists the environments by name and API URL; the selected one is highlighted.
 */
public class HostAdapter extends ArrayAdapter<AppConfigFragment.Environment> {
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public HostAdapter(Context context, List<AppConfigFragment.Environment> environments) {
        super(context, 0, environments);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws the visible rows so the old highlight goes and the new one appears.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The resource id 0 given to super is never used, since rows are inflated here.
        HostItemBinding binding = convertView == null
                ? HostItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : HostItemBinding.bind(convertView);
        AppConfigFragment.Environment environment = getItem(position);
        // Two lines: the name on top and the API URL below.
        binding.hostItemLabel.setText(environment.getName() + "\n" + environment.getApiUrl());
        binding.hostItemContainer.setBackgroundColor(getContext().getResources().getColor(
                position == selectedPosition ? R.color.checkIcon : R.color.white));
        return binding.getRoot();
    }
}
