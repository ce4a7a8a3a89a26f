/*
 * Holds typed references to the nineteen named children of the fragment_yc_setting layout plus its
 * LinearLayout root, so callers reach each view through a field instead of looking it up by ID.
 * inflate builds the view tree from the layout resource and hands the root to bind. bind finds
 * every child by ID and either returns a fully filled binding or throws, naming the first ID it
 * could not find. All fields are final and set once in the private constructor, so no binding ever
 * holds a partial set of views.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

/** Binds fragment_yc_setting: the YC charger's settings, each value with the label that edits it. */
public final class FragmentYcSettingBinding implements ViewBinding {
  /**
   * The same view object bind received, handed back by getRoot so the caller can place the whole
   * tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blindChargeTime;

  @NonNull
  public final TextView blindChargeTimeBtn;

  @NonNull
  public final TextView batteryNum;

  @NonNull
  public final TextView batteryNumBtn;

  @NonNull
  public final TextView batteryType;

  @NonNull
  public final TextView batteryTypeBtn;

  @NonNull
  public final TextView bleNameReset;

  @NonNull
  public final TextView bleNameResetBtn;

  @NonNull
  public final TextView changePwd;

  /**
   * The only child held as a LinearLayout rather than a TextView; bind's lookup for it is typed as
   * LinearLayout, so a different view type under that ID fails at the assignment.
   */
  @NonNull
  public final LinearLayout llBlindChargeTime;

  @NonNull
  public final TextView lowCurrentLimitCharging;

  @NonNull
  public final TextView lowCurrentLimitChargingBtn;

  @NonNull
  public final TextView maxChargingCurrent;

  @NonNull
  public final TextView maxChargingCurrentBtn;

  @NonNull
  public final TextView maxChargingVoltage;

  @NonNull
  public final TextView maxChargingVoltageBtn;

  @NonNull
  public final TextView restoreFactorySettings;

  @NonNull
  public final TextView softwareUpdateVerison;

