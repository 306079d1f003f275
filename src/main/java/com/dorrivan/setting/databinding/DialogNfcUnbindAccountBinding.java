/*
 * Turns the dialog_nfc_unbind_account layout into a holder for its six required child views. Both
 * inflate overloads end in bind, which looks up each child by ID below the root and stops at the
 * first one it cannot find, throwing with that ID's resource name. Only when all six are found
 * does it call the private constructor. The fields are final and set once there, so a holder
 * either has every view or is never created.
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

/**
 * Binds dialog_nfc_unbind_account: the password input, the fingerprint row, the hint for other ways
 * to verify and the confirm and cancel buttons, under a LinearLayout root.
 */
public final class DialogNfcUnbindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout layoutFinger;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerOther;

  private DialogNfcUnbindAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull LinearLayout layoutFinger, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull TextView tvVerOther) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.layoutFinger = layoutFinger;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvVerOther = tvVerOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcUnbindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcUnbindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params for the root.
    // Attaching, when asked, is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_nfc_unbind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcUnbindAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup and left in place on a miss, so after a break it names the view
    // that failed. For example, if et_input and layout_finger are found but tv_cancel is not, the
    // message ends with a name of the form package:id/tv_cancel.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layout_finger;
      LinearLayout layoutFinger = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinger == null) {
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

      // The cast needs the inflated root to be a LinearLayout. Any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new DialogNfcUnbindAccountBinding((LinearLayout) rootView, etInput, layoutFinger,
          tvCancel, tvConfirm, tvTitle, tvVerOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
