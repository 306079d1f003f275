/*
 * Gives typed access to the views of the fragment_ap layout: four SettingButtonView rows, a
 * platform Switch and a headline. inflate creates the tree from R.layout.fragment_ap and forwards
 * its root to bind. bind looks up each id in turn and either builds the binding through the
 * private constructor or throws naming the first id it could not find.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;

public final class FragmentApBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingButtonView menuApBand;

  @NonNull
  public final SettingButtonView menuApHidden;

  @NonNull
  public final SettingButtonView menuApName;

  @NonNull
  public final SettingButtonView menuApPassword;

  /**
   * Bound as a plain android.widget.Switch, unlike the menu rows, so callers use the platform
   * Switch API on it directly.
   */
  @NonNull
  public final Switch switchAp;

  @NonNull
  public final TextView tvHeadline;

  private FragmentApBinding(@NonNull FrameLayout rootView, @NonNull SettingButtonView menuApBand,
      @NonNull SettingButtonView menuApHidden, @NonNull SettingButtonView menuApName,
      @NonNull SettingButtonView menuApPassword, @NonNull Switch switchAp,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.menuApBand = menuApBand;
    this.menuApHidden = menuApHidden;
    this.menuApName = menuApName;
    this.menuApPassword = menuApPassword;
    this.switchAp = switchAp;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not the parent; the parent, if
    // given, is used only for LayoutParams.
    View root = inflater.inflate(R.layout.fragment_ap, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, so pass a container whenever
      // attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps to the throw below while id still names the lookup that
    // failed.
    missingId: {
      id = R.id.menu_ap_band;
      SettingButtonView menuApBand = ViewBindings.findChildViewById(rootView, id);
      if (menuApBand == null) {
        break missingId;
      }

      id = R.id.menu_ap_Hidden;
      SettingButtonView menuApHidden = ViewBindings.findChildViewById(rootView, id);
      if (menuApHidden == null) {
        break missingId;
      }

      id = R.id.menu_ap_name;
      SettingButtonView menuApName = ViewBindings.findChildViewById(rootView, id);
      if (menuApName == null) {
        break missingId;
      }

      id = R.id.menu_ap_password;
      SettingButtonView menuApPassword = ViewBindings.findChildViewById(rootView, id);
      if (menuApPassword == null) {
        break missingId;
      }

      id = R.id.switch_ap;
      // The generic lookup result is cast to Switch on assignment, so a view of another class
      // under switch_ap throws ClassCastException here.
      Switch switchAp = ViewBindings.findChildViewById(rootView, id);
      if (switchAp == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      return new FragmentApBinding((FrameLayout) rootView, menuApBand, menuApHidden, menuApName,
          menuApPassword, switchAp, tvHeadline);
    }
    // Example: if menu_ap_password is absent, the three earlier lookups pass, id keeps
    // R.id.menu_ap_password, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
