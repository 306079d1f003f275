/*
 * Turns the fragment_touch layout into an object holding its back LinearLayout, three
 * SettingButtonView buttons and the headline TextView under a FrameLayout root. The one-argument
 * inflate defers to the three-argument one. That overload inflates, attaches to parent when asked,
 * and hands the root to bind. bind resolves the five views in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;

public final class FragmentTouchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * The three buttons are the app's own SettingButtonView type, so the layout must declare that
   * class at these ids. A view of another class under the same id fails with a ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final SettingButtonView btnTouchCalibrate;

  @NonNull
  public final SettingButtonView btnTouchSignal;

  @NonNull
  public final SettingButtonView btnTouchUpgrade;

  @NonNull
  public final TextView tvHeadline;

  private FragmentTouchBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull SettingButtonView btnTouchCalibrate, @NonNull SettingButtonView btnTouchSignal,
      @NonNull SettingButtonView btnTouchUpgrade, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.back = back;
    this.btnTouchCalibrate = btnTouchCalibrate;
    this.btnTouchSignal = btnTouchSignal;
    this.btnTouchUpgrade = btnTouchUpgrade;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTouchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTouchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The checks run back, calibrate, signal, upgrade, headline. If both signal and upgrade were
    // missing, only btn_touch_signal would be reported, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_touch_calibrate;
      SettingButtonView btnTouchCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnTouchCalibrate == null) {
        break missingId;
      }

      id = R.id.btn_touch_signal;
      SettingButtonView btnTouchSignal = ViewBindings.findChildViewById(rootView, id);
      if (btnTouchSignal == null) {
        break missingId;
      }

      id = R.id.btn_touch_upgrade;
      SettingButtonView btnTouchUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnTouchUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      return new FragmentTouchBinding((FrameLayout) rootView, back, btnTouchCalibrate,
          btnTouchSignal, btnTouchUpgrade, tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
