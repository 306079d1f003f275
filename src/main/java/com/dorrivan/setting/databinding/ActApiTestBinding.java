/*
 * Binds the act_api_test layout to typed fields: a ScrollView root and sixteen TextViews. Both
 * inflate methods end in bind, and a caller may also pass an already inflated root straight to
 * bind. bind looks up every view by id and builds the instance only when all are found. Otherwise
 * it throws, naming the first id that is missing.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * A view binding class for the layout {@code R.layout.act_api_test}.
 */
public final class ActApiTestBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set only by the constructor. bind calls that constructor
   * only after every lookup returned non-null, so none of these fields is ever null.
   */
  @NonNull
  public final TextView menuInputModify;

  @NonNull
  public final TextView menuInputList;

  @NonNull
  public final TextView menuDate;

  @NonNull
  public final TextView menuEyeSwitch;

  @NonNull
  public final TextView menuTimezoneModify;

  @NonNull
  public final TextView menuMemoryChannel;

  @NonNull
  public final TextView menuBootChannel;

  @NonNull
  public final TextView menuBootChannel1;

  @NonNull
  public final TextView menuPowerSave;

  @NonNull
  public final TextView menuLightAuto;

  @NonNull
  public final TextView menuLang;

  @NonNull
  public final TextView menuLangModify;

  @NonNull
  public final TextView menuTime24;

  @NonNull
  public final TextView menuTimeAuto;

  @NonNull
  public final TextView menuTimeModify;

  @NonNull
  public final TextView menuTimezone;

  /**
   * Parameters run in alphabetical order of the view names, matching the lookup order and the call
   * in bind, not the field order above. All are TextView, so a swapped argument still compiles and
   * silently wires the wrong view to a field.
   */
  private ActApiTestBinding(@NonNull ScrollView rootView, @NonNull TextView menuBootChannel,
      @NonNull TextView menuBootChannel1, @NonNull TextView menuDate,
      @NonNull TextView menuEyeSwitch, @NonNull TextView menuInputList,
      @NonNull TextView menuInputModify, @NonNull TextView menuLang,
      @NonNull TextView menuLangModify, @NonNull TextView menuLightAuto,
      @NonNull TextView menuMemoryChannel, @NonNull TextView menuPowerSave,
      @NonNull TextView menuTime24, @NonNull TextView menuTimeAuto,
      @NonNull TextView menuTimeModify, @NonNull TextView menuTimezone,
      @NonNull TextView menuTimezoneModify) {
    this.rootView = rootView;
    this.menuBootChannel = menuBootChannel;
    this.menuBootChannel1 = menuBootChannel1;
    this.menuDate = menuDate;
    this.menuEyeSwitch = menuEyeSwitch;
    this.menuInputList = menuInputList;
    this.menuInputModify = menuInputModify;
    this.menuLang = menuLang;
    this.menuLangModify = menuLangModify;
    this.menuLightAuto = menuLightAuto;
    this.menuMemoryChannel = menuMemoryChannel;
    this.menuPowerSave = menuPowerSave;
    this.menuTime24 = menuTime24;
    this.menuTimeAuto = menuTimeAuto;
    this.menuTimeModify = menuTimeModify;
    this.menuTimezone = menuTimezone;
    this.menuTimezoneModify = menuTimezoneModify;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent params and the caller
   * must attach the returned root itself.
   */
  @NonNull
  public static ActApiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActApiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets parent supply layout params. It also keeps the
    // returned view as the layout root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.act_api_test, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if menu_date is absent, the first two lookups succeed and id is left at
   * R.id.menu_date when the block is left. The two views already found are dropped, and the
   * exception message names menu_date.
   */
  @NonNull
  public static ActApiTestBinding bind(@NonNull View rootView) {
    // Each step assigns the id before its lookup, so after a break it still names the view that
    // was not found.
    int id;
    missingId:
    {
      id = R.id.menu_boot_channel;
      TextView menuBootChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuBootChannel == null) {
        break missingId;
      }

      id = R.id.menu_boot_channel1;
      TextView menuBootChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (menuBootChannel1 == null) {
        break missingId;
      }

      id = R.id.menu_date;
      TextView menuDate = ViewBindings.findChildViewById(rootView, id);
      if (menuDate == null) {
        break missingId;
      }

      id = R.id.menu_eye_switch;
      TextView menuEyeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuEyeSwitch == null) {
        break missingId;
      }

      id = R.id.menu_input_list;
      TextView menuInputList = ViewBindings.findChildViewById(rootView, id);
      if (menuInputList == null) {
        break missingId;
      }

      id = R.id.menu_input_modify;
      TextView menuInputModify = ViewBindings.findChildViewById(rootView, id);
      if (menuInputModify == null) {
        break missingId;
      }

      id = R.id.menu_lang;
      TextView menuLang = ViewBindings.findChildViewById(rootView, id);
      if (menuLang == null) {
        break missingId;
      }

      id = R.id.menu_lang_modify;
      TextView menuLangModify = ViewBindings.findChildViewById(rootView, id);
      if (menuLangModify == null) {
        break missingId;
      }

      id = R.id.menu_light_auto;
      TextView menuLightAuto = ViewBindings.findChildViewById(rootView, id);
      if (menuLightAuto == null) {
        break missingId;
      }

      id = R.id.menu_memory_channel;
      TextView menuMemoryChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuMemoryChannel == null) {
        break missingId;
      }

      id = R.id.menu_power_save;
      TextView menuPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (menuPowerSave == null) {
        break missingId;
      }

      id = R.id.menu_time_24;
      TextView menuTime24 = ViewBindings.findChildViewById(rootView, id);
      if (menuTime24 == null) {
        break missingId;
      }

      id = R.id.menu_time_auto;
      TextView menuTimeAuto = ViewBindings.findChildViewById(rootView, id);
      if (menuTimeAuto == null) {
        break missingId;
      }

      id = R.id.menu_time_modify;
      TextView menuTimeModify = ViewBindings.findChildViewById(rootView, id);
      if (menuTimeModify == null) {
        break missingId;
      }

      id = R.id.menu_timezone;
      TextView menuTimezone = ViewBindings.findChildViewById(rootView, id);
      if (menuTimezone == null) {
        break missingId;
      }

      id = R.id.menu_timezone_modify;
      TextView menuTimezoneModify = ViewBindings.findChildViewById(rootView, id);
      if (menuTimezoneModify == null) {
        break missingId;
      }

      // Reached only with all sixteen views found. The argument order must match the constructor's
      // parameter order.
      return new ActApiTestBinding((ScrollView) rootView, menuBootChannel, menuBootChannel1,
          menuDate, menuEyeSwitch, menuInputList, menuInputModify, menuLang, menuLangModify,
          menuLightAuto, menuMemoryChannel, menuPowerSave, menuTime24, menuTimeAuto, menuTimeModify,
          menuTimezone, menuTimezoneModify);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so a layout lacking any of the ids fails here
    // rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
