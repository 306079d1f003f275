/*
 * Gives typed access to the views of R.layout.dialog_lock_setpassword: a LinearLayout root holding
 * an EditText, a GridLayout, ten TextViews key0 to key9, two FrameLayouts keyDel and keyOk, and
 * four more TextViews. Both inflate overloads inflate the layout and pass the new root to bind.
 * bind resolves each child by ID and calls the private constructor only after every lookup
 * succeeds, so an instance never holds a null field. The fields are public and final and are set
 * once, and nothing here attaches listeners or changes view contents.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * The constructor is private, so bind is the only way an instance is made, and both inflate
 * overloads reach it through bind.
 */
public final class DialogLockSetpasswordBinding implements ViewBinding {
  /**
   * Private and read through getRoot; it is the same view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etPassword;

  /**
   * Resolved from R.id.key by its own lookup, before key_0 to key_9; bind does not check whether
   * the ten key views sit inside it.
   */
  @NonNull
  public final GridLayout key;

  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  @NonNull
  public final FrameLayout keyDel;

  @NonNull
  public final FrameLayout keyOk;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores its arguments; every null check has already happened in bind.
   */
  private DialogLockSetpasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etPassword, @NonNull GridLayout key,
      @NonNull TextView key0, @NonNull TextView key1, @NonNull TextView key2,
      @NonNull TextView key3, @NonNull TextView key4, @NonNull TextView key5,
      @NonNull TextView key6, @NonNull TextView key7, @NonNull TextView key8,
      @NonNull TextView key9, @NonNull FrameLayout keyDel, @NonNull FrameLayout keyOk,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etPassword = etPassword;
    this.key = key;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyDel = keyDel;
    this.keyOk = keyOk;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached; with a null parent the inflater does not
   * build layout params for the layout's root tag.
   */
  @NonNull
  public static DialogLockSetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockSetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the call returns the
    // inflated view rather than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_lock_setpassword, parent, false);
    // Calling with attachToParent true and a null parent reaches parent.addView and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up eighteen child IDs in a fixed order and stops at the first absent one, so if both
   * btn_ok and tv_title are missing the error names btn_ok and tv_title is never checked.
   */
  @NonNull
  public static DialogLockSetpasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error message.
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

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.key;
      GridLayout key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.key_0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_del;
      FrameLayout keyDel = ViewBindings.findChildViewById(rootView, id);
      if (keyDel == null) {
        break missingId;
      }

      id = R.id.key_ok;
      FrameLayout keyOk = ViewBindings.findChildViewById(rootView, id);
      if (keyOk == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new DialogLockSetpasswordBinding((LinearLayout) rootView, btnCancel, btnOk,
          etPassword, key, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyDel,
          keyOk, tvHint, tvTitle);
    }
    // Reached only by a break; getResourceName turns the ID into a package:type/entry name, so a
    // missing key_7 gives a message ending in id/key_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
