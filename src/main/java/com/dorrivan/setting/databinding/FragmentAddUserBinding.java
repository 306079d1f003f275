/*
 * Binds the fragment_add_user layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up eighteen child views by id, among them two EditTexts, a CheckBox,
 * seven LinearLayouts and six TextViews, and gives them with the root to the private constructor.
 * A lookup that returns null stops bind with a NullPointerException naming the missing id, so
 * either every field is filled or nothing is returned. bind also casts the root to FrameLayout.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentAddUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etUserPas;

  @NonNull
  public final ImageView ivAddFinger;

  @NonNull
  public final ImageView ivAddNfc;

  /**
   * Declared as a CheckBox despite the iv prefix. The view under R.id.iv_set_pwd must be a
   * CheckBox, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CheckBox ivSetPwd;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout menuBindFingerprint;

  @NonNull
  public final LinearLayout menuBindNfc;

  @NonNull
  public final LinearLayout menuSetPas;

  @NonNull
  public final LinearLayout menuUser;

  @NonNull
  public final TextView tvBindFingerprint;

  @NonNull
  public final TextView tvBindNfc;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvInputHint;

  /**
   * Nineteen positional parameters, the root first. Seven LinearLayouts and six TextViews share
   * types, so the order here must match the argument order in bind exactly, or views land in the
   * wrong fields without a compile error.
   */
  private FragmentAddUserBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText etUserName, @NonNull EditText etUserPas, @NonNull ImageView ivAddFinger,
      @NonNull ImageView ivAddNfc, @NonNull CheckBox ivSetPwd,
      @NonNull LinearLayout llActionContainer, @NonNull LinearLayout llHint,
      @NonNull LinearLayout menuBindFingerprint, @NonNull LinearLayout menuBindNfc,
      @NonNull LinearLayout menuSetPas, @NonNull LinearLayout menuUser,
      @NonNull TextView tvBindFingerprint, @NonNull TextView tvBindNfc, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvHeadline, @NonNull TextView tvInputHint) {
    this.rootView = rootView;
    this.back = back;
    this.etUserName = etUserName;
    this.etUserPas = etUserPas;
    this.ivAddFinger = ivAddFinger;
    this.ivAddNfc = ivAddNfc;
    this.ivSetPwd = ivSetPwd;
    this.llActionContainer = llActionContainer;
    this.llHint = llHint;
    this.menuBindFingerprint = menuBindFingerprint;
    this.menuBindNfc = menuBindNfc;
    this.menuSetPas = menuSetPas;
    this.menuUser = menuUser;
    this.tvBindFingerprint = tvBindFingerprint;
    this.tvBindNfc = tvBindNfc;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHeadline = tvHeadline;
    this.tvInputHint = tvInputHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params. Attaching is done by hand in the next
    // step.
    View root = inflater.inflate(R.layout.fragment_add_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true ends in a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is typed by the variable it is assigned to, so a view of the wrong class
   * fails with a ClassCastException rather than the missing-view error. Example: if tv_confirm
   * were absent, the fifteen ids before it resolve, id becomes R.id.tv_confirm, the null result
   * breaks out, and the message names tv_confirm, while tv_headline and tv_input_hint are never
   * checked.
   */
  @NonNull
  public static FragmentAddUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break from this block skips the return and falls through to the throw below, carrying
    // the failed id in id.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_user_pas;
      EditText etUserPas = ViewBindings.findChildViewById(rootView, id);
      if (etUserPas == null) {
        break missingId;
      }

      id = R.id.iv_add_finger;
      ImageView ivAddFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFinger == null) {
        break missingId;
      }

      id = R.id.iv_add_nfc;
      ImageView ivAddNfc = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNfc == null) {
        break missingId;
      }

      id = R.id.iv_set_pwd;
      CheckBox ivSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPwd == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.menu_bind_fingerprint;
      LinearLayout menuBindFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (menuBindFingerprint == null) {
        break missingId;
      }

      id = R.id.menu_bind_nfc;
      LinearLayout menuBindNfc = ViewBindings.findChildViewById(rootView, id);
      if (menuBindNfc == null) {
        break missingId;
      }

      id = R.id.menu_set_pas;
      LinearLayout menuSetPas = ViewBindings.findChildViewById(rootView, id);
      if (menuSetPas == null) {
        break missingId;
      }

      id = R.id.menu_user;
      LinearLayout menuUser = ViewBindings.findChildViewById(rootView, id);
      if (menuUser == null) {
        break missingId;
      }

      id = R.id.tv_bind_fingerprint;
      TextView tvBindFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_bind_nfc;
      TextView tvBindNfc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindNfc == null) {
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

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      TextView tvInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHint == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. The cast throws a
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentAddUserBinding((FrameLayout) rootView, back, etUserName, etUserPas,
          ivAddFinger, ivAddNfc, ivSetPwd, llActionContainer, llHint, menuBindFingerprint,
          menuBindNfc, menuSetPas, menuUser, tvBindFingerprint, tvBindNfc, tvCancel, tvConfirm,
          tvHeadline, tvInputHint);
    }
    // Turns the id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
