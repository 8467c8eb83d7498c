/*
 * Binds the activity_start layout, whose FrameLayout root must contain ten views. These are a save
 * button text, country dropdown and prompt texts, a country error text, an error container and
 * ViewSwitcher, a retry text, and the background, icon and content views. bind looks up each one
 * by id beneath the root and keeps it in a public final field, and both inflate overloads delegate
 * to bind after inflating. A binding is returned only when all ten views exist.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so any view with this id whose class extends TextView satisfies the lookup.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView countrySelectionErrorText;

  @NonNull
  public final TextView dropdownSelectCountry;

  @NonNull
  public final RelativeLayout errorContainer;

  /**
   * A ViewSwitcher holds two children and shows one at a time.
   */
  @NonNull
  public final ViewSwitcher errorSwitcher;

  @NonNull
  public final ImageView mainActivityBackground;

  @NonNull
  public final RelativeLayout mainActivityContent;

  @NonNull
  public final ImageView mainActivityIcon;

  @NonNull
  public final TextView mainActivitySelectCountryText;

  @NonNull
  public final TextView retry;

  private ActivityStartBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSave,
      @NonNull TextView countrySelectionErrorText, @NonNull TextView dropdownSelectCountry,
      @NonNull RelativeLayout errorContainer, @NonNull ViewSwitcher errorSwitcher,
      @NonNull ImageView mainActivityBackground, @NonNull RelativeLayout mainActivityContent,
      @NonNull ImageView mainActivityIcon, @NonNull TextView mainActivitySelectCountryText,
      @NonNull TextView retry) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.countrySelectionErrorText = countrySelectionErrorText;
    this.dropdownSelectCountry = dropdownSelectCountry;
    this.errorContainer = errorContainer;
    this.errorSwitcher = errorSwitcher;
    this.mainActivityBackground = mainActivityBackground;
    this.mainActivityContent = mainActivityContent;
    this.mainActivityIcon = mainActivityIcon;
    this.mainActivitySelectCountryText = mainActivitySelectCountryText;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must be non-null for the addView that
    // follows.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Ten lookups run top to bottom and any null one leaves the block at once, so later ids are
    // not searched. If error_switcher is missing, the five lookups after it are skipped and the
    // message names error_switcher.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.country_selection_error_text;
      TextView countrySelectionErrorText = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectionErrorText == null) {
        break missingId;
      }

      id = R.id.dropdown_select_country;
      TextView dropdownSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSelectCountry == null) {
        break missingId;
      }

      id = R.id.error_container;
      RelativeLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_switcher;
      // A view with this id that is not a ViewSwitcher fails with ClassCastException on assignment
      // rather than with the missing-view message.
      ViewSwitcher errorSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (errorSwitcher == null) {
        break missingId;
      }

      id = R.id.main_activity_background;
      ImageView mainActivityBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBackground == null) {
        break missingId;
      }

      id = R.id.main_activity_content;
      RelativeLayout mainActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityContent == null) {
        break missingId;
      }

      id = R.id.main_activity_icon;
      ImageView mainActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityIcon == null) {
        break missingId;
      }

      id = R.id.main_activity_select_country_text;
      TextView mainActivitySelectCountryText = ViewBindings.findChildViewById(rootView, id);
      if (mainActivitySelectCountryText == null) {
        break missingId;
      }

      id = R.id.retry;
      // This is the last of the ten checks, so reaching the return means every field is non-null,
      // matching the NonNull annotations.
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes after all lookups, so it runs only once every child has
      // been found.
      return new ActivityStartBinding((FrameLayout) rootView, btnSave, countrySelectionErrorText,
          dropdownSelectCountry, errorContainer, errorSwitcher, mainActivityBackground,
          mainActivityContent, mainActivityIcon, mainActivitySelectCountryText, retry);
    }
    // Converts the failing id into its resource name, so the exception message identifies the view
    // rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
