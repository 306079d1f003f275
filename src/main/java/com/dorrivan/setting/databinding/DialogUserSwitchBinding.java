/*
 * Binds the dialog_user_switch layout's username label, its switch-user and delete-user entries,
 * and its ok and cancel buttons to typed fields. inflate builds the tree and hands it to bind,
 * which finds all five ids in a fixed order and throws with the resource name of the first one
 * that is absent.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class DialogUserSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * All five child fields are plain TextView, so any TextView subclass in the layout binds here
   * without a cast failure.
   */
  @NonNull
  public final TextView tvDelUser;

  @NonNull
  public final TextView tvSwitchUser;

  @NonNull
  public final TextView tvUsername;

  private DialogUserSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextView tvDelUser, @NonNull TextView tvSwitchUser,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvDelUser = tvDelUser;
    this.tvSwitchUser = tvSwitchUser;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets the parent's layout params;
    // attachToParent true with a null parent makes the addView below fail.
    View root = inflater.inflate(R.layout.dialog_user_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The lookup order decides which id the error names: with both tv_del_user and tv_username
    // absent, id is still R.id.tv_del_user when the block is left, and tv_username is never
    // searched.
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

      id = R.id.tv_del_user;
      TextView tvDelUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDelUser == null) {
        break missingId;
      }

      id = R.id.tv_switch_user;
      TextView tvSwitchUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchUser == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new DialogUserSwitchBinding((LinearLayout) rootView, btnCancel, btnOk, tvDelUser,
          tvSwitchUser, tvUsername);
    }
    // An id unknown to the root's resources makes getResourceName throw
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
