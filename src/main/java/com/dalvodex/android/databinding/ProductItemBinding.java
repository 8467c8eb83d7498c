/*
 * Binds the product_item layout, a RelativeLayout holding the name, price, price unit, invoice and
 * bestseller texts, two image views and a separator. Both inflate overloads inflate product_item
 * detached and hand the root to bind. bind looks up all eight children in field order and
 * constructs the binding only if each one is present. The result keeps these lookups, so callers
 * set texts and visibility through the public fields directly.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bestseller;

  @NonNull
  public final ImageView bestsellerFlagIcon;

  @NonNull
  public final ImageView checkIcnVisitors;

  @NonNull
  public final TextView invoice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView productName;

  /**
   * Typed as plain View, so any view class under separatorView is accepted without a cast.
   */
  @NonNull
  public final View separatorView;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ProductItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bestseller,
      @NonNull ImageView bestsellerFlagIcon, @NonNull ImageView checkIcnVisitors,
      @NonNull TextView invoice, @NonNull TextView price, @NonNull TextView priceUnit,
      @NonNull TextView productName, @NonNull View separatorView) {
    this.rootView = rootView;
    this.bestseller = bestseller;
    this.bestsellerFlagIcon = bestsellerFlagIcon;
    this.checkIcnVisitors = checkIcnVisitors;
    this.invoice = invoice;
    this.price = price;
    this.priceUnit = priceUnit;
    this.productName = productName;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are ignored; use the parent overload
    // when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the layout has bestseller but lacks bestseller_flag_icon, id stays at
    // bestseller_flag_icon after the break and none of the remaining six ids are queried.
    missingId: {
      id = R.id.bestseller;
      TextView bestseller = ViewBindings.findChildViewById(rootView, id);
      if (bestseller == null) {
        break missingId;
      }

      id = R.id.bestseller_flag_icon;
      ImageView bestsellerFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (bestsellerFlagIcon == null) {
        break missingId;
      }

      id = R.id.checkIcnVisitors;
      ImageView checkIcnVisitors = ViewBindings.findChildViewById(rootView, id);
      if (checkIcnVisitors == null) {
        break missingId;
      }

      id = R.id.invoice;
      TextView invoice = ViewBindings.findChildViewById(rootView, id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceUnit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs last, after every lookup, so a root of another type
      // fails only once all eight children were found.
      return new ProductItemBinding((RelativeLayout) rootView, bestseller, bestsellerFlagIcon,
          checkIcnVisitors, invoice, price, priceUnit, productName, separatorView);
    }
    // Reached only through a break, with id holding the first absent child's id, which becomes
    // readable text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
