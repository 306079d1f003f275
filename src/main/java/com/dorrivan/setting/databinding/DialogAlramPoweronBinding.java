/*
 * Holds typed references to the views of the dialog_alram_poweron layout: a LinearLayout root, two
 * TextView buttons, a RecyclerView, two PickerViews and two more TextViews. Both inflate methods
 * end in bind, which checks the seven ids in turn and builds the binding only when all are
 * present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.PickerView;

public final class DialogAlramPoweronBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RecyclerView list;

  /**
   * pvHour and pvMinute are found through the camel-case ids R.id.pvHour and R.id.pvMinute, unlike
   * the snake-case ids of the other views, so renaming either id in the layout makes bind throw.
   */
  @NonNull
  public final PickerView pvHour;

  @NonNull
  public final PickerView pvMinute;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvTitle;

  private DialogAlramPoweronBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull RecyclerView list, @NonNull PickerView pvHour,
      @NonNull PickerView pvMinute, @NonNull TextView tvAlarm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.list = list;
    this.pvHour = pvHour;
    this.pvMinute = pvMinute;
    this.tvAlarm = tvAlarm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlramPoweronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlramPoweronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own LinearLayout, because with
    // attachToRoot true the inflater would return parent. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_alram_poweron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlramPoweronBinding bind(@NonNull View rootView) {
    // On the first required child view that is missing, break out with its id and report it.
    int id;
    // The lookups run in field order, so when several views are missing, the earliest one in this
    // order is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pvHour;
      PickerView pvHour = ViewBindings.findChildViewById(rootView, id);
      if (pvHour == null) {
        break missingId;
      }

      id = R.id.pvMinute;
      PickerView pvMinute = ViewBindings.findChildViewById(rootView, id);
      if (pvMinute == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different root type fails with
      // ClassCastException even when every id is found.
      return new DialogAlramPoweronBinding((LinearLayout) rootView, btnCancel, btnOk, list, pvHour,
          pvMinute, tvAlarm, tvTitle);
    }
    // The resource name of the last checked id, which is the missing one, is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
