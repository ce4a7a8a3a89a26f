/*
 * Holds the views of a screen with a back button, a map view from the com.amap.api.maps library
 * and three text views. bind looks the five children up in a fixed order and constructs the
 * binding only if all are found; the first missing one ends the lookup and is named in a thrown
 * NullPointerException. Both inflate overloads end in bind, so they share that check.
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

import com.amap.api.maps.MapView;
import com.bravinix.news.R;

/** View binding for activity_amap_location.xml. */
public final class ActivityAmapLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MapView amapView;

  @NonNull
  public final TextView deviceNo;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView navigation;

  /**
   * Private, so a binding only exists after bind has found every view.
   */
  private ActivityAmapLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MapView amapView, @NonNull TextView deviceNo, @NonNull TextView address,
      @NonNull TextView navigation) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.amapView = amapView;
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
  public static ActivityAmapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_amap_location, parent, false);
    // parent is dereferenced only here, so a null parent is allowed only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmapLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.amap_view;
      // findChildViewById searches below rootView, not rootView itself, so the map must be a
      // descendant of the root.
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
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

      return new ActivityAmapLocationBinding((LinearLayout) rootView, btnBack, amapView, deviceNo,
          address, navigation);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
