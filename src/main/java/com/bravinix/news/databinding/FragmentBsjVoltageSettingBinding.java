/*
 * Inflates or wraps the fragment_bsj_voltage_setting layout and exposes its LinearLayout root,
 * four LinearLayout children and 32 TextView children as public final fields. Both inflate methods
 * pass the inflated view to bind, which searches for the 36 children by id in field order, stops
 * at the first one not found and throws NullPointerException naming it. When all are found, bind
 * passes them positionally to the private constructor, so every instance has all fields set.
 * Fields, constructor parameters and lookups share one order: value and Btn pairs first, then
 * three groups of ll, btn and tv views.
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

/** View binding for fragment_bsj_voltage_setting.xml. */
public final class FragmentBsjVoltageSettingBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it, and every other field points
   * at a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of four LinearLayout children; its declared type means a view of another class under
   * project_mode makes bind throw ClassCastException, not NullPointerException.
   */
  @NonNull
  public final LinearLayout projectMode;

  /**
   * From here through acquisitionBoardNum1Btn, fields come as a value view and a Btn view sharing
   * a name, each found under the snake_case form of that name, e.g.
   * single_cell_voltage_high_two_alarm and single_cell_voltage_high_two_alarm_btn.
   */
  @NonNull
  public final TextView singleCellVoltageHighTwoAlarm;

  @NonNull
  public final TextView singleCellVoltageHighTwoAlarmBtn;

  @NonNull
  public final TextView singleCellVoltageLowTwoAlarm;

  @NonNull
  public final TextView singleCellVoltageLowTwoAlarmBtn;

  /**
   * The totalSingleCellVoltage pairs differ from the singleCellVoltage ones only by the total
   * prefix, in field and id names alike.
   */
  @NonNull
  public final TextView totalSingleCellVoltageHighTwoAlarm;

  @NonNull
  public final TextView totalSingleCellVoltageHighTwoAlarmBtn;

  /**
   * Low pairs use _low_ in their ids where high pairs use _high_; the rest of each id is
   * unchanged.
   */
  @NonNull
  public final TextView totalSingleCellVoltageLowTwoAlarm;

  @NonNull
  public final TextView totalSingleCellVoltageLowTwoAlarmBtn;

  /**
   * differentialPressure has only a high pair in each set.
   */
  @NonNull
  public final TextView differentialPressureHighTwoAlarm;

  @NonNull
  public final TextView differentialPressureHighTwoAlarmBtn;

  /**
   * The chargingCurrent, fdCurrent and acquisitionBoardNum1 pairs appear only in the Two-named
   * set; the Three set below has no counterpart for them.
   */
  @NonNull
  public final TextView chargingCurrentHighTwoAlarm;

  @NonNull
  public final TextView chargingCurrentHighTwoAlarmBtn;

  @NonNull
  public final TextView fdCurrentHighTwoAlarm;

  @NonNull
  public final TextView fdCurrentHighTwoAlarmBtn;

  @NonNull
  public final TextView acquisitionBoardNum1;

  @NonNull
  public final TextView acquisitionBoardNum1Btn;

  /**
   * The Three set repeats the first five Two-named pairs, singleCellVoltage high and low,
   * totalSingleCellVoltage high and low, and differentialPressure, with Three in place of Two.
   */
  @NonNull
  public final TextView singleCellVoltageHighThreeAlarm;

  @NonNull
  public final TextView singleCellVoltageHighThreeAlarmBtn;

  @NonNull
  public final TextView singleCellVoltageLowThreeAlarm;

  @NonNull
  public final TextView singleCellVoltageLowThreeAlarmBtn;

  @NonNull
  public final TextView totalSingleCellVoltageHighThreeAlarm;

  @NonNull
  public final TextView totalSingleCellVoltageHighThreeAlarmBtn;

  @NonNull
  public final TextView totalSingleCellVoltageLowThreeAlarm;

  @NonNull
  public final TextView totalSingleCellVoltageLowThreeAlarmBtn;

  @NonNull
  public final TextView differentialPressureHighThreeAlarm;

  @NonNull
  public final TextView differentialPressureHighThreeAlarmBtn;

  /**
   * The last nine fields form three groups: a LinearLayout with an ll prefix, a TextView with a
   * btn prefix and a TextView with a tv prefix, all sharing the rest of the name; here the marker
   * is a prefix, not a Btn suffix.
   */
  @NonNull
  public final LinearLayout llDischargeOvercurrent2Delay;

  /**
   * Its id is btn_discharge_overcurrent2_delay; the digit stays joined to overcurrent in both the
   * field and the id.
   */
  @NonNull
  public final TextView btnDischargeOvercurrent2Delay;

  @NonNull
  public final TextView tvDischargeOvercurrent2Delay;

  @NonNull
  public final LinearLayout llShortCircuitCurrent;

  @NonNull
  public final TextView btnShortCircuitCurrent;

  @NonNull
  public final TextView tvShortCircuitCurrent;

  /**
   * The field name is the camelCase form of its id, as for every other field.
   */
  @NonNull
  public final LinearLayout llHardwareAcceleratedShortCircuitProtection;

  @NonNull
  public final TextView btnHardwareAcceleratedShortCircuitProtection;

  @NonNull
  public final TextView tvHardwareAcceleratedShortCircuitProtection;

  /**
   * Private, reached only from bind. With 37 parameters, most typed TextView, a swapped pair of
   * arguments still compiles yet binds the wrong views, so each position must match its field and
   * its lookup in bind.
   */
  private FragmentBsjVoltageSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout projectMode, @NonNull TextView singleCellVoltageHighTwoAlarm, @NonNull TextView singleCellVoltageHighTwoAlarmBtn, @NonNull TextView singleCellVoltageLowTwoAlarm, @NonNull TextView singleCellVoltageLowTwoAlarmBtn, @NonNull TextView totalSingleCellVoltageHighTwoAlarm, @NonNull TextView totalSingleCellVoltageHighTwoAlarmBtn, @NonNull TextView totalSingleCellVoltageLowTwoAlarm, @NonNull TextView totalSingleCellVoltageLowTwoAlarmBtn, @NonNull TextView differentialPressureHighTwoAlarm, @NonNull TextView differentialPressureHighTwoAlarmBtn, @NonNull TextView chargingCurrentHighTwoAlarm, @NonNull TextView chargingCurrentHighTwoAlarmBtn, @NonNull TextView fdCurrentHighTwoAlarm, @NonNull TextView fdCurrentHighTwoAlarmBtn, @NonNull TextView acquisitionBoardNum1, @NonNull TextView acquisitionBoardNum1Btn, @NonNull TextView singleCellVoltageHighThreeAlarm, @NonNull TextView singleCellVoltageHighThreeAlarmBtn, @NonNull TextView singleCellVoltageLowThreeAlarm, @NonNull TextView singleCellVoltageLowThreeAlarmBtn, @NonNull TextView totalSingleCellVoltageHighThreeAlarm, @NonNull TextView totalSingleCellVoltageHighThreeAlarmBtn, @NonNull TextView totalSingleCellVoltageLowThreeAlarm, @NonNull TextView totalSingleCellVoltageLowThreeAlarmBtn, @NonNull TextView differentialPressureHighThreeAlarm, @NonNull TextView differentialPressureHighThreeAlarmBtn, @NonNull LinearLayout llDischargeOvercurrent2Delay, @NonNull TextView btnDischargeOvercurrent2Delay, @NonNull TextView tvDischargeOvercurrent2Delay, @NonNull LinearLayout llShortCircuitCurrent, @NonNull TextView btnShortCircuitCurrent, @NonNull TextView tvShortCircuitCurrent, @NonNull LinearLayout llHardwareAcceleratedShortCircuitProtection, @NonNull TextView btnHardwareAcceleratedShortCircuitProtection, @NonNull TextView tvHardwareAcceleratedShortCircuitProtection) {
    // Stores the arguments into final fields, fixing each view reference for the binding's life.
    this.rootView = rootView;
    this.projectMode = projectMode;
    this.singleCellVoltageHighTwoAlarm = singleCellVoltageHighTwoAlarm;
    this.singleCellVoltageHighTwoAlarmBtn = singleCellVoltageHighTwoAlarmBtn;
    this.singleCellVoltageLowTwoAlarm = singleCellVoltageLowTwoAlarm;
    this.singleCellVoltageLowTwoAlarmBtn = singleCellVoltageLowTwoAlarmBtn;
    this.totalSingleCellVoltageHighTwoAlarm = totalSingleCellVoltageHighTwoAlarm;
    this.totalSingleCellVoltageHighTwoAlarmBtn = totalSingleCellVoltageHighTwoAlarmBtn;
    this.totalSingleCellVoltageLowTwoAlarm = totalSingleCellVoltageLowTwoAlarm;
    this.totalSingleCellVoltageLowTwoAlarmBtn = totalSingleCellVoltageLowTwoAlarmBtn;
    this.differentialPressureHighTwoAlarm = differentialPressureHighTwoAlarm;
    this.differentialPressureHighTwoAlarmBtn = differentialPressureHighTwoAlarmBtn;
    this.chargingCurrentHighTwoAlarm = chargingCurrentHighTwoAlarm;
    this.chargingCurrentHighTwoAlarmBtn = chargingCurrentHighTwoAlarmBtn;
    this.fdCurrentHighTwoAlarm = fdCurrentHighTwoAlarm;
    this.fdCurrentHighTwoAlarmBtn = fdCurrentHighTwoAlarmBtn;
    this.acquisitionBoardNum1 = acquisitionBoardNum1;
    this.acquisitionBoardNum1Btn = acquisitionBoardNum1Btn;
    this.singleCellVoltageHighThreeAlarm = singleCellVoltageHighThreeAlarm;
    this.singleCellVoltageHighThreeAlarmBtn = singleCellVoltageHighThreeAlarmBtn;
    this.singleCellVoltageLowThreeAlarm = singleCellVoltageLowThreeAlarm;
    this.singleCellVoltageLowThreeAlarmBtn = singleCellVoltageLowThreeAlarmBtn;
    this.totalSingleCellVoltageHighThreeAlarm = totalSingleCellVoltageHighThreeAlarm;
    this.totalSingleCellVoltageHighThreeAlarmBtn = totalSingleCellVoltageHighThreeAlarmBtn;
    this.totalSingleCellVoltageLowThreeAlarm = totalSingleCellVoltageLowThreeAlarm;
    this.totalSingleCellVoltageLowThreeAlarmBtn = totalSingleCellVoltageLowThreeAlarmBtn;
    this.differentialPressureHighThreeAlarm = differentialPressureHighThreeAlarm;
    this.differentialPressureHighThreeAlarmBtn = differentialPressureHighThreeAlarmBtn;
    this.llDischargeOvercurrent2Delay = llDischargeOvercurrent2Delay;
    this.btnDischargeOvercurrent2Delay = btnDischargeOvercurrent2Delay;
    this.tvDischargeOvercurrent2Delay = tvDischargeOvercurrent2Delay;
    this.llShortCircuitCurrent = llShortCircuitCurrent;
    this.btnShortCircuitCurrent = btnShortCircuitCurrent;
    this.tvShortCircuitCurrent = tvShortCircuitCurrent;
    this.llHardwareAcceleratedShortCircuitProtection = llHardwareAcceleratedShortCircuitProtection;
    this.btnHardwareAcceleratedShortCircuitProtection = btnHardwareAcceleratedShortCircuitProtection;
    this.tvHardwareAcceleratedShortCircuitProtection = tvHardwareAcceleratedShortCircuitProtection;
  }

  /**
   * The LinearLayout return type narrows ViewBinding's View-typed getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attaching, so the root gets no layout params from a container
   * and is left detached.
   */
  @NonNull
  public static FragmentBsjVoltageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent reaches parent.addView on null and throws
   * NullPointerException, so a parent is required in that case.
   */
  @NonNull
  public static FragmentBsjVoltageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent, when given, only supplies layout params,
    // and the addView below attaches the root at most once.
    View root = inflater.inflate(R.layout.fragment_bsj_voltage_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path runs bind, so a layout lacking any of the 36 required ids fails right
    // here, not on later field access.
    return bind(root);
  }

  /**
   * Reads ids from a view that is already built; it inflates nothing.
   */
  @NonNull
  public static FragmentBsjVoltageSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still readable after
    // the break.
    int id;
    // Each step sets id, searches, and breaks on null; the first missing view ends the block, so
    // later ids are not searched and only one is reported.
    missingId: {
      id = R.id.project_mode;
      LinearLayout projectMode = ViewBindings.findChildViewById(rootView, id);
      if (projectMode == null) {
        break missingId;
      }

      // Example: with project_mode present and single_cell_voltage_high_two_alarm absent, this
      // check breaks with id still R.id.single_cell_voltage_high_two_alarm, and the message ends
      // with that id's resource name.
      id = R.id.single_cell_voltage_high_two_alarm;
      TextView singleCellVoltageHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.single_cell_voltage_high_two_alarm_btn;
      TextView singleCellVoltageHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.single_cell_voltage_low_two_alarm;
      TextView singleCellVoltageLowTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageLowTwoAlarm == null) {
        break missingId;
      }

      id = R.id.single_cell_voltage_low_two_alarm_btn;
      TextView singleCellVoltageLowTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageLowTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.total_single_cell_voltage_high_two_alarm;
      TextView totalSingleCellVoltageHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.total_single_cell_voltage_high_two_alarm_btn;
      TextView totalSingleCellVoltageHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.total_single_cell_voltage_low_two_alarm;
      TextView totalSingleCellVoltageLowTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageLowTwoAlarm == null) {
        break missingId;
      }

      id = R.id.total_single_cell_voltage_low_two_alarm_btn;
      TextView totalSingleCellVoltageLowTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageLowTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.differential_pressure_high_two_alarm;
      TextView differentialPressureHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (differentialPressureHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.differential_pressure_high_two_alarm_btn;
      TextView differentialPressureHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (differentialPressureHighTwoAlarmBtn == null) {
        break missingId;
      }

      // The charging_current and fd_current lookups come between the differential pressure pair
      // and acquisition_board_num1, as in the field list.
      id = R.id.charging_current_high_two_alarm;
      TextView chargingCurrentHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.charging_current_high_two_alarm_btn;
      TextView chargingCurrentHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.fd_current_high_two_alarm;
      TextView fdCurrentHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.fd_current_high_two_alarm_btn;
      TextView fdCurrentHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num1;
      TextView acquisitionBoardNum1 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum1 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num1_btn;
      TextView acquisitionBoardNum1Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum1Btn == null) {
        break missingId;
      }

      // Three-named lookups start here and cover the same five pairs as the first ten Two-named
      // lookups.
      id = R.id.single_cell_voltage_high_three_alarm;
      TextView singleCellVoltageHighThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageHighThreeAlarm == null) {
        break missingId;
      }

      id = R.id.single_cell_voltage_high_three_alarm_btn;
      TextView singleCellVoltageHighThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageHighThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.single_cell_voltage_low_three_alarm;
      TextView singleCellVoltageLowThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageLowThreeAlarm == null) {
        break missingId;
      }

      id = R.id.single_cell_voltage_low_three_alarm_btn;
      TextView singleCellVoltageLowThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageLowThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.total_single_cell_voltage_high_three_alarm;
      TextView totalSingleCellVoltageHighThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageHighThreeAlarm == null) {
        break missingId;
      }

      id = R.id.total_single_cell_voltage_high_three_alarm_btn;
      TextView totalSingleCellVoltageHighThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageHighThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.total_single_cell_voltage_low_three_alarm;
      TextView totalSingleCellVoltageLowThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageLowThreeAlarm == null) {
        break missingId;
      }

      id = R.id.total_single_cell_voltage_low_three_alarm_btn;
      TextView totalSingleCellVoltageLowThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageLowThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.differential_pressure_high_three_alarm;
      TextView differentialPressureHighThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (differentialPressureHighThreeAlarm == null) {
        break missingId;
      }

      // Last Three-named lookup; after it only the ll, btn and tv groups remain.
      id = R.id.differential_pressure_high_three_alarm_btn;
      TextView differentialPressureHighThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (differentialPressureHighThreeAlarmBtn == null) {
        break missingId;
      }

      // From here the nine ll, btn and tv lookups run group by group, each LinearLayout before its
      // two TextViews.
      id = R.id.ll_discharge_overcurrent2_delay;
      // Typed LinearLayout, like the other two ll lookups, so the view under this id must be a
      // LinearLayout.
      LinearLayout llDischargeOvercurrent2Delay = ViewBindings.findChildViewById(rootView, id);
      if (llDischargeOvercurrent2Delay == null) {
        break missingId;
      }

      // Searched from rootView, not from the ll view just found, so this lookup does not depend on
      // the btn and tv views being nested inside it.
      id = R.id.btn_discharge_overcurrent2_delay;
      TextView btnDischargeOvercurrent2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeOvercurrent2Delay == null) {
        break missingId;
      }

      id = R.id.tv_discharge_overcurrent2_delay;
      TextView tvDischargeOvercurrent2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeOvercurrent2Delay == null) {
        break missingId;
      }

      // A layout that has the short-circuit TextViews but not ll_short_circuit_current still fails
      // at this check, before those TextViews are searched.
      id = R.id.ll_short_circuit_current;
      LinearLayout llShortCircuitCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llShortCircuitCurrent == null) {
        break missingId;
      }

      id = R.id.btn_short_circuit_current;
      TextView btnShortCircuitCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnShortCircuitCurrent == null) {
        break missingId;
      }

      id = R.id.tv_short_circuit_current;
      TextView tvShortCircuitCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCircuitCurrent == null) {
        break missingId;
      }

      // Last group; the tv_hardware_accelerated_short_circuit_protection check below is the final
      // one of the 36 lookups.
      id = R.id.ll_hardware_accelerated_short_circuit_protection;
      LinearLayout llHardwareAcceleratedShortCircuitProtection = ViewBindings.findChildViewById(rootView, id);
      if (llHardwareAcceleratedShortCircuitProtection == null) {
        break missingId;
      }

      id = R.id.btn_hardware_accelerated_short_circuit_protection;
      TextView btnHardwareAcceleratedShortCircuitProtection = ViewBindings.findChildViewById(rootView, id);
      if (btnHardwareAcceleratedShortCircuitProtection == null) {
        break missingId;
      }

      id = R.id.tv_hardware_accelerated_short_circuit_protection;
      TextView tvHardwareAcceleratedShortCircuitProtection = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareAcceleratedShortCircuitProtection == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeed; the cast needs the layout root to be a
      // LinearLayout, else ClassCastException, and the arguments must keep the constructor's
      // positional order.
      return new FragmentBsjVoltageSettingBinding((LinearLayout) rootView, projectMode, singleCellVoltageHighTwoAlarm, singleCellVoltageHighTwoAlarmBtn, singleCellVoltageLowTwoAlarm, singleCellVoltageLowTwoAlarmBtn, totalSingleCellVoltageHighTwoAlarm, totalSingleCellVoltageHighTwoAlarmBtn, totalSingleCellVoltageLowTwoAlarm, totalSingleCellVoltageLowTwoAlarmBtn, differentialPressureHighTwoAlarm, differentialPressureHighTwoAlarmBtn, chargingCurrentHighTwoAlarm, chargingCurrentHighTwoAlarmBtn, fdCurrentHighTwoAlarm, fdCurrentHighTwoAlarmBtn, acquisitionBoardNum1, acquisitionBoardNum1Btn, singleCellVoltageHighThreeAlarm, singleCellVoltageHighThreeAlarmBtn, singleCellVoltageLowThreeAlarm, singleCellVoltageLowThreeAlarmBtn, totalSingleCellVoltageHighThreeAlarm, totalSingleCellVoltageHighThreeAlarmBtn, totalSingleCellVoltageLowThreeAlarm, totalSingleCellVoltageLowThreeAlarmBtn, differentialPressureHighThreeAlarm, differentialPressureHighThreeAlarmBtn, llDischargeOvercurrent2Delay, btnDischargeOvercurrent2Delay, tvDischargeOvercurrent2Delay, llShortCircuitCurrent, btnShortCircuitCurrent, tvShortCircuitCurrent, llHardwareAcceleratedShortCircuitProtection, btnHardwareAcceleratedShortCircuitProtection, tvHardwareAcceleratedShortCircuitProtection);
    }
    // Reached only through a break; getResourceName gives the id's full name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
