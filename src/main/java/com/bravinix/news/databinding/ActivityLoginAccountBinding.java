/*
 * Binds the activity_login_account layout, which needs nineteen child views beside its root
 * LinearLayout: four ClearableEditText inputs, four RoundedBackgroundView controls, five
 * TextViews, three ImageViews, two plain Views and a nested LinearLayout. inflate produces the
 * tree and bind resolves each id in alphabetical order, building the binding only after all
 * nineteen are found. Because every view is required, a tree lacking any one of them cannot be
 * bound, and bind throws a NullPointerException naming the first absent id. Field references are
 * final, so the binding always points at the views found during bind.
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

/** View binding for activity_login_account.xml. */
public final class ActivityLoginAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreeImg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ClearableEditText code;

  @NonNull
  public final ClearableEditText email;

  /**
   * Declared as plain View, so only View methods such as setVisibility or setBackground are
   * available without a cast.
   */
  @NonNull
  public final View emailLineBg;

  @NonNull
  public final RoundedBackgroundView emailLogin;

  @NonNull
  public final TextView forget;

  @NonNull
  public final TextView loginChangeType;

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
  public final TextView register;

  @NonNull
  public final RoundedBackgroundView sendCode;

  /**
   * A nested LinearLayout distinct from the root; lookups search the whole subtree, so views
   * placed inside it at any depth are still found by bind.
   */
  @NonNull
  public final LinearLayout sendCodeContainer;

  @NonNull
  public final TextView userXy;

  @NonNull
  public final ImageView wxLogin;

  /**
   * Twenty parameters with repeated types: code, email, password and phone are all
   * ClearableEditText and four are RoundedBackgroundView. The call in bind must keep this exact
   * order, or fields silently point at the wrong views.
   */
  private ActivityLoginAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeImg,
      @NonNull ImageView btnBack, @NonNull ClearableEditText code, @NonNull ClearableEditText email,
      @NonNull View emailLineBg, @NonNull RoundedBackgroundView emailLogin,
      @NonNull TextView forget, @NonNull TextView loginChangeType,
      @NonNull ClearableEditText password, @NonNull ClearableEditText phone,
      @NonNull View phoneLineBg, @NonNull RoundedBackgroundView phoneLogin,
      @NonNull RoundedBackgroundView primary, @NonNull TextView privacyXy,
      @NonNull TextView register, @NonNull RoundedBackgroundView sendCode,
      @NonNull LinearLayout sendCodeContainer, @NonNull TextView userXy,
      @NonNull ImageView wxLogin) {
    this.rootView = rootView;
    this.agreeImg = agreeImg;
    this.btnBack = btnBack;
    this.code = code;
    this.email = email;
    this.emailLineBg = emailLineBg;
    this.emailLogin = emailLogin;
    this.forget = forget;
    this.loginChangeType = loginChangeType;
    this.password = password;
    this.phone = phone;
    this.phoneLineBg = phoneLineBg;
    this.phoneLogin = phoneLogin;
    this.primary = primary;
    this.privacyXy = privacyXy;
    this.register = register;
    this.sendCode = sendCode;
    this.sendCodeContainer = sendCodeContainer;
    this.userXy = userXy;
    this.wxLogin = wxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent is, so root is the layout's LinearLayout,
    // not parent.
    View root = inflater.inflate(R.layout.activity_login_account, parent, false);
    // A true attachToParent with a null parent makes the next line throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAccountBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the search, so a tree missing both forget and register reports forget,
    // looked up seventh, never register, looked up fifteenth.
    missingId: {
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

      id = R.id.email;
      ClearableEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_line_bg;
      // The declared type is View, so this lookup cannot fail with ClassCastException, only with
      // null.
      View emailLineBg = ViewBindings.findChildViewById(rootView, id);
      if (emailLineBg == null) {
        break missingId;
      }

      id = R.id.email_login;
      // If the view with email_login is not a RoundedBackgroundView, the generic lookup's implicit
      // cast throws ClassCastException here rather than breaking out.
      RoundedBackgroundView emailLogin = ViewBindings.findChildViewById(rootView, id);
      if (emailLogin == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.login_change_type;
      TextView loginChangeType = ViewBindings.findChildViewById(rootView, id);
      if (loginChangeType == null) {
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

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.send_code;
      RoundedBackgroundView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.send_code_container;
      LinearLayout sendCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeContainer == null) {
        break missingId;
      }

      id = R.id.user_xy;
      TextView userXy = ViewBindings.findChildViewById(rootView, id);
      if (userXy == null) {
        break missingId;
      }

      id = R.id.wx_login;
      ImageView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null, which is what the @NonNull marks
      // on every field rely on.
      return new ActivityLoginAccountBinding((LinearLayout) rootView, agreeImg, btnBack, code,
          email, emailLineBg, emailLogin, forget, loginChangeType, password, phone, phoneLineBg,
          phoneLogin, primary, privacyXy, register, sendCode, sendCodeContainer, userXy, wxLogin);
    }
    // For example, if only wx_login is absent, id still equals R.id.wx_login when the block exits
    // and the message ends in id/wx_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
