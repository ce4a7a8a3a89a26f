/*
 * Holds typed references to the views of the item_renew layout, so callers avoid repeated id
 * lookups. Each inflate overload creates the layout and hands the root to bind. bind resolves ten
 * child views by id and stores them, with the ConstraintLayout root, in one immutable instance.
 * Binding stops at the first id not found and throws, so a returned object has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class ItemRenewBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView enter;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final TextView plate;

  @NonNull
  public final TextView plateName;

  @NonNull
  public final TextView terminalNo;

  @NonNull
  public final TextView terminalNoName;

  @NonNull
  public final TextView unbinding;

  /**
   * Private, so instances come only from bind, after each view has been checked non-null.
   */
  private ItemRenewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRenew,
      @NonNull TextView btnShare, @NonNull TextView enter, @NonNull ImageView icon,
      @NonNull LinearLayout llFunction, @NonNull TextView plate, @NonNull TextView plateName,
      @NonNull TextView terminalNo, @NonNull TextView terminalNoName, @NonNull TextView unbinding) {
    this.rootView = rootView;
    this.btnRenew = btnRenew;
    this.btnShare = btnShare;
    this.enter = enter;
    this.icon = icon;
    this.llFunction = llFunction;
    this.plate = plate;
    this.plateName = plateName;
    this.terminalNo = terminalNo;
    this.terminalNoName = terminalNoName;
    this.unbinding = unbinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not
   * attached.
   */
  @NonNull
  public static ItemRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root;
    // false leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.item_renew, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the id before looking it up, so a break leaves id naming the first missing
    // view. For example, if btn_renew and btn_share are found but enter is not, the message names
    // enter and later views are never searched.
    missingId: {
      id = R.id.btn_renew;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.enter;
      TextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.plate;
      TextView plate = ViewBindings.findChildViewById(rootView, id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.plate_name;
      TextView plateName = ViewBindings.findChildViewById(rootView, id);
      if (plateName == null) {
        break missingId;
      }

      id = R.id.terminalNo;
      TextView terminalNo = ViewBindings.findChildViewById(rootView, id);
      if (terminalNo == null) {
        break missingId;
      }

      id = R.id.terminalNo_name;
      TextView terminalNoName = ViewBindings.findChildViewById(rootView, id);
      if (terminalNoName == null) {
        break missingId;
      }

      id = R.id.unbinding;
      TextView unbinding = ViewBindings.findChildViewById(rootView, id);
      if (unbinding == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemRenewBinding((ConstraintLayout) rootView, btnRenew, btnShare, enter, icon,
          llFunction, plate, plateName, terminalNo, terminalNoName, unbinding);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a missing
    // view is reported by throwing, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
