/*
 * Wraps the activity_system_setting layout and keeps typed references to nineteen of its views.
 * Fifteen are SystemSettingView, three are ImageView and one is a TextView. Both inflate overloads
 * create the tree and pass its root to bind. bind checks each id in a fixed sequence and builds
 * the object only if all are present. The instance stores nothing beyond these references and the
 * root LinearLayout, and its fields all point into that single tree.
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

import view.SystemSettingView;

/**
 * No setters and no public constructor: a caller gets an instance only from bind or inflate, and
 * then only with every field set.
 */
public final class ActivitySystemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Rows of the screen are typed as SystemSettingView, so a layout entry with one of these ids
   * must be that class or a subclass.
   */
  @NonNull
  public final SystemSettingView aboutUs;

  @NonNull
  public final SystemSettingView appService;

  @NonNull
  public final SystemSettingView appUseRemark;

  @NonNull
  public final SystemSettingView bmsUseGuide;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final SystemSettingView cancelAccount;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SystemSettingView logOutBtn;

  @NonNull
  public final SystemSettingView multiLanguage;

  @NonNull
  public final SystemSettingView privacy;

  @NonNull
  public final SystemSettingView questionAnswer;

  @NonNull
  public final SystemSettingView skinSwitch;

  @NonNull
  public final SystemSettingView suggest;

  @NonNull
  public final SystemSettingView temperatureType;

  /**
   * Among the non-image views, tv_title is the only one bound as a plain TextView.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Unlike in some other layouts of the app, where user_xy may be a TextView, here it must be a
   * SystemSettingView; the declared type is what the cast in bind enforces.
   */
  @NonNull
  public final SystemSettingView userXy;

  @NonNull
  public final SystemSettingView versionHistory;

  @NonNull
  public final SystemSettingView versionUs;

  /**
   * Stores references already validated by bind; kept private so that the null checks there cannot
   * be bypassed.
   */
  private ActivitySystemSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SystemSettingView aboutUs, @NonNull SystemSettingView appService,
      @NonNull SystemSettingView appUseRemark, @NonNull SystemSettingView bmsUseGuide,
      @NonNull ImageView btnBack, @NonNull ImageView btnShare,
      @NonNull SystemSettingView cancelAccount, @NonNull ImageView ivLogo,
      @NonNull SystemSettingView logOutBtn, @NonNull SystemSettingView multiLanguage,
      @NonNull SystemSettingView privacy, @NonNull SystemSettingView questionAnswer,
      @NonNull SystemSettingView skinSwitch, @NonNull SystemSettingView suggest,
      @NonNull SystemSettingView temperatureType, @NonNull TextView tvTitle,
      @NonNull SystemSettingView userXy, @NonNull SystemSettingView versionHistory,
      @NonNull SystemSettingView versionUs) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.appService = appService;
    this.appUseRemark = appUseRemark;
    this.bmsUseGuide = bmsUseGuide;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.cancelAccount = cancelAccount;
    this.ivLogo = ivLogo;
    this.logOutBtn = logOutBtn;
    this.multiLanguage = multiLanguage;
    this.privacy = privacy;
    this.questionAnswer = questionAnswer;
    this.skinSwitch = skinSwitch;
    this.suggest = suggest;
    this.temperatureType = temperatureType;
    this.tvTitle = tvTitle;
    this.userXy = userXy;
    this.versionHistory = versionHistory;
    this.versionUs = versionUs;
  }

  /**
   * Returns the root that was passed to bind, cast to LinearLayout, so the whole screen can be
   * attached with one call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false, and the add, if any, is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, before bind is ever reached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout containing all nineteen ids, each bound to a view of
   * the declared class; otherwise NullPointerException or ClassCastException results.
   */
  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still held in "id".
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with one break
    // instead of nineteen separate throws. If about_us is present but app_service is not, the
    // break leaves id equal to R.id.app_service and the later views are never looked up.
    missingId: {
      id = R.id.about_us;
      // Assignment to SystemSettingView casts implicitly, so a same-id view of another class
      // throws ClassCastException here rather than going to the missing-id path.
      SystemSettingView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.app_service;
      SystemSettingView appService = ViewBindings.findChildViewById(rootView, id);
      if (appService == null) {
        break missingId;
      }

      id = R.id.app_use_remark;
      SystemSettingView appUseRemark = ViewBindings.findChildViewById(rootView, id);
      if (appUseRemark == null) {
        break missingId;
      }

      id = R.id.bms_use_guide;
      SystemSettingView bmsUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (bmsUseGuide == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cancel_account;
      SystemSettingView cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.log_out_btn;
      SystemSettingView logOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logOutBtn == null) {
        break missingId;
      }

      id = R.id.multi_language;
      SystemSettingView multiLanguage = ViewBindings.findChildViewById(rootView, id);
      if (multiLanguage == null) {
        break missingId;
      }

      id = R.id.privacy;
      SystemSettingView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.question_answer;
      SystemSettingView questionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswer == null) {
        break missingId;
      }

      id = R.id.skin_switch;
      SystemSettingView skinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skinSwitch == null) {
        break missingId;
      }

      id = R.id.suggest;
      SystemSettingView suggest = ViewBindings.findChildViewById(rootView, id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.temperature_type;
      SystemSettingView temperatureType = ViewBindings.findChildViewById(rootView, id);
      if (temperatureType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_xy;
      SystemSettingView userXy = ViewBindings.findChildViewById(rootView, id);
      if (userXy == null) {
        break missingId;
      }

      id = R.id.version_history;
      SystemSettingView versionHistory = ViewBindings.findChildViewById(rootView, id);
      if (versionHistory == null) {
        break missingId;
      }

      id = R.id.version_us;
      SystemSettingView versionUs = ViewBindings.findChildViewById(rootView, id);
      if (versionUs == null) {
        break missingId;
      }

      // Only reached after all lookups succeed; rootView itself is cast, so a non-LinearLayout
      // root fails at this point.
      return new ActivitySystemSettingBinding((LinearLayout) rootView, aboutUs, appService,
          appUseRemark, bmsUseGuide, btnBack, btnShare, cancelAccount, ivLogo, logOutBtn,
          multiLanguage, privacy, questionAnswer, skinSwitch, suggest, temperatureType, tvTitle,
          userXy, versionHistory, versionUs);
    }
    // Converts the id left over from the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name, so the absent view can be found in the layout
    // without decoding an integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
