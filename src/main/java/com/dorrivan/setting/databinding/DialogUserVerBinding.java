/*
 * Gives typed access to the views of the dialog_user_ver layout, so callers need no findViewById
 * calls. The inflate overloads build the layout and pass its root to bind. bind looks up all
 * thirteen child views by id and stops at the first one that is absent. If every view is found, it
 * builds the binding; if one is missing, it throws with that view's resource name. After
 * construction the binding holds its views in final fields and keeps no other state.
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
 * Instances come only from bind, so each non-null field points at a view that existed under the
 * root when the binding was made.
 */
public final class DialogUserVerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to LinearLayout, so a layout whose top
   * element is another type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * Typed as CheckBox although the id is iv_pwd_icon, so callers get checked-state methods on it
   * and not image methods.
   */
  @NonNull
  public final CheckBox ivPwdIcon;

  @NonNull
  public final ImageView ivVerFin;

  @NonNull
  public final ImageView ivVerNfc;

  @NonNull
  public final LinearLayout layoutFing;

  @NonNull
  public final LinearLayout layoutNfc;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerOther;

  @NonNull
  public final TextView tvVerPas;

  /**
   * Declared as plain View, so any widget type under the id view satisfies the lookup; callers
   * must cast it themselves to use widget-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * Private and purely positional, so argument order must match the field order. Two TextViews
   * swapped here would still compile and would bind each field to the wrong widget.
   */
  private DialogUserVerBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull CheckBox ivPwdIcon, @NonNull ImageView ivVerFin, @NonNull ImageView ivVerNfc,
      @NonNull LinearLayout layoutFing, @NonNull LinearLayout layoutNfc,
      @NonNull LinearLayout llActionContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull TextView tvVerOther,
      @NonNull TextView tvVerPas, @NonNull View view) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivPwdIcon = ivPwdIcon;
    this.ivVerFin = ivVerFin;
    this.ivVerNfc = ivVerNfc;
    this.layoutFing = layoutFing;
    this.layoutNfc = layoutNfc;
    this.llActionContainer = llActionContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvVerOther = tvVerOther;
    this.tvVerPas = tvVerPas;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout params for the root; the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root and not the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_user_ver, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserVerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, which keeps one
    // error path for all thirteen lookups.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_pwd_icon;
      CheckBox ivPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIcon == null) {
        break missingId;
      }

      id = R.id.iv_ver_fin;
      ImageView ivVerFin = ViewBindings.findChildViewById(rootView, id);
      if (ivVerFin == null) {
        break missingId;
      }

      id = R.id.iv_ver_nfc;
      ImageView ivVerNfc = ViewBindings.findChildViewById(rootView, id);
      if (ivVerNfc == null) {
        break missingId;
      }

      id = R.id.layout_fing;
      LinearLayout layoutFing = ViewBindings.findChildViewById(rootView, id);
      if (layoutFing == null) {
        break missingId;
      }

      id = R.id.layout_nfc;
      LinearLayout layoutNfc = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfc == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ver_other;
      TextView tvVerOther = ViewBindings.findChildViewById(rootView, id);
      if (tvVerOther == null) {
        break missingId;
      }

      id = R.id.tv_ver_pas;
      TextView tvVerPas = ViewBindings.findChildViewById(rootView, id);
      if (tvVerPas == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so every field of the new
      // binding is set.
      return new DialogUserVerBinding((LinearLayout) rootView, etInput, ivPwdIcon, ivVerFin,
          ivVerNfc, layoutFing, layoutNfc, llActionContainer, tvCancel, tvConfirm, tvTitle,
          tvVerOther, tvVerPas, view);
    }
    // Worked case: if tv_cancel is absent, the seven earlier lookups succeed, id still holds
    // R.id.tv_cancel at the break, and the message ends with the resource name of the form
    // package:id/tv_cancel. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
