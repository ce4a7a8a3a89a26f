/*
 * Binds the activity_login_operations layout, exposing btnBack, the ClearableEditText inputs
 * userName and password, and the RoundedBackgroundView primary beside the root LinearLayout. Both
 * inflate overloads end in bind, which searches the tree in alphabetical id order. It returns a
 * fully populated binding or throws naming the first missing id.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;
import com.cielyang.android.clearableedittext.ClearableEditText;

import view.RoundedBackgroundView;

/** View binding for activity_login_operations.xml. */
public final class ActivityLoginOperationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ClearableEditText password;

  @NonNull
  public final RoundedBackgroundView primary;

  @NonNull
  public final ClearableEditText userName;

  /**
   * password and userName share the ClearableEditText type, so only this parameter order, matched
   * by bind's call, keeps each field on its own view.
   */
  private ActivityLoginOperationsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ClearableEditText password, @NonNull RoundedBackgroundView primary,
      @NonNull ClearableEditText userName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.password = password;
    this.primary = primary;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_operations, parent, false);
    // When attaching, addView appends root as parent's last child; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOperationsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_back, password, primary, user_name, so a tree lacking password and
    // user_name reports password.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.password;
      ClearableEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.primary;
      RoundedBackgroundView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.user_name;
      ClearableEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root LinearLayout cast runs only after all four children are found.
      return new ActivityLoginOperationsBinding((LinearLayout) rootView, btnBack, password, primary,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
