/*
 * Gives typed access to the activity_history_log layout, whose root LinearLayout holds btnBack,
 * tvEmpty and the RecyclerView listLog. The inflate methods create the tree and delegate to bind,
 * which verifies every child before any instance is built, so a returned binding never has a null
 * field.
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

/** View binding for activity_history_log.xml. */
public final class ActivityHistoryLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView listLog;

  private ActivityHistoryLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView tvEmpty, @NonNull RecyclerView listLog) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvEmpty = tvEmpty;
    this.listLog = listLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the returned View is the layout
    // root that bind expects and casts.
    View root = inflater.inflate(R.layout.activity_history_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched, so an id set on rootView itself does not count as
   * found.
   */
  @NonNull
  public static ActivityHistoryLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.list_log;
      // The lookup's generic result is cast to the declared type, so a list_log view that is not a
      // RecyclerView throws ClassCastException here instead of breaking out.
      RecyclerView listLog = ViewBindings.findChildViewById(rootView, id);
      if (listLog == null) {
        break missingId;
      }

      return new ActivityHistoryLogBinding((LinearLayout) rootView, btnBack, tvEmpty, listLog);
    }
    // Reached only through a break, so each failed call reports exactly one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
