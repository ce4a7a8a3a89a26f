/*
 * Binds a screen made of a back button, a RecyclerView and a title text. bind, reached from either
 * inflate overload, looks up the three children by id and constructs the binding only when all
 * exist; otherwise it throws a NullPointerException that names the first missing id, checked in
 * the order back, list, title.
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

/** View binding for activity_app_service_second.xml. */
public final class ActivityAppServiceSecondBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView listKnowledge;

  @NonNull
  public final TextView tvTitle;

  private ActivityAppServiceSecondBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull RecyclerView listKnowledge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.listKnowledge = listKnowledge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppServiceSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppServiceSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment, if requested, is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_app_service_second, parent, false);
    if (attachToParent) {
      // Dereferences parent, so callers must pass a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppServiceSecondBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out here, leaving id set to that view's id.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.list_knowledge;
      RecyclerView listKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (listKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAppServiceSecondBinding((LinearLayout) rootView, btnBack, listKnowledge, tvTitle);
    }
    // Only reachable through a break, so id is always the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
