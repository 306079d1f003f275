/*
 * Connects one inflated dialog_ap layout to typed references for its 17 child views: buttons, two
 * text inputs, two check boxes, a radio group, radio buttons and labels. Callers either get an
 * instance from inflate, which builds the view tree and then passes its root to bind, or call bind
 * directly on a tree that already exists. bind looks up every required ID in a fixed order and
 * builds the object only when all of them are found. No state is shared between instances, and
 * each field is assigned once in the private constructor.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class DialogApBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final CheckBox ivCheckHidden;

  @NonNull
  public final CheckBox ivPwdIcon;

  @NonNull
  public final RadioGroup rgFrequency;

  @NonNull
  public final TextView tvApHidden;

  @NonNull
  public final TextView tvApName;

  @NonNull
  public final TextView tvApPassword;

  @NonNull
  public final TextView tvEncryptionMethod;

  @NonNull
  public final RadioButton tvEncryptionNone;

  @NonNull
  public final RadioButton tvEncryptionWpa;

  @NonNull
  public final RadioButton tvFrequencyFive;

  @NonNull
  public final RadioButton tvFrequencyTwo;

  @NonNull
  public final TextView tvNetworkFrequency;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field it receives has
   * already been checked as non-null.
   */
  private DialogApBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull CheckBox ivCheckHidden, @NonNull CheckBox ivPwdIcon,
      @NonNull RadioGroup rgFrequency, @NonNull TextView tvApHidden, @NonNull TextView tvApName,
      @NonNull TextView tvApPassword, @NonNull TextView tvEncryptionMethod,
      @NonNull RadioButton tvEncryptionNone, @NonNull RadioButton tvEncryptionWpa,
      @NonNull RadioButton tvFrequencyFive, @NonNull RadioButton tvFrequencyTwo,
      @NonNull TextView tvNetworkFrequency, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etName = etName;
    this.etPassword = etPassword;
    this.ivCheckHidden = ivCheckHidden;
    this.ivPwdIcon = ivPwdIcon;
    this.rgFrequency = rgFrequency;
    this.tvApHidden = tvApHidden;
    this.tvApName = tvApName;
    this.tvApPassword = tvApPassword;
    this.tvEncryptionMethod = tvEncryptionMethod;
    this.tvEncryptionNone = tvEncryptionNone;
    this.tvEncryptionWpa = tvEncryptionWpa;
    this.tvFrequencyFive = tvFrequencyFive;
    this.tvFrequencyTwo = tvFrequencyTwo;
    this.tvNetworkFrequency = tvNetworkFrequency;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy, so callers can add it to a dialog
    // or parent directly.
    return rootView;
  }

  @NonNull
  public static DialogApBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to resolve the root element's
    // layout_* attributes against, and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it never attaches the view itself, while a non-null
    // parent still supplies matching LayoutParams; any attaching happens in the step below.
    View root = inflater.inflate(R.layout.dialog_ap, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException after
      // the layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, which skips the
    // constructor call.
    missingId: {
      // Checks run top to bottom and stop at the first miss. If both btn_ok and et_name are
      // absent, for example, the message names only btn_ok.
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

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_check_hidden;
      CheckBox ivCheckHidden = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckHidden == null) {
        break missingId;
      }

      id = R.id.iv_pwd_icon;
      CheckBox ivPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIcon == null) {
        break missingId;
      }

      // The group is looked up like any other view, and its checked state is left as the layout
      // defines it.
      id = R.id.rg_frequency;
      RadioGroup rgFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rgFrequency == null) {
        break missingId;
      }

      id = R.id.tv_ap_Hidden;
      TextView tvApHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvApHidden == null) {
        break missingId;
      }

      id = R.id.tv_ap_name;
      TextView tvApName = ViewBindings.findChildViewById(rootView, id);
      if (tvApName == null) {
        break missingId;
      }

      id = R.id.tv_ap_password;
      TextView tvApPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvApPassword == null) {
        break missingId;
      }

      id = R.id.tv_encryption_method;
      TextView tvEncryptionMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptionMethod == null) {
        break missingId;
      }

      id = R.id.tv_encryption_none;
      RadioButton tvEncryptionNone = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptionNone == null) {
        break missingId;
      }

      id = R.id.tv_encryption_wpa;
      RadioButton tvEncryptionWpa = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptionWpa == null) {
        break missingId;
      }

      id = R.id.tv_frequency_five;
      RadioButton tvFrequencyFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyFive == null) {
        break missingId;
      }

      id = R.id.tv_frequency_two;
      RadioButton tvFrequencyTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyTwo == null) {
        break missingId;
      }

      id = R.id.tv_network_frequency;
      TextView tvNetworkFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkFrequency == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all 17 lookups succeed, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogApBinding((LinearLayout) rootView, btnCancel, btnOk, etName, etPassword,
          ivCheckHidden, ivPwdIcon, rgFrequency, tvApHidden, tvApName, tvApPassword,
          tvEncryptionMethod, tvEncryptionNone, tvEncryptionWpa, tvFrequencyFive, tvFrequencyTwo,
          tvNetworkFrequency, tvTitle);
    }
    // Turns the numeric ID into its full "package:type/entry" resource name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a null field, so a layout that lacks a
    // required view fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
