/*
 * Gives typed access to the views of the fragment_app_info layout: an icon, a back row, six menu
 * rows and the text views that label them and carry their values. The inflate overloads build the
 * tree from R.layout.fragment_app_info and delegate to bind. bind checks the ids one by one in
 * field order and gives the views to the private constructor only once all of them are found.
 * Callers read the public final fields after that, and getRoot supplies the FrameLayout root for
 * the fragment to show.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.MarqueeTextView;

public final class FragmentAppInfoBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout menuAppPath;

  @NonNull
  public final LinearLayout menuAppSize;

  @NonNull
  public final LinearLayout menuAppVersion;

  @NonNull
  public final LinearLayout menuClearCache;

  @NonNull
  public final LinearLayout menuClearData;

  @NonNull
  public final LinearLayout menuPermission;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppPath;

  @NonNull
  public final MarqueeTextView tvAppPathValue;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvAppSizeValue;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionValue;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvClearCacheValue;

  @NonNull
  public final TextView tvClearData;

  @NonNull
  public final TextView tvClearDataValue;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final MarqueeTextView tvStopApp;

  @NonNull
  public final MarqueeTextView tvUninstallApp;

  @NonNull
  public final TextView tvUninstallF;

  @NonNull
  public final TextView tvUninstallS;

  /**
   * Private, so fields are set only after bind has confirmed each view exists; they are final and
   * never change afterwards.
   */
  private FragmentAppInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView ivAppIcon, @NonNull LinearLayout menuAppPath,
      @NonNull LinearLayout menuAppSize, @NonNull LinearLayout menuAppVersion,
      @NonNull LinearLayout menuClearCache, @NonNull LinearLayout menuClearData,
      @NonNull LinearLayout menuPermission, @NonNull TextView tvAppName,
      @NonNull TextView tvAppPath, @NonNull MarqueeTextView tvAppPathValue,
      @NonNull TextView tvAppSize, @NonNull TextView tvAppSizeValue, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAppVersionValue, @NonNull TextView tvClearCache,
      @NonNull TextView tvClearCacheValue, @NonNull TextView tvClearData,
      @NonNull TextView tvClearDataValue, @NonNull TextView tvHeadline,
      @NonNull TextView tvPermission, @NonNull MarqueeTextView tvStopApp,
      @NonNull MarqueeTextView tvUninstallApp, @NonNull TextView tvUninstallF,
      @NonNull TextView tvUninstallS) {
    this.rootView = rootView;
    this.back = back;
    this.ivAppIcon = ivAppIcon;
    this.menuAppPath = menuAppPath;
    this.menuAppSize = menuAppSize;
    this.menuAppVersion = menuAppVersion;
    this.menuClearCache = menuClearCache;
    this.menuClearData = menuClearData;
    this.menuPermission = menuPermission;
    this.tvAppName = tvAppName;
    this.tvAppPath = tvAppPath;
    this.tvAppPathValue = tvAppPathValue;
    this.tvAppSize = tvAppSize;
    this.tvAppSizeValue = tvAppSizeValue;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionValue = tvAppVersionValue;
    this.tvClearCache = tvClearCache;
    this.tvClearCacheValue = tvClearCacheValue;
    this.tvClearData = tvClearData;
    this.tvClearDataValue = tvClearDataValue;
    this.tvHeadline = tvHeadline;
    this.tvPermission = tvPermission;
    this.tvStopApp = tvStopApp;
    this.tvUninstallApp = tvUninstallApp;
    this.tvUninstallF = tvUninstallF;
    this.tvUninstallS = tvUninstallS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutParams declared on the root are not resolved; prefer the
    // three-argument overload when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; the parent, when present, only shapes the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_app_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, as addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block; control then skips the constructor
    // call and reaches the throw with id naming that lookup.
    missingId: {
      id = R.id.back;
      // Finds views nested at any depth under rootView's children; rootView itself is never
      // matched.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.menu_app_path;
      LinearLayout menuAppPath = ViewBindings.findChildViewById(rootView, id);
      if (menuAppPath == null) {
        break missingId;
      }

      id = R.id.menu_app_size;
      LinearLayout menuAppSize = ViewBindings.findChildViewById(rootView, id);
      if (menuAppSize == null) {
        break missingId;
      }

      id = R.id.menu_app_version;
      LinearLayout menuAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (menuAppVersion == null) {
        break missingId;
      }

      id = R.id.menu_clear_cache;
      LinearLayout menuClearCache = ViewBindings.findChildViewById(rootView, id);
      if (menuClearCache == null) {
        break missingId;
      }

      id = R.id.menu_clear_data;
      LinearLayout menuClearData = ViewBindings.findChildViewById(rootView, id);
      if (menuClearData == null) {
        break missingId;
      }

      id = R.id.menu_permission;
      LinearLayout menuPermission = ViewBindings.findChildViewById(rootView, id);
      if (menuPermission == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_path;
      TextView tvAppPath = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPath == null) {
        break missingId;
      }

      id = R.id.tv_app_path_value;
      // The generic result is cast to MarqueeTextView on assignment, so a view of another class
      // under this id throws ClassCastException rather than returning null.
      MarqueeTextView tvAppPathValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPathValue == null) {
        break missingId;
      }

      id = R.id.tv_app_size;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tv_app_size_value;
      TextView tvAppSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version_value;
      TextView tvAppVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionValue == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache_value;
      TextView tvClearCacheValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCacheValue == null) {
        break missingId;
      }

      id = R.id.tv_clear_data;
      TextView tvClearData = ViewBindings.findChildViewById(rootView, id);
      if (tvClearData == null) {
        break missingId;
      }

      id = R.id.tv_clear_data_value;
      TextView tvClearDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClearDataValue == null) {
        break missingId;
      }

      // The lookup is scoped to this rootView, so the same tv_headline id used by the other
      // layouts resolves only to the view inside this tree.
      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_stop_app;
      MarqueeTextView tvStopApp = ViewBindings.findChildViewById(rootView, id);
      if (tvStopApp == null) {
        break missingId;
      }

      id = R.id.tv_uninstall_app;
      MarqueeTextView tvUninstallApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUninstallApp == null) {
        break missingId;
      }

      id = R.id.tv_uninstall_f;
      TextView tvUninstallF = ViewBindings.findChildViewById(rootView, id);
      if (tvUninstallF == null) {
        break missingId;
      }

      id = R.id.tv_uninstall_s;
      TextView tvUninstallS = ViewBindings.findChildViewById(rootView, id);
      if (tvUninstallS == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass, so a layout with another root
      // type fails here with ClassCastException.
      return new FragmentAppInfoBinding((FrameLayout) rootView, back, ivAppIcon, menuAppPath,
          menuAppSize, menuAppVersion, menuClearCache, menuClearData, menuPermission, tvAppName,
          tvAppPath, tvAppPathValue, tvAppSize, tvAppSizeValue, tvAppVersion, tvAppVersionValue,
          tvClearCache, tvClearCacheValue, tvClearData, tvClearDataValue, tvHeadline, tvPermission,
          tvStopApp, tvUninstallApp, tvUninstallF, tvUninstallS);
    }
    // Example: if back, iv_app_icon and the menu rows are present but tv_app_name is absent, id
    // holds R.id.tv_app_name and the message ends with a name of the form package:id/tv_app_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
