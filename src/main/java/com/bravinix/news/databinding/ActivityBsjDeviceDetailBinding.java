/*
 * Binds a detail screen with a back button, name and status texts, a ViewPager2 and a DslTabLayout
 * tab strip from the com.angcyo.tablayout library. bind is where both inflate overloads end: it
 * looks up the five children in order and constructs the binding only when all are found,
 * otherwise throwing a NullPointerException that names the first missing id.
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
import com.angcyo.tablayout.DslTabLayout;
import com.bravinix.news.R;

/** View binding for activity_bsj_device_detail.xml. */
public final class ActivityBsjDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentStatus;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Found by id like every other child, so the layout must declare it with the indicator id under
   * the root.
   */
  @NonNull
  public final DslTabLayout indicator;

  /**
   * Private; bind is the only way to obtain an instance.
   */
  private ActivityBsjDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvContentName, @NonNull TextView tvContentStatus, @NonNull ViewPager2 pager, @NonNull DslTabLayout indicator) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvContentName = tvContentName;
    this.tvContentStatus = tvContentStatus;
    this.pager = pager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBsjDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsjDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the explicit addView below performs any attach.
    View root = inflater.inflate(R.layout.activity_bsj_device_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBsjDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left at the view that was not found; for
    // example a missing pager stops the lookup before indicator is checked.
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

      id = R.id.tv_content_status;
      TextView tvContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStatus == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.indicator;
      DslTabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ActivityBsjDeviceDetailBinding((LinearLayout) rootView, btnBack, tvContentName, tvContentStatus, pager, indicator);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