  @NonNull
  public final TextView softwareUpdateVerisonBtn;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null. Arguments must follow the field order exactly, since all but two share the TextView
   * type and a swapped pair would still compile.
   */
  private FragmentYcSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blindChargeTime,
      @NonNull TextView blindChargeTimeBtn,
      @NonNull TextView batteryNum,
      @NonNull TextView batteryNumBtn,
      @NonNull TextView batteryType,
      @NonNull TextView batteryTypeBtn,
      @NonNull TextView bleNameReset,
      @NonNull TextView bleNameResetBtn,
      @NonNull TextView changePwd,
      @NonNull LinearLayout llBlindChargeTime,
      @NonNull TextView lowCurrentLimitCharging,
      @NonNull TextView lowCurrentLimitChargingBtn,
      @NonNull TextView maxChargingCurrent,
      @NonNull TextView maxChargingCurrentBtn,
      @NonNull TextView maxChargingVoltage,
      @NonNull TextView maxChargingVoltageBtn,
      @NonNull TextView restoreFactorySettings,
      @NonNull TextView softwareUpdateVerison,
      @NonNull TextView softwareUpdateVerisonBtn) {
    this.rootView = rootView;
    this.blindChargeTime = blindChargeTime;
    this.blindChargeTimeBtn = blindChargeTimeBtn;
    this.batteryNum = batteryNum;
    this.batteryNumBtn = batteryNumBtn;
    this.batteryType = batteryType;
    this.batteryTypeBtn = batteryTypeBtn;
    this.bleNameReset = bleNameReset;
    this.bleNameResetBtn = bleNameResetBtn;
    this.changePwd = changePwd;
    this.llBlindChargeTime = llBlindChargeTime;
    this.lowCurrentLimitCharging = lowCurrentLimitCharging;
    this.lowCurrentLimitChargingBtn = lowCurrentLimitChargingBtn;
    this.maxChargingCurrent = maxChargingCurrent;
    this.maxChargingCurrentBtn = maxChargingCurrentBtn;
    this.maxChargingVoltage = maxChargingVoltage;
    this.maxChargingVoltageBtn = maxChargingVoltageBtn;
    this.restoreFactorySettings = restoreFactorySettings;
    this.softwareUpdateVerison = softwareUpdateVerison;
    this.softwareUpdateVerisonBtn = softwareUpdateVerisonBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root's layout_ attributes are
   * not turned into layout parameters.
   */
  @NonNull
  public static FragmentYcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, while false keeps the
    // inflater from attaching; attaching, if asked for, happens just below through addView.
    View root = inflater.inflate(R.layout.fragment_yc_setting, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child by ID in a fixed order and builds the binding only if all nineteen
   * are present; the first absent one ends the search.
   */
  @NonNull
  public static FragmentYcSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each lookup stores its ID before searching, so a break from any check leaves the failing ID
    // in id. For example, if blind_charge_time and blind_charge_time_btn are found but battery_num
    // is not, the break at that check leaves id equal to R.id.battery_num and no later IDs are
    // tried.
    missingId: {
      id = R.id.blind_charge_time;
      TextView blindChargeTime = ViewBindings.findChildViewById(rootView, id);
      if (blindChargeTime == null) {
        break missingId;
      }

      id = R.id.blind_charge_time_btn;
      TextView blindChargeTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (blindChargeTimeBtn == null) {
        break missingId;
      }

      id = R.id.battery_num;
      TextView batteryNum = ViewBindings.findChildViewById(rootView, id);
      if (batteryNum == null) {
        break missingId;
      }

      id = R.id.battery_num_btn;
      TextView batteryNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumBtn == null) {
        break missingId;
      }

      id = R.id.battery_type;
      TextView batteryType = ViewBindings.findChildViewById(rootView, id);
      if (batteryType == null) {
        break missingId;
      }

      id = R.id.battery_type_btn;
      TextView batteryTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeBtn == null) {
        break missingId;
      }

      id = R.id.ble_name_reset;
      TextView bleNameReset = ViewBindings.findChildViewById(rootView, id);
      if (bleNameReset == null) {
        break missingId;
      }

      id = R.id.ble_name_reset_btn;
      TextView bleNameResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (bleNameResetBtn == null) {
        break missingId;
      }

      id = R.id.change_pwd;
      TextView changePwd = ViewBindings.findChildViewById(rootView, id);
      if (changePwd == null) {
        break missingId;
      }

      id = R.id.ll_blind_charge_time;
      LinearLayout llBlindChargeTime = ViewBindings.findChildViewById(rootView, id);
      if (llBlindChargeTime == null) {
        break missingId;
      }

      id = R.id.low_current_limit_charging;
      TextView lowCurrentLimitCharging = ViewBindings.findChildViewById(rootView, id);
      if (lowCurrentLimitCharging == null) {
        break missingId;
      }

      id = R.id.low_current_limit_charging_btn;
      TextView lowCurrentLimitChargingBtn = ViewBindings.findChildViewById(rootView, id);
      if (lowCurrentLimitChargingBtn == null) {
        break missingId;
      }

      id = R.id.max_charging_current;
      TextView maxChargingCurrent = ViewBindings.findChildViewById(rootView, id);
      if (maxChargingCurrent == null) {
        break missingId;
      }

      id = R.id.max_charging_current_btn;
      TextView maxChargingCurrentBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxChargingCurrentBtn == null) {
        break missingId;
      }

      id = R.id.max_charging_voltage;
      TextView maxChargingVoltage = ViewBindings.findChildViewById(rootView, id);
      if (maxChargingVoltage == null) {
        break missingId;
      }

      id = R.id.max_charging_voltage_btn;
      TextView maxChargingVoltageBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxChargingVoltageBtn == null) {
        break missingId;
      }

      id = R.id.restore_factory_settings;
      TextView restoreFactorySettings = ViewBindings.findChildViewById(rootView, id);
      if (restoreFactorySettings == null) {
        break missingId;
      }

      id = R.id.software_update_verison;
      TextView softwareUpdateVerison = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateVerison == null) {
        break missingId;
      }

      id = R.id.software_update_verison_btn;
      TextView softwareUpdateVerisonBtn = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateVerisonBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentYcSettingBinding((LinearLayout) rootView, blindChargeTime, blindChargeTimeBtn, batteryNum, batteryNumBtn, batteryType, batteryTypeBtn, bleNameReset, bleNameResetBtn, changePwd, llBlindChargeTime, lowCurrentLimitCharging, lowCurrentLimitChargingBtn, maxChargingCurrent, maxChargingCurrentBtn, maxChargingVoltage, maxChargingVoltageBtn, restoreFactorySettings, softwareUpdateVerison, softwareUpdateVerisonBtn);
    }
    // getResourceName returns the package:type/entry form, so for the example above the message
    // ends in id/battery_num.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing ID aborts binding entirely, so no partly bound object ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
