/*
 * Binds item_tab_bar's LinearLayout root to its ImageView icon and TextView content. Both inflate
 * forms end in bind, which looks up each child by id in a fixed order: icon, then content. The
 * first view that cannot be found stops the lookup with a NullPointerException that names its
 * resource. The private constructor is reached only through bind, so both fields are never null.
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

/** View binding for item_tab_bar.xml. */
public final class ItemTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView content;

  private ItemTabBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView content) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's layout params from, so the
    // root's own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view. For example, if icon is found
    // but content is not, the message names R.id.content.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemTabBarBinding((LinearLayout) rootView, icon, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
