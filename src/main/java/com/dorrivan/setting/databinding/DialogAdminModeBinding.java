/*
 * Binds the dialog_admin_mode layout, whose six children include an EditText for the password, a
 * CheckBox at iv_pwd_icon and an ImageView at ic_keyboard2, alongside OK, cancel and title text
 * views. inflate turns the layout resource into views and passes the root to bind. bind resolves
 * every child once, and only a fully resolved set reaches the private constructor, so each final
 * public field stays non-null for the binding's lifetime.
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

/**
 * Binds dialog_admin_mode: the admin password input with its show-password and keyboard toggles.
 */
public final class DialogAdminModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final ImageView icKeyboard2;

  /**
   * Typed CheckBox, so it carries a checked state; bind throws ClassCastException if the view at
   * R.id.iv_pwd_icon is another widget type.
   */
  @NonNull
  public final CheckBox ivPwdIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private DialogAdminModeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull EditText etInputPassword, @NonNull ImageView icKeyboard2, @NonNull CheckBox ivPwdIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etInputPassword = etInputPassword;
    this.icKeyboard2 = icKeyboard2;
    this.ivPwdIcon = ivPwdIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdminModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Does not let the inflater attach, then adds the root itself when attachToParent is true; with
   * a null parent that step throws NullPointerException.
   */
  @NonNull
  public static DialogAdminModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_admin_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btn_cancel, btn_ok, et_input_password, ic_keyboard2, iv_pwd_icon and tv_title in that
   * order, and the first null breaks out of the labeled block to be reported. For example, a
   * layout lacking only ic_keyboard2 passes the first three lookups and fails on the fourth.
   */
  @NonNull
  public static DialogAdminModeBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.et_input_password;
      EditText etInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.ic_keyboard2;
      ImageView icKeyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (icKeyboard2 == null) {
        break missingId;
      }

      id = R.id.iv_pwd_icon;
      CheckBox ivPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAdminModeBinding((LinearLayout) rootView, btnCancel, btnOk, etInputPassword, icKeyboard2, ivPwdIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
