/*
 * Binds the toolbar_title_logo_or_yc_name layout to an AppBarLayout root, a MaterialToolbar and a
 * TextView. The text view comes from the id ble_name_label and is kept in a field of that name,
 * the same id and field name the ble-name binding uses, though a different layout file is
 * inflated. bind checks the label first, then the toolbar, and throws on the first one absent.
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

public final class ToolbarTitleLogoOrYcNameBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView bleNameLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarTitleLogoOrYcNameBinding(@NonNull AppBarLayout rootView,
      @NonNull TextView bleNameLabel, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bleNameLabel = bleNameLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleLogoOrYcNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleLogoOrYcNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for LayoutParams but attached only by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_title_logo_or_yc_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleLogoOrYcNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a break, id still holds the id whose lookup returned null, and the code after this block
    // reports it.
    missingId: {
      id = R.id.ble_name_label;
      TextView bleNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (bleNameLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be an AppBarLayout or the cast throws.
      return new ToolbarTitleLogoOrYcNameBinding((AppBarLayout) rootView, bleNameLabel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
