/*
 * Wraps an inflated dialog_app_confirm layout and exposes its icon, two containers and four text
 * views as final fields. inflate builds the tree and hands its root to bind. bind then checks
 * seven child IDs in order and stops with an exception at the first one it cannot find. The root
 * itself is also exposed a second time as cvRoot, so the object holds eight public views over a
 * single tree.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class DialogAppConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child, so changes made through cvRoot and through
   * getRoot affect one view.
   */
  @NonNull
  public final LinearLayout cvRoot;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final LinearLayout llBaseContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DialogAppConfirmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cvRoot,
      @NonNull ImageView ivTitleIcon, @NonNull LinearLayout llActionContainer,
      @NonNull LinearLayout llBaseContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivTitleIcon = ivTitleIcon;
    this.llActionContainer = llActionContainer;
    this.llBaseContainer = llBaseContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root's layout_* attributes unresolved
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view, so the explicit addView below is the only attach
    // step and cannot happen twice.
    View root = inflater.inflate(R.layout.dialog_app_confirm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are tried in the order shown, and id keeps the last one tried so the error path can
      // report it.
      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
        break missingId;
      }

      id = R.id.ll_base_container;
      LinearLayout llBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBaseContainer == null) {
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

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Not looked up by ID: the root is reused by casting it, and this throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout cvRoot = (LinearLayout) rootView;

      return new DialogAppConfirmBinding((LinearLayout) rootView, cvRoot, ivTitleIcon,
          llActionContainer, llBaseContainer, tvCancel, tvConfirm, tvSubtitle, tvTitle);
    }
    // Builds the message from the resource name of the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
