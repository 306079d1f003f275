/*
 * Binds the fragment_account_management layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up fourteen child views by id in declaration order, then
 * gives them, with the root, to the private constructor. Both scroll containers, student_main and
 * user_main, are required like every other view. The first lookup that returns null stops bind
 * with a NullPointerException naming that id, so no partly filled binding is ever built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentAccountManagementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView btnDropDown;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ImageView ivNfc;

  @NonNull
  public final ImageView ivSignOut;

  @NonNull
  public final ImageView ivUser;

  /**
   * The field is named layout_2, but bind fills it from R.id.layout through a local variable named
   * layout. Only the argument position links the two.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final RecyclerView listUser;

  @NonNull
  public final NestedScrollView studentMain;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvStudent;

  @NonNull
  public final TextView tvUserNameSubtitle;

  @NonNull
  public final TextView tvUserNameTitle;

  @NonNull
  public final NestedScrollView userMain;

  /**
   * Parameters are positional, and bind passes fifteen views in exactly this order. Five are
   * ImageViews and four are TextViews, so swapped arguments of the same type would still compile
   * but bind the wrong view.
   */
  private FragmentAccountManagementBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout back, @NonNull ImageView btnDropDown, @NonNull ImageView ivFinger,
      @NonNull ImageView ivNfc, @NonNull ImageView ivSignOut, @NonNull ImageView ivUser,
      @NonNull ConstraintLayout layout_2, @NonNull RecyclerView listUser,
      @NonNull NestedScrollView studentMain, @NonNull TextView tvHeadline,
      @NonNull TextView tvStudent, @NonNull TextView tvUserNameSubtitle,
      @NonNull TextView tvUserNameTitle, @NonNull NestedScrollView userMain) {
    this.rootView = rootView;
    this.back = back;
    this.btnDropDown = btnDropDown;
    this.ivFinger = ivFinger;
    this.ivNfc = ivNfc;
    this.ivSignOut = ivSignOut;
    this.ivUser = ivUser;
    this.layout_2 = layout_2;
    this.listUser = listUser;
    this.studentMain = studentMain;
    this.tvHeadline = tvHeadline;
    this.tvStudent = tvStudent;
    this.tvUserNameSubtitle = tvUserNameSubtitle;
    this.tvUserNameTitle = tvUserNameTitle;
    this.userMain = userMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the root is attached below, and only when
    // attachToParent is true and a parent exists.
    View root = inflater.inflate(R.layout.fragment_account_management, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null, so callers that attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each view in turn and stops at the first missing one. Example: if iv_nfc is absent,
   * back, btn_drop_down and iv_finger resolve, id becomes R.id.iv_nfc, the lookup returns null,
   * and the thrown message names iv_nfc. The nine ids after it are not checked.
   */
  @NonNull
  public static FragmentAccountManagementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_drop_down;
      ImageView btnDropDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDropDown == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.iv_nfc;
      ImageView ivNfc = ViewBindings.findChildViewById(rootView, id);
      if (ivNfc == null) {
        break missingId;
      }

      id = R.id.iv_sign_out;
      ImageView ivSignOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSignOut == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // The id looked up is R.id.layout, so a failure here reports layout, not layout_2.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.list_user;
      RecyclerView listUser = ViewBindings.findChildViewById(rootView, id);
      if (listUser == null) {
        break missingId;
      }

      // Neither scroll view is optional. A layout that has only one of student_main and user_main
      // fails here or at the user_main lookup.
      id = R.id.student_main;
      NestedScrollView studentMain = ViewBindings.findChildViewById(rootView, id);
      if (studentMain == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_student;
      TextView tvStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvStudent == null) {
        break missingId;
      }

      id = R.id.tv_user_name_subtitle;
      TextView tvUserNameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name_title;
      TextView tvUserNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      id = R.id.user_main;
      NestedScrollView userMain = ViewBindings.findChildViewById(rootView, id);
      if (userMain == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups passed. The local layout fills the layout_2 field
      // by position, and the cast requires a FrameLayout root.
      return new FragmentAccountManagementBinding((FrameLayout) rootView, back, btnDropDown,
          ivFinger, ivNfc, ivSignOut, ivUser, layout, listUser, studentMain, tvHeadline, tvStudent,
          tvUserNameSubtitle, tvUserNameTitle, userMain);
    }
    // Reached only through a break. id still holds the id of the lookup that returned null, which
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
