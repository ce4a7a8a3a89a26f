/*
 * Wraps the activity_register_account layout and holds typed references to nineteen of its views,
 * so callers can use fields instead of repeated id lookups. Control always ends in bind: both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each required id
 * under that root, fails fast on the first one absent, and only then calls the private
 * constructor. Once the object exists, every field is a non-null reference into the same tree that
 * getRoot returns. The object holds no other state.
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

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.bravinix.news.R;

import view.RoundedBackgroundView;

/**
 * Immutable after construction: all fields are final, and an instance can only come from bind,
 * which rejects incomplete trees.
 */
public final class ActivityRegisterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five of the fields are ClearableEditText, four are RoundedBackgroundView, two are plain View,
   * three are ImageView and five are TextView.
   */
  @NonNull
  public final ClearableEditText account;

  @NonNull
  public final ImageView agreeImg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ClearableEditText code;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final ClearableEditText email;

  @NonNull
  public final View emailLineBg;

  @NonNull
  public final RoundedBackgroundView emailLogin;

  @NonNull
  public final ClearableEditText password;

  @NonNull
  public final ClearableEditText phone;

  @NonNull
  public final View phoneLineBg;

  @NonNull
  public final RoundedBackgroundView phoneLogin;

  @NonNull
  public final RoundedBackgroundView primary;

  @NonNull
  public final TextView privacyXy;

  @NonNull
  public final RoundedBackgroundView sendCode;

  @NonNull
  public final TextView tvAndTemp;

  @NonNull
  public final TextView tvReadAgreeTemp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userXy;

  /**
   * Private so that no instance can skip the per-id checks in bind; it only stores the
   * already-checked references.
   */
  private ActivityRegisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText account, @NonNull ImageView agreeImg, @NonNull ImageView btnBack,
      @NonNull ClearableEditText code, @NonNull ImageView codeImage,
      @NonNull ClearableEditText email, @NonNull View emailLineBg,
      @NonNull RoundedBackgroundView emailLogin, @NonNull ClearableEditText password,
      @NonNull ClearableEditText phone, @NonNull View phoneLineBg,
      @NonNull RoundedBackgroundView phoneLogin, @NonNull RoundedBackgroundView primary,
      @NonNull TextView privacyXy, @NonNull RoundedBackgroundView sendCode,
      @NonNull TextView tvAndTemp, @NonNull TextView tvReadAgreeTemp, @NonNull TextView tvTitle,
      @NonNull TextView userXy) {
    this.rootView = rootView;
    this.account = account;
    this.agreeImg = agreeImg;
    this.btnBack = btnBack;
    this.code = code;
    this.codeImage = codeImage;
    this.email = email;
    this.emailLineBg = emailLineBg;
    this.emailLogin = emailLogin;
    this.password = password;
    this.phone = phone;
    this.phoneLineBg = phoneLineBg;
    this.phoneLogin = phoneLogin;
    this.primary = primary;
    this.privacyXy = privacyXy;
    this.sendCode = sendCode;
    this.tvAndTemp = tvAndTemp;
    this.tvReadAgreeTemp = tvReadAgreeTemp;
    this.tvTitle = tvTitle;
    this.userXy = userXy;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored, which is what a caller passes to
   * setContentView or adds to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree with no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so that parent
    // only supplies layout params here and the add happens explicitly below.
    View root = inflater.inflate(R.layout.activity_register_account, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since parent.addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout whose tree contains every required id with a
   * matching view type, or this method throws.
   */
  @NonNull
  public static ActivityRegisterAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still held in "id".
    int id;
    // Checks run in a fixed order, so when several views are absent only the first in this order
    // (account before agreeImg before btn_back, and so on) is reported. For example, if account,
    // agreeImg and btn_back are found but code is not, id still holds R.id.code at the break.
    missingId: {
      id = R.id.account;
      // The lookup is generic and the result is assigned straight to the declared type, so a view
      // with this id but a different class fails with ClassCastException rather than the
      // missing-view error below.
      ClearableEditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.agreeImg;
      ImageView agreeImg = ViewBindings.findChildViewById(rootView, id);
      if (agreeImg == null) {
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

      id = R.id.code_image;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.email;
      ClearableEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_line_bg;
      View emailLineBg = ViewBindings.findChildViewById(rootView, id);
      if (emailLineBg == null) {
        break missingId;
      }

      id = R.id.email_login;
      RoundedBackgroundView emailLogin = ViewBindings.findChildViewById(rootView, id);
      if (emailLogin == null) {
        break missingId;
      }

      id = R.id.password;
      ClearableEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      ClearableEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_line_bg;
      View phoneLineBg = ViewBindings.findChildViewById(rootView, id);
      if (phoneLineBg == null) {
        break missingId;
      }

      id = R.id.phone_login;
      RoundedBackgroundView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.primary;
      RoundedBackgroundView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.privacy_xy;
      TextView privacyXy = ViewBindings.findChildViewById(rootView, id);
      if (privacyXy == null) {
        break missingId;
      }

      id = R.id.send_code;
      RoundedBackgroundView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_and_temp;
      TextView tvAndTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAndTemp == null) {
        break missingId;
      }

      id = R.id.tv_read_agree_temp;
      TextView tvReadAgreeTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAgreeTemp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_xy;
      TextView userXy = ViewBindings.findChildViewById(rootView, id);
      if (userXy == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast throws
      // ClassCastException if the root is some other ViewGroup.
      return new ActivityRegisterAccountBinding((LinearLayout) rootView, account, agreeImg,
          btnBack, code, codeImage, email, emailLineBg, emailLogin, password, phone, phoneLineBg,
          phoneLogin, primary, privacyXy, sendCode, tvAndTemp, tvReadAgreeTemp, tvTitle, userXy);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so every caller of bind or inflate
    // gets a fully populated object or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
