/*
 * Inflates the fragment_bsj_equalization_setting layout and binds it into one object that holds
 * typed, non-null references to 20 of its descendant views and its LinearLayout root. Both inflate
 * overloads end in bind. bind checks each id in turn and throws on the first one it cannot find;
 * otherwise it passes the views to the private constructor. The fields are final and public, so
 * callers read views directly, and the root comes back through getRoot.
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
 * Implements androidx ViewBinding. The private constructor means every instance passes through
 * bind's checks, so no field can hold null.
 */
public final class FragmentBsjEqualizationSettingBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to LinearLayout, so the layout's top-level
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeBalanceSwitchName;

  @NonNull
  public final TextView activeBalanceSwitchNameBtn;

  @NonNull
  public final TextView balancedElectric;

  @NonNull
  public final TextView balancedElectric1;

  @NonNull
  public final TextView balancedElectricBtn;

  @NonNull
  public final TextView balancedElectricBtn1;

  @NonNull
  public final TextView balancedOffVoltage;

  @NonNull
  public final TextView balancedOffVoltageBtn;

  @NonNull
  public final TextView balancedPressure;

  @NonNull
  public final TextView balancedPressure1;

  @NonNull
  public final TextView balancedPressureBtn;

  @NonNull
  public final TextView balancedPressureBtn1;

  @NonNull
  public final TextView balancedVoltage;

  @NonNull
  public final TextView balancedVoltage1;

  @NonNull
  public final TextView balancedVoltageBtn;

  @NonNull
  public final TextView balancedVoltageBtn1;

  @NonNull
  public final TextView btnCapacityLearn;

  @NonNull
  public final TextView deviceType;

  /**
   * A LinearLayout, unlike the text views around it. Callers can treat it only as a container, for
   * example by showing or hiding it as a group.
   */
  @NonNull
  public final LinearLayout projectMode;

  @NonNull
  public final TextView tvCapacityLearn;

  /**
   * The argument order must match the call at the end of bind, because all but one of the
   * parameters share the TextView type. Swapping two of them would still compile but would store
   * views in the wrong fields.
   */
  private FragmentBsjEqualizationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeBalanceSwitchName, @NonNull TextView activeBalanceSwitchNameBtn,
      @NonNull TextView balancedElectric, @NonNull TextView balancedElectric1,
      @NonNull TextView balancedElectricBtn, @NonNull TextView balancedElectricBtn1,
      @NonNull TextView balancedOffVoltage, @NonNull TextView balancedOffVoltageBtn,
      @NonNull TextView balancedPressure, @NonNull TextView balancedPressure1,
      @NonNull TextView balancedPressureBtn, @NonNull TextView balancedPressureBtn1,
      @NonNull TextView balancedVoltage, @NonNull TextView balancedVoltage1,
      @NonNull TextView balancedVoltageBtn, @NonNull TextView balancedVoltageBtn1,
      @NonNull TextView btnCapacityLearn, @NonNull TextView deviceType,
      @NonNull LinearLayout projectMode, @NonNull TextView tvCapacityLearn) {
    this.rootView = rootView;
    this.activeBalanceSwitchName = activeBalanceSwitchName;
    this.activeBalanceSwitchNameBtn = activeBalanceSwitchNameBtn;
    this.balancedElectric = balancedElectric;
    this.balancedElectric1 = balancedElectric1;
    this.balancedElectricBtn = balancedElectricBtn;
    this.balancedElectricBtn1 = balancedElectricBtn1;
    this.balancedOffVoltage = balancedOffVoltage;
    this.balancedOffVoltageBtn = balancedOffVoltageBtn;
    this.balancedPressure = balancedPressure;
    this.balancedPressure1 = balancedPressure1;
    this.balancedPressureBtn = balancedPressureBtn;
    this.balancedPressureBtn1 = balancedPressureBtn1;
    this.balancedVoltage = balancedVoltage;
    this.balancedVoltage1 = balancedVoltage1;
    this.balancedVoltageBtn = balancedVoltageBtn;
    this.balancedVoltageBtn1 = balancedVoltageBtn1;
    this.btnCapacityLearn = btnCapacityLearn;
    this.deviceType = deviceType;
    this.projectMode = projectMode;
    this.tvCapacityLearn = tvCapacityLearn;
  }

  /**
   * Returns the stored LinearLayout, the same view that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with a null parent and false. The root receives
   * no parent layout parameters, and the caller must attach it.
   */
  @NonNull
  public static FragmentBsjEqualizationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView is called on parent when attachToParent is true, so a null parent is allowed only with
   * false.
   */
  @NonNull
  public static FragmentBsjEqualizationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind needs. parent, when given, still supplies its layout parameters.
    View root = inflater.inflate(R.layout.fragment_bsj_equalization_setting, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if a lookup then fails, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is cast to the local's type when assigned, so a view of the wrong class throws
   * ClassCastException. A missing view throws NullPointerException instead. On success all 20
   * views are non-null.
   */
  @NonNull
  public static FragmentBsjEqualizationSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the error can name the first missing view.
    int id;
    // A failed null check breaks out of this block to the error code below. The return inside the
    // block is the only way past it, and only the first missing view in this order gets reported.
    missingId: {
      id = R.id.activeBalanceSwitchName;
      TextView activeBalanceSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (activeBalanceSwitchName == null) {
        break missingId;
      }

      id = R.id.activeBalanceSwitchNameBtn;
      TextView activeBalanceSwitchNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeBalanceSwitchNameBtn == null) {
        break missingId;
      }

      id = R.id.balancedElectric;
      TextView balancedElectric = ViewBindings.findChildViewById(rootView, id);
      if (balancedElectric == null) {
        break missingId;
      }

      id = R.id.balancedElectric1;
      TextView balancedElectric1 = ViewBindings.findChildViewById(rootView, id);
      if (balancedElectric1 == null) {
        break missingId;
      }

      id = R.id.balancedElectricBtn;
      TextView balancedElectricBtn = ViewBindings.findChildViewById(rootView, id);
      if (balancedElectricBtn == null) {
        break missingId;
      }

      id = R.id.balancedElectricBtn1;
      TextView balancedElectricBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (balancedElectricBtn1 == null) {
        break missingId;
      }

      id = R.id.balancedOffVoltage;
      TextView balancedOffVoltage = ViewBindings.findChildViewById(rootView, id);
      if (balancedOffVoltage == null) {
        break missingId;
      }

      id = R.id.balancedOffVoltageBtn;
      TextView balancedOffVoltageBtn = ViewBindings.findChildViewById(rootView, id);
      if (balancedOffVoltageBtn == null) {
        break missingId;
      }

      id = R.id.balancedPressure;
      TextView balancedPressure = ViewBindings.findChildViewById(rootView, id);
      if (balancedPressure == null) {
        break missingId;
      }

      id = R.id.balancedPressure1;
      TextView balancedPressure1 = ViewBindings.findChildViewById(rootView, id);
      if (balancedPressure1 == null) {
        break missingId;
      }

      id = R.id.balancedPressureBtn;
      TextView balancedPressureBtn = ViewBindings.findChildViewById(rootView, id);
      if (balancedPressureBtn == null) {
        break missingId;
      }

      id = R.id.balancedPressureBtn1;
      TextView balancedPressureBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (balancedPressureBtn1 == null) {
        break missingId;
      }

      id = R.id.balancedVoltage;
      TextView balancedVoltage = ViewBindings.findChildViewById(rootView, id);
      if (balancedVoltage == null) {
        break missingId;
      }

      id = R.id.balancedVoltage1;
      TextView balancedVoltage1 = ViewBindings.findChildViewById(rootView, id);
      if (balancedVoltage1 == null) {
        break missingId;
      }

      id = R.id.balancedVoltageBtn;
      TextView balancedVoltageBtn = ViewBindings.findChildViewById(rootView, id);
      if (balancedVoltageBtn == null) {
        break missingId;
      }

      id = R.id.balancedVoltageBtn1;
      TextView balancedVoltageBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (balancedVoltageBtn1 == null) {
        break missingId;
      }

      id = R.id.btn_capacity_learn;
      TextView btnCapacityLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnCapacityLearn == null) {
        break missingId;
      }

      id = R.id.device_type;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.project_mode;
      // This id must be on a LinearLayout or one of its subclasses, or the assignment here throws
      // ClassCastException.
      LinearLayout projectMode = ViewBindings.findChildViewById(rootView, id);
      if (projectMode == null) {
        break missingId;
      }

      id = R.id.tv_capacity_learn;
      TextView tvCapacityLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityLearn == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null views. The cast of rootView happens
      // here, after the lookups, so a wrong root type is caught only when every child was found.
      return new FragmentBsjEqualizationSettingBinding((LinearLayout) rootView,
          activeBalanceSwitchName, activeBalanceSwitchNameBtn, balancedElectric, balancedElectric1,
          balancedElectricBtn, balancedElectricBtn1, balancedOffVoltage, balancedOffVoltageBtn,
          balancedPressure, balancedPressure1, balancedPressureBtn, balancedPressureBtn1,
          balancedVoltage, balancedVoltage1, balancedVoltageBtn, balancedVoltageBtn1,
          btnCapacityLearn, deviceType, projectMode, tvCapacityLearn);
    }
    // id still holds the lookup that failed. The message shows the full resource name, such as
    // "com.bravinix.news:id/device_type".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no binding is returned. Callers that catch it get the resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
