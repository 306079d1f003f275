/*
 * Holds typed references to the views of the dialog_alram_shutdown layout: a LinearLayout root,
 * two TextView buttons, a RecyclerView, three PickerViews and three more TextViews. Both inflate
 * methods end in bind, which looks up the nine ids in a fixed order and calls the private
 * constructor only when all are found. If any id is missing, bind throws NullPointerException
 * naming the first one it misses, so no instance ever holds a null view.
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

public final class DialogAlramShutdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PickerView pvHour;

  @NonNull
  public final PickerView pvMinute;

  /**
   * remind is a PickerView found through the plain id R.id.remind; bind looks it up after pvMinute
   * and before tv_alarm.
   */
  @NonNull
  public final PickerView remind;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvShutdownRemind;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the argument order in bind, because pvHour, pvMinute and remind
   * share the PickerView type and the TextViews share theirs, so a swap would still compile.
   */
  private DialogAlramShutdownBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull RecyclerView list, @NonNull PickerView pvHour,
      @NonNull PickerView pvMinute, @NonNull PickerView remind, @NonNull TextView tvAlarm,
      @NonNull TextView tvShutdownRemind, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.list = list;
    this.pvHour = pvHour;
    this.pvMinute = pvMinute;
    this.remind = remind;
    this.tvAlarm = tvAlarm;
    this.tvShutdownRemind = tvShutdownRemind;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlramShutdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlramShutdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the inflated LinearLayout and not
    // parent; attaching happens afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alram_shutdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException for a missing id and ClassCastException for a root that is
    // not a LinearLayout.
    return bind(root);
  }

  @NonNull
  public static DialogAlramShutdownBinding bind(@NonNull View rootView) {
    // On the first required child view that is missing, break out with its id and report it.
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing id; when several
    // views are missing, the earliest in this order is reported.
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

      id = R.id.remind;
      PickerView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_shutdown_remind;
      TextView tvShutdownRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvShutdownRemind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded; the cast requires the root to be a
      // LinearLayout.
      return new DialogAlramShutdownBinding((LinearLayout) rootView, btnCancel, btnOk, list, pvHour,
          pvMinute, remind, tvAlarm, tvShutdownRemind, tvTitle);
    }
    // getResourceName turns the missing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
