/*
 * Holds typed references to the views of the fragment_app_config layout: two text inputs, a list,
 * a submit button, two titles and an options layout. Both inflate overloads end in bind, and
 * callers may also pass an already inflated root to bind directly. bind resolves every required
 * child before it constructs the object, so every public field is non-null once an instance
 * exists. A missing child or a root of the wrong type stops construction with an exception.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class FragmentAppConfigBinding implements ViewBinding {
  /**
   * Same view that bind received, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText fragmentAppConfigEditCustomHost;

  @NonNull
  public final EditText fragmentAppConfigEditDocker;

  @NonNull
  public final ListView fragmentAppConfigEnvironmentList;

  @NonNull
  public final Button fragmentAppConfigSubmit;

  @NonNull
  public final TextView fragmentAppConfigSubtitle;

  @NonNull
  public final TextView fragmentRegListTitle;

  @NonNull
  public final LinearLayout fragmentRegOptionsLayout;

  private FragmentAppConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText fragmentAppConfigEditCustomHost,
      @NonNull EditText fragmentAppConfigEditDocker,
      @NonNull ListView fragmentAppConfigEnvironmentList, @NonNull Button fragmentAppConfigSubmit,
      @NonNull TextView fragmentAppConfigSubtitle, @NonNull TextView fragmentRegListTitle,
      @NonNull LinearLayout fragmentRegOptionsLayout) {
    this.rootView = rootView;
    this.fragmentAppConfigEditCustomHost = fragmentAppConfigEditCustomHost;
    this.fragmentAppConfigEditDocker = fragmentAppConfigEditDocker;
    this.fragmentAppConfigEnvironmentList = fragmentAppConfigEnvironmentList;
    this.fragmentAppConfigSubmit = fragmentAppConfigSubmit;
    this.fragmentAppConfigSubtitle = fragmentAppConfigSubtitle;
    this.fragmentRegListTitle = fragmentRegListTitle;
    this.fragmentRegOptionsLayout = fragmentRegOptionsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the layout's root are ignored and nothing is
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // addView below does the attaching. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. If both edit fields exist but the environment list does not, id
    // is left at fragment_app_config_environment_list and the submit button and later views are
    // never queried.
    missingId: {
      id = R.id.fragment_app_config_edit_custom_host;
      EditText fragmentAppConfigEditCustomHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppConfigEditCustomHost == null) {
        break missingId;
      }

      id = R.id.fragment_app_config_edit_docker;
      EditText fragmentAppConfigEditDocker = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppConfigEditDocker == null) {
        break missingId;
      }

      id = R.id.fragment_app_config_environment_list;
      ListView fragmentAppConfigEnvironmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppConfigEnvironmentList == null) {
        break missingId;
      }

      id = R.id.fragment_app_config_submit;
      Button fragmentAppConfigSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppConfigSubmit == null) {
        break missingId;
      }

      id = R.id.fragment_app_config_subtitle;
      TextView fragmentAppConfigSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppConfigSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_reg_list_title;
      TextView fragmentRegListTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegListTitle == null) {
        break missingId;
      }

      id = R.id.fragment_reg_options_layout;
      LinearLayout fragmentRegOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegOptionsLayout == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentAppConfigBinding((RelativeLayout) rootView,
          fragmentAppConfigEditCustomHost, fragmentAppConfigEditDocker,
          fragmentAppConfigEnvironmentList, fragmentAppConfigSubmit, fragmentAppConfigSubtitle,
          fragmentRegListTitle, fragmentRegOptionsLayout);
    }
    // getResourceName turns the numeric id into a full name of the form
    // package:id/fragment_app_config_submit, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
