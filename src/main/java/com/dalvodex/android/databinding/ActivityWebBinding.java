/*
 * Binds the activity_web layout, whose FrameLayout root holds a WebView, an error panel with code
 * and message texts, a retry container and an included progress view. bind finds the five plain
 * views by id, then hands the progress view to ProgressBinding.bind and stores that nested binding
 * instead of the raw view. The inflate overloads inflate the layout and delegate to bind.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityWebError;

  @NonNull
  public final TextView activityWebErrorCode;

  @NonNull
  public final TextView activityWebErrorMsg;

  @NonNull
  public final RelativeLayout activityWebRetry;

  @NonNull
  public final WebView activityWebWebview;

  /**
   * Holds the nested binding built from the view with id progress, not the view itself.
   */
  @NonNull
  public final ProgressBinding progress;

  private ActivityWebBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityWebError, @NonNull TextView activityWebErrorCode,
      @NonNull TextView activityWebErrorMsg, @NonNull RelativeLayout activityWebRetry,
      @NonNull WebView activityWebWebview, @NonNull ProgressBinding progress) {
    this.rootView = rootView;
    this.activityWebError = activityWebError;
    this.activityWebErrorCode = activityWebErrorCode;
    this.activityWebErrorMsg = activityWebErrorMsg;
    this.activityWebRetry = activityWebRetry;
    this.activityWebWebview = activityWebWebview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The five direct lookups and the progress lookup run in order, and the first null ends the
    // block. A missing activity_web_error_msg therefore stops the search before the retry, WebView
    // and progress views are looked up.
    missingId: {
      id = R.id.activity_web_error;
      LinearLayout activityWebError = ViewBindings.findChildViewById(rootView, id);
      if (activityWebError == null) {
        break missingId;
      }

      id = R.id.activity_web_error_code;
      TextView activityWebErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (activityWebErrorCode == null) {
        break missingId;
      }

      id = R.id.activity_web_error_msg;
      TextView activityWebErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (activityWebErrorMsg == null) {
        break missingId;
      }

      id = R.id.activity_web_retry;
      RelativeLayout activityWebRetry = ViewBindings.findChildViewById(rootView, id);
      if (activityWebRetry == null) {
        break missingId;
      }

      id = R.id.activity_web_webview;
      WebView activityWebWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityWebWebview == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs only after the progress view was found; an error inside ProgressBinding.bind
      // propagates from here rather than through the missing-id message below.
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      // The root cast to FrameLayout happens last, after the nested binding is built.
      return new ActivityWebBinding((FrameLayout) rootView, activityWebError, activityWebErrorCode,
          activityWebErrorMsg, activityWebRetry, activityWebWebview, binding_progress);
    }
    // id still names whichever lookup failed, since every break comes right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
