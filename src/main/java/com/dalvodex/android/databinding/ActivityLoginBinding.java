/*
 * Binds the activity_login layout, which must have a FrameLayout root containing the submit button
 * and the username and password EditText fields. bind finds each view by id under the root, and
 * the inflate overloads create the layout and delegate to bind.
 */
package com.dalvodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodex.android.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button activityLoginSubmit;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button activityLoginSubmit,
      @NonNull EditText editPassword, @NonNull EditText editUsername) {
    this.rootView = rootView;
    this.activityLoginSubmit = activityLoginSubmit;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to addView below, so a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // All three views must exist; the first lookup that returns null, in the order submit,
    // password, username, exits the block and reaches the throw.
    missingId: {
      id = R.id.activity_login_submit;
      Button activityLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginSubmit == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all three
      // children were found.
      return new ActivityLoginBinding((FrameLayout) rootView, activityLoginSubmit, editPassword,
          editUsername);
    }
    // Reports a missing view by its resource name rather than its number, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
