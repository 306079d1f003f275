/*
 * Turns the fragment_student_info layout into an object with one typed, non-null field per view: a
 * LinearLayout, two ImageViews and ten TextViews under a FrameLayout root. Both inflate overloads
 * end in bind. bind looks up each view by id under the root and calls the private constructor only
 * when all thirteen are found. Otherwise it throws, naming the first id that was missing. Callers
 * reach the views through the public fields and the whole tree through getRoot.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentStudentInfoBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. bind casts it to FrameLayout, so a layout whose root is another
   * view type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivParent;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvStudentTitle;

  private FragmentStudentInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView ivDelete, @NonNull ImageView ivParent, @NonNull TextView tvHeadline,
      @NonNull TextView tvId, @NonNull TextView tvIdTitle, @NonNull TextView tvName,
      @NonNull TextView tvNameTitle, @NonNull TextView tvRemark, @NonNull TextView tvRemarkTitle,
      @NonNull TextView tvSex, @NonNull TextView tvSexTitle, @NonNull TextView tvStudentTitle) {
    this.rootView = rootView;
    this.back = back;
    this.ivDelete = ivDelete;
    this.ivParent = ivParent;
    this.tvHeadline = tvHeadline;
    this.tvId = tvId;
    this.tvIdTitle = tvIdTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvSex = tvSex;
    this.tvSexTitle = tvSexTitle;
    this.tvStudentTitle = tvStudentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same instance on every call: the view to place on screen, which contains every
    // view exposed through the fields.
    return rootView;
  }

  @NonNull
  public static FragmentStudentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflater uses parent only for layout params. The
    // addView below does the attaching, and with attachToParent true a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.fragment_student_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The checks run in field order and the block is left at the first failure, so later views are
    // not looked up once one is missing.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_parent;
      ImageView ivParent = ViewBindings.findChildViewById(rootView, id);
      if (ivParent == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_title;
      TextView tvIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sex_title;
      TextView tvSexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.tv_student_title;
      TextView tvStudentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. Adding a required view means a new
      // lookup above plus a matching constructor parameter and field.
      return new FragmentStudentInfoBinding((FrameLayout) rootView, back, ivDelete, ivParent,
          tvHeadline, tvId, tvIdTitle, tvName, tvNameTitle, tvRemark, tvRemarkTitle, tvSex,
          tvSexTitle, tvStudentTitle);
    }
    // Example: if back and the two image views are found but tv_headline is not, id holds
    // R.id.tv_headline here. The message then ends with its full resource name in
    // package:id/tv_headline form.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so a caller never gets a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
