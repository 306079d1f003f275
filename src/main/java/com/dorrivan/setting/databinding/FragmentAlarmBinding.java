/*
 * Gives typed access to the views of the fragment_alarm layout, so callers reach its switches,
 * buttons and headline through final fields instead of calling findViewById repeatedly. An
 * instance can only be obtained through inflate or bind. The inflate methods build the view tree
 * from R.layout.fragment_alarm and pass its root to bind. bind resolves every listed child id and
 * hands them to the private constructor, or throws if any is absent, so callers never receive a
 * binding with a missing field.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;
import com.dorrivan.setting.view.SettingSwitchView;

public final class FragmentAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingSwitchView autoSleepTimeSwitch;

  @NonNull
  public final SettingButtonView btnAutoSleepTime;

  @NonNull
  public final SettingButtonView btnPowerButton;

  @NonNull
  public final SettingButtonView btnSetPowerOn;

  @NonNull
  public final SettingButtonView btnSetScreen;

  @NonNull
  public final SettingButtonView btnSetShutdown;

  @NonNull
  public final SettingButtonView btnStartup;

  @NonNull
  public final SettingSwitchView powerOnSwitch;

  @NonNull
  public final SettingSwitchView screenSwitch;

  @NonNull
  public final SettingSwitchView shutdownSwitch;

  @NonNull
  public final TextView tvHeadline;

  /**
   * Private, so bind is the only caller, and every argument has been null-checked before it is
   * stored.
   */
  private FragmentAlarmBinding(@NonNull FrameLayout rootView,
      @NonNull SettingSwitchView autoSleepTimeSwitch, @NonNull SettingButtonView btnAutoSleepTime,
      @NonNull SettingButtonView btnPowerButton, @NonNull SettingButtonView btnSetPowerOn,
      @NonNull SettingButtonView btnSetScreen, @NonNull SettingButtonView btnSetShutdown,
      @NonNull SettingButtonView btnStartup, @NonNull SettingSwitchView powerOnSwitch,
      @NonNull SettingSwitchView screenSwitch, @NonNull SettingSwitchView shutdownSwitch,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.autoSleepTimeSwitch = autoSleepTimeSwitch;
    this.btnAutoSleepTime = btnAutoSleepTime;
    this.btnPowerButton = btnPowerButton;
    this.btnSetPowerOn = btnSetPowerOn;
    this.btnSetScreen = btnSetScreen;
    this.btnSetShutdown = btnSetShutdown;
    this.btnStartup = btnStartup;
    this.powerOnSwitch = powerOnSwitch;
    this.screenSwitch = screenSwitch;
    this.shutdownSwitch = shutdownSwitch;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent LayoutParams to resolve
    // against; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies LayoutParams and inflate
    // returns the layout root itself, which is what bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, reaching the shared
    // error path below; lookups run in field order, so only the first absent id is reported.
    missingId: {
      id = R.id.auto_sleep_time_switch;
      // Searches the descendants of rootView, not rootView itself, and yields null when no view
      // carries the id.
      SettingSwitchView autoSleepTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSleepTimeSwitch == null) {
        break missingId;
      }

      id = R.id.btn_auto_sleep_time;
      SettingButtonView btnAutoSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoSleepTime == null) {
        break missingId;
      }

      id = R.id.btn_power_button;
      SettingButtonView btnPowerButton = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerButton == null) {
        break missingId;
      }

      id = R.id.btn_set_powerOn;
      SettingButtonView btnSetPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPowerOn == null) {
        break missingId;
      }

      id = R.id.btn_set_screen;
      SettingButtonView btnSetScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnSetScreen == null) {
        break missingId;
      }

      id = R.id.btn_set_shutdown;
      SettingButtonView btnSetShutdown = ViewBindings.findChildViewById(rootView, id);
      if (btnSetShutdown == null) {
        break missingId;
      }

      id = R.id.btn_startup;
      SettingButtonView btnStartup = ViewBindings.findChildViewById(rootView, id);
      if (btnStartup == null) {
        break missingId;
      }

      id = R.id.powerOn_switch;
      SettingSwitchView powerOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (powerOnSwitch == null) {
        break missingId;
      }

      id = R.id.screen_switch;
      SettingSwitchView screenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenSwitch == null) {
        break missingId;
      }

      id = R.id.shutdown_switch;
      SettingSwitchView shutdownSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shutdownSwitch == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException, after all lookups have passed.
      return new FragmentAlarmBinding((FrameLayout) rootView, autoSleepTimeSwitch,
          btnAutoSleepTime, btnPowerButton, btnSetPowerOn, btnSetScreen, btnSetShutdown, btnStartup,
          powerOnSwitch, screenSwitch, shutdownSwitch, tvHeadline);
    }
    // Example: if the lookups up to btn_set_powerOn succeed but btn_set_screen is absent, id still
    // holds R.id.btn_set_screen, and the message ends with a name of the form
    // package:id/btn_set_screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
