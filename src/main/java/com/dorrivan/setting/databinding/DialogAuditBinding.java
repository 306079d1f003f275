/*
 * Gives typed access to the dialog_audit layout, whose FrameLayout root holds a back icon, three
 * containers, a RecyclerView and 19 text views. inflate builds the tree from the layout and passes
 * its root to bind. bind looks up 23 child IDs one after another and stops at the first one it
 * cannot find. Only when every lookup succeeds does it call the private constructor, which copies
 * each view into a final field. Each value view such as tvParCode has a matching *Title view that
 * is looked up separately, and both are required.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class DialogAuditBinding implements ViewBinding {
  /**
   * Unlike the other dialogs' roots, this one must be a FrameLayout; the cast in bind enforces
   * that.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutParentInfo;

  @NonNull
  public final LinearLayout layoutParentList;

  /**
   * Looked up only as a view; filling it with items is left to the caller.
   */
  @NonNull
  public final RecyclerView listParent;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final TextView tvParCode;

  @NonNull
  public final TextView tvParCodeTitle;

  @NonNull
  public final TextView tvParEmail;

  @NonNull
  public final TextView tvParEmailTitle;

  @NonNull
  public final TextView tvParName;

  @NonNull
  public final TextView tvParNameTitle;

  @NonNull
  public final TextView tvParPhone;

  @NonNull
  public final TextView tvParPhoneTitle;

  @NonNull
  public final TextView tvParRelation;

  @NonNull
  public final TextView tvParRelationTitle;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvStuId;

  @NonNull
  public final TextView tvStuIdTitle;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvStuNameTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Receives views that bind has already checked as non-null and stores each one in its own field
   * with no further work.
   */
  private DialogAuditBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutParentInfo, @NonNull LinearLayout layoutParentList,
      @NonNull RecyclerView listParent, @NonNull LinearLayout llActionContainer,
      @NonNull TextView tvParCode, @NonNull TextView tvParCodeTitle, @NonNull TextView tvParEmail,
      @NonNull TextView tvParEmailTitle, @NonNull TextView tvParName,
      @NonNull TextView tvParNameTitle, @NonNull TextView tvParPhone,
      @NonNull TextView tvParPhoneTitle, @NonNull TextView tvParRelation,
      @NonNull TextView tvParRelationTitle, @NonNull TextView tvPass, @NonNull TextView tvRefuse,
      @NonNull TextView tvStuId, @NonNull TextView tvStuIdTitle, @NonNull TextView tvStuName,
      @NonNull TextView tvStuNameTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutParentInfo = layoutParentInfo;
    this.layoutParentList = layoutParentList;
    this.listParent = listParent;
    this.llActionContainer = llActionContainer;
    this.tvParCode = tvParCode;
    this.tvParCodeTitle = tvParCodeTitle;
    this.tvParEmail = tvParEmail;
    this.tvParEmailTitle = tvParEmailTitle;
    this.tvParName = tvParName;
    this.tvParNameTitle = tvParNameTitle;
    this.tvParPhone = tvParPhone;
    this.tvParPhoneTitle = tvParPhoneTitle;
    this.tvParRelation = tvParRelation;
    this.tvParRelationTitle = tvParRelationTitle;
    this.tvPass = tvPass;
    this.tvRefuse = tvRefuse;
    this.tvStuId = tvStuId;
    this.tvStuIdTitle = tvStuIdTitle;
    this.tvStuName = tvStuName;
    this.tvStuNameTitle = tvStuNameTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to bind, which is the parent of all 23 views found below.
    return rootView;
  }

  @NonNull
  public static DialogAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with a null parent and leaves the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a non-null parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.dialog_audit, parent, false);
    if (attachToParent) {
      // Attaches only on request; a null parent with attachToParent true throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuditBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once the block breaks it holds the ID that returned null.
    int id;
    // A single exit point for every failed lookup, which keeps the constructor call unreachable
    // until all 23 views exist.
    missingId: {
      // Order decides which ID the error reports: if iv_back and tv_title2 are both absent, only
      // iv_back is named.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_parent_info;
      LinearLayout layoutParentInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentInfo == null) {
        break missingId;
      }

      id = R.id.layout_parent_list;
      LinearLayout layoutParentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentList == null) {
        break missingId;
      }

      id = R.id.list_parent;
      RecyclerView listParent = ViewBindings.findChildViewById(rootView, id);
      if (listParent == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
        break missingId;
      }

      // Each value/title pair is checked value first. A layout missing only tv_par_code_title
      // therefore passes tv_par_code and then fails on the next check.
      id = R.id.tv_par_code;
      TextView tvParCode = ViewBindings.findChildViewById(rootView, id);
      if (tvParCode == null) {
        break missingId;
      }

      id = R.id.tv_par_code_title;
      TextView tvParCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_par_email;
      TextView tvParEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvParEmail == null) {
        break missingId;
      }

      id = R.id.tv_par_email_title;
      TextView tvParEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_par_name;
      TextView tvParName = ViewBindings.findChildViewById(rootView, id);
      if (tvParName == null) {
        break missingId;
      }

      id = R.id.tv_par_name_title;
      TextView tvParNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_par_phone;
      TextView tvParPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvParPhone == null) {
        break missingId;
      }

      id = R.id.tv_par_phone_title;
      TextView tvParPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_par_relation;
      TextView tvParRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvParRelation == null) {
        break missingId;
      }

      id = R.id.tv_par_relation_title;
      TextView tvParRelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParRelationTitle == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_stu_id;
      TextView tvStuId = ViewBindings.findChildViewById(rootView, id);
      if (tvStuId == null) {
        break missingId;
      }

      id = R.id.tv_stu_id_title;
      TextView tvStuIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStuIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_stu_name;
      TextView tvStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuName == null) {
        break missingId;
      }

      id = R.id.tv_stu_name_title;
      TextView tvStuNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStuNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new DialogAuditBinding((FrameLayout) rootView, ivBack, layoutParentInfo,
          layoutParentList, listParent, llActionContainer, tvParCode, tvParCodeTitle, tvParEmail,
          tvParEmailTitle, tvParName, tvParNameTitle, tvParPhone, tvParPhoneTitle, tvParRelation,
          tvParRelationTitle, tvPass, tvRefuse, tvStuId, tvStuIdTitle, tvStuName, tvStuNameTitle,
          tvTitle1, tvTitle2);
    }
    // getResourceName gives the full "package:id/name" form, and it throws
    // Resources.NotFoundException for an ID that these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, so the log shows which view is absent
    // from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
