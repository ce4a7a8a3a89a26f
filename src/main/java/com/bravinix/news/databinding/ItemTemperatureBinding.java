/*
 * Binds item_temperature's LinearLayout root to four TextViews: an index label and a temperature
 * label for a left slot, and the same pair for a right slot. inflate builds the tree and hands it
 * to bind. bind fetches the four children in the order left index, left temperature, right index,
 * right temperature. It fails on the first one it cannot find, so a returned binding always has
 * all four views.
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

/** View binding for item_temperature.xml. */
public final class ItemTemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftIndexLabel;

  @NonNull
  public final TextView temperatureLeftLabel;

  @NonNull
  public final TextView rightIndexLabel;

  @NonNull
  public final TextView temperatureRightLabel;

  private ItemTemperatureBinding(@NonNull LinearLayout rootView, @NonNull TextView leftIndexLabel, @NonNull TextView temperatureLeftLabel, @NonNull TextView rightIndexLabel, @NonNull TextView temperatureRightLabel) {
    this.rootView = rootView;
    this.leftIndexLabel = leftIndexLabel;
    this.temperatureLeftLabel = temperatureLeftLabel;
    this.rightIndexLabel = rightIndexLabel;
    this.temperatureRightLabel = temperatureRightLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root keeps no layout params from a container until one is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemperatureBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the view that was missing. If
    // the first two are found and right_index_label is not, id is R.id.right_index_label, and the
    // lookup of temperature_right_label never runs.
    missingId: {
      id = R.id.left_index_label;
      TextView leftIndexLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftIndexLabel == null) {
        break missingId;
      }

      id = R.id.temperature_left_label;
      TextView temperatureLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLeftLabel == null) {
        break missingId;
      }

      id = R.id.right_index_label;
      TextView rightIndexLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightIndexLabel == null) {
        break missingId;
      }

      id = R.id.temperature_right_label;
      TextView temperatureRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRightLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type makes this cast throw.
      return new ItemTemperatureBinding((LinearLayout) rootView, leftIndexLabel, temperatureLeftLabel, rightIndexLabel, temperatureRightLabel);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
