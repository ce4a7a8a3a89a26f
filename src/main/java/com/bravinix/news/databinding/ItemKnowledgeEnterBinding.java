/*
 * Binds item_knowledge_enter, whose layout is a single TextView. bind needs no child search: it
 * casts the passed root once and stores it as both rootView and tvTitle, so both fields always
 * refer to one view.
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

/** View binding for item_knowledge_enter.xml, whose root is the title itself. */
public final class ItemKnowledgeEnterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemKnowledgeEnterBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach and
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_knowledge_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeEnterBinding bind(@NonNull View rootView) {
    // Since tvTitle is the root, bind never throws for a missing ID; a root of another type fails
    // here with ClassCastException.
    TextView tvTitle = (TextView) rootView;
    return new ItemKnowledgeEnterBinding((TextView) rootView, tvTitle);
  }
}
