/*
 * Binds the activity_purchase layout, whose root must be a ScrollView, to six child views: terms
 * text, payment icon, plan text of type DroidItalicTextView, close button, list view and
 * separator. bind resolves each id beneath the root and stores the view in a public final field.
 * The inflate overloads only create the view hierarchy and then rely on bind for every check.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;
import com.dalvodex.android.ui.views.DroidItalicTextView;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView additionalTermsText;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final DroidItalicTextView paymentPlanExt;

  @NonNull
  public final ImageButton purchaseCloseBtn;

  @NonNull
  public final ListView purchaseListview;

  @NonNull
  public final View separatorView;

  private ActivityPurchaseBinding(@NonNull ScrollView rootView,
      @NonNull TextView additionalTermsText, @NonNull ImageView paymentIcon,
      @NonNull DroidItalicTextView paymentPlanExt, @NonNull ImageButton purchaseCloseBtn,
      @NonNull ListView purchaseListview, @NonNull View separatorView) {
    this.rootView = rootView;
    this.additionalTermsText = additionalTermsText;
    this.paymentIcon = paymentIcon;
    this.paymentPlanExt = paymentPlanExt;
    this.purchaseCloseBtn = purchaseCloseBtn;
    this.purchaseListview = purchaseListview;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; if attachToParent is true, the addView call
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Six lookups run in declaration order and the first null one jumps past the return, so a
    // layout lacking both payment_icon and separatorView reports only payment_icon.
    missingId: {
      id = R.id.additional_terms_text;
      TextView additionalTermsText = ViewBindings.findChildViewById(rootView, id);
      if (additionalTermsText == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.payment_plan_ext;
      // The lookup result is typed as DroidItalicTextView, so a view with this id of another type
      // fails with ClassCastException on assignment.
      DroidItalicTextView paymentPlanExt = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanExt == null) {
        break missingId;
      }

      id = R.id.purchase_close_btn;
      ImageButton purchaseCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCloseBtn == null) {
        break missingId;
      }

      id = R.id.purchase_listview;
      ListView purchaseListview = ViewBindings.findChildViewById(rootView, id);
      if (purchaseListview == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new ActivityPurchaseBinding((ScrollView) rootView, additionalTermsText, paymentIcon,
          paymentPlanExt, purchaseCloseBtn, purchaseListview, separatorView);
    }
    // The message keeps the resource name of the id that failed; when the list is absent, for
    // example, it names purchase_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
