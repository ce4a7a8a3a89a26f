/*
 * Inflates the fragment_bsj_control_setting layout and binds it into one object that holds typed,
 * non-null references to 36 of its descendant views plus its LinearLayout root. Both inflate
 * overloads lead into bind. bind looks up each id in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names it. When every lookup succeeds, bind hands
 * all the views to the private constructor. Callers then reach the views through the public final
 * fields and the root through getRoot. The object keeps no state beyond these references, and the
 * code here neither attaches listeners nor sets any text.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;
import com.google.android.material.button.MaterialButton;

/**
 * Implements androidx ViewBinding, so code that accepts any ViewBinding can ask this object for
 * its root. Instances come only from bind, because the constructor is private. Every reference is
 * set once and cannot be reassigned afterwards.
 */
public final class FragmentBsjControlSettingBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. bind casts the view it is given to LinearLayout
   * before storing it here, so the layout's top-level element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryTypeName;

  @NonNull
  public final TextView batteryTypeNameBtn;

  @NonNull
  public final TextView bleNameLabel;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final TextView btnShutdownMode;

  @NonNull
  public final TextView btnSleepMode;

  /**
   * Typed LinearLayout rather than a text view. Code that uses it gets only the LinearLayout API,
   * for example to toggle visibility or take clicks on the whole row.
   */
  @NonNull
  public final LinearLayout cdMosStatusConatainer;

  /**
   * An ImageView, so any on/off state has to be shown by changing its drawable; it has no checked
   * state of its own.
   */
  @NonNull
  public final ImageView cdMosStatusSwitch;

  @NonNull
  public final TextView cdMosStatusValue;

  /**
   * Declared TextView despite its name. bind assigns the looked-up view to a TextView local, so if
   * the layout placed this id on a view that is not a TextView, bind would fail with
   * ClassCastException rather than return.
   */
  @NonNull
  public final TextView changePwdContainer;

  @NonNull
  public final LinearLayout fdMosStatusConatainer;

  @NonNull
  public final ImageView fdMosStatusSwitch;

  @NonNull
  public final TextView fdMosStatusValue;

  @NonNull
  public final RelativeLayout forceStartContainer;

  @NonNull
  public final RelativeLayout heatingStatusContainer;

  @NonNull
  public final TextView heatingStatusLabel;

  @NonNull
  public final TextView openForceStart;

  /**
   * Typed MaterialButton. A layout element with this id must be a MaterialButton or a subclass of
   * it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton projectContainer;

  @NonNull
  public final TextView ratedCapacity;

  @NonNull
  public final TextView ratedCapacityBtn;

  @NonNull
  public final TextView restartBtn;

  /**
   * Typed LinearLayout although its name ends in Btn. Clicks and visibility apply to the whole
   * container, not to a text view.
   */
  @NonNull
  public final LinearLayout restoreBMSBtn;

  @NonNull
  public final TextView setNameBtn;

  @NonNull
  public final TextView socSet;

  @NonNull
  public final TextView socSet0;

  @NonNull
  public final TextView socSet0Btn;

  @NonNull
  public final TextView socSet100;

  @NonNull
  public final TextView socSet100Btn;

  @NonNull
  public final TextView socSetBtn;

  @NonNull
  public final LinearLayout uploadCloudBtn;

  @NonNull
  public final ImageView uploadCloudBtnSwitch;

  @NonNull
  public final TextView waitTime;

  @NonNull
  public final TextView waitTime1Btn;

  @NonNull
  public final TextView waitTimeBtn;

  @NonNull
  public final RelativeLayout yueYueHeatingContainer;

  @NonNull
  public final TextView yueYueHeatingStatus;

  /**
   * The parameters follow the field order one for one. bind passes the same 36 views in that
   * order, so adding a view means changing the fields, this signature and the call in bind
   * together.
   */
  private FragmentBsjControlSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryTypeName, @NonNull TextView batteryTypeNameBtn,
      @NonNull TextView bleNameLabel, @NonNull TextView btnSetting,
      @NonNull TextView btnShutdownMode, @NonNull TextView btnSleepMode,
      @NonNull LinearLayout cdMosStatusConatainer, @NonNull ImageView cdMosStatusSwitch,
      @NonNull TextView cdMosStatusValue, @NonNull TextView changePwdContainer,
      @NonNull LinearLayout fdMosStatusConatainer, @NonNull ImageView fdMosStatusSwitch,
      @NonNull TextView fdMosStatusValue, @NonNull RelativeLayout forceStartContainer,
      @NonNull RelativeLayout heatingStatusContainer, @NonNull TextView heatingStatusLabel,
      @NonNull TextView openForceStart, @NonNull MaterialButton projectContainer,
      @NonNull TextView ratedCapacity, @NonNull TextView ratedCapacityBtn,
      @NonNull TextView restartBtn, @NonNull LinearLayout restoreBMSBtn,
      @NonNull TextView setNameBtn, @NonNull TextView socSet, @NonNull TextView socSet0,
      @NonNull TextView socSet0Btn, @NonNull TextView socSet100, @NonNull TextView socSet100Btn,
      @NonNull TextView socSetBtn, @NonNull LinearLayout uploadCloudBtn,
      @NonNull ImageView uploadCloudBtnSwitch, @NonNull TextView waitTime,
      @NonNull TextView waitTime1Btn, @NonNull TextView waitTimeBtn,
      @NonNull RelativeLayout yueYueHeatingContainer, @NonNull TextView yueYueHeatingStatus) {
    this.rootView = rootView;
    this.batteryTypeName = batteryTypeName;
    this.batteryTypeNameBtn = batteryTypeNameBtn;
    this.bleNameLabel = bleNameLabel;
    this.btnSetting = btnSetting;
    this.btnShutdownMode = btnShutdownMode;
    this.btnSleepMode = btnSleepMode;
    this.cdMosStatusConatainer = cdMosStatusConatainer;
    this.cdMosStatusSwitch = cdMosStatusSwitch;
    this.cdMosStatusValue = cdMosStatusValue;
    this.changePwdContainer = changePwdContainer;
    this.fdMosStatusConatainer = fdMosStatusConatainer;
    this.fdMosStatusSwitch = fdMosStatusSwitch;
    this.fdMosStatusValue = fdMosStatusValue;
    this.forceStartContainer = forceStartContainer;
    this.heatingStatusContainer = heatingStatusContainer;
    this.heatingStatusLabel = heatingStatusLabel;
    this.openForceStart = openForceStart;
    this.projectContainer = projectContainer;
    this.ratedCapacity = ratedCapacity;
    this.ratedCapacityBtn = ratedCapacityBtn;
    this.restartBtn = restartBtn;
    this.restoreBMSBtn = restoreBMSBtn;
    this.setNameBtn = setNameBtn;
    this.socSet = socSet;
    this.socSet0 = socSet0;
    this.socSet0Btn = socSet0Btn;
    this.socSet100 = socSet100;
    this.socSet100Btn = socSet100Btn;
    this.socSetBtn = socSetBtn;
    this.uploadCloudBtn = uploadCloudBtn;
    this.uploadCloudBtnSwitch = uploadCloudBtnSwitch;
    this.waitTime = waitTime;
    this.waitTime1Btn = waitTime1Btn;
    this.waitTimeBtn = waitTimeBtn;
    this.yueYueHeatingContainer = yueYueHeatingContainer;
    this.yueYueHeatingStatus = yueYueHeatingStatus;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy. Fragments return it from their
   * view-creation step.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout parameters from a
   * container, and the caller must add it to the hierarchy itself.
   */
  @NonNull
  public static FragmentBsjControlSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on parent
   * whenever the flag is true. When parent is non-null, its layout parameters are applied to the
   * root in either case.
   */
  @NonNull
  public static FragmentBsjControlSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the inflater build layout parameters
    // from parent while this method controls attachment. The root it returns is the inflated
    // layout itself, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_bsj_control_setting, parent, false);
    // With true, the root is attached before bind runs. A lookup failure in bind would then throw
    // while the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup, so inflate adds nothing beyond creating the view and optionally
    // attaching it.
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root, or the cast before the constructor call
   * throws ClassCastException. ViewBindings.findChildViewById searches the descendants of rootView
   * and returns null when no view has the id. The result is a binding with all 36 references set,
   * or an exception for the first id that is absent.
   */
  @NonNull
  public static FragmentBsjControlSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the error can name the first missing view.
    int id;
    // The labelled block lets any failed check jump straight to the error code after it. Only the
    // return at its end avoids that code. If several views are missing, only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.batteryTypeName;
      // findChildViewById is generic, so its result is cast to TextView when it is assigned here.
      // A wrong view type fails at this line with ClassCastException, not with the null check
      // below.
      TextView batteryTypeName = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeName == null) {
        break missingId;
      }

      id = R.id.batteryTypeNameBtn;
      TextView batteryTypeNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeNameBtn == null) {
        break missingId;
      }

      id = R.id.ble_name_label;
      TextView bleNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (bleNameLabel == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_shutdown_mode;
      TextView btnShutdownMode = ViewBindings.findChildViewById(rootView, id);
      if (btnShutdownMode == null) {
        break missingId;
      }

      id = R.id.btn_sleep_mode;
      TextView btnSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSleepMode == null) {
        break missingId;
      }

      id = R.id.cd_mos_status_conatainer;
      LinearLayout cdMosStatusConatainer = ViewBindings.findChildViewById(rootView, id);
      if (cdMosStatusConatainer == null) {
        break missingId;
      }

      id = R.id.cd_mos_status_switch;
      ImageView cdMosStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cdMosStatusSwitch == null) {
        break missingId;
      }

      id = R.id.cd_mos_status_value;
      TextView cdMosStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (cdMosStatusValue == null) {
        break missingId;
      }

      id = R.id.changePwdContainer;
      TextView changePwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePwdContainer == null) {
        break missingId;
      }

      id = R.id.fd_mos_status_conatainer;
      LinearLayout fdMosStatusConatainer = ViewBindings.findChildViewById(rootView, id);
      if (fdMosStatusConatainer == null) {
        break missingId;
      }

      id = R.id.fd_mos_status_switch;
      ImageView fdMosStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fdMosStatusSwitch == null) {
        break missingId;
      }

      id = R.id.fd_mos_status_value;
      TextView fdMosStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (fdMosStatusValue == null) {
        break missingId;
      }

      id = R.id.force_start_container;
      RelativeLayout forceStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (forceStartContainer == null) {
        break missingId;
      }

      id = R.id.heating_status_container;
      RelativeLayout heatingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (heatingStatusContainer == null) {
        break missingId;
      }

      id = R.id.heating_status_label;
      TextView heatingStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (heatingStatusLabel == null) {
        break missingId;
      }

      id = R.id.open_force_start;
      TextView openForceStart = ViewBindings.findChildViewById(rootView, id);
      if (openForceStart == null) {
        break missingId;
      }

      id = R.id.project_container;
      // Here the target type is MaterialButton, so a plain Button with this id would pass the
      // lookup but fail the cast.
      MaterialButton projectContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectContainer == null) {
        break missingId;
      }

      id = R.id.ratedCapacity;
      TextView ratedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (ratedCapacity == null) {
        break missingId;
      }

      id = R.id.ratedCapacityBtn;
      TextView ratedCapacityBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratedCapacityBtn == null) {
        break missingId;
      }

      id = R.id.restart_btn;
      TextView restartBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartBtn == null) {
        break missingId;
      }

      id = R.id.restoreBMSBtn;
      // The lookup checks only that the id exists and casts the view to LinearLayout; the view's
      // role in the layout is not checked.
      LinearLayout restoreBMSBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreBMSBtn == null) {
        break missingId;
      }

      id = R.id.setNameBtn;
      TextView setNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (setNameBtn == null) {
        break missingId;
      }

      id = R.id.socSet;
      TextView socSet = ViewBindings.findChildViewById(rootView, id);
      if (socSet == null) {
        break missingId;
      }

      id = R.id.socSet0;
      TextView socSet0 = ViewBindings.findChildViewById(rootView, id);
      if (socSet0 == null) {
        break missingId;
      }

      id = R.id.socSet0Btn;
      TextView socSet0Btn = ViewBindings.findChildViewById(rootView, id);
      if (socSet0Btn == null) {
        break missingId;
      }

      id = R.id.socSet100;
      TextView socSet100 = ViewBindings.findChildViewById(rootView, id);
      if (socSet100 == null) {
        break missingId;
      }

      id = R.id.socSet100Btn;
      TextView socSet100Btn = ViewBindings.findChildViewById(rootView, id);
      if (socSet100Btn == null) {
        break missingId;
      }

      id = R.id.socSetBtn;
      TextView socSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (socSetBtn == null) {
        break missingId;
      }

      id = R.id.uploadCloudBtn;
      LinearLayout uploadCloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadCloudBtn == null) {
        break missingId;
      }

      id = R.id.uploadCloudBtn_switch;
      ImageView uploadCloudBtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (uploadCloudBtnSwitch == null) {
        break missingId;
      }

      id = R.id.waitTime;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      id = R.id.waitTime1Btn;
      TextView waitTime1Btn = ViewBindings.findChildViewById(rootView, id);
      if (waitTime1Btn == null) {
        break missingId;
      }

      id = R.id.waitTimeBtn;
      TextView waitTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeBtn == null) {
        break missingId;
      }

      id = R.id.yueYue_heating_container;
      RelativeLayout yueYueHeatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (yueYueHeatingContainer == null) {
        break missingId;
      }

      id = R.id.yueYue_heating_status;
      TextView yueYueHeatingStatus = ViewBindings.findChildViewById(rootView, id);
      if (yueYueHeatingStatus == null) {
        break missingId;
      }

      // This point is reached only after all 36 null checks have passed, so each argument is
      // non-null, matching the constructor's @NonNull parameters.
      return new FragmentBsjControlSettingBinding((LinearLayout) rootView, batteryTypeName,
          batteryTypeNameBtn, bleNameLabel, btnSetting, btnShutdownMode, btnSleepMode,
          cdMosStatusConatainer, cdMosStatusSwitch, cdMosStatusValue, changePwdContainer,
          fdMosStatusConatainer, fdMosStatusSwitch, fdMosStatusValue, forceStartContainer,
          heatingStatusContainer, heatingStatusLabel, openForceStart, projectContainer,
          ratedCapacity, ratedCapacityBtn, restartBtn, restoreBMSBtn, setNameBtn, socSet, socSet0,
          socSet0Btn, socSet100, socSet100Btn, socSetBtn, uploadCloudBtn, uploadCloudBtnSwitch,
          waitTime, waitTime1Btn, waitTimeBtn, yueYueHeatingContainer, yueYueHeatingStatus);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null.
    // getResourceName yields the "package:type/entry" form, so a missing socSet reads "Missing
    // required view with ID: com.bravinix.news:id/socSet".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws the unchecked NullPointerException, so callers of bind and inflate get no binding at
    // all; no partly filled object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
