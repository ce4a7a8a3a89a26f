/*
 * Binds a layout holding a back button, begin and end time text views and a map view from
 * com.amap.api.maps. inflate creates the tree and, when asked, attaches it to a parent before bind
 * checks that each of the four children exists; the binding is built only if all do, otherwise
 * bind throws naming the first one missing.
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

/** View binding for activity_amap_track.xml. */
public final class ActivityAmapTrackBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final MapView amapView;

  private ActivityAmapTrackBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView beginTime, @NonNull TextView endTime, @NonNull MapView amapView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.beginTime = beginTime;
    this.endTime = endTime;
    this.amapView = amapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmapTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmapTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here because attaching is done by hand below, after
    // inflation.
    View root = inflater.inflate(R.layout.activity_amap_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmapTrackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure: if both end_time and amap_view were absent, the message
    // would name end_time.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.begin_time;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.amap_view;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      return new ActivityAmapTrackBinding((LinearLayout) rootView, btnBack, beginTime, endTime,
          amapView);
    }
    // Reached only via break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
