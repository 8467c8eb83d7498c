/*
 * Binds the dialog_country_select layout, a LinearLayout root with a single ListView found by id
 * domain_select_list. The inflate overloads create the view and pass it to bind, which either
 * returns the binding or throws.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class DialogCountrySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView domainSelectList;

  private DialogCountrySelectBinding(@NonNull LinearLayout rootView,
      @NonNull ListView domainSelectList) {
    this.rootView = rootView;
    this.domainSelectList = domainSelectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountrySelectBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the labeled block can name it when the lookup
    // fails.
    int id;
    missingId: {
      id = R.id.domain_select_list;
      ListView domainSelectList = ViewBindings.findChildViewById(rootView, id);
      if (domainSelectList == null) {
        break missingId;
      }

      return new DialogCountrySelectBinding((LinearLayout) rootView, domainSelectList);
    }
    // Reached only when domain_select_list is missing; the message carries that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
