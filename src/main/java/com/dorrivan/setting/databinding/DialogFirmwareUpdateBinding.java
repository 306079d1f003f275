/*
 * Binds the views of the dialog_firmware_update layout: a title icon, title and subtitle, an
 * action row with cancel and confirm text views, and a base container. inflate builds the tree
 * from that layout and passes the root to bind. bind casts the root once and then looks up seven
 * children by ID in a fixed order. The root appears twice in the result, as getRoot() and as
 * cvRoot.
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

public final class DialogFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private DialogFirmwareUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvRoot, @NonNull ImageView ivTitleIcon,
      @NonNull LinearLayout llActionContainer, @NonNull LinearLayout llBaseContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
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
  public static DialogFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller adds getRoot() to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root rather than the parent; any
    // parent only lends layout parameters.
    View root = inflater.inflate(R.layout.dialog_firmware_update, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout throws ClassCastException before any
      // child is looked up.
      LinearLayout rootView2 = (LinearLayout) rootView;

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

      // llBaseContainer and llActionContainer are separate required children; missing either one
      // stops the binding even if all text views exist.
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

      // rootView2 and the second cast are the same object, so cvRoot and rootView are equal
      // references.
      return new DialogFirmwareUpdateBinding((LinearLayout) rootView, rootView2, ivTitleIcon,
          llActionContainer, llBaseContainer, tvCancel, tvConfirm, tvSubtitle, tvTitle);
    }
    // For example, a layout without tv_subtitle passes five lookups and breaks with id set to
    // R.id.tv_subtitle, which is then resolved here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
