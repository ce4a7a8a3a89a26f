/*
 * Binds item_knowledge, a layout made of one TextView. inflate builds it and bind casts the root,
 * keeping that single view both as rootView and as tvTitle, with no lookup by ID.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravinix.news.R;

/** View binding for item_knowledge.xml, whose root is the title itself. */
public final class ItemKnowledgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemKnowledgeBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters; the inflater never attaches,
    // leaving that to addView under attachToParent.
    View root = inflater.inflate(R.layout.item_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeBinding bind(@NonNull View rootView) {
    // The title is the root itself, so no search can fail; the only failure is a
    // ClassCastException when the root is not a TextView.
    TextView tvTitle = (TextView) rootView;
    return new ItemKnowledgeBinding((TextView) rootView, tvTitle);
  }
}
