/*
 * Binds the host_item layout, whose root LinearLayout doubles as the container field and holds a
 * single label TextView. Instances come from inflate, which inflates and then delegates, or from
 * bind on an existing root.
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

public final class HostItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hostItemContainer;

  @NonNull
  public final TextView hostItemLabel;

  private HostItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hostItemContainer, @NonNull TextView hostItemLabel) {
    this.rootView = rootView;
    this.hostItemContainer = hostItemContainer;
    this.hostItemLabel = hostItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the addView call does the attaching, so it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.host_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and can never be reported missing;
      // a root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout hostItemContainer = (LinearLayout) rootView;

      id = R.id.host_item_label;
      TextView hostItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (hostItemLabel == null) {
        break missingId;
      }

      return new HostItemBinding((LinearLayout) rootView, hostItemContainer, hostItemLabel);
    }
    // Only the label lookup can lead here, so the message always names host_item_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
