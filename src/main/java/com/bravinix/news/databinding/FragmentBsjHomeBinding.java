/*
 * Binds the views of the fragment_bsj_home layout to typed, non-null fields, so calling code can
 * reach each widget without its own findViewById calls. Callers either inflate the layout through
 * one of the two inflate overloads, both of which end in bind, or pass an already inflated root to
 * bind directly. bind resolves fifty-one child views by resource id in a fixed order and passes
 * them all to the private constructor, so an instance exists only when every one of them was
 * found. If any lookup fails, bind throws instead of returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;
import com.bravinix.news.component.home.NestedRecyclerView;

/**
 * Holds nothing but view references, all final and set once by the constructor, so a binding keeps
 * pointing at the views it was bound to and does not follow views added or replaced later.
 */
public final class FragmentBsjHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's
   * top-level element must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is the view found under the snake_case form of its name,
   * alarm_info_container here, and its declared type must match the class that bind assigns the
   * lookup result to.
   */
  @NonNull
  public final LinearLayout alarmInfoContainer;

  /**
   * Typed as the app's NestedRecyclerView rather than the library RecyclerView used for
   * temperatureList and voltageList, so callers get that subclass without a cast.
   */
  @NonNull
  public final NestedRecyclerView alarmInfoList;

  @NonNull
  public final TextView alarmNumLabel;

  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final LinearLayout balanceOtherContainer;

  @NonNull
  public final TextView balanceOtherLabel;

  @NonNull
  public final TextView batteryCodeLabel;

  @NonNull
  public final LinearLayout batteryInfoContainer;

  @NonNull
  public final TextView batteryNumLabel;

  @NonNull
  public final TextView batteryType;

  @NonNull
  public final TextView bluetoothFirmwareNumberLabel;

  @NonNull
  public final TextView bmsHardwareVersionLabel;

  @NonNull
  public final TextView bmsSoftwareVersionLabel;

  @NonNull
  public final LinearLayout capacityContainer;

  @NonNull
  public final TextView capacityLabel;

  /**
   * Field names keep the spelling of their ids letter for letter, so this one maps to
   * charging_contaoner; an id changed in the layout must be changed here, in the constructor and
   * in bind together.
   */
  @NonNull
  public final LinearLayout chargingContaoner;

  @NonNull
  public final TextView chargingLabel;

  @NonNull
  public final LinearLayout chargingOtherContaoner;

  @NonNull
  public final TextView chargingOtherLabel;

  @NonNull
  public final TextView cycleNum;

  @NonNull
  public final TextView cycleNumValue;

  @NonNull
  public final LinearLayout disChargeContaoner;

  @NonNull
  public final TextView disChargeLabel;

  @NonNull
  public final LinearLayout disChargeOtherContaoner;

  @NonNull
  public final TextView disChargeOtherLabel;

  @NonNull
  public final LinearLayout electricityContainer;

  @NonNull
  public final TextView electricityLabel;

  @NonNull
  public final TextView expandBtn;

  /**
   * Bound to expand_btn_2; the separate digit segment of the id becomes the trailing 2 in this
   * name.
   */
  @NonNull
  public final TextView expandBtn2;

  /**
   * Declared as RelativeLayout, like trackBtn, so the view under gps_btn must be a RelativeLayout
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout gpsBtn;

  @NonNull
  public final LinearLayout heatingStatusContainer;

  @NonNull
  public final TextView heatingStatusLabel;

  /**
   * Bound to the id historyLog, which is already camelCase, so this is the one field whose name
   * and id are the same text.
   */
  @NonNull
  public final TextView historyLog;

  @NonNull
  public final LinearLayout llGpsTrack;

  @NonNull
  public final LinearLayout platformVersionContainer;

  @NonNull
  public final TextView platformVersionLabel;

  @NonNull
  public final TextView snNumberLabel;

  @NonNull
  public final ImageView socBgImg;

  @NonNull
  public final TextView socLabel;

  /**
   * Uses the spelling conatiner, unlike the contaoner spelling of the charging and discharge
   * containers; each field must match its own id exactly.
   */
  @NonNull
  public final LinearLayout statusOtherConatiner;

  @NonNull
  public final LinearLayout statusZhConatiner;

  @NonNull
  public final LinearLayout temperatureInfoContainer;

  @NonNull
  public final RecyclerView temperatureList;

  @NonNull
  public final RelativeLayout trackBtn;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final LinearLayout voltageContainer;

  @NonNull
  public final TextView voltageDif;

  @NonNull
  public final TextView voltageDifValue;

  @NonNull
  public final TextView voltageLabel;

  @NonNull
  public final RecyclerView voltageList;

  private FragmentBsjHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmInfoContainer, @NonNull NestedRecyclerView alarmInfoList,
      @NonNull TextView alarmNumLabel, @NonNull LinearLayout balanceContainer,
      @NonNull TextView balanceLabel, @NonNull LinearLayout balanceOtherContainer,
      @NonNull TextView balanceOtherLabel, @NonNull TextView batteryCodeLabel,
      @NonNull LinearLayout batteryInfoContainer, @NonNull TextView batteryNumLabel,
      @NonNull TextView batteryType, @NonNull TextView bluetoothFirmwareNumberLabel,
      @NonNull TextView bmsHardwareVersionLabel, @NonNull TextView bmsSoftwareVersionLabel,
      @NonNull LinearLayout capacityContainer, @NonNull TextView capacityLabel,
      @NonNull LinearLayout chargingContaoner, @NonNull TextView chargingLabel,
      @NonNull LinearLayout chargingOtherContaoner, @NonNull TextView chargingOtherLabel,
      @NonNull TextView cycleNum, @NonNull TextView cycleNumValue,
      @NonNull LinearLayout disChargeContaoner, @NonNull TextView disChargeLabel,
      @NonNull LinearLayout disChargeOtherContaoner, @NonNull TextView disChargeOtherLabel,
      @NonNull LinearLayout electricityContainer, @NonNull TextView electricityLabel,
      @NonNull TextView expandBtn, @NonNull TextView expandBtn2, @NonNull RelativeLayout gpsBtn,
      @NonNull LinearLayout heatingStatusContainer, @NonNull TextView heatingStatusLabel,
      @NonNull TextView historyLog, @NonNull LinearLayout llGpsTrack,
      @NonNull LinearLayout platformVersionContainer, @NonNull TextView platformVersionLabel,
      @NonNull TextView snNumberLabel, @NonNull ImageView socBgImg, @NonNull TextView socLabel,
      @NonNull LinearLayout statusOtherConatiner, @NonNull LinearLayout statusZhConatiner,
      @NonNull LinearLayout temperatureInfoContainer, @NonNull RecyclerView temperatureList,
      @NonNull RelativeLayout trackBtn, @NonNull TextView tvAddress,
      @NonNull LinearLayout voltageContainer, @NonNull TextView voltageDif,
      @NonNull TextView voltageDifValue, @NonNull TextView voltageLabel,
      @NonNull RecyclerView voltageList) {
    this.rootView = rootView;
    this.alarmInfoContainer = alarmInfoContainer;
    this.alarmInfoList = alarmInfoList;
    this.alarmNumLabel = alarmNumLabel;
    this.balanceContainer = balanceContainer;
    this.balanceLabel = balanceLabel;
    this.balanceOtherContainer = balanceOtherContainer;
    this.balanceOtherLabel = balanceOtherLabel;
    this.batteryCodeLabel = batteryCodeLabel;
    this.batteryInfoContainer = batteryInfoContainer;
    this.batteryNumLabel = batteryNumLabel;
    this.batteryType = batteryType;
    this.bluetoothFirmwareNumberLabel = bluetoothFirmwareNumberLabel;
    this.bmsHardwareVersionLabel = bmsHardwareVersionLabel;
    this.bmsSoftwareVersionLabel = bmsSoftwareVersionLabel;
    this.capacityContainer = capacityContainer;
    this.capacityLabel = capacityLabel;
    this.chargingContaoner = chargingContaoner;
    this.chargingLabel = chargingLabel;
    this.chargingOtherContaoner = chargingOtherContaoner;
    this.chargingOtherLabel = chargingOtherLabel;
    this.cycleNum = cycleNum;
    this.cycleNumValue = cycleNumValue;
    this.disChargeContaoner = disChargeContaoner;
    this.disChargeLabel = disChargeLabel;
    this.disChargeOtherContaoner = disChargeOtherContaoner;
    this.disChargeOtherLabel = disChargeOtherLabel;
    this.electricityContainer = electricityContainer;
    this.electricityLabel = electricityLabel;
    this.expandBtn = expandBtn;
    this.expandBtn2 = expandBtn2;
    this.gpsBtn = gpsBtn;
    this.heatingStatusContainer = heatingStatusContainer;
    this.heatingStatusLabel = heatingStatusLabel;
    this.historyLog = historyLog;
    this.llGpsTrack = llGpsTrack;
    this.platformVersionContainer = platformVersionContainer;
    this.platformVersionLabel = platformVersionLabel;
    this.snNumberLabel = snNumberLabel;
    this.socBgImg = socBgImg;
    this.socLabel = socLabel;
    this.statusOtherConatiner = statusOtherConatiner;
    this.statusZhConatiner = statusZhConatiner;
    this.temperatureInfoContainer = temperatureInfoContainer;
    this.temperatureList = temperatureList;
    this.trackBtn = trackBtn;
    this.tvAddress = tvAddress;
    this.voltageContainer = voltageContainer;
    this.voltageDif = voltageDif;
    this.voltageDifValue = voltageDifValue;
    this.voltageLabel = voltageLabel;
    this.voltageList = voltageList;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, returning the same instance
   * that bind received on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container, so the returned root is detached and the caller must add it
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentBsjHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the root is added to it
   * directly.
   */
  @NonNull
  public static FragmentBsjHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but false lets the inflater build LayoutParams suited to parent without
    // attaching; attaching here would make inflate return parent instead of the layout's own top
    // view, which bind needs to search and cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_bsj_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing the exception is thrown even though
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the required ids, whether it was just inflated or
   * taken from an existing hierarchy.
   */
  @NonNull
  public static FragmentBsjHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the code after the block turns into the error message.
    int id;
    // Every lookup stores its id before searching, and the first one that returns null breaks out
    // of this block, skipping the remaining lookups and the return. Because lookups run in
    // declaration order, when several views are absent only the earliest in this sequence is
    // reported; alarm_info_container would be reported before alarm_info_list.
    missingId: {
      id = R.id.alarm_info_container;
      // findChildViewById is generic in its return type, so the result is cast to the variable's
      // type at assignment; a view with this id but of another class throws ClassCastException
      // here rather than reaching the missing-view branch.
      LinearLayout alarmInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfoContainer == null) {
        break missingId;
      }

      id = R.id.alarm_info_list;
      // The cast at assignment requires a NestedRecyclerView; a plain RecyclerView under this id
      // fails there before the null check runs.
      NestedRecyclerView alarmInfoList = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfoList == null) {
        break missingId;
      }

      id = R.id.alarm_num_label;
      TextView alarmNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmNumLabel == null) {
        break missingId;
      }

      id = R.id.balance_container;
      LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balance_other_container;
      LinearLayout balanceOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceOtherContainer == null) {
        break missingId;
      }

      id = R.id.balance_other_label;
      TextView balanceOtherLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceOtherLabel == null) {
        break missingId;
      }

      id = R.id.battery_code_label;
      TextView batteryCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (batteryCodeLabel == null) {
        break missingId;
      }

      id = R.id.battery_info_container;
      LinearLayout batteryInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfoContainer == null) {
        break missingId;
      }

      id = R.id.battery_num_label;
      TextView batteryNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumLabel == null) {
        break missingId;
      }

      id = R.id.battery_type;
      TextView batteryType = ViewBindings.findChildViewById(rootView, id);
      if (batteryType == null) {
        break missingId;
      }

      id = R.id.bluetooth_firmware_number_label;
      TextView bluetoothFirmwareNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothFirmwareNumberLabel == null) {
        break missingId;
      }

      id = R.id.bms_hardware_version_label;
      TextView bmsHardwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bmsHardwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.bms_software_version_label;
      TextView bmsSoftwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bmsSoftwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.capacity_container;
      LinearLayout capacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (capacityContainer == null) {
        break missingId;
      }

      id = R.id.capacity_label;
      TextView capacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (capacityLabel == null) {
        break missingId;
      }

      id = R.id.charging_contaoner;
      LinearLayout chargingContaoner = ViewBindings.findChildViewById(rootView, id);
      if (chargingContaoner == null) {
        break missingId;
      }

      id = R.id.charging_label;
      TextView chargingLabel = ViewBindings.findChildViewById(rootView, id);
      if (chargingLabel == null) {
        break missingId;
      }

      id = R.id.charging_other_contaoner;
      LinearLayout chargingOtherContaoner = ViewBindings.findChildViewById(rootView, id);
      if (chargingOtherContaoner == null) {
        break missingId;
      }

      id = R.id.charging_other_label;
      TextView chargingOtherLabel = ViewBindings.findChildViewById(rootView, id);
      if (chargingOtherLabel == null) {
        break missingId;
      }

      id = R.id.cycle_num;
      TextView cycleNum = ViewBindings.findChildViewById(rootView, id);
      if (cycleNum == null) {
        break missingId;
      }

      id = R.id.cycle_num_value;
      TextView cycleNumValue = ViewBindings.findChildViewById(rootView, id);
      if (cycleNumValue == null) {
        break missingId;
      }

      id = R.id.dis_charge_contaoner;
      LinearLayout disChargeContaoner = ViewBindings.findChildViewById(rootView, id);
      if (disChargeContaoner == null) {
        break missingId;
      }

      id = R.id.dis_charge_label;
      TextView disChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (disChargeLabel == null) {
        break missingId;
      }

      id = R.id.dis_charge_other_contaoner;
      LinearLayout disChargeOtherContaoner = ViewBindings.findChildViewById(rootView, id);
      if (disChargeOtherContaoner == null) {
        break missingId;
      }

      id = R.id.dis_charge_other_label;
      TextView disChargeOtherLabel = ViewBindings.findChildViewById(rootView, id);
      if (disChargeOtherLabel == null) {
        break missingId;
      }

      id = R.id.electricity_container;
      LinearLayout electricityContainer = ViewBindings.findChildViewById(rootView, id);
      if (electricityContainer == null) {
        break missingId;
      }

      id = R.id.electricity_label;
      TextView electricityLabel = ViewBindings.findChildViewById(rootView, id);
      if (electricityLabel == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      TextView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.expand_btn_2;
      TextView expandBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn2 == null) {
        break missingId;
      }

      id = R.id.gps_btn;
      RelativeLayout gpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsBtn == null) {
        break missingId;
      }

      id = R.id.heating_status_container;
      LinearLayout heatingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (heatingStatusContainer == null) {
        break missingId;
      }

      id = R.id.heating_status_label;
      TextView heatingStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (heatingStatusLabel == null) {
        break missingId;
      }

      id = R.id.historyLog;
      // The only lookup whose id is not snake_case; a layout that names this view history_log
      // instead makes bind throw with historyLog in the message.
      TextView historyLog = ViewBindings.findChildViewById(rootView, id);
      if (historyLog == null) {
        break missingId;
      }

      id = R.id.ll_gps_track;
      LinearLayout llGpsTrack = ViewBindings.findChildViewById(rootView, id);
      if (llGpsTrack == null) {
        break missingId;
      }

      id = R.id.platform_version_container;
      LinearLayout platformVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (platformVersionContainer == null) {
        break missingId;
      }

      id = R.id.platform_version_label;
      TextView platformVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (platformVersionLabel == null) {
        break missingId;
      }

      id = R.id.sn_number_label;
      TextView snNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (snNumberLabel == null) {
        break missingId;
      }

      id = R.id.soc_bg_img;
      ImageView socBgImg = ViewBindings.findChildViewById(rootView, id);
      if (socBgImg == null) {
        break missingId;
      }

      id = R.id.soc_label;
      TextView socLabel = ViewBindings.findChildViewById(rootView, id);
      if (socLabel == null) {
        break missingId;
      }

      id = R.id.status_other_conatiner;
      LinearLayout statusOtherConatiner = ViewBindings.findChildViewById(rootView, id);
      if (statusOtherConatiner == null) {
        break missingId;
      }

      id = R.id.status_zh_conatiner;
      LinearLayout statusZhConatiner = ViewBindings.findChildViewById(rootView, id);
      if (statusZhConatiner == null) {
        break missingId;
      }

      id = R.id.temperature_info_container;
      LinearLayout temperatureInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (temperatureInfoContainer == null) {
        break missingId;
      }

      id = R.id.temperature_list;
      // Looked up as the library RecyclerView, as voltageList is, so any RecyclerView subclass
      // under this id satisfies the cast.
      RecyclerView temperatureList = ViewBindings.findChildViewById(rootView, id);
      if (temperatureList == null) {
        break missingId;
      }

      id = R.id.track_btn;
      RelativeLayout trackBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackBtn == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.voltage_container;
      LinearLayout voltageContainer = ViewBindings.findChildViewById(rootView, id);
      if (voltageContainer == null) {
        break missingId;
      }

      id = R.id.voltage_dif;
      TextView voltageDif = ViewBindings.findChildViewById(rootView, id);
      if (voltageDif == null) {
        break missingId;
      }

      id = R.id.voltage_dif_value;
      TextView voltageDifValue = ViewBindings.findChildViewById(rootView, id);
      if (voltageDifValue == null) {
        break missingId;
      }

      id = R.id.voltage_label;
      TextView voltageLabel = ViewBindings.findChildViewById(rootView, id);
      if (voltageLabel == null) {
        break missingId;
      }

      id = R.id.voltage_list;
      // Last of the fifty-one lookups; reaching the return below means every one of them found a
      // view.
      RecyclerView voltageList = ViewBindings.findChildViewById(rootView, id);
      if (voltageList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root other than LinearLayout throws
      // ClassCastException here even after all the children were found.
      return new FragmentBsjHomeBinding((LinearLayout) rootView, alarmInfoContainer, alarmInfoList,
          alarmNumLabel, balanceContainer, balanceLabel, balanceOtherContainer, balanceOtherLabel,
          batteryCodeLabel, batteryInfoContainer, batteryNumLabel, batteryType,
          bluetoothFirmwareNumberLabel, bmsHardwareVersionLabel, bmsSoftwareVersionLabel,
          capacityContainer, capacityLabel, chargingContaoner, chargingLabel,
          chargingOtherContaoner, chargingOtherLabel, cycleNum, cycleNumValue,
          disChargeContaoner, disChargeLabel, disChargeOtherContaoner, disChargeOtherLabel,
          electricityContainer, electricityLabel, expandBtn, expandBtn2, gpsBtn,
          heatingStatusContainer, heatingStatusLabel, historyLog, llGpsTrack,
          platformVersionContainer, platformVersionLabel, snNumberLabel, socBgImg, socLabel,
          statusOtherConatiner, statusZhConatiner, temperatureInfoContainer, temperatureList,
          trackBtn, tvAddress, voltageContainer, voltageDif, voltageDifValue, voltageLabel,
          voltageList);
    }
    // Converts the numeric id back to its full resource name for the message. For example, if
    // voltage_list was the first view absent, the message reads "Missing required view with ID:
    // com.bravinix.news:id/voltage_list".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so neither inflate overload declares it and it
    // propagates directly to whichever code inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
