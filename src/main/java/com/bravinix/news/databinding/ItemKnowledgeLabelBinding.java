/*
 * Binds item_knowledge_label, a LinearLayout root with two ImageViews, ivArrow and ivArrowEnter,
 * and a TextView, tvTitle. inflate builds the tree and passes the root to bind, which searches the
 * children for all three IDs in order. It returns a binding only when all three are found, and
 * otherwise throws, naming the first missing ID.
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

/** View binding for item_knowledge_label.xml. */
public final class ItemKnowledgeLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowEnter;

  @NonNull
  public final TextView tvTitle;

  private ItemKnowledgeLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull ImageView ivArrowEnter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivArrowEnter = ivArrowEnter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attaching happens through addView
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_knowledge_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so a break leaves the failing ID there. For
    // example, if iv_arrow is found but iv_arrow_enter is not, id holds R.id.iv_arrow_enter at the
    // break and tv_title is never searched.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_enter;
      ImageView ivArrowEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowEnter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemKnowledgeLabelBinding((LinearLayout) rootView, ivArrow, ivArrowEnter, tvTitle);
    }
    // Turns the failing numeric ID into its package:type/entry name so the exception message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
