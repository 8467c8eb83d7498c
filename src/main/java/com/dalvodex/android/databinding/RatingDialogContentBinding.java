/*
 * Binds the rating_dialog_content layout: a header RelativeLayout, a RatingBar, a close ImageView,
 * two TextViews and a send Button inside a RelativeLayout root. The inflate overloads inflate it
 * detached, optionally add it to a parent and delegate to bind. bind resolves all six children
 * before it constructs the binding, so all of the result's fields are non-null. A failed lookup
 * ends in an exception that names the missing id.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class RatingDialogContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child RelativeLayout found under the header id, distinct from the root RelativeLayout
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView ratingBarClose;

  @NonNull
  public final TextView ratingBarTopLabel;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final Button sendRatingBtn;

  private RatingDialogContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull RatingBar ratingBar,
      @NonNull ImageView ratingBarClose, @NonNull TextView ratingBarTopLabel,
      @NonNull TextView ratingText, @NonNull Button sendRatingBtn) {
    this.rootView = rootView;
    this.header = header;
    this.ratingBar = ratingBar;
    this.ratingBarClose = ratingBarClose;
    this.ratingBarTopLabel = ratingBarTopLabel;
    this.ratingText = ratingText;
    this.sendRatingBtn = sendRatingBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are
    // ignored; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_dialog_content, parent, false);
    // Needs a non-null parent: with attachToParent true and a null parent, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If, say, rating_bar_close is absent, header and rating_bar are found, id stays at
    // rating_bar_close, and the last three lookups never run.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_bar_close;
      ImageView ratingBarClose = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarClose == null) {
        break missingId;
      }

      id = R.id.rating_bar_top_label;
      TextView ratingBarTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarTopLabel == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.send_rating_btn;
      Button sendRatingBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRatingBtn == null) {
        break missingId;
      }

      // All six lookups succeeded, so only the RelativeLayout cast of the root can still fail
      // here.
      return new RatingDialogContentBinding((RelativeLayout) rootView, header, ratingBar,
          ratingBarClose, ratingBarTopLabel, ratingText, sendRatingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
