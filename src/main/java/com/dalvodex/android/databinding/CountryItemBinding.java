/*
 * Binds the country_item layout: a LinearLayout root with a label text, a letter text and a
 * separator view. bind collects the three children by id and fails if any is absent, and the
 * inflate overloads delegate to it once the layout is built.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class CountryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryItemLabel;

  @NonNull
  public final TextView countryItemLetter;

  /**
   * Kept as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View countryItemSeparator;

  private CountryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countryItemLabel,
      @NonNull TextView countryItemLetter, @NonNull View countryItemSeparator) {
    this.rootView = rootView;
    this.countryItemLabel = countryItemLabel;
    this.countryItemLetter = countryItemLetter;
    this.countryItemSeparator = countryItemSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Checks the label, then the letter, then the separator. A row layout missing the letter text
    // skips the separator lookup and reports country_item_letter.
    missingId: {
      id = R.id.country_item_label;
      TextView countryItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryItemLabel == null) {
        break missingId;
      }

      id = R.id.country_item_letter;
      TextView countryItemLetter = ViewBindings.findChildViewById(rootView, id);
      if (countryItemLetter == null) {
        break missingId;
      }

      id = R.id.country_item_separator;
      View countryItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (countryItemSeparator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here instead of a
      // missing-view error.
      return new CountryItemBinding((LinearLayout) rootView, countryItemLabel, countryItemLetter,
          countryItemSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
