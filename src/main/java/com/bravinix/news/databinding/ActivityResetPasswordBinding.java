/*
 * Binds the activity_reset_password layout: three ClearableEditText inputs (account, code,
 * password), two RoundedBackgroundView controls (primary, sendCode), btnBack and tvTitle under a
 * root LinearLayout. inflate builds the tree unattached and defers to bind, which resolves the
 * seven ids in alphabetical order and creates the binding only when all are present. Otherwise it
 * throws a NullPointerException whose message names the first missing id. The fields are public
 * and final, so callers read views directly but cannot reassign them.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;
import com.cielyang.android.clearableedittext.ClearableEditText;

import view.RoundedBackgroundView;

/** View binding for activity_reset_password.xml. */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText account;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ClearableEditText code;

  @NonNull
  public final ClearableEditText password;

  @NonNull
  public final RoundedBackgroundView primary;

  @NonNull
  public final RoundedBackgroundView sendCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three ClearableEditText and two RoundedBackgroundView parameters sit side by side, so the
   * argument order in bind is all that matches each field to its view.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText account, @NonNull ImageView btnBack,
      @NonNull ClearableEditText code, @NonNull ClearableEditText password,
      @NonNull RoundedBackgroundView primary, @NonNull RoundedBackgroundView sendCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.account = account;
    this.btnBack = btnBack;
    this.code = code;
    this.password = password;
    this.primary = primary;
    this.sendCode = sendCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // Requires a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run account, btn_back, code, password, primary, send_code, tv_title; a tree with
    // neither code nor send_code reports code.
    missingId: {
      id = R.id.account;
      ClearableEditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.code;
      ClearableEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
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

      id = R.id.send_code;
      // If the send_code view is not a RoundedBackgroundView, the implicit generic cast throws
      // ClassCastException instead of breaking out.
      RoundedBackgroundView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((LinearLayout) rootView, account, btnBack, code,
          password, primary, sendCode, tvTitle);
    }
    // getResourceName turns the int id back into its full package:id/name text; it runs only on
    // the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
