/*
 * Binds the toolbar_title_logo_or_net_name layout: an AppBarLayout root plus a MaterialToolbar and
 * two TextViews, deviceTag and netNameLabel. Inflation hands the new root to bind, which looks the
 * three children up in order and builds an immutable binding only when all are present. Unlike the
 * other toolbar bindings here, this one also requires device_tag, so a layout without it makes
 * bind throw.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarTitleLogoOrNetNameBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView deviceTag;

  @NonNull
  public final TextView netNameLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarTitleLogoOrNetNameBinding(@NonNull AppBarLayout rootView,
      @NonNull TextView deviceTag, @NonNull TextView netNameLabel,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.deviceTag = deviceTag;
    this.netNameLabel = netNameLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleLogoOrNetNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleLogoOrNetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields LayoutParams that match the parent without attaching; the
    // addView below does the attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.toolbar_title_logo_or_net_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleLogoOrNetNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run device_tag, net_name_label, toolbar; if net_name_label is missing, id holds
      // R.id.net_name_label at the break and toolbar is never searched.
      id = R.id.device_tag;
      TextView deviceTag = ViewBindings.findChildViewById(rootView, id);
      if (deviceTag == null) {
        break missingId;
      }

      id = R.id.net_name_label;
      TextView netNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (netNameLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an AppBarLayout.
      return new ToolbarTitleLogoOrNetNameBinding((AppBarLayout) rootView, deviceTag, netNameLabel,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
