/*
 * Gives typed access to the dialog_sensor layout: a cancel view, a title and three label-and-value
 * pairs, eight TextViews in all under a LinearLayout root. inflate creates the tree and calls
 * bind. bind resolves the eight IDs one after another below the root and builds the holder from
 * them, or throws on the first ID it cannot find.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * Binding for R.layout.dialog_sensor: the labels and readings of the environment sensor.
 */
public final class DialogSensorBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvHumidityValue;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTvoc;

  @NonNull
  public final TextView tvTvocValue;

  /**
   * Takes the root first, then the eight children in the same order bind looks them up. Swapping
   * two TextView arguments would still compile but would bind the wrong views to the fields.
   */
  private DialogSensorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvHumidity, @NonNull TextView tvHumidityValue, @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureValue, @NonNull TextView tvTitle, @NonNull TextView tvTvoc, @NonNull TextView tvTvocValue) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHumidity = tvHumidity;
    this.tvHumidityValue = tvHumidityValue;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureValue = tvTemperatureValue;
    this.tvTitle = tvTitle;
    this.tvTvoc = tvTvoc;
    this.tvTvocValue = tvTvocValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. When attachToParent is
    // true the root is added by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSensorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Eight checks run in alphabetical ID order. With tv_humidity_value and tv_tvoc both missing,
    // the block stops at the third check and reports tv_humidity_value.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_humidity_value;
      TextView tvHumidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityValue == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_value;
      TextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tvoc;
      TextView tvTvoc = ViewBindings.findChildViewById(rootView, id);
      if (tvTvoc == null) {
        break missingId;
      }

      id = R.id.tv_tvoc_value;
      TextView tvTvocValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTvocValue == null) {
        break missingId;
      }

      // Every field is assigned from a non-null lookup result here, and the cast requires the
      // layout root to be a LinearLayout.
      return new DialogSensorBinding((LinearLayout) rootView, tvCancel, tvHumidity, tvHumidityValue, tvTemperature, tvTemperatureValue, tvTitle, tvTvoc, tvTvocValue);
    }
    // getResourceName converts the int in id to a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
