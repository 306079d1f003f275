/*
 * Gives typed, final references to the root FrameLayout and twenty-two child views of the
 * fragment_dms layout: six LinearLayout rows, six platform Switch widgets and ten TextViews. The
 * two inflate overloads create the tree from the layout resource, and bind then looks up each
 * required child by id in a fixed order. The private constructor runs only after every lookup
 * succeeds, so each public field of a returned instance is non-null. If a view is absent, binding
 * stops at the first one missing and throws a NullPointerException that names its resource id. The
 * object keeps no state beyond these references and does not change any view.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentDmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a LinearLayout despite its name; bind finds it under btn_mac and it must be a
   * LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnMac;

  @NonNull
  public final LinearLayout menuApp;

  @NonNull
  public final LinearLayout menuCamera;

  @NonNull
  public final LinearLayout menuFile;

  @NonNull
  public final LinearLayout menuMic;

  @NonNull
  public final LinearLayout menuPower;

  /**
   * The six Switch fields expose the platform widget directly; callers read or change checked
   * state through these references, while binding itself neither sets that state nor adds
   * listeners.
   */
  @NonNull
  public final Switch switchAppInstall;

  @NonNull
  public final Switch switchCameraManage;

  @NonNull
  public final Switch switchDms;

  @NonNull
  public final Switch switchFileTransfer;

  @NonNull
  public final Switch switchMicManage;

  @NonNull
  public final Switch switchPowerManage;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMacValue;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvState;

  /**
   * Many parameters share a type, so the argument order in bind must match this list exactly;
   * swapping two TextView arguments would still compile but bind fields to the wrong views.
   */
  private FragmentDmsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnMac,
      @NonNull LinearLayout menuApp, @NonNull LinearLayout menuCamera,
      @NonNull LinearLayout menuFile, @NonNull LinearLayout menuMic,
      @NonNull LinearLayout menuPower, @NonNull Switch switchAppInstall,
      @NonNull Switch switchCameraManage, @NonNull Switch switchDms,
      @NonNull Switch switchFileTransfer, @NonNull Switch switchMicManage,
      @NonNull Switch switchPowerManage, @NonNull TextView tvApp, @NonNull TextView tvCamera,
      @NonNull TextView tvControl, @NonNull TextView tvFile, @NonNull TextView tvHeadline,
      @NonNull TextView tvMac, @NonNull TextView tvMacValue, @NonNull TextView tvMic,
      @NonNull TextView tvPower, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnMac = btnMac;
    this.menuApp = menuApp;
    this.menuCamera = menuCamera;
    this.menuFile = menuFile;
    this.menuMic = menuMic;
    this.menuPower = menuPower;
    this.switchAppInstall = switchAppInstall;
    this.switchCameraManage = switchCameraManage;
    this.switchDms = switchDms;
    this.switchFileTransfer = switchFileTransfer;
    this.switchMicManage = switchMicManage;
    this.switchPowerManage = switchPowerManage;
    this.tvApp = tvApp;
    this.tvCamera = tvCamera;
    this.tvControl = tvControl;
    this.tvFile = tvFile;
    this.tvHeadline = tvHeadline;
    this.tvMac = tvMac;
    this.tvMacValue = tvMacValue;
    this.tvMic = tvMic;
    this.tvPower = tvPower;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind, cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_dms, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, so when several views are absent only the earliest one in this
    // order is named; for example, if both menu_app and tv_state are absent, the error names
    // menu_app.
    missingId: {
      id = R.id.btn_mac;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this id.
      LinearLayout btnMac = ViewBindings.findChildViewById(rootView, id);
      if (btnMac == null) {
        break missingId;
      }

      id = R.id.menu_app;
      LinearLayout menuApp = ViewBindings.findChildViewById(rootView, id);
      if (menuApp == null) {
        break missingId;
      }

      id = R.id.menu_camera;
      LinearLayout menuCamera = ViewBindings.findChildViewById(rootView, id);
      if (menuCamera == null) {
        break missingId;
      }

      id = R.id.menu_file;
      LinearLayout menuFile = ViewBindings.findChildViewById(rootView, id);
      if (menuFile == null) {
        break missingId;
      }

      id = R.id.menu_mic;
      LinearLayout menuMic = ViewBindings.findChildViewById(rootView, id);
      if (menuMic == null) {
        break missingId;
      }

      id = R.id.menu_power;
      LinearLayout menuPower = ViewBindings.findChildViewById(rootView, id);
      if (menuPower == null) {
        break missingId;
      }

      id = R.id.switch_app_install;
      // The lookup is generic, so its result is cast to Switch at this assignment; a view with
      // this id of another class throws ClassCastException instead of being reported as missing.
      Switch switchAppInstall = ViewBindings.findChildViewById(rootView, id);
      if (switchAppInstall == null) {
        break missingId;
      }

      id = R.id.switch_camera_manage;
      Switch switchCameraManage = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraManage == null) {
        break missingId;
      }

      id = R.id.switch_dms;
      Switch switchDms = ViewBindings.findChildViewById(rootView, id);
      if (switchDms == null) {
        break missingId;
      }

      id = R.id.switch_file_transfer;
      Switch switchFileTransfer = ViewBindings.findChildViewById(rootView, id);
      if (switchFileTransfer == null) {
        break missingId;
      }

      id = R.id.switch_mic_manage;
      Switch switchMicManage = ViewBindings.findChildViewById(rootView, id);
      if (switchMicManage == null) {
        break missingId;
      }

      id = R.id.switch_power_manage;
      Switch switchPowerManage = ViewBindings.findChildViewById(rootView, id);
      if (switchPowerManage == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      // tv_headline is also bound by other layouts in this package; the search is limited to this
      // root, so it finds only the view inside this tree.
      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_mac_value;
      TextView tvMacValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMacValue == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentDmsBinding((FrameLayout) rootView, btnMac, menuApp, menuCamera, menuFile,
          menuMic, menuPower, switchAppInstall, switchCameraManage, switchDms, switchFileTransfer,
          switchMicManage, switchPowerManage, tvApp, tvCamera, tvControl, tvFile, tvHeadline, tvMac,
          tvMacValue, tvMic, tvPower, tvState);
    }
    // id holds the value set just before the failed lookup; getResourceName turns it into
    // package:type/entry text, such as one ending in id/switch_dms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
