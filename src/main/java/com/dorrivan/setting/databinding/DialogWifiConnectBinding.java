/*
 * Exposes the twenty-four child views of the dialog_wifi_connect layout as final, typed fields.
 * These include four CustomEditText and one SpinnerTextView from project packages, next to
 * standard widgets. inflate creates the layout without attaching it through the inflater, then
 * optionally adds it to the parent and always passes the root to bind. bind checks each id in a
 * fixed order and throws a NullPointerException naming the first one that is missing. Only a
 * complete set yields a binding, so callers never see a partially filled instance. The binding
 * keeps no state besides these references.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.spinner.SpinnerTextView;
import com.dorrivan.setting.view.CustomEditText;

/**
 * Every field is required: the layout must contain all twenty-four ids under a LinearLayout root,
 * even for views a caller may keep hidden, because a hidden view still exists in the tree.
 */
public final class DialogWifiConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The four CustomEditText fields must be that exact class, or a subclass, in the layout; a plain
   * EditText under one of these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomEditText etAutomaticProxyUrl;

  @NonNull
  public final CustomEditText etManualProxyHost;

  @NonNull
  public final CustomEditText etManualProxyNotUsed;

  @NonNull
  public final CustomEditText etManualProxyPort;

  /**
   * Unlike the four et_ fields above it, this is typed as a standard EditText, so any EditText
   * subclass under et_wifi_pwd satisfies it.
   */
  @NonNull
  public final EditText etWifiPwd;

  /**
   * Typed as plain View, so the lookup accepts any widget; callers wanting widget-specific methods
   * must cast it.
   */
  @NonNull
  public final View icKeyboard;

  /**
   * Typed as CheckBox despite the iv_ prefix of its id, as is ivCheckOptions below; the layout
   * must declare CheckBoxes under both ids.
   */
  @NonNull
  public final CheckBox ivCheckMac;

  @NonNull
  public final CheckBox ivCheckOptions;

  /**
   * Four LinearLayout containers are bound, as llAutomaticProxy, llIsRandomMac, llManualProxy and
   * llSpinner. Each must be a LinearLayout in the layout, or bind fails on the cast.
   */
  @NonNull
  public final LinearLayout llAutomaticProxy;

  @NonNull
  public final LinearLayout llIsRandomMac;

  @NonNull
  public final LinearLayout llManualProxy;

  @NonNull
  public final LinearLayout llSpinner;

  @NonNull
  public final SpinnerTextView spinner;

  @NonNull
  public final TextView tvAutomaticProxyUrl;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvManualProxyHost;

  @NonNull
  public final TextView tvManualProxyNotUsed;

  @NonNull
  public final TextView tvManualProxyPort;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvProxy;

  @NonNull
  public final TextView tvRandomMac;

  /**
   * Takes twenty-five positional arguments: the root plus twenty-four views. Many share a type,
   * such as the TextViews and CustomEditTexts, so a reordered argument list still compiles and
   * silently misassigns fields.
   */
  private DialogWifiConnectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConnect, @NonNull TextView dialogTitle,
      @NonNull CustomEditText etAutomaticProxyUrl, @NonNull CustomEditText etManualProxyHost,
      @NonNull CustomEditText etManualProxyNotUsed, @NonNull CustomEditText etManualProxyPort,
      @NonNull EditText etWifiPwd, @NonNull View icKeyboard, @NonNull CheckBox ivCheckMac,
      @NonNull CheckBox ivCheckOptions, @NonNull LinearLayout llAutomaticProxy,
      @NonNull LinearLayout llIsRandomMac, @NonNull LinearLayout llManualProxy,
      @NonNull LinearLayout llSpinner, @NonNull SpinnerTextView spinner,
      @NonNull TextView tvAutomaticProxyUrl, @NonNull TextView tvInput,
      @NonNull TextView tvManualProxyHost, @NonNull TextView tvManualProxyNotUsed,
      @NonNull TextView tvManualProxyPort, @NonNull TextView tvOptions, @NonNull TextView tvProxy,
      @NonNull TextView tvRandomMac) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnect = btnConnect;
    this.dialogTitle = dialogTitle;
    this.etAutomaticProxyUrl = etAutomaticProxyUrl;
    this.etManualProxyHost = etManualProxyHost;
    this.etManualProxyNotUsed = etManualProxyNotUsed;
    this.etManualProxyPort = etManualProxyPort;
    this.etWifiPwd = etWifiPwd;
    this.icKeyboard = icKeyboard;
    this.ivCheckMac = ivCheckMac;
    this.ivCheckOptions = ivCheckOptions;
    this.llAutomaticProxy = llAutomaticProxy;
    this.llIsRandomMac = llIsRandomMac;
    this.llManualProxy = llManualProxy;
    this.llSpinner = llSpinner;
    this.spinner = spinner;
    this.tvAutomaticProxyUrl = tvAutomaticProxyUrl;
    this.tvInput = tvInput;
    this.tvManualProxyHost = tvManualProxyHost;
    this.tvManualProxyNotUsed = tvManualProxyNotUsed;
    this.tvManualProxyPort = tvManualProxyPort;
    this.tvOptions = tvOptions;
    this.tvProxy = tvProxy;
    this.tvRandomMac = tvRandomMac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed narrower than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static DialogWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no layout params come from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but attachToRoot false, so the inflater returns the
    // dialog root itself, which bind needs.
    View root = inflater.inflate(R.layout.dialog_wifi_connect, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise addView throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiConnectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Twenty-four lookups run in field order. Each one sets id first, so a break leaves id naming
    // exactly the view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.et_automatic_proxy_url;
      CustomEditText etAutomaticProxyUrl = ViewBindings.findChildViewById(rootView, id);
      if (etAutomaticProxyUrl == null) {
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

      id = R.id.et_wifi_pwd;
      EditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd == null) {
        break missingId;
      }

      id = R.id.ic_keyboard;
      View icKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (icKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_check_mac;
      CheckBox ivCheckMac = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMac == null) {
        break missingId;
      }

      id = R.id.iv_check_options;
      CheckBox ivCheckOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckOptions == null) {
        break missingId;
      }

      id = R.id.ll_automatic_proxy;
      LinearLayout llAutomaticProxy = ViewBindings.findChildViewById(rootView, id);
      if (llAutomaticProxy == null) {
        break missingId;
      }

      id = R.id.ll_is_random_mac;
      LinearLayout llIsRandomMac = ViewBindings.findChildViewById(rootView, id);
      if (llIsRandomMac == null) {
        break missingId;
      }

      id = R.id.ll_manual_proxy;
      LinearLayout llManualProxy = ViewBindings.findChildViewById(rootView, id);
      if (llManualProxy == null) {
        break missingId;
      }

      id = R.id.ll_spinner;
      LinearLayout llSpinner = ViewBindings.findChildViewById(rootView, id);
      if (llSpinner == null) {
        break missingId;
      }

      // Shares the id name spinner with DialogWifiAddBinding. Because each binding looks it up
      // under its own root, the two dialogs do not clash.
      id = R.id.spinner;
      SpinnerTextView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_automatic_proxy_url;
      TextView tvAutomaticProxyUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticProxyUrl == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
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

      id = R.id.tv_options;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tv_proxy;
      TextView tvProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvProxy == null) {
        break missingId;
      }

      id = R.id.tv_random_mac;
      TextView tvRandomMac = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMac == null) {
        break missingId;
      }

      // All twenty-four lookups succeeded. The cast of rootView is the last check that can fail
      // before the binding exists.
      return new DialogWifiConnectBinding((LinearLayout) rootView, btnCancel, btnConnect,
          dialogTitle, etAutomaticProxyUrl, etManualProxyHost, etManualProxyNotUsed,
          etManualProxyPort, etWifiPwd, icKeyboard, ivCheckMac, ivCheckOptions, llAutomaticProxy,
          llIsRandomMac, llManualProxy, llSpinner, spinner, tvAutomaticProxyUrl, tvInput,
          tvManualProxyHost, tvManualProxyNotUsed, tvManualProxyPort, tvOptions, tvProxy,
          tvRandomMac);
    }
    // Worked case: if ll_manual_proxy is absent, the first thirteen lookups pass, id is
    // R.id.ll_manual_proxy, and the message ends with package:id/ll_manual_proxy. Any later
    // missing ids stay unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
