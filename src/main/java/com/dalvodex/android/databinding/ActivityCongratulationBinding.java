/*
 * Binds the activity_congratulation layout, whose root must be a LinearLayout holding views with
 * ids congratulations_close_btn, show_matches_btn and view2; bind looks these up and stores them
 * in public fields. The inflate overloads create the view and delegate to bind, so a binding made
 * from an inflated layout passes the same checks as one made from an existing view.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class ActivityCongratulationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton congratulationsCloseBtn;

  @NonNull
  public final Button showMatchesBtn;

  @NonNull
  public final View view2;

  private ActivityCongratulationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton congratulationsCloseBtn, @NonNull Button showMatchesBtn,
      @NonNull View view2) {
    this.rootView = rootView;
    this.congratulationsCloseBtn = congratulationsCloseBtn;
    this.showMatchesBtn = showMatchesBtn;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCongratulationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order and the labeled block is left at the first null, so only the
    // earliest missing view is reported. If show_matches_btn is absent, the close button is still
    // found, id is set to show_matches_btn, and the message names that resource.
    missingId: {
      id = R.id.congratulations_close_btn;
      ImageButton congratulationsCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsCloseBtn == null) {
        break missingId;
      }

      id = R.id.show_matches_btn;
      Button showMatchesBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMatchesBtn == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ActivityCongratulationBinding((LinearLayout) rootView, congratulationsCloseBtn,
          showMatchesBtn, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
