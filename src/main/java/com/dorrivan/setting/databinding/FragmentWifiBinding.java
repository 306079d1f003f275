/*
 * Binds the fragment_wifi layout: inflate builds the tree and passes its root to bind, which looks
 * up eight required child ids in a fixed order and builds the binding only when all of them exist.
 * A missing id stops the sequence and raises a NullPointerException naming that id, and the root
 * is cast to FrameLayout at the end.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentWifiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listWifi;

  @NonNull
  public final LinearLayout llWifiHint;

  /**
   * Typed as the platform android.widget.Switch, so the view under switch_wifi must be a Switch or
   * a subclass. A SwitchCompat does not extend Switch and would fail with ClassCastException in
   * bind.
   */
  @NonNull
  public final Switch switchWifi;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvWifi;

  /**
   * wifiAdd, wifiRefresh and wifiSet are plain references; no click listeners or images are set on
   * them here.
   */
  @NonNull
  public final ImageView wifiAdd;

  @NonNull
  public final ImageView wifiRefresh;

  @NonNull
  public final ImageView wifiSet;

  private FragmentWifiBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listWifi,
      @NonNull LinearLayout llWifiHint, @NonNull Switch switchWifi, @NonNull TextView tvNet,
      @NonNull TextView tvWifi, @NonNull ImageView wifiAdd, @NonNull ImageView wifiRefresh,
      @NonNull ImageView wifiSet) {
    this.rootView = rootView;
    this.listWifi = listWifi;
    this.llWifiHint = llWifiHint;
    this.switchWifi = switchWifi;
    this.tvNet = tvNet;
    this.tvWifi = tvWifi;
    this.wifiAdd = wifiAdd;
    this.wifiRefresh = wifiRefresh;
    this.wifiSet = wifiSet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, which bind needs, while parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_wifi, parent, false);
    // parent must be non-null on this path, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the failed view. For example, if
      // ll_wifi_hint is missing, id holds R.id.ll_wifi_hint and switch_wifi onward are never
      // looked up.
      id = R.id.list_wifi;
      RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
      if (listWifi == null) {
        break missingId;
      }

      id = R.id.ll_wifi_hint;
      LinearLayout llWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (llWifiHint == null) {
        break missingId;
      }

      id = R.id.switch_wifi;
      Switch switchWifi = ViewBindings.findChildViewById(rootView, id);
      if (switchWifi == null) {
        break missingId;
      }

      id = R.id.tv_net;
      TextView tvNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.wifi_add;
      ImageView wifiAdd = ViewBindings.findChildViewById(rootView, id);
      if (wifiAdd == null) {
        break missingId;
      }

      id = R.id.wifi_refresh;
      ImageView wifiRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wifiRefresh == null) {
        break missingId;
      }

      id = R.id.wifi_set;
      ImageView wifiSet = ViewBindings.findChildViewById(rootView, id);
      if (wifiSet == null) {
        break missingId;
      }

      return new FragmentWifiBinding((FrameLayout) rootView, listWifi, llWifiHint, switchWifi,
          tvNet, tvWifi, wifiAdd, wifiRefresh, wifiSet);
    }
    // getResourceName expands the numeric id into its full package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
