/*
 * Inflates or wraps the fragment_bsj_temperature_setting layout and exposes its LinearLayout root,
 * one LinearLayout child under project_mode and 34 TextView children as public final fields. Both
 * inflate methods pass the inflated view to bind, which searches for each child by id in field
 * order, stops at the first one not found and throws NullPointerException naming it. When all 35
 * lookups succeed, bind hands every view to the private constructor, so any instance has every
 * field set. Fields, constructor parameters and lookups share one order throughout.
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

/** View binding for fragment_bsj_temperature_setting.xml. */
public final class FragmentBsjTemperatureSettingBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind after its cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up as a LinearLayout, so a view of another class under project_mode
   * makes bind throw ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout projectMode;

  /**
   * Fields from here through the acquisitionBoardTem1 pair come in twos: a view named after the
   * entry and one with the same name plus Btn, each found under the snake_case form of its name,
   * e.g. cdtemperature_high_two_alarm and cdtemperature_high_two_alarm_btn.
   */
  @NonNull
  public final TextView cdtemperatureHighTwoAlarm;

  @NonNull
  public final TextView cdtemperatureHighTwoAlarmBtn;

  /**
   * Low pairs use _low_ in their ids where high pairs use _high_; the rest of each id is
   * unchanged.
   */
  @NonNull
  public final TextView cdtemperatureLowTwoAlarm;

  @NonNull
  public final TextView cdtemperatureLowTwoAlarmBtn;

  @NonNull
  public final TextView fdtemperatureHighTwoAlarm;

  @NonNull
  public final TextView fdtemperatureHighTwoAlarmBtn;

  @NonNull
  public final TextView fdtemperatureLowTwoAlarm;

  @NonNull
  public final TextView fdtemperatureLowTwoAlarmBtn;

  /**
   * differentialTemperature has only a high pair here, while the cdtemperature and fdtemperature
   * names each have high and low pairs.
   */
  @NonNull
  public final TextView differentialTemperatureHighTwoAlarm;

  @NonNull
  public final TextView differentialTemperatureHighTwoAlarmBtn;

  /**
   * The fan, heating open, heating close and acquisitionBoardTem1 pairs follow the same
   * value-plus-Btn layout as the pairs above them.
   */
  @NonNull
  public final TextView fanOpenTemperature;

  @NonNull
  public final TextView fanOpenTemperatureBtn;

  @NonNull
  public final TextView heatingOpenTemperature;

  @NonNull
  public final TextView heatingOpenTemperatureBtn;

  @NonNull
  public final TextView heatingCloseTemperature;

  @NonNull
  public final TextView heatingCloseTemperatureBtn;

  @NonNull
  public final TextView acquisitionBoardTem1;

  @NonNull
  public final TextView acquisitionBoardTem1Btn;

  /**
   * The Three-named pairs repeat the five cdtemperature, fdtemperature and differentialTemperature
   * pairs of the Two-named set with Three in place of Two; the fan, heating and acquisition pairs
   * have no Three counterpart.
   */
  @NonNull
  public final TextView cdtemperatureHighThreeAlarm;

  @NonNull
  public final TextView cdtemperatureHighThreeAlarmBtn;

  @NonNull
  public final TextView cdtemperatureLowThreeAlarm;

  @NonNull
  public final TextView cdtemperatureLowThreeAlarmBtn;

  @NonNull
  public final TextView fdtemperatureHighThreeAlarm;

  @NonNull
  public final TextView fdtemperatureHighThreeAlarmBtn;

  @NonNull
  public final TextView fdtemperatureLowThreeAlarm;

  @NonNull
  public final TextView fdtemperatureLowThreeAlarmBtn;

  @NonNull
  public final TextView differentialTemperatureHighThreeAlarm;

  @NonNull
  public final TextView differentialTemperatureHighThreeAlarmBtn;

  /**
   * These two pairs put Name before the Btn suffix; their ids end in _name and _name_btn.
   */
  @NonNull
  public final TextView heatingActivationTemperatureName;

  @NonNull
  public final TextView heatingActivationTemperatureNameBtn;

  @NonNull
  public final TextView heatingShutOffTemperatureName;

  @NonNull
  public final TextView heatingShutOffTemperatureNameBtn;

  /**
   * The two powerTube fields have no partner without Btn; each stands alone under its own _btn id.
   */
  @NonNull
  public final TextView powerTubeTemperatureprotectionAlarmBtn;

  @NonNull
  public final TextView powerTubeTemperatureprotectionThreeAlarmBtn;

  /**
   * Private, so instances come only from bind. After rootView and projectMode all 34 parameters
   * are TextView, so the compiler cannot catch two swapped arguments; each parameter must keep the
   * same position as its lookup in bind.
   */
  private FragmentBsjTemperatureSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout projectMode, @NonNull TextView cdtemperatureHighTwoAlarm, @NonNull TextView cdtemperatureHighTwoAlarmBtn, @NonNull TextView cdtemperatureLowTwoAlarm, @NonNull TextView cdtemperatureLowTwoAlarmBtn, @NonNull TextView fdtemperatureHighTwoAlarm, @NonNull TextView fdtemperatureHighTwoAlarmBtn, @NonNull TextView fdtemperatureLowTwoAlarm, @NonNull TextView fdtemperatureLowTwoAlarmBtn, @NonNull TextView differentialTemperatureHighTwoAlarm, @NonNull TextView differentialTemperatureHighTwoAlarmBtn, @NonNull TextView fanOpenTemperature, @NonNull TextView fanOpenTemperatureBtn, @NonNull TextView heatingOpenTemperature, @NonNull TextView heatingOpenTemperatureBtn, @NonNull TextView heatingCloseTemperature, @NonNull TextView heatingCloseTemperatureBtn, @NonNull TextView acquisitionBoardTem1, @NonNull TextView acquisitionBoardTem1Btn, @NonNull TextView cdtemperatureHighThreeAlarm, @NonNull TextView cdtemperatureHighThreeAlarmBtn, @NonNull TextView cdtemperatureLowThreeAlarm, @NonNull TextView cdtemperatureLowThreeAlarmBtn, @NonNull TextView fdtemperatureHighThreeAlarm, @NonNull TextView fdtemperatureHighThreeAlarmBtn, @NonNull TextView fdtemperatureLowThreeAlarm, @NonNull TextView fdtemperatureLowThreeAlarmBtn, @NonNull TextView differentialTemperatureHighThreeAlarm, @NonNull TextView differentialTemperatureHighThreeAlarmBtn, @NonNull TextView heatingActivationTemperatureName, @NonNull TextView heatingActivationTemperatureNameBtn, @NonNull TextView heatingShutOffTemperatureName, @NonNull TextView heatingShutOffTemperatureNameBtn, @NonNull TextView powerTubeTemperatureprotectionAlarmBtn, @NonNull TextView powerTubeTemperatureprotectionThreeAlarmBtn) {
    // Plain stores into final fields, so each view reference is fixed for the binding's life.
    this.rootView = rootView;
    this.projectMode = projectMode;
    this.cdtemperatureHighTwoAlarm = cdtemperatureHighTwoAlarm;
    this.cdtemperatureHighTwoAlarmBtn = cdtemperatureHighTwoAlarmBtn;
    this.cdtemperatureLowTwoAlarm = cdtemperatureLowTwoAlarm;
    this.cdtemperatureLowTwoAlarmBtn = cdtemperatureLowTwoAlarmBtn;
    this.fdtemperatureHighTwoAlarm = fdtemperatureHighTwoAlarm;
    this.fdtemperatureHighTwoAlarmBtn = fdtemperatureHighTwoAlarmBtn;
    this.fdtemperatureLowTwoAlarm = fdtemperatureLowTwoAlarm;
    this.fdtemperatureLowTwoAlarmBtn = fdtemperatureLowTwoAlarmBtn;
    this.differentialTemperatureHighTwoAlarm = differentialTemperatureHighTwoAlarm;
    this.differentialTemperatureHighTwoAlarmBtn = differentialTemperatureHighTwoAlarmBtn;
    this.fanOpenTemperature = fanOpenTemperature;
    this.fanOpenTemperatureBtn = fanOpenTemperatureBtn;
    this.heatingOpenTemperature = heatingOpenTemperature;
    this.heatingOpenTemperatureBtn = heatingOpenTemperatureBtn;
    this.heatingCloseTemperature = heatingCloseTemperature;
    this.heatingCloseTemperatureBtn = heatingCloseTemperatureBtn;
    this.acquisitionBoardTem1 = acquisitionBoardTem1;
    this.acquisitionBoardTem1Btn = acquisitionBoardTem1Btn;
    this.cdtemperatureHighThreeAlarm = cdtemperatureHighThreeAlarm;
    this.cdtemperatureHighThreeAlarmBtn = cdtemperatureHighThreeAlarmBtn;
    this.cdtemperatureLowThreeAlarm = cdtemperatureLowThreeAlarm;
    this.cdtemperatureLowThreeAlarmBtn = cdtemperatureLowThreeAlarmBtn;
    this.fdtemperatureHighThreeAlarm = fdtemperatureHighThreeAlarm;
    this.fdtemperatureHighThreeAlarmBtn = fdtemperatureHighThreeAlarmBtn;
    this.fdtemperatureLowThreeAlarm = fdtemperatureLowThreeAlarm;
    this.fdtemperatureLowThreeAlarmBtn = fdtemperatureLowThreeAlarmBtn;
    this.differentialTemperatureHighThreeAlarm = differentialTemperatureHighThreeAlarm;
    this.differentialTemperatureHighThreeAlarmBtn = differentialTemperatureHighThreeAlarmBtn;
    this.heatingActivationTemperatureName = heatingActivationTemperatureName;
    this.heatingActivationTemperatureNameBtn = heatingActivationTemperatureNameBtn;
    this.heatingShutOffTemperatureName = heatingShutOffTemperatureName;
    this.heatingShutOffTemperatureNameBtn = heatingShutOffTemperatureNameBtn;
    this.powerTubeTemperatureprotectionAlarmBtn = powerTubeTemperatureprotectionAlarmBtn;
    this.powerTubeTemperatureprotectionThreeAlarmBtn = powerTubeTemperatureprotectionThreeAlarmBtn;
  }

  /**
   * Returns the view bind received, whose subtree holds every view in the fields above; the
   * LinearLayout return type narrows ViewBinding's View-typed getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and attachToParent false, so the returned root is not attached to
   * any container.
   */
  @NonNull
  public static FragmentBsjTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called directly.
   */
  @NonNull
  public static FragmentBsjTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, when given, only supplies layout params for
    // the root, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_bsj_temperature_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate path, so a layout missing a required id fails at inflate time
    // rather than on first field use.
    return bind(root);
  }

  /**
   * Reads ids from a view that is already built and inflates nothing itself.
   */
  @NonNull
  public static FragmentBsjTemperatureSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still in scope after the break.
    int id;
    // Every lookup assigns id first and breaks out on null, so control leaves the block with id
    // set to the first missing view; views after it are never searched and only that one is
    // reported.
    missingId: {
      id = R.id.project_mode;
      LinearLayout projectMode = ViewBindings.findChildViewById(rootView, id);
      if (projectMode == null) {
        break missingId;
      }

      // Example: if project_mode is found but cdtemperature_high_two_alarm is not, this check
      // breaks with id holding R.id.cdtemperature_high_two_alarm, and the message ends with that
      // id's resource name.
      id = R.id.cdtemperature_high_two_alarm;
      TextView cdtemperatureHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cdtemperatureHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.cdtemperature_high_two_alarm_btn;
      TextView cdtemperatureHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cdtemperatureHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.cdtemperature_low_two_alarm;
      TextView cdtemperatureLowTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cdtemperatureLowTwoAlarm == null) {
        break missingId;
      }

      id = R.id.cdtemperature_low_two_alarm_btn;
      TextView cdtemperatureLowTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cdtemperatureLowTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.fdtemperature_high_two_alarm;
      TextView fdtemperatureHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fdtemperatureHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.fdtemperature_high_two_alarm_btn;
      TextView fdtemperatureHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdtemperatureHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.fdtemperature_low_two_alarm;
      TextView fdtemperatureLowTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fdtemperatureLowTwoAlarm == null) {
        break missingId;
      }

      id = R.id.fdtemperature_low_two_alarm_btn;
      TextView fdtemperatureLowTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdtemperatureLowTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.differential_temperature_high_two_alarm;
      TextView differentialTemperatureHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (differentialTemperatureHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.differential_temperature_high_two_alarm_btn;
      TextView differentialTemperatureHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (differentialTemperatureHighTwoAlarmBtn == null) {
        break missingId;
      }

      // Lookup order only decides which missing id is reported first; it is kept equal to field
      // order so the argument list at the end can be checked against it line by line.
      id = R.id.fan_open_temperature;
      TextView fanOpenTemperature = ViewBindings.findChildViewById(rootView, id);
      if (fanOpenTemperature == null) {
        break missingId;
      }

      id = R.id.fan_open_temperature_btn;
      TextView fanOpenTemperatureBtn = ViewBindings.findChildViewById(rootView, id);
      if (fanOpenTemperatureBtn == null) {
        break missingId;
      }

      id = R.id.heating_open_temperature;
      TextView heatingOpenTemperature = ViewBindings.findChildViewById(rootView, id);
      if (heatingOpenTemperature == null) {
        break missingId;
      }

      id = R.id.heating_open_temperature_btn;
      TextView heatingOpenTemperatureBtn = ViewBindings.findChildViewById(rootView, id);
      if (heatingOpenTemperatureBtn == null) {
        break missingId;
      }

      id = R.id.heating_close_temperature;
      TextView heatingCloseTemperature = ViewBindings.findChildViewById(rootView, id);
      if (heatingCloseTemperature == null) {
        break missingId;
      }

      id = R.id.heating_close_temperature_btn;
      TextView heatingCloseTemperatureBtn = ViewBindings.findChildViewById(rootView, id);
      if (heatingCloseTemperatureBtn == null) {
        break missingId;
      }

      // The acquisition_board_tem1 pair ends the first run of pairs; the Three-named lookups that
      // follow mirror the Two-named ones from cdtemperature_high_two_alarm on.
      id = R.id.acquisition_board_tem1;
      TextView acquisitionBoardTem1 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem1 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem1_btn;
      TextView acquisitionBoardTem1Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem1Btn == null) {
        break missingId;
      }

      id = R.id.cdtemperature_high_three_alarm;
      TextView cdtemperatureHighThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cdtemperatureHighThreeAlarm == null) {
        break missingId;
      }

      id = R.id.cdtemperature_high_three_alarm_btn;
      TextView cdtemperatureHighThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cdtemperatureHighThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.cdtemperature_low_three_alarm;
      TextView cdtemperatureLowThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cdtemperatureLowThreeAlarm == null) {
        break missingId;
      }

      id = R.id.cdtemperature_low_three_alarm_btn;
      TextView cdtemperatureLowThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cdtemperatureLowThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.fdtemperature_high_three_alarm;
      TextView fdtemperatureHighThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fdtemperatureHighThreeAlarm == null) {
        break missingId;
      }

      id = R.id.fdtemperature_high_three_alarm_btn;
      TextView fdtemperatureHighThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdtemperatureHighThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.fdtemperature_low_three_alarm;
      TextView fdtemperatureLowThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fdtemperatureLowThreeAlarm == null) {
        break missingId;
      }

      id = R.id.fdtemperature_low_three_alarm_btn;
      TextView fdtemperatureLowThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdtemperatureLowThreeAlarmBtn == null) {
        break missingId;
      }

      // differential_temperature_high_three_alarm closes the Three-named pairs, mirroring the
      // Two-named differential pair.
      id = R.id.differential_temperature_high_three_alarm;
      TextView differentialTemperatureHighThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (differentialTemperatureHighThreeAlarm == null) {
        break missingId;
      }

      id = R.id.differential_temperature_high_three_alarm_btn;
      TextView differentialTemperatureHighThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (differentialTemperatureHighThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.heating_activation_temperature_name;
      TextView heatingActivationTemperatureName = ViewBindings.findChildViewById(rootView, id);
      if (heatingActivationTemperatureName == null) {
        break missingId;
      }

      id = R.id.heating_activation_temperature_name_btn;
      TextView heatingActivationTemperatureNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (heatingActivationTemperatureNameBtn == null) {
        break missingId;
      }

      // The shut-off pair is searched after the activation pair, matching field order.
      id = R.id.heating_shut_off_temperature_name;
      TextView heatingShutOffTemperatureName = ViewBindings.findChildViewById(rootView, id);
      if (heatingShutOffTemperatureName == null) {
        break missingId;
      }

      id = R.id.heating_shut_off_temperature_name_btn;
      TextView heatingShutOffTemperatureNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (heatingShutOffTemperatureNameBtn == null) {
        break missingId;
      }

      // The last two lookups are the unpaired powerTube Btn views; if both exist, every required
      // child has been found.
      id = R.id.power_tube_temperatureprotection_alarm_btn;
      TextView powerTubeTemperatureprotectionAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerTubeTemperatureprotectionAlarmBtn == null) {
        break missingId;
      }

      id = R.id.power_tube_temperatureprotection_three_alarm_btn;
      TextView powerTubeTemperatureprotectionThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerTubeTemperatureprotectionThreeAlarmBtn == null) {
        break missingId;
      }

      // Reached only when all 35 lookups found a view; the cast needs the layout's root to be a
      // LinearLayout, else ClassCastException, and the arguments follow the constructor's
      // positional order exactly.
      return new FragmentBsjTemperatureSettingBinding((LinearLayout) rootView, projectMode, cdtemperatureHighTwoAlarm, cdtemperatureHighTwoAlarmBtn, cdtemperatureLowTwoAlarm, cdtemperatureLowTwoAlarmBtn, fdtemperatureHighTwoAlarm, fdtemperatureHighTwoAlarmBtn, fdtemperatureLowTwoAlarm, fdtemperatureLowTwoAlarmBtn, differentialTemperatureHighTwoAlarm, differentialTemperatureHighTwoAlarmBtn, fanOpenTemperature, fanOpenTemperatureBtn, heatingOpenTemperature, heatingOpenTemperatureBtn, heatingCloseTemperature, heatingCloseTemperatureBtn, acquisitionBoardTem1, acquisitionBoardTem1Btn, cdtemperatureHighThreeAlarm, cdtemperatureHighThreeAlarmBtn, cdtemperatureLowThreeAlarm, cdtemperatureLowThreeAlarmBtn, fdtemperatureHighThreeAlarm, fdtemperatureHighThreeAlarmBtn, fdtemperatureLowThreeAlarm, fdtemperatureLowThreeAlarmBtn, differentialTemperatureHighThreeAlarm, differentialTemperatureHighThreeAlarmBtn, heatingActivationTemperatureName, heatingActivationTemperatureNameBtn, heatingShutOffTemperatureName, heatingShutOffTemperatureNameBtn, powerTubeTemperatureprotectionAlarmBtn, powerTubeTemperatureprotectionThreeAlarmBtn);
    }
    // Reached only through a break; getResourceName turns the stored id into a name of the form
    // package:id/entry, and the exception carries it so the failing id shows in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
