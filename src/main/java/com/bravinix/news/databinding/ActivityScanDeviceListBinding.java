/*
 * Inflates or wraps the activity_scan_device_list layout and exposes its LinearLayout root, a back
 * ImageView, a status TextView and a RecyclerView as final fields. Both inflate methods end in
 * bind, which looks up each child by id and builds the object only when all three are found, so a
 * created binding never holds a null view.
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

/** View binding for activity_scan_device_list.xml. */
public final class ActivityScanDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RecyclerView listDevice;

  private ActivityScanDeviceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView tvStatus, @NonNull RecyclerView listDevice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvStatus = tvStatus;
    this.listDevice = listDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the addView below attaches only when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching so that, on the first null, the break leaves the
    // missing view's id for the message below; later views are not searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.list_device;
      RecyclerView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityScanDeviceListBinding((LinearLayout) rootView, btnBack, tvStatus, listDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
