/*
 * View binding for the view_environment layout: inflate builds the view and hands it to bind,
 * which wraps it as a FrameLayout.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvodex.android.R;

/**
 * Binds the base layout every activity starts from: a FrameLayout root with no child views.
 */
public final class ViewEnvironmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewEnvironmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnvironmentBinding bind(@NonNull View rootView) {
    // This check catches callers that ignore @NonNull, and the exception names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new ViewEnvironmentBinding((FrameLayout) rootView);
  }
}
