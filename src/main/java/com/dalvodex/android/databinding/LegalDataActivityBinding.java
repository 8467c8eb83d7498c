/*
 * Binds the legal_data_activity layout: a close ImageButton, a WebView and an included progress
 * layout that is exposed as its own ProgressBinding rather than as a raw view. bind finds the two
 * widgets and the progress root by id and wraps the progress root with ProgressBinding.bind. Only
 * then does it build the object, so the nested binding's root is the view found under
 * R.id.progress.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class LegalDataActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton legalDataCloseBtn;

  @NonNull
  public final WebView legalWebview;

  /**
   * Nested binding; progress.getRoot() reaches the FrameLayout found under the progress id.
   */
  @NonNull
  public final ProgressBinding progress;

  private LegalDataActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton legalDataCloseBtn, @NonNull WebView legalWebview,
      @NonNull ProgressBinding progress) {
    this.rootView = rootView;
    this.legalDataCloseBtn = legalDataCloseBtn;
    this.legalWebview = legalWebview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalDataActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalDataActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.legal_data_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalDataActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.legal_data_close_btn;
      ImageButton legalDataCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (legalDataCloseBtn == null) {
        break missingId;
      }

      id = R.id.legal_webview;
      WebView legalWebview = ViewBindings.findChildViewById(rootView, id);
      if (legalWebview == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because its concrete type is checked only by
      // ProgressBinding.bind, which casts it to FrameLayout and throws ClassCastException
      // otherwise.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      return new LegalDataActivityBinding((LinearLayout) rootView, legalDataCloseBtn, legalWebview,
          binding_progress);
    }
    // id is one of legal_data_close_btn, legal_webview or progress, whichever lookup failed first
    // in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
