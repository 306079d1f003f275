/*
 * Wraps an inflated dialog_wifi_disconnect layout in an object whose final fields hold
 * thirty-three of its child views, each typed as the widget the layout must contain. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each required id in a
 * fixed order, stops at the first one it cannot find, and throws with that id's resource name.
 * Once bind succeeds, every field is set and never changes, so callers read the views directly.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.spinner.SpinnerTextView;
import com.dorrivan.setting.view.CustomEditText;
import com.dorrivan.setting.view.MarqueeTextView;

/**
 * There is no public constructor, so instances come only from the inflate overloads and bind, and
 * no instance exists with a null view field.
 */
public final class DialogWifiDisconnectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its LinearLayout type comes from the cast in bind,
   * so a layout whose root is another view class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout dialogEthLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final CustomEditText dns1Value;

  /**
   * Declared as a plain EditText while the neighbouring value fields are CustomEditText. The local
   * in bind, the constructor parameter and this field must agree, and the view found under
   * dns2_value must be an EditText or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText dns2Value;

  @NonNull
  public final CustomEditText etManualProxyHost;

  @NonNull
  public final CustomEditText etManualProxyNotUsed;

  @NonNull
  public final CustomEditText etManualProxyPort;

  @NonNull
  public final CustomEditText gatewayValue;

  @NonNull
  public final CustomEditText ipValue;

  @NonNull
  public final LinearLayout llManualProxy;

  @NonNull
  public final TextView macValue;

  @NonNull
  public final CustomEditText netmaskValue;

  @NonNull
  public final RadioButton proxyManual;

  @NonNull
  public final RadioButton proxyNone;

  @NonNull
  public final RadioGroup rgProxy;

  @NonNull
  public final TextView speedValue;

  @NonNull
  public final SpinnerTextView spinner;

  @NonNull
  public final TextView tvDhcp;

  @NonNull
  public final TextView tvManualProxyHost;

  @NonNull
  public final TextView tvManualProxyNotUsed;

  @NonNull
  public final TextView tvManualProxyPort;

  @NonNull
  public final TextView tvProxy;

  @NonNull
  public final TextView tvStatic;

  @NonNull
  public final TextView wifiDns1;

  @NonNull
  public final TextView wifiDns2;

  @NonNull
  public final TextView wifiGateway;

  @NonNull
  public final TextView wifiIp;

  @NonNull
  public final TextView wifiMac;

  @NonNull
  public final TextView wifiNetmask;

  @NonNull
  public final MarqueeTextView wifiSpeed;

  /**
   * Only stores the references it is given and checks nothing, because bind has already rejected
   * nulls. The parameters are positional and many are TextViews, so reordering them without
   * reordering the call in bind would silently swap views instead of failing to compile.
   */
  private DialogWifiDisconnectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnForget, @NonNull TextView btnOk, @NonNull LinearLayout dialogEthLayout,
      @NonNull TextView dialogTitle, @NonNull CustomEditText dns1Value, @NonNull EditText dns2Value,
      @NonNull CustomEditText etManualProxyHost, @NonNull CustomEditText etManualProxyNotUsed,
      @NonNull CustomEditText etManualProxyPort, @NonNull CustomEditText gatewayValue,
      @NonNull CustomEditText ipValue, @NonNull LinearLayout llManualProxy,
      @NonNull TextView macValue, @NonNull CustomEditText netmaskValue,
      @NonNull RadioButton proxyManual, @NonNull RadioButton proxyNone,
      @NonNull RadioGroup rgProxy, @NonNull TextView speedValue, @NonNull SpinnerTextView spinner,
      @NonNull TextView tvDhcp, @NonNull TextView tvManualProxyHost,
      @NonNull TextView tvManualProxyNotUsed, @NonNull TextView tvManualProxyPort,
      @NonNull TextView tvProxy, @NonNull TextView tvStatic, @NonNull TextView wifiDns1,
      @NonNull TextView wifiDns2, @NonNull TextView wifiGateway, @NonNull TextView wifiIp,
      @NonNull TextView wifiMac, @NonNull TextView wifiNetmask,
      @NonNull MarqueeTextView wifiSpeed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnForget = btnForget;
    this.btnOk = btnOk;
    this.dialogEthLayout = dialogEthLayout;
    this.dialogTitle = dialogTitle;
    this.dns1Value = dns1Value;
    this.dns2Value = dns2Value;
    this.etManualProxyHost = etManualProxyHost;
    this.etManualProxyNotUsed = etManualProxyNotUsed;
    this.etManualProxyPort = etManualProxyPort;
    this.gatewayValue = gatewayValue;
    this.ipValue = ipValue;
    this.llManualProxy = llManualProxy;
    this.macValue = macValue;
    this.netmaskValue = netmaskValue;
    this.proxyManual = proxyManual;
    this.proxyNone = proxyNone;
    this.rgProxy = rgProxy;
    this.speedValue = speedValue;
    this.spinner = spinner;
    this.tvDhcp = tvDhcp;
    this.tvManualProxyHost = tvManualProxyHost;
    this.tvManualProxyNotUsed = tvManualProxyNotUsed;
    this.tvManualProxyPort = tvManualProxyPort;
    this.tvProxy = tvProxy;
    this.tvStatic = tvStatic;
    this.wifiDns1 = wifiDns1;
    this.wifiDns2 = wifiDns2;
    this.wifiGateway = wifiGateway;
    this.wifiIp = wifiIp;
    this.wifiMac = wifiMac;
    this.wifiNetmask = wifiNetmask;
    this.wifiSpeed = wifiSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance that was passed to bind, the top of the layout that all the fields
    // belong to.
    return rootView;
  }

  @NonNull
  public static DialogWifiDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false means the root gets no layout params from a parent and stays
    // detached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Passing false makes inflate return the new root itself rather than the parent, and attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.dialog_wifi_disconnect, parent, false);
    // Attaching after inflation gives the same result as letting the inflater attach, but keeps
    // the return value the root. When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so both inflate paths fail the same way when the layout lacks a
    // required id.
    return bind(root);
  }

  @NonNull
  public static DialogWifiDisconnectBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the code below can name it.
    int id;
    // Every lookup below either succeeds or breaks out of this block. Only the return at its end
    // avoids the exception that follows the block.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. The result is cast to the declared local type at the assignment.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      // A null result exits at once, so later ids are never looked up and only the first missing
      // id in this order is reported.
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_forget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_eth_layout;
      LinearLayout dialogEthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogEthLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dns1_value;
      CustomEditText dns1Value = ViewBindings.findChildViewById(rootView, id);
      if (dns1Value == null) {
        break missingId;
      }

      id = R.id.dns2_value;
      EditText dns2Value = ViewBindings.findChildViewById(rootView, id);
      if (dns2Value == null) {
        break missingId;
      }

      id = R.id.et_manual_proxy_host;
      CustomEditText etManualProxyHost = ViewBindings.findChildViewById(rootView, id);
      if (etManualProxyHost == null) {
        break missingId;
      }

      id = R.id.et_manual_proxy_not_used;
      CustomEditText etManualProxyNotUsed = ViewBindings.findChildViewById(rootView, id);
      if (etManualProxyNotUsed == null) {
        break missingId;
      }

      id = R.id.et_manual_proxy_port;
      CustomEditText etManualProxyPort = ViewBindings.findChildViewById(rootView, id);
      if (etManualProxyPort == null) {
        break missingId;
      }

      id = R.id.gateway_value;
      CustomEditText gatewayValue = ViewBindings.findChildViewById(rootView, id);
      if (gatewayValue == null) {
        break missingId;
      }

      id = R.id.ip_value;
      CustomEditText ipValue = ViewBindings.findChildViewById(rootView, id);
      if (ipValue == null) {
        break missingId;
      }

      id = R.id.ll_manual_proxy;
      LinearLayout llManualProxy = ViewBindings.findChildViewById(rootView, id);
      if (llManualProxy == null) {
        break missingId;
      }

      id = R.id.mac_value;
      TextView macValue = ViewBindings.findChildViewById(rootView, id);
      if (macValue == null) {
        break missingId;
      }

      id = R.id.netmask_value;
      CustomEditText netmaskValue = ViewBindings.findChildViewById(rootView, id);
      if (netmaskValue == null) {
        break missingId;
      }

      id = R.id.proxy_manual;
      RadioButton proxyManual = ViewBindings.findChildViewById(rootView, id);
      if (proxyManual == null) {
        break missingId;
      }

      id = R.id.proxy_none;
      RadioButton proxyNone = ViewBindings.findChildViewById(rootView, id);
      if (proxyNone == null) {
        break missingId;
      }

      id = R.id.rg_proxy;
      RadioGroup rgProxy = ViewBindings.findChildViewById(rootView, id);
      if (rgProxy == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinnerTextView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_dhcp;
      TextView tvDhcp = ViewBindings.findChildViewById(rootView, id);
      if (tvDhcp == null) {
        break missingId;
      }

      id = R.id.tv_manual_proxy_host;
      TextView tvManualProxyHost = ViewBindings.findChildViewById(rootView, id);
      if (tvManualProxyHost == null) {
        break missingId;
      }

      id = R.id.tv_manual_proxy_not_used;
      TextView tvManualProxyNotUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvManualProxyNotUsed == null) {
        break missingId;
      }

      id = R.id.tv_manual_proxy_port;
      TextView tvManualProxyPort = ViewBindings.findChildViewById(rootView, id);
      if (tvManualProxyPort == null) {
        break missingId;
      }

      id = R.id.tv_proxy;
      TextView tvProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvProxy == null) {
        break missingId;
      }

      id = R.id.tv_static;
      TextView tvStatic = ViewBindings.findChildViewById(rootView, id);
      if (tvStatic == null) {
        break missingId;
      }

      id = R.id.wifi_dns1;
      TextView wifiDns1 = ViewBindings.findChildViewById(rootView, id);
      if (wifiDns1 == null) {
        break missingId;
      }

      id = R.id.wifi_dns2;
      TextView wifiDns2 = ViewBindings.findChildViewById(rootView, id);
      if (wifiDns2 == null) {
        break missingId;
      }

      id = R.id.wifi_gateway;
      TextView wifiGateway = ViewBindings.findChildViewById(rootView, id);
      if (wifiGateway == null) {
        break missingId;
      }

      id = R.id.wifi_ip;
      TextView wifiIp = ViewBindings.findChildViewById(rootView, id);
      if (wifiIp == null) {
        break missingId;
      }

      id = R.id.wifi_mac;
      TextView wifiMac = ViewBindings.findChildViewById(rootView, id);
      if (wifiMac == null) {
        break missingId;
      }

      id = R.id.wifi_netmask;
      TextView wifiNetmask = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetmask == null) {
        break missingId;
      }

      id = R.id.wifi_speed;
      MarqueeTextView wifiSpeed = ViewBindings.findChildViewById(rootView, id);
      if (wifiSpeed == null) {
        break missingId;
      }

      // This is reached only when all thirty-three lookups returned non-null. rootView is cast
      // here, so a root that is not a LinearLayout still throws ClassCastException even though
      // every child was found.
      return new DialogWifiDisconnectBinding((LinearLayout) rootView, btnCancel, btnForget, btnOk,
          dialogEthLayout, dialogTitle, dns1Value, dns2Value, etManualProxyHost, etManualProxyNotUsed,
          etManualProxyPort, gatewayValue, ipValue, llManualProxy, macValue, netmaskValue,
          proxyManual, proxyNone, rgProxy, speedValue, spinner, tvDhcp, tvManualProxyHost,
          tvManualProxyNotUsed, tvManualProxyPort, tvProxy, tvStatic, wifiDns1, wifiDns2,
          wifiGateway, wifiIp, wifiMac, wifiNetmask, wifiSpeed);
    }
    // This runs only after a break, with id holding the failed lookup. getResourceName returns the
    // package:type/entry form. For example, if btn_forget and dns2_value are both absent,
    // btn_cancel is found, then btn_forget breaks, and the message ends with
    // com.dorrivan.setting:id/btn_forget. dns2_value is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
