/*
 * Maps the dialog_wifi_add layout onto final, typed fields, including a SpinnerTextView from the
 * project's spinner package. Construction runs from inflate through bind: bind looks up ten
 * required views in declaration order. It stops at the first one that is absent and throws a
 * NullPointerException naming that id. When all ten are present it builds the binding around the
 * root, which must be a LinearLayout. No other state is kept, so each inflate call yields an
 * independent binding with its own views.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.spinner.SpinnerTextView;

/**
 * Instances exist only through bind, which guarantees that every field is non-null.
 */
public final class DialogWifiAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView netName;

  @NonNull
  public final TextView netPassword;

  /**
   * The generic lookup result is assigned to SpinnerTextView, so a different view type under
   * R.id.spinner throws ClassCastException in bind rather than reporting a missing view.
   */
  @NonNull
  public final SpinnerTextView spinner;

  @NonNull
  public final TextView tvAddSecurity;

  @NonNull
  public final TextView tvAddWifiMore;

  @NonNull
  public final TextView tvHeadline;

  private DialogWifiAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull TextView netName, @NonNull TextView netPassword, @NonNull SpinnerTextView spinner,
      @NonNull TextView tvAddSecurity, @NonNull TextView tvAddWifiMore,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etName = etName;
    this.etPassword = etPassword;
    this.netName = netName;
    this.netPassword = netPassword;
    this.spinner = spinner;
    this.tvAddSecurity = tvAddSecurity;
    this.tvAddWifiMore = tvAddWifiMore;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.dialog_wifi_add, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiAddBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall through to the shared
    // throw, with id naming the view that failed.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.net_name;
      TextView netName = ViewBindings.findChildViewById(rootView, id);
      if (netName == null) {
        break missingId;
      }

      id = R.id.net_password;
      TextView netPassword = ViewBindings.findChildViewById(rootView, id);
      if (netPassword == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinnerTextView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_add_security;
      TextView tvAddSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSecurity == null) {
        break missingId;
      }

      id = R.id.tv_add_wifi_more;
      TextView tvAddWifiMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWifiMore == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The arguments are positional, so their order
      // must match the constructor's parameter list exactly.
      return new DialogWifiAddBinding((LinearLayout) rootView, btnCancel, btnOk, etName, etPassword,
          netName, netPassword, spinner, tvAddSecurity, tvAddWifiMore, tvHeadline);
    }
    // Worked case: if et_password is missing, btn_cancel, btn_ok and et_name are found, id is
    // R.id.et_password, and the message reads "Missing required view with ID: " followed by
    // package:id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
