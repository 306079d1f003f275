/*
 * Gives typed access to the seven views of the item_nfc layout, a ConstraintLayout row with a
 * certificate button, three icons and two labels. Both inflate overloads end in bind. Bind looks
 * up every child by id and either returns a fully populated instance or throws, so callers never
 * see a null field. The instance holds no other state and does not change after construction.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;

public final class ItemNfcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingButtonView btnInstallCertificate;

  /**
   * Refers to the same object as the root; bind casts the root instead of searching for it, so
   * this field can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView ivBind;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvNfcName;

  private ItemNfcBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingButtonView btnInstallCertificate, @NonNull ConstraintLayout item,
      @NonNull ImageView ivBind, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull TextView tvAccountName, @NonNull TextView tvNfcName) {
    this.rootView = rootView;
    this.btnInstallCertificate = btnInstallCertificate;
    this.item = item;
    this.ivBind = ivBind;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.tvAccountName = tvAccountName;
    this.tvNfcName = tvNfcName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, and
    // attaching is left to the next step; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that failed; if
    // iv_bind and iv_edit were both absent, the message would name iv_bind, since it is checked
    // first.
    missingId: {
      id = R.id.btn_install_certificate;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but another class throws ClassCastException here.
      SettingButtonView btnInstallCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallCertificate == null) {
        break missingId;
      }

      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.iv_bind;
      ImageView ivBind = ViewBindings.findChildViewById(rootView, id);
      if (ivBind == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_Nfc_name;
      TextView tvNfcName = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcName == null) {
        break missingId;
      }

      return new ItemNfcBinding((ConstraintLayout) rootView, btnInstallCertificate, item, ivBind,
          ivDelete, ivEdit, tvAccountName, tvNfcName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
