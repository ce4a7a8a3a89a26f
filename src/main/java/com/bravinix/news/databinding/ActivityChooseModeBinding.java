/*
 * Binds a screen of five text views and no back button. Either inflate overload ends in bind,
 * which looks up the children in the order bind_sn, ble_mode, net_mode, operations_mode,
 * tv_login_type and builds the binding only when all are found; the first absent one is named in a
 * thrown NullPointerException.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

/** View binding for activity_choose_mode.xml. */
public final class ActivityChooseModeBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind's cast means the layout must use a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindSn;

  @NonNull
  public final TextView bleMode;

  @NonNull
  public final TextView netMode;

  @NonNull
  public final TextView operationsMode;

  @NonNull
  public final TextView tvLoginType;

  /**
   * Private, so every instance comes from bind with all five views non-null.
   */
  private ActivityChooseModeBinding(@NonNull LinearLayout rootView, @NonNull TextView bindSn,
      @NonNull TextView bleMode, @NonNull TextView netMode, @NonNull TextView operationsMode,
      @NonNull TextView tvLoginType) {
    this.rootView = rootView;
    this.bindSn = bindSn;
    this.bleMode = bleMode;
    this.netMode = netMode;
    this.operationsMode = operationsMode;
    this.tvLoginType = tvLoginType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseModeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id holding that view's id, skipping the
    // constructor.
    missingId: {
      id = R.id.bind_sn;
      TextView bindSn = ViewBindings.findChildViewById(rootView, id);
      if (bindSn == null) {
        break missingId;
      }

      id = R.id.ble_mode;
      TextView bleMode = ViewBindings.findChildViewById(rootView, id);
      if (bleMode == null) {
        break missingId;
      }

      id = R.id.net_mode;
      TextView netMode = ViewBindings.findChildViewById(rootView, id);
      if (netMode == null) {
        break missingId;
      }

      id = R.id.operations_mode;
      TextView operationsMode = ViewBindings.findChildViewById(rootView, id);
      if (operationsMode == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivityChooseModeBinding((LinearLayout) rootView, bindSn, bleMode, netMode,
          operationsMode, tvLoginType);
    }
    // getResourceName maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
