/*
 * Gives typed, final references to the root FrameLayout and eight child views of the fragment_eth
 * layout: two SettingSwitchView, five SettingButtonView and one TextView. The inflate overloads
 * create the tree and hand its root to bind. bind finds each child by id in field order and calls
 * the private constructor only when all eight exist. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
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

public final class FragmentEthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as SettingSwitchView despite the btn prefix; the view under btn_auto_ip must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SettingSwitchView btnAutoIp;

  @NonNull
  public final SettingButtonView menuDns1;

  @NonNull
  public final SettingButtonView menuDns2;

  @NonNull
  public final SettingButtonView menuGateway;

  @NonNull
  public final SettingButtonView menuIp;

  @NonNull
  public final SettingButtonView menuMask;

  @NonNull
  public final SettingSwitchView switchEth;

  @NonNull
  public final TextView tvEth;

  /**
   * Five parameters are SettingButtonView, so the order used in bind must match this list exactly;
   * swapping menuIp and menuMask would compile but bind each field to the other view.
   */
  private FragmentEthBinding(@NonNull FrameLayout rootView,
      @NonNull SettingSwitchView btnAutoIp, @NonNull SettingButtonView menuDns1,
      @NonNull SettingButtonView menuDns2, @NonNull SettingButtonView menuGateway,
      @NonNull SettingButtonView menuIp, @NonNull SettingButtonView menuMask,
      @NonNull SettingSwitchView switchEth, @NonNull TextView tvEth) {
    this.rootView = rootView;
    this.btnAutoIp = btnAutoIp;
    this.menuDns1 = menuDns1;
    this.menuDns2 = menuDns2;
    this.menuGateway = menuGateway;
    this.menuIp = menuIp;
    this.menuMask = menuMask;
    this.switchEth = switchEth;
    this.tvEth = tvEth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind, cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentEthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout parameters here; the root is attached below, and only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_eth, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from btn_auto_ip to tv_eth; with several views absent, only the first in this
    // order is named.
    missingId: {
      id = R.id.btn_auto_ip;
      SettingSwitchView btnAutoIp = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoIp == null) {
        break missingId;
      }

      id = R.id.menu_dns1;
      SettingButtonView menuDns1 = ViewBindings.findChildViewById(rootView, id);
      if (menuDns1 == null) {
        break missingId;
      }

      id = R.id.menu_dns2;
      SettingButtonView menuDns2 = ViewBindings.findChildViewById(rootView, id);
      if (menuDns2 == null) {
        break missingId;
      }

      id = R.id.menu_gateway;
      SettingButtonView menuGateway = ViewBindings.findChildViewById(rootView, id);
      if (menuGateway == null) {
        break missingId;
      }

      id = R.id.menu_ip;
      SettingButtonView menuIp = ViewBindings.findChildViewById(rootView, id);
      if (menuIp == null) {
        break missingId;
      }

      id = R.id.menu_mask;
      SettingButtonView menuMask = ViewBindings.findChildViewById(rootView, id);
      if (menuMask == null) {
        break missingId;
      }

      id = R.id.switch_eth;
      SettingSwitchView switchEth = ViewBindings.findChildViewById(rootView, id);
      if (switchEth == null) {
        break missingId;
      }

      id = R.id.tv_eth;
      TextView tvEth = ViewBindings.findChildViewById(rootView, id);
      if (tvEth == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentEthBinding((FrameLayout) rootView, btnAutoIp, menuDns1, menuDns2,
          menuGateway, menuIp, menuMask, switchEth, tvEth);
    }
    // id still holds the value of the failed lookup; getResourceName turns it into
    // package:type/entry text, for example ending in id/menu_dns2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
