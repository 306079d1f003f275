/*
 * Wraps the inflated dialog_account_login tree in one object holding direct references to its
 * fifteen named child views and its root. Callers either call inflate, which creates the views and
 * hands the root to bind, or call bind on a tree they already have. bind looks each view up once
 * and builds the instance through the private constructor, so a returned binding has every field
 * set. Any absent view stops bind with an exception naming that view's resource ID.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.account.UWebView;

/**
 * Binds dialog_account_login: name and password inputs with their keyboard toggles, the NFC and
 * fingerprint bind states, the scan-login web view and the confirm and cancel buttons, under a
 * LinearLayout root.
 */
public final class DialogAccountLoginBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; it is typed LinearLayout because bind casts the
   * supplied root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final ImageView icKeyboard1;

  @NonNull
  public final ImageView icKeyboard2;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivNfc;

  /**
   * Typed CheckBox, so it carries a checked state; bind throws ClassCastException if the view at
   * R.id.iv_pwd_icon is some other widget.
   */
  @NonNull
  public final CheckBox ivPwdIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvScanLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as UWebView; the view at R.id.web_view must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final UWebView webView;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null.
   */
  private DialogAccountLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputName,
      @NonNull EditText etInputPassword, @NonNull ImageView icKeyboard1,
      @NonNull ImageView icKeyboard2, @NonNull ImageView ivFinger, @NonNull ImageView ivLogin,
      @NonNull ImageView ivNfc, @NonNull CheckBox ivPwdIcon, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvName, @NonNull TextView tvPassword,
      @NonNull TextView tvScanLogin, @NonNull TextView tvTitle, @NonNull UWebView webView) {
    this.rootView = rootView;
    this.etInputName = etInputName;
    this.etInputPassword = etInputPassword;
    this.icKeyboard1 = icKeyboard1;
    this.icKeyboard2 = icKeyboard2;
    this.ivFinger = ivFinger;
    this.ivLogin = ivLogin;
    this.ivNfc = ivNfc;
    this.ivPwdIcon = ivPwdIcon;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvScanLogin = tvScanLogin;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  /**
   * Returns the very object bind received, not a copy, so it is the view to show or attach.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's XML layout parameters are not resolved against
   * any container.
   */
  @NonNull
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's layout parameters while inflating, and the inflater
   * never attaches. When attachToParent is true the root is added afterwards with addView, so a
   * null parent in that case throws NullPointerException.
   */
  @NonNull
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen views in a fixed order inside a labeled block, and each miss breaks out
   * with id still holding the ID that failed. For example, if tv_cancel and tv_title are both
   * absent, tv_cancel is checked first and is the one named. When every lookup succeeds, the root
   * is cast to LinearLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static DialogAccountLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.et_input_name;
      EditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.et_input_password;
      EditText etInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.ic_keyboard1;
      ImageView icKeyboard1 = ViewBindings.findChildViewById(rootView, id);
      if (icKeyboard1 == null) {
        break missingId;
      }

      id = R.id.ic_keyboard2;
      ImageView icKeyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (icKeyboard2 == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_nfc;
      ImageView ivNfc = ViewBindings.findChildViewById(rootView, id);
      if (ivNfc == null) {
        break missingId;
      }

      id = R.id.iv_pwd_icon;
      CheckBox ivPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_scan_login;
      TextView tvScanLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvScanLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      UWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogAccountLoginBinding((LinearLayout) rootView, etInputName, etInputPassword,
          icKeyboard1, icKeyboard2, ivFinger, ivLogin, ivNfc, ivPwdIcon, tvCancel, tvConfirm,
          tvName, tvPassword, tvScanLogin, tvTitle, webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and the exception is thrown instead of returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
