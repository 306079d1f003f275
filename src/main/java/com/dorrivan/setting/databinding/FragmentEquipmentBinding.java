/*
 * Gives typed, final references to the root FrameLayout and thirteen child views of the
 * fragment_equipment layout, including two SettingButtonView instances and one RecyclerView. The
 * inflate overloads build the tree and pass its root to bind. bind looks up each required child by
 * id in field order and constructs the object only after all thirteen are found. If any is absent,
 * it throws a NullPointerException naming the first missing id, so a partially bound instance
 * never exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;

public final class FragmentEquipmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's SettingButtonView; the view found under btn_camera must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SettingButtonView btnCamera;

  /**
   * Declared as a TextView although named as a button; bind only requires that the view under
   * btn_test is a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnTest;

  @NonNull
  public final SettingButtonView btnTouch;

  /**
   * bind only locates this RecyclerView and assigns it no adapter; the list shows items only after
   * a caller attaches one.
   */
  @NonNull
  public final RecyclerView listMicrophone;

  @NonNull
  public final LinearLayout menuMicTest;

  @NonNull
  public final LinearLayout menuPrinter;

  @NonNull
  public final LinearLayout menuSensor;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvInSensor;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvMicTest;

  @NonNull
  public final TextView tvPrinter;

  @NonNull
  public final TextView tvSensor;

  /**
   * Several parameters share the TextView or LinearLayout type, so the argument order in bind must
   * match this list; a swap would compile but bind the wrong views.
   */
  private FragmentEquipmentBinding(@NonNull FrameLayout rootView,
      @NonNull SettingButtonView btnCamera, @NonNull TextView btnTest,
      @NonNull SettingButtonView btnTouch, @NonNull RecyclerView listMicrophone,
      @NonNull LinearLayout menuMicTest, @NonNull LinearLayout menuPrinter,
      @NonNull LinearLayout menuSensor, @NonNull TextView tvHeadline, @NonNull TextView tvInSensor,
      @NonNull TextView tvMic, @NonNull TextView tvMicTest, @NonNull TextView tvPrinter,
      @NonNull TextView tvSensor) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnTest = btnTest;
    this.btnTouch = btnTouch;
    this.listMicrophone = listMicrophone;
    this.menuMicTest = menuMicTest;
    this.menuPrinter = menuPrinter;
    this.menuSensor = menuSensor;
    this.tvHeadline = tvHeadline;
    this.tvInSensor = tvInSensor;
    this.tvMic = tvMic;
    this.tvMicTest = tvMicTest;
    this.tvPrinter = tvPrinter;
    this.tvSensor = tvSensor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind, cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_equipment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers must supply a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup; if list_microphone is the first view absent, the block
    // breaks with id set to R.id.list_microphone and later lookups are skipped.
    missingId: {
      id = R.id.btn_camera;
      SettingButtonView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_test;
      TextView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btn_touch;
      SettingButtonView btnTouch = ViewBindings.findChildViewById(rootView, id);
      if (btnTouch == null) {
        break missingId;
      }

      id = R.id.list_microphone;
      // The generic lookup casts to RecyclerView at this assignment; a view with this id of
      // another class fails with ClassCastException, not with the missing-view error.
      RecyclerView listMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (listMicrophone == null) {
        break missingId;
      }

      id = R.id.menu_mic_test;
      LinearLayout menuMicTest = ViewBindings.findChildViewById(rootView, id);
      if (menuMicTest == null) {
        break missingId;
      }

      id = R.id.menu_printer;
      LinearLayout menuPrinter = ViewBindings.findChildViewById(rootView, id);
      if (menuPrinter == null) {
        break missingId;
      }

      id = R.id.menu_sensor;
      LinearLayout menuSensor = ViewBindings.findChildViewById(rootView, id);
      if (menuSensor == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_in_sensor;
      TextView tvInSensor = ViewBindings.findChildViewById(rootView, id);
      if (tvInSensor == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_mic_test;
      TextView tvMicTest = ViewBindings.findChildViewById(rootView, id);
      if (tvMicTest == null) {
        break missingId;
      }

      id = R.id.tv_printer;
      TextView tvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinter == null) {
        break missingId;
      }

      id = R.id.tv_sensor;
      TextView tvSensor = ViewBindings.findChildViewById(rootView, id);
      if (tvSensor == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentEquipmentBinding((FrameLayout) rootView, btnCamera, btnTest, btnTouch,
          listMicrophone, menuMicTest, menuPrinter, menuSensor, tvHeadline, tvInSensor, tvMic,
          tvMicTest, tvPrinter, tvSensor);
    }
    // getResourceName resolves the id held at the break into package:type/entry text for the
    // exception message, such as one ending in id/tv_sensor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
