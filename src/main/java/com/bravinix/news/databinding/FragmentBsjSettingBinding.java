/*
 * Binds the fragment_bsj_setting layout's two DslTabLayout indicators and its ViewPager2 to final
 * fields, using the same inflate-then-bind sequence as the home binding. bind looks up indicator,
 * indicator1 and pager in that order and builds the object only when all three exist; otherwise it
 * throws an exception naming the first id that was not found.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.bravinix.news.R;

public final class FragmentBsjSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout indicator;

  @NonNull
  public final DslTabLayout indicator1;

  @NonNull
  public final ViewPager2 pager;

  /**
   * indicator and indicator1 share a type, so swapping them would compile yet bind each tab layout
   * to the other's field; bind passes them in id order.
   */
  private FragmentBsjSettingBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout indicator, @NonNull DslTabLayout indicator1,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicator1 = indicator1;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBsjSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBsjSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its LayoutParams but attaches manually afterwards, so root stays
    // the LinearLayout that bind casts rather than becoming parent.
    View root = inflater.inflate(R.layout.fragment_bsj_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsjSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the three lookups, so on a break it names the missing view for
    // the message below.
    missingId: {
      id = R.id.indicator;
      DslTabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator1;
      DslTabLayout indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level view is not a LinearLayout.
      return new FragmentBsjSettingBinding((LinearLayout) rootView, indicator, indicator1, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
