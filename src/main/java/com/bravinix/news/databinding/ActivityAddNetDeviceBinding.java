/*
 * Gives typed access to the views of one layout: inflate builds the view tree, optionally adds it
 * to a parent, then passes it to bind, which looks up each required child by id and constructs the
 * binding only when every one is found. A missing child makes bind throw a NullPointerException
 * naming the absent id, so renaming or removing one of these ids in the layout fails at bind time.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

/** View binding for activity_add_net_device.xml. */
public final class ActivityAddNetDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText deviceName;

  @NonNull
  public final EditText deviceSn;

  @NonNull
  public final TextView primary;

  private ActivityAddNetDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull EditText deviceName, @NonNull EditText deviceSn, @NonNull TextView primary) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.deviceName = deviceName;
    this.deviceSn = deviceSn;
    this.primary = primary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; attaching, when
    // asked, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_add_net_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNetDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.device_name;
      EditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_sn;
      EditText deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      return new ActivityAddNetDeviceBinding((LinearLayout) rootView, btnBack, deviceName, deviceSn,
          primary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
