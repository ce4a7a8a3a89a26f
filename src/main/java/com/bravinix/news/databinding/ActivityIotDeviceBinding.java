/*
 * Holds typed references to the seven child views of the activity_iot_device layout beside its
 * root LinearLayout: five TextViews, the ImageView btnBack and the RecyclerView listDevice.
 * inflate builds the tree and passes it to bind, which checks the ids in alphabetical order and
 * constructs the binding only if all seven are present. A failed check throws instead of returning
 * a partial binding, so callers can use every field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

/** View binding for activity_iot_device.xml. */
public final class ActivityIotDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAdd is a TextView, unlike btnBack, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView gpsDev;

  @NonNull
  public final RecyclerView listDevice;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView wifiDev;

  /**
   * Five parameters share the TextView type, so swapping two of them here or in bind's call would
   * still compile but wire fields to the wrong views.
   */
  private ActivityIotDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull ImageView btnBack, @NonNull TextView gpsDev, @NonNull RecyclerView listDevice, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle, @NonNull TextView wifiDev) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.gpsDev = gpsDev;
    this.listDevice = listDevice;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.wifiDev = wifiDev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIotDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIotDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_iot_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIotDeviceBinding bind(@NonNull View rootView) {
    // Seven sequential lookups: a tree missing only wifi_dev passes the first six and then fails,
    // and the message names wifi_dev.
    int id;
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gps_dev;
      TextView gpsDev = ViewBindings.findChildViewById(rootView, id);
      if (gpsDev == null) {
        break missingId;
      }

      id = R.id.list_device;
      RecyclerView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wifi_dev;
      TextView wifiDev = ViewBindings.findChildViewById(rootView, id);
      if (wifiDev == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup has passed.
      return new ActivityIotDeviceBinding((LinearLayout) rootView, btnAdd, btnBack, gpsDev, listDevice,
          tvEmpty, tvTitle, wifiDev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
