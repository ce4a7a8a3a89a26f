/*
 * Wraps the activity_gmap_location layout so callers get its root LinearLayout and four child
 * views as typed fields: btnBack, deviceNo, address and navigation. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up each child by id in field order and calls the
 * private constructor only once all four are found. If one is missing, it throws a
 * NullPointerException naming that view. The field references are final and set once, so a binding
 * never changes which views it points to.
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

import com.bravinix.news.R;

/** View binding for activity_gmap_location.xml. */
public final class ActivityGmapLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView deviceNo;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView navigation;

  /**
   * Private, so every instance comes from bind, after each argument has been checked against null.
   */
  private ActivityGmapLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView deviceNo, @NonNull TextView address, @NonNull TextView navigation) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.deviceNo = deviceNo;
    this.address = address;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not parent, which bind
    // needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_gmap_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmapLocationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing view;
    // if device_no is absent, address and navigation are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.device_no;
      TextView deviceNo = ViewBindings.findChildViewById(rootView, id);
      if (deviceNo == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.navigation;
      TextView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      return new ActivityGmapLocationBinding((LinearLayout) rootView, btnBack, deviceNo, address,
          navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
