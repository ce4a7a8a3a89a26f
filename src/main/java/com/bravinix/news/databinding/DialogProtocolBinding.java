/*
 * Inflates or wraps the dialog_protocol layout and exposes its LinearLayout root and five
 * children: a RoundedBackgroundView under btn_agree and four TextViews. Both inflate methods end
 * in bind, which looks the children up in the fixed order btn_agree, btn_disagree, privacy_xy,
 * tv_content, user_xy and either returns a binding with all five set or throws.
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

import view.RoundedBackgroundView;

/** View binding for dialog_protocol.xml. */
public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedBackgroundView from the view package, so the element under btn_agree must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final RoundedBackgroundView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView privacyXy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView userXy;

  private DialogProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBackgroundView btnAgree, @NonNull TextView btnDisagree,
      @NonNull TextView privacyXy, @NonNull TextView tvContent, @NonNull TextView userXy) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.privacyXy = privacyXy;
    this.tvContent = tvContent;
    this.userXy = userXy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    // attachToParent true needs a non-null parent; the one-argument inflate passes false, so this
    // branch is skipped there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_agree;
      RoundedBackgroundView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.privacy_xy;
      TextView privacyXy = ViewBindings.findChildViewById(rootView, id);
      if (privacyXy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Example: if user_xy is absent, the first four lookups succeed, id is left as R.id.user_xy,
      // and the message ends with the resource name for user_xy.
      id = R.id.user_xy;
      TextView userXy = ViewBindings.findChildViewById(rootView, id);
      if (userXy == null) {
        break missingId;
      }

      return new DialogProtocolBinding((LinearLayout) rootView, btnAgree, btnDisagree, privacyXy,
          tvContent, userXy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
