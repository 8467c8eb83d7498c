/*
 * Binds the purchase_expired layout, exposing an expiration LinearLayout, a TextView and the root
 * LinearLayout again as purchaseExpired. bind looks up the two children by id and reuses the root
 * for the third field. If either child is absent, it throws with that child's resource name.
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

public final class PurchaseExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expirationLayout;

  @NonNull
  public final TextView premiumAccessExpiredText;

  /**
   * The root view itself; always the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout purchaseExpired;

  private PurchaseExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expirationLayout, @NonNull TextView premiumAccessExpiredText,
      @NonNull LinearLayout purchaseExpired) {
    this.rootView = rootView;
    this.expirationLayout = expirationLayout;
    this.premiumAccessExpiredText = premiumAccessExpiredText;
    this.purchaseExpired = purchaseExpired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters; addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.purchase_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseExpiredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expiration_layout;
      LinearLayout expirationLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationLayout == null) {
        break missingId;
      }

      id = R.id.premium_access_expired_text;
      TextView premiumAccessExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (premiumAccessExpiredText == null) {
        break missingId;
      }

      // Not looked up, so a missing-id failure can only name expiration_layout or
      // premium_access_expired_text. The cast runs after both lookups and throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout purchaseExpired = (LinearLayout) rootView;

      return new PurchaseExpiredBinding((LinearLayout) rootView, expirationLayout,
          premiumAccessExpiredText, purchaseExpired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
