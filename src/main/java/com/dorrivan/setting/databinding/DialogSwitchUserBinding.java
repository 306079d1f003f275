/*
 * Creates and checks a holder for dialog_switch_user, whose children are all TextViews. inflate
 * inflates the layout and passes the result to bind. bind finds btn_cancel, btn_ok, tv_del_user,
 * tv_switch_user and tv_username in that order below the root and hands them to the private
 * constructor. If one is absent, it throws a NullPointerException naming the first absent ID. The
 * holder keeps only references to the root and those five views.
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

/**
 * Binds dialog_switch_user: the user name, the switch and delete choices and the OK and cancel
 * buttons, five text views under a LinearLayout root.
 */
public final class DialogSwitchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvDelUser;

  @NonNull
  public final TextView tvSwitchUser;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only bind calls this, with views already checked for null. The argument order must match the
   * fields it assigns, since all five children share the TextView type.
   */
  private DialogSwitchUserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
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
  public static DialogSwitchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and attaching happens by hand just
    // after. So parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_switch_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If tv_switch_user is missing after the first three lookups succeed, id equals
    // R.id.tv_switch_user at the break and tv_username is never searched.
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

      return new DialogSwitchUserBinding((LinearLayout) rootView, btnCancel, btnOk, tvDelUser,
          tvSwitchUser, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
