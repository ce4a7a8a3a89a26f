/*
 * Binds a layout whose root is a LinearLayout to typed references for 27 child views: 25
 * TextViews, most paired with a matching "Btn" view, plus two LinearLayouts. Either inflate
 * overload builds the view tree and then hands it to bind. bind looks each child up by resource id
 * and either builds the binding from all of them or throws, so an instance never holds a partial
 * set. Every field is final and set once in the private constructor, so a binding does not change
 * after bind returns.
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

/**
 * Holds one inflated copy of the layout; a second inflate or bind call yields a separate instance
 * with its own views.
 */
public final class FragmentBsjBatteryParameterSettingBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts whatever view it receives to LinearLayout, so
   * a root of another type fails with ClassCastException only after all 27 lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryTypeName;

  @NonNull
  public final TextView batteryTypeNameBtn;

  @NonNull
  public final TextView communicationName;

  @NonNull
  public final TextView communicationNameBtn;

  @NonNull
  public final TextView individualReferenceVoltage;

  @NonNull
  public final TextView individualReferenceVoltageBtn;

  @NonNull
  public final TextView inverterManufacturerName;

  @NonNull
  public final TextView inverterManufacturerNameBtn;

  /**
   * Looked up under the id project_mode, whereas every other field name matches its id exactly;
   * renaming either side means updating bind.
   */
  @NonNull
  public final LinearLayout projectMode;

  @NonNull
  public final TextView ratedCapacity;

  @NonNull
  public final TextView ratedCapacityBtn;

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
  public final TextView softwareUpdateVerison;

  @NonNull
  public final TextView softwareUpdateVerisonBtn;

  @NonNull
  public final TextView threeAgreementName;

  @NonNull
  public final TextView threeAgreementNameBtn;

  /**
   * A LinearLayout rather than a TextView, so bind's lookup and this field's type must change
   * together if the layout element type changes.
   */
  @NonNull
  public final LinearLayout upgradeContainer;

  @NonNull
  public final TextView waitTime;

  /**
   * waitTime has two button views, this one and waitTimeBtn, unlike the other single name/button
   * pairs.
   */
  @NonNull
  public final TextView waitTime1Btn;

  @NonNull
  public final TextView waitTimeBtn;

  @NonNull
  public final TextView yxtAgreementName;

  @NonNull
  public final TextView yxtAgreementNameBtn;

  private FragmentBsjBatteryParameterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryTypeName, @NonNull TextView batteryTypeNameBtn,
      @NonNull TextView communicationName, @NonNull TextView communicationNameBtn,
      @NonNull TextView individualReferenceVoltage,
      @NonNull TextView individualReferenceVoltageBtn,
      @NonNull TextView inverterManufacturerName, @NonNull TextView inverterManufacturerNameBtn,
      @NonNull LinearLayout projectMode, @NonNull TextView ratedCapacity,
      @NonNull TextView ratedCapacityBtn, @NonNull TextView socSet, @NonNull TextView socSet0,
      @NonNull TextView socSet0Btn, @NonNull TextView socSet100, @NonNull TextView socSet100Btn,
      @NonNull TextView socSetBtn, @NonNull TextView softwareUpdateVerison,
      @NonNull TextView softwareUpdateVerisonBtn, @NonNull TextView threeAgreementName,
      @NonNull TextView threeAgreementNameBtn, @NonNull LinearLayout upgradeContainer,
      @NonNull TextView waitTime, @NonNull TextView waitTime1Btn, @NonNull TextView waitTimeBtn,
      @NonNull TextView yxtAgreementName, @NonNull TextView yxtAgreementNameBtn) {
    this.rootView = rootView;
    this.batteryTypeName = batteryTypeName;
    this.batteryTypeNameBtn = batteryTypeNameBtn;
    this.communicationName = communicationName;
    this.communicationNameBtn = communicationNameBtn;
    this.individualReferenceVoltage = individualReferenceVoltage;
    this.individualReferenceVoltageBtn = individualReferenceVoltageBtn;
    this.inverterManufacturerName = inverterManufacturerName;
    this.inverterManufacturerNameBtn = inverterManufacturerNameBtn;
    this.projectMode = projectMode;
    this.ratedCapacity = ratedCapacity;
    this.ratedCapacityBtn = ratedCapacityBtn;
    this.socSet = socSet;
    this.socSet0 = socSet0;
    this.socSet0Btn = socSet0Btn;
    this.socSet100 = socSet100;
    this.socSet100Btn = socSet100Btn;
    this.socSetBtn = socSetBtn;
    this.softwareUpdateVerison = softwareUpdateVerison;
    this.softwareUpdateVerisonBtn = softwareUpdateVerisonBtn;
    this.threeAgreementName = threeAgreementName;
    this.threeAgreementNameBtn = threeAgreementNameBtn;
    this.upgradeContainer = upgradeContainer;
    this.waitTime = waitTime;
    this.waitTime1Btn = waitTime1Btn;
    this.waitTimeBtn = waitTimeBtn;
    this.yxtAgreementName = yxtAgreementName;
    this.yxtAgreementNameBtn = yxtAgreementNameBtn;
  }

  /**
   * Returns the same root object on every call; it is the view a fragment or activity would use as
   * its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned root has no parent and the caller must
   * add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentBsjBatteryParameterSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBsjBatteryParameterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here and done by hand below, because LayoutInflater
    // returns the parent rather than the inflated view when attaching, and bind needs the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fragment_bsj_battery_parameter_setting, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView; the id variable always holds the id of
   * the lookup currently running, which is what the error path reports.
   */
  @NonNull
  public static FragmentBsjBatteryParameterSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the lookup
    // and its id is reported in the exception below.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below, so
    // the throw is reached only when some lookup returned null.
    missingId: {
      id = R.id.batteryTypeName;
      TextView batteryTypeName = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeName == null) {
        break missingId;
      }

      id = R.id.batteryTypeNameBtn;
      TextView batteryTypeNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeNameBtn == null) {
        break missingId;
      }

      id = R.id.communicationName;
      TextView communicationName = ViewBindings.findChildViewById(rootView, id);
      if (communicationName == null) {
        break missingId;
      }

      id = R.id.communicationNameBtn;
      TextView communicationNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (communicationNameBtn == null) {
        break missingId;
      }

      id = R.id.individualReferenceVoltage;
      TextView individualReferenceVoltage = ViewBindings.findChildViewById(rootView, id);
      if (individualReferenceVoltage == null) {
        break missingId;
      }

      id = R.id.individualReferenceVoltageBtn;
      TextView individualReferenceVoltageBtn = ViewBindings.findChildViewById(rootView, id);
      if (individualReferenceVoltageBtn == null) {
        break missingId;
      }

      id = R.id.inverterManufacturerName;
      TextView inverterManufacturerName = ViewBindings.findChildViewById(rootView, id);
      if (inverterManufacturerName == null) {
        break missingId;
      }

      id = R.id.inverterManufacturerNameBtn;
      TextView inverterManufacturerNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (inverterManufacturerNameBtn == null) {
        break missingId;
      }

      // The one id written in snake case; a missing element here is reported under the name
      // project_mode, not projectMode.
      id = R.id.project_mode;
      LinearLayout projectMode = ViewBindings.findChildViewById(rootView, id);
      if (projectMode == null) {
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

      id = R.id.softwareUpdateVerison;
      TextView softwareUpdateVerison = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateVerison == null) {
        break missingId;
      }

      id = R.id.softwareUpdateVerisonBtn;
      TextView softwareUpdateVerisonBtn = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateVerisonBtn == null) {
        break missingId;
      }

      id = R.id.threeAgreementName;
      TextView threeAgreementName = ViewBindings.findChildViewById(rootView, id);
      if (threeAgreementName == null) {
        break missingId;
      }

      id = R.id.threeAgreementNameBtn;
      TextView threeAgreementNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (threeAgreementNameBtn == null) {
        break missingId;
      }

      id = R.id.upgradeContainer;
      LinearLayout upgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContainer == null) {
        break missingId;
      }

      id = R.id.waitTime;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      // Looked up between waitTime and waitTimeBtn; lookup order decides which id is reported when
      // several views are missing at once.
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

      id = R.id.yxtAgreementName;
      TextView yxtAgreementName = ViewBindings.findChildViewById(rootView, id);
      if (yxtAgreementName == null) {
        break missingId;
      }

      id = R.id.yxtAgreementNameBtn;
      TextView yxtAgreementNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (yxtAgreementNameBtn == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the arguments follow the constructor's
      // parameter order, not the lookup order for every field.
      return new FragmentBsjBatteryParameterSettingBinding((LinearLayout) rootView, batteryTypeName,
          batteryTypeNameBtn, communicationName, communicationNameBtn, individualReferenceVoltage,
          individualReferenceVoltageBtn, inverterManufacturerName, inverterManufacturerNameBtn,
          projectMode, ratedCapacity, ratedCapacityBtn, socSet, socSet0, socSet0Btn, socSet100,
          socSet100Btn, socSetBtn, softwareUpdateVerison, softwareUpdateVerisonBtn,
          threeAgreementName, threeAgreementNameBtn, upgradeContainer, waitTime, waitTime1Btn,
          waitTimeBtn, yxtAgreementName, yxtAgreementNameBtn);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so a
    // missing waitTimeBtn yields a message ending in ":id/waitTimeBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers receive either a complete binding or an
    // exception, never a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
