/*
 * Binds the purchase_advantages layout: four check icons, a picture text, four numbered text
 * views, an inner RelativeLayout and the root LinearLayout, which is also published as the
 * purchaseAdvantages field. Either inflate overload produces a detached root, optionally adds it
 * to a parent and passes it to bind. bind queries ten children by id in a fixed order and builds
 * the binding only when all are found. Otherwise it throws with the name of the first absent id.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class PurchaseAdvantagesBinding implements ViewBinding {
  /**
   * Same object as purchaseAdvantages; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcnFavorites;

  @NonNull
  public final ImageView checkIcnMessages;

  @NonNull
  public final ImageView checkIcnPicture;

  @NonNull
  public final ImageView checkIcnVisitors;

  @NonNull
  public final TextView pictureClearVisible;

  @NonNull
  public final RelativeLayout premiumAdvantages;

  /**
   * Refers to the root view, not to a child, so it is always identical to getRoot().
   */
  @NonNull
  public final LinearLayout purchaseAdvantages;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Private and called only by bind, which passes the root for both rootView and
   * purchaseAdvantages. Several parameters share a type, so the compiler does not catch arguments
   * given in the wrong order.
   */
  private PurchaseAdvantagesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIcnFavorites, @NonNull ImageView checkIcnMessages,
      @NonNull ImageView checkIcnPicture, @NonNull ImageView checkIcnVisitors,
      @NonNull TextView pictureClearVisible, @NonNull RelativeLayout premiumAdvantages,
      @NonNull LinearLayout purchaseAdvantages, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.checkIcnFavorites = checkIcnFavorites;
    this.checkIcnMessages = checkIcnMessages;
    this.checkIcnPicture = checkIcnPicture;
    this.checkIcnVisitors = checkIcnVisitors;
    this.pictureClearVisible = pictureClearVisible;
    this.premiumAdvantages = premiumAdvantages;
    this.purchaseAdvantages = purchaseAdvantages;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true, the addView below attaches
    // the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.purchase_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseAdvantagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. With textView5 missing, for example, the seven earlier lookups
    // succeed, id is left at textView5, and textView6 and textView7 are skipped.
    missingId: {
      id = R.id.checkIcnFavorites;
      ImageView checkIcnFavorites = ViewBindings.findChildViewById(rootView, id);
      if (checkIcnFavorites == null) {
        break missingId;
      }

      id = R.id.checkIcnMessages;
      ImageView checkIcnMessages = ViewBindings.findChildViewById(rootView, id);
      if (checkIcnMessages == null) {
        break missingId;
      }

      id = R.id.checkIcnPicture;
      ImageView checkIcnPicture = ViewBindings.findChildViewById(rootView, id);
      if (checkIcnPicture == null) {
        break missingId;
      }

      id = R.id.checkIcnVisitors;
      ImageView checkIcnVisitors = ViewBindings.findChildViewById(rootView, id);
      if (checkIcnVisitors == null) {
        break missingId;
      }

      id = R.id.pictureClearVisible;
      TextView pictureClearVisible = ViewBindings.findChildViewById(rootView, id);
      if (pictureClearVisible == null) {
        break missingId;
      }

      id = R.id.premium_advantages;
      RelativeLayout premiumAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (premiumAdvantages == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot trigger the missing-id path. The
      // cast throws ClassCastException for a root of another type, before the remaining text views
      // are checked.
      LinearLayout purchaseAdvantages = (LinearLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new PurchaseAdvantagesBinding((LinearLayout) rootView, checkIcnFavorites,
          checkIcnMessages, checkIcnPicture, checkIcnVisitors, pictureClearVisible,
          premiumAdvantages, purchaseAdvantages, textView4, textView5, textView6, textView7);
    }
    // Only the first missing id is reported; fixing it may reveal another on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
