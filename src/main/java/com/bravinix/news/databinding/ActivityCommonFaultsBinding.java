/*
 * Binds a screen holding just a back button and a title text under a LinearLayout root. Both
 * inflate overloads end in bind, which finds the two children by id and builds the binding only if
 * both exist; otherwise a NullPointerException names the first missing id, checked back button
 * first.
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

/** View binding for activity_common_faults.xml. */
public final class ActivityCommonFaultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances are made only by bind after both lookups succeed.
   */
  private ActivityCommonFaultsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonFaultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonFaultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that attaching is decided by attachToParent alone.
    View root = inflater.inflate(R.layout.activity_common_faults, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonFaultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCommonFaultsBinding((LinearLayout) rootView, btnBack, tvTitle);
    }
    // Reached only through a break, so id names the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
