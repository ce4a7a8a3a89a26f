/*
 * Binds item_voltage's LinearLayout root to two TextViews, indexLabel and voltageLabel, and the
 * ImageView maxMinIcon. Both inflate overloads create the view tree and then call bind. bind
 * resolves the three children in declaration order and throws on the first one that is missing. A
 * successful bind therefore always yields all three views, non-null.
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

/** View binding for item_voltage.xml. */
public final class ItemVoltageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexLabel;

  @NonNull
  public final TextView voltageLabel;

  @NonNull
  public final ImageView maxMinIcon;

  private ItemVoltageBinding(@NonNull LinearLayout rootView, @NonNull TextView indexLabel, @NonNull TextView voltageLabel, @NonNull ImageView maxMinIcon) {
    this.rootView = rootView;
    this.indexLabel = indexLabel;
    this.voltageLabel = voltageLabel;
    this.maxMinIcon = maxMinIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoltageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoltageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so parent only supplies layout params; attaching happens in
    // the next step, if at all.
    View root = inflater.inflate(R.layout.item_voltage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoltageBinding bind(@NonNull View rootView) {
    int id;
    // If index_label and voltage_label resolve but max_min_icon does not, id is left at
    // R.id.max_min_icon and the error names that view.
    missingId: {
      id = R.id.index_label;
      TextView indexLabel = ViewBindings.findChildViewById(rootView, id);
      if (indexLabel == null) {
        break missingId;
      }

      id = R.id.voltage_label;
      TextView voltageLabel = ViewBindings.findChildViewById(rootView, id);
      if (voltageLabel == null) {
        break missingId;
      }

      id = R.id.max_min_icon;
      ImageView maxMinIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxMinIcon == null) {
        break missingId;
      }

      return new ItemVoltageBinding((LinearLayout) rootView, indexLabel, voltageLabel, maxMinIcon);
    }
    // This is reached only through a break, so id names a view that really was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
