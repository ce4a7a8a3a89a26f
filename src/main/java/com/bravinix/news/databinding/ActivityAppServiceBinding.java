/*
 * Binds a screen with a back button, a view-more text, a search field of the app's own
 * EditSearchView type, a title, a hotspot container and three RecyclerViews. inflate produces the
 * tree and hands it to bind, which finds the eight children in order and builds the binding only
 * when every one is present; the first absent id is reported in a NullPointerException. The fields
 * are final and non-null, so code holding a binding need not null-check them.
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

import com.bravinix.news.view.EditSearchView;

/** View binding for activity_app_service.xml. */
public final class ActivityAppServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnViewMore;

  @NonNull
  public final RecyclerView listHotspot;

  @NonNull
  public final RecyclerView listKnowledge;

  @NonNull
  public final RecyclerView listKnowledgeSearch;

  @NonNull
  public final LinearLayout llHotspot;

  @NonNull
  public final EditSearchView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: the only caller is bind, after all eight lookups succeeded.
   */
  private ActivityAppServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnViewMore, @NonNull RecyclerView listHotspot, @NonNull RecyclerView listKnowledge, @NonNull RecyclerView listKnowledgeSearch, @NonNull LinearLayout llHotspot, @NonNull EditSearchView tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnViewMore = btnViewMore;
    this.listHotspot = listHotspot;
    this.listKnowledge = listKnowledge;
    this.listKnowledgeSearch = listKnowledgeSearch;
    this.llHotspot = llHotspot;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while the attach decision
    // stays with attachToParent.
    View root = inflater.inflate(R.layout.activity_app_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppServiceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: a failed lookup breaks here, skipping the return, with
    // id naming the view not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_view_more;
      TextView btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.list_hotspot;
      // findChildViewById searches the root's descendants, so each id must sit somewhere under the
      // root.
      RecyclerView listHotspot = ViewBindings.findChildViewById(rootView, id);
      if (listHotspot == null) {
        break missingId;
      }

      id = R.id.list_knowledge;
      RecyclerView listKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (listKnowledge == null) {
        break missingId;
      }

      id = R.id.list_knowledge_search;
      RecyclerView listKnowledgeSearch = ViewBindings.findChildViewById(rootView, id);
      if (listKnowledgeSearch == null) {
        break missingId;
      }

      id = R.id.ll_hotspot;
      LinearLayout llHotspot = ViewBindings.findChildViewById(rootView, id);
      if (llHotspot == null) {
        break missingId;
      }

      id = R.id.tv_search;
      EditSearchView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAppServiceBinding((LinearLayout) rootView, btnBack, btnViewMore, listHotspot, listKnowledge, listKnowledgeSearch, llHotspot, tvSearch, tvTitle);
    }
    // Turns the numeric id into its resource name, so for a missing tv_title the message ends with
    // the entry tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
