/*
 * Binds the fragment_about layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up seventeen child views by id and gives them, with the root, to the
 * private constructor. The views are then exposed as final public fields, and the root through
 * getRoot. The first lookup that returns null stops bind and throws a NullPointerException naming
 * that id, so a binding exists only when every view was found. The root must also be a
 * FrameLayout, because bind casts it before construction.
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
import com.dorrivan.setting.view.SettingImageView;

/**
 * Holds one fully resolved set of views for one inflated layout. Instances come only from bind,
 * because the constructor is private.
 */
public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. It is typed FrameLayout because bind casts the
   * root to that type before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingButtonView btnAboutAndroidVersion;

  @NonNull
  public final SettingButtonView btnAboutCpu;

  @NonNull
  public final SettingButtonView btnAboutGpu;

  @NonNull
  public final SettingButtonView btnAboutKernelVersion;

  @NonNull
  public final SettingButtonView btnAboutMemory;

  @NonNull
  public final SettingButtonView btnAboutSoftwareVersion;

  @NonNull
  public final SettingButtonView btnAboutStorage;

  @NonNull
  public final SettingButtonView btnAboutUserLaw;

  /**
   * Unlike the other btn fields, this one is a SettingImageView. The view under R.id.btn_brand
   * must be of that type, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SettingImageView btnBrand;

  @NonNull
  public final SettingButtonView btnDeveloperOptions;

  @NonNull
  public final SettingButtonView btnDeviceActivation;

  @NonNull
  public final SettingButtonView btnDeviceModel;

  @NonNull
  public final SettingButtonView btnDeviceName;

  @NonNull
  public final SettingButtonView btnSeries;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout personalise;

  @NonNull
  public final TextView tvHeadline;

  /**
   * Only stores references. Every null check has already passed in bind before this runs, so no
   * field is null once the object exists.
   */
  private FragmentAboutBinding(@NonNull FrameLayout rootView,
      @NonNull SettingButtonView btnAboutAndroidVersion, @NonNull SettingButtonView btnAboutCpu,
      @NonNull SettingButtonView btnAboutGpu, @NonNull SettingButtonView btnAboutKernelVersion,
      @NonNull SettingButtonView btnAboutMemory, @NonNull SettingButtonView btnAboutSoftwareVersion,
      @NonNull SettingButtonView btnAboutStorage, @NonNull SettingButtonView btnAboutUserLaw,
      @NonNull SettingImageView btnBrand, @NonNull SettingButtonView btnDeveloperOptions,
      @NonNull SettingButtonView btnDeviceActivation, @NonNull SettingButtonView btnDeviceModel,
      @NonNull SettingButtonView btnDeviceName, @NonNull SettingButtonView btnSeries,
      @NonNull RecyclerView list, @NonNull LinearLayout personalise,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnAboutAndroidVersion = btnAboutAndroidVersion;
    this.btnAboutCpu = btnAboutCpu;
    this.btnAboutGpu = btnAboutGpu;
    this.btnAboutKernelVersion = btnAboutKernelVersion;
    this.btnAboutMemory = btnAboutMemory;
    this.btnAboutSoftwareVersion = btnAboutSoftwareVersion;
    this.btnAboutStorage = btnAboutStorage;
    this.btnAboutUserLaw = btnAboutUserLaw;
    this.btnBrand = btnBrand;
    this.btnDeveloperOptions = btnDeveloperOptions;
    this.btnDeviceActivation = btnDeviceActivation;
    this.btnDeviceModel = btnDeviceModel;
    this.btnDeviceName = btnDeviceName;
    this.btnSeries = btnSeries;
    this.list = list;
    this.personalise = personalise;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that was passed to bind, the top of the inflated tree that holds all the
    // bound views.
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's XML layout params are not resolved
    // against any container. The caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for its type. false defers
    // attaching, so the root is added by hand below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; with null it throws a NullPointerException, so
      // attachToParent true is valid only together with a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in declaration order and reports only the first one missing. Example: if
   * btn_about_cpu is absent, btn_about_android_version resolves, id becomes R.id.btn_about_cpu,
   * the lookup returns null, and the break skips to the error path, whose message names
   * btn_about_cpu. The ids after it are never looked up.
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump past the return to one shared error path.
    // The code after the block runs only when some lookup returned null.
    missingId: {
      id = R.id.btn_about_android_version;
      SettingButtonView btnAboutAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutAndroidVersion == null) {
        break missingId;
      }

      id = R.id.btn_about_cpu;
      SettingButtonView btnAboutCpu = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutCpu == null) {
        break missingId;
      }

      id = R.id.btn_about_gpu;
      SettingButtonView btnAboutGpu = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutGpu == null) {
        break missingId;
      }

      id = R.id.btn_about_kernel_version;
      SettingButtonView btnAboutKernelVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutKernelVersion == null) {
        break missingId;
      }

      id = R.id.btn_about_memory;
      SettingButtonView btnAboutMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutMemory == null) {
        break missingId;
      }

      id = R.id.btn_about_software_version;
      SettingButtonView btnAboutSoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutSoftwareVersion == null) {
        break missingId;
      }

      id = R.id.btn_about_storage;
      SettingButtonView btnAboutStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutStorage == null) {
        break missingId;
      }

      id = R.id.btn_about_user_law;
      SettingButtonView btnAboutUserLaw = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutUserLaw == null) {
        break missingId;
      }

      id = R.id.btn_brand;
      SettingImageView btnBrand = ViewBindings.findChildViewById(rootView, id);
      if (btnBrand == null) {
        break missingId;
      }

      id = R.id.btn_developer_options;
      SettingButtonView btnDeveloperOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnDeveloperOptions == null) {
        break missingId;
      }

      id = R.id.btn_device_activation;
      SettingButtonView btnDeviceActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceActivation == null) {
        break missingId;
      }

      id = R.id.btn_device_model;
      SettingButtonView btnDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceModel == null) {
        break missingId;
      }

      id = R.id.btn_device_name;
      SettingButtonView btnDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceName == null) {
        break missingId;
      }

      id = R.id.btn_series;
      SettingButtonView btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.personalise;
      LinearLayout personalise = ViewBindings.findChildViewById(rootView, id);
      if (personalise == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws a ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentAboutBinding((FrameLayout) rootView, btnAboutAndroidVersion, btnAboutCpu,
          btnAboutGpu, btnAboutKernelVersion, btnAboutMemory, btnAboutSoftwareVersion,
          btnAboutStorage, btnAboutUserLaw, btnBrand, btnDeveloperOptions, btnDeviceActivation,
          btnDeviceModel, btnDeviceName, btnSeries, list, personalise, tvHeadline);
    }
    // getResourceName turns the numeric id left in id into its full resource name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
