/*
 * Binds a detail screen with a back button, a name text, a ViewPager2 and three parallel groups
 * named home, control and setting, each a LinearLayout holding an icon and a label. Either inflate
 * overload ends in bind, which finds all twelve children in declaration order and builds the
 * binding only when each exists. The first absent id stops the search and is reported in a
 * NullPointerException, so the layout must keep every one of these ids under its root.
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
import androidx.viewpager2.widget.ViewPager2;
import com.bravinix.news.R;

/** View binding for activity_ble_device_detail.xml. */
public final class ActivityBleDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final ViewPager2 pager;

  /**
   * First of three container, icon and label groups; control and setting follow the same shape.
   */
  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final ImageView iconControl;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final ImageView iconSetting;

  @NonNull
  public final TextView tvSetting;

  /**
   * Private constructor taking all twelve views plus the root, so a binding is only made by bind.
   */
  private ActivityBleDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvContentName, @NonNull ViewPager2 pager, @NonNull LinearLayout llHome, @NonNull ImageView iconHome, @NonNull TextView tvHome, @NonNull LinearLayout llControl, @NonNull ImageView iconControl, @NonNull TextView tvControl, @NonNull LinearLayout llSetting, @NonNull ImageView iconSetting, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvContentName = tvContentName;
    this.pager = pager;
    this.llHome = llHome;
    this.iconHome = iconHome;
    this.tvHome = tvHome;
    this.llControl = llControl;
    this.iconControl = iconControl;
    this.tvControl = tvControl;
    this.llSetting = llSetting;
    this.iconSetting = iconSetting;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, while parent can still supply layout params.
    View root = inflater.inflate(R.layout.activity_ble_device_detail, parent, false);
    if (attachToParent) {
      // The only dereference of parent, so a null parent needs attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; for example, if ll_control is
    // absent, the first six succeed and the message names ll_control.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.pager;
      // findChildViewById looks only beneath rootView, never at rootView itself.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.icon_home;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.icon_control;
      ImageView iconControl = ViewBindings.findChildViewById(rootView, id);
      if (iconControl == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.icon_setting;
      ImageView iconSetting = ViewBindings.findChildViewById(rootView, id);
      if (iconSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast demands a LinearLayout root.
      return new ActivityBleDeviceDetailBinding((LinearLayout) rootView, btnBack, tvContentName, pager, llHome, iconHome, tvHome, llControl, iconControl, tvControl, llSetting, iconSetting, tvSetting);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a missing view fails at bind, not at first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
