/*
 * Binds R.layout.dialog_nfc_bind_account, a LinearLayout root with three TextViews and two
 * EditTexts. inflate creates the root and forwards it to bind, which resolves the five IDs in turn
 * and constructs the binding only when every one is found. The public final fields are therefore
 * non-null in any instance, and nothing here reads or changes their contents.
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

public final class DialogNfcBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etAccountPwd;

  private DialogNfcBindAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextView dialogTitle, @NonNull EditText etAccountName,
      @NonNull EditText etAccountPwd) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogTitle = dialogTitle;
    this.etAccountName = etAccountName;
    this.etAccountPwd = etAccountPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; when attachToParent is
    // true the view is added to parent by hand, which then must be non-null.
    View root = inflater.inflate(R.layout.dialog_nfc_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcBindAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error message.
    int id;
    // The first null lookup ends the block; for example, if only et_account_pwd is missing, the
    // four earlier lookups succeed and the exception names et_account_pwd.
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

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_account_pwd;
      EditText etAccountPwd = ViewBindings.findChildViewById(rootView, id);
      if (etAccountPwd == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout passes all five lookups and
      // then throws ClassCastException rather than the missing-view error.
      return new DialogNfcBindAccountBinding((LinearLayout) rootView, btnCancel, btnOk, dialogTitle,
          etAccountName, etAccountPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
