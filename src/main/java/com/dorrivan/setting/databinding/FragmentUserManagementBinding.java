/*
 * Wraps the views of the fragment_user_management layout in one object whose public final fields
 * give typed access to each required child. Callers get an instance from inflate, which builds the
 * view tree and passes its root to bind, or from bind directly on a tree they already have. bind
 * looks up every id in a fixed order and calls the private constructor only once all of them are
 * found. A missing view therefore surfaces as one exception naming the first absent id, and a
 * binding that is returned never holds null. The root must be a FrameLayout because bind casts it
 * to one.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * Holds no state beyond references set once in the constructor, so views that are later added,
 * removed or replaced in the tree are not reflected in these fields.
 */
public final class FragmentUserManagementBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as FrameLayout; it is the same object
   * that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView btnChangerName;

  @NonNull
  public final ImageView btnDropDown;

  /**
   * The only ConstraintLayout in the binding, so constraint-specific APIs can be used on it
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout clSetPas;

  @NonNull
  public final EditText etInputConfirm;

  @NonNull
  public final EditText etInputNew;

  @NonNull
  public final EditText etInputOld;

  @NonNull
  public final EditText etSetPas;

  @NonNull
  public final EditText etSetPasConfirm;

  @NonNull
  public final ImageView ivAdd;

  /**
   * The iv-prefixed fields from here through ivSetPasConfirm are typed CheckBox, not ImageView, so
   * checked state and change listeners are available on them; bind requires each view under these
   * ids to be a CheckBox or a subclass.
   */
  @NonNull
  public final CheckBox ivPwdConfirm;

  @NonNull
  public final CheckBox ivPwdNew;

  @NonNull
  public final CheckBox ivPwdOld;

  @NonNull
  public final CheckBox ivSetPas;

  @NonNull
  public final CheckBox ivSetPasConfirm;

  @NonNull
  public final ImageView ivUser;

  /**
   * This class sets no adapter or layout manager on any of the RecyclerView fields; whoever uses
   * the binding must attach them.
   */
  @NonNull
  public final RecyclerView listFingerprint;

  @NonNull
  public final RecyclerView listNfc;

  @NonNull
  public final RecyclerView listUser;

  @NonNull
  public final LinearLayout llFuntion;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llInputConfirm;

  @NonNull
  public final LinearLayout llInputNew;

  @NonNull
  public final LinearLayout llInputOld;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llSetPas;

  @NonNull
  public final LinearLayout llSetPasConfirm;

  @NonNull
  public final LinearLayout menuAddUser;

  @NonNull
  public final RadioButton radioFingerprint;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNfc;

  @NonNull
  public final RadioButton radioPassword;

  @NonNull
  public final TextView tvAddUser;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmPas;

  @NonNull
  public final TextView tvCurrentUserHint;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvInputHint1;

  @NonNull
  public final TextView tvInputHint2;

  @NonNull
  public final TextView tvNewPas;

  @NonNull
  public final TextView tvOldPas;

  @NonNull
  public final TextView tvOldPasHint;

  @NonNull
  public final TextView tvSetCancel;

  @NonNull
  public final TextView tvSetConfirm;

  @NonNull
  public final TextView tvSetPas;

  @NonNull
  public final TextView tvSetPasConfirm;

  @NonNull
  public final TextView tvUserNameSubtitle;

  @NonNull
  public final TextView tvUserNameTitle;

  /**
   * Last view checked by bind, so a missing user_main is reported only when every earlier id was
   * found.
   */
  @NonNull
  public final NestedScrollView userMain;

  /**
   * Private, so a binding can only come from bind, directly or through inflate, and every argument
   * has been checked for null there. Arguments follow the field order, so adding a view means
   * extending this parameter list, the assignments below and the constructor call in bind in step.
   */
  private FragmentUserManagementBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView btnChangerName, @NonNull ImageView btnDropDown,
      @NonNull ConstraintLayout clSetPas, @NonNull EditText etInputConfirm,
      @NonNull EditText etInputNew, @NonNull EditText etInputOld, @NonNull EditText etSetPas,
      @NonNull EditText etSetPasConfirm, @NonNull ImageView ivAdd, @NonNull CheckBox ivPwdConfirm,
      @NonNull CheckBox ivPwdNew, @NonNull CheckBox ivPwdOld, @NonNull CheckBox ivSetPas,
      @NonNull CheckBox ivSetPasConfirm, @NonNull ImageView ivUser,
      @NonNull RecyclerView listFingerprint, @NonNull RecyclerView listNfc,
      @NonNull RecyclerView listUser, @NonNull LinearLayout llFuntion, @NonNull LinearLayout llHint,
      @NonNull LinearLayout llInputConfirm, @NonNull LinearLayout llInputNew,
      @NonNull LinearLayout llInputOld, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llSetPas, @NonNull LinearLayout llSetPasConfirm,
      @NonNull LinearLayout menuAddUser, @NonNull RadioButton radioFingerprint,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNfc,
      @NonNull RadioButton radioPassword, @NonNull TextView tvAddUser,
      @NonNull TextView tvConfirm, @NonNull TextView tvConfirmPas,
      @NonNull TextView tvCurrentUserHint, @NonNull TextView tvHeadline,
      @NonNull TextView tvInputHint1, @NonNull TextView tvInputHint2, @NonNull TextView tvNewPas,
      @NonNull TextView tvOldPas, @NonNull TextView tvOldPasHint, @NonNull TextView tvSetCancel,
      @NonNull TextView tvSetConfirm, @NonNull TextView tvSetPas, @NonNull TextView tvSetPasConfirm,
      @NonNull TextView tvUserNameSubtitle, @NonNull TextView tvUserNameTitle,
      @NonNull NestedScrollView userMain) {
    // Plain assignments with no checks of their own; the null checks are in bind.
    this.rootView = rootView;
    this.back = back;
    this.btnChangerName = btnChangerName;
    this.btnDropDown = btnDropDown;
    this.clSetPas = clSetPas;
    this.etInputConfirm = etInputConfirm;
    this.etInputNew = etInputNew;
    this.etInputOld = etInputOld;
    this.etSetPas = etSetPas;
    this.etSetPasConfirm = etSetPasConfirm;
    this.ivAdd = ivAdd;
    this.ivPwdConfirm = ivPwdConfirm;
    this.ivPwdNew = ivPwdNew;
    this.ivPwdOld = ivPwdOld;
    this.ivSetPas = ivSetPas;
    this.ivSetPasConfirm = ivSetPasConfirm;
    this.ivUser = ivUser;
    this.listFingerprint = listFingerprint;
    this.listNfc = listNfc;
    this.listUser = listUser;
    this.llFuntion = llFuntion;
    this.llHint = llHint;
    this.llInputConfirm = llInputConfirm;
    this.llInputNew = llInputNew;
    this.llInputOld = llInputOld;
    this.llPassword = llPassword;
    this.llSetPas = llSetPas;
    this.llSetPasConfirm = llSetPasConfirm;
    this.menuAddUser = menuAddUser;
    this.radioFingerprint = radioFingerprint;
    this.radioGroup = radioGroup;
    this.radioNfc = radioNfc;
    this.radioPassword = radioPassword;
    this.tvAddUser = tvAddUser;
    this.tvConfirm = tvConfirm;
    this.tvConfirmPas = tvConfirmPas;
    this.tvCurrentUserHint = tvCurrentUserHint;
    this.tvHeadline = tvHeadline;
    this.tvInputHint1 = tvInputHint1;
    this.tvInputHint2 = tvInputHint2;
    this.tvNewPas = tvNewPas;
    this.tvOldPas = tvOldPas;
    this.tvOldPasHint = tvOldPasHint;
    this.tvSetCancel = tvSetCancel;
    this.tvSetConfirm = tvSetConfirm;
    this.tvSetPas = tvSetPas;
    this.tvSetPasConfirm = tvSetPasConfirm;
    this.tvUserNameSubtitle = tvUserNameSubtitle;
    this.tvUserNameTitle = tvUserNameTitle;
    this.userMain = userMain;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout; the object is the one bind
   * received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the layout_ attributes on the root element are ignored; the caller must add the
   * root to a hierarchy.
   */
  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. Passing parent
    // still lets the inflater build layout params suited to it, and with false the inflater
    // returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_user_management, parent, false);
    // Attaching here adds the root with the layout params produced from parent in the previous
    // step.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails here with a NullPointerException before the caller
    // receives a binding.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as a view a fragment already owns. rootView
   * must be a FrameLayout, because of the cast at the end, and must contain every required id.
   */
  @NonNull
  public static FragmentUserManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Labeled block that gives all failures a single exit: each check breaks to the code after the
    // block, and the block can only be left normally through its final return.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. For example, if back and btn_changer_name exist but btn_drop_down does not, the
      // block exits with id equal to R.id.btn_drop_down, and no later lookup runs.
      id = R.id.back;
      // The lookup is generic and takes its type from this declaration, so if the view under this
      // id is of another class, a ClassCastException is thrown at this assignment instead of the
      // missing-view exception.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_changer_name;
      ImageView btnChangerName = ViewBindings.findChildViewById(rootView, id);
      if (btnChangerName == null) {
        break missingId;
      }

      id = R.id.btn_drop_down;
      ImageView btnDropDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDropDown == null) {
        break missingId;
      }

      id = R.id.cl_set_pas;
      ConstraintLayout clSetPas = ViewBindings.findChildViewById(rootView, id);
      if (clSetPas == null) {
        break missingId;
      }

      id = R.id.et_input_confirm;
      EditText etInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etInputConfirm == null) {
        break missingId;
      }

      id = R.id.et_input_new;
      EditText etInputNew = ViewBindings.findChildViewById(rootView, id);
      if (etInputNew == null) {
        break missingId;
      }

      id = R.id.et_input_old;
      EditText etInputOld = ViewBindings.findChildViewById(rootView, id);
      if (etInputOld == null) {
        break missingId;
      }

      id = R.id.et_set_pas;
      EditText etSetPas = ViewBindings.findChildViewById(rootView, id);
      if (etSetPas == null) {
        break missingId;
      }

      id = R.id.et_set_pas_confirm;
      EditText etSetPasConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etSetPasConfirm == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_pwd_confirm;
      CheckBox ivPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdConfirm == null) {
        break missingId;
      }

      id = R.id.iv_pwd_new;
      CheckBox ivPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdNew == null) {
        break missingId;
      }

      id = R.id.iv_pwd_old;
      CheckBox ivPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdOld == null) {
        break missingId;
      }

      id = R.id.iv_set_pas;
      CheckBox ivSetPas = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPas == null) {
        break missingId;
      }

      id = R.id.iv_set_pas_confirm;
      CheckBox ivSetPasConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPasConfirm == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several ids are missing only the earliest one in
      // this sequence is reported; once it is restored, the next missing one surfaces on the
      // following run.
      id = R.id.list_fingerprint;
      RecyclerView listFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (listFingerprint == null) {
        break missingId;
      }

      id = R.id.list_nfc;
      RecyclerView listNfc = ViewBindings.findChildViewById(rootView, id);
      if (listNfc == null) {
        break missingId;
      }

      id = R.id.list_user;
      RecyclerView listUser = ViewBindings.findChildViewById(rootView, id);
      if (listUser == null) {
        break missingId;
      }

      id = R.id.ll_funtion;
      LinearLayout llFuntion = ViewBindings.findChildViewById(rootView, id);
      if (llFuntion == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.ll_input_confirm;
      LinearLayout llInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llInputConfirm == null) {
        break missingId;
      }

      id = R.id.ll_input_new;
      LinearLayout llInputNew = ViewBindings.findChildViewById(rootView, id);
      if (llInputNew == null) {
        break missingId;
      }

      id = R.id.ll_input_old;
      LinearLayout llInputOld = ViewBindings.findChildViewById(rootView, id);
      if (llInputOld == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_set_pas;
      LinearLayout llSetPas = ViewBindings.findChildViewById(rootView, id);
      if (llSetPas == null) {
        break missingId;
      }

      id = R.id.ll_set_pas_confirm;
      LinearLayout llSetPasConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llSetPasConfirm == null) {
        break missingId;
      }

      id = R.id.menu_add_user;
      LinearLayout menuAddUser = ViewBindings.findChildViewById(rootView, id);
      if (menuAddUser == null) {
        break missingId;
      }

      id = R.id.radio_fingerprint;
      RadioButton radioFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (radioFingerprint == null) {
        break missingId;
      }

      // This id is camelCase while the other ids in this method are snake_case; the layout must
      // keep that exact spelling, or bind fails on this lookup.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_nfc;
      RadioButton radioNfc = ViewBindings.findChildViewById(rootView, id);
      if (radioNfc == null) {
        break missingId;
      }

      id = R.id.radio_password;
      RadioButton radioPassword = ViewBindings.findChildViewById(rootView, id);
      if (radioPassword == null) {
        break missingId;
      }

      id = R.id.tv_add_user;
      TextView tvAddUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAddUser == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pas;
      TextView tvConfirmPas = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPas == null) {
        break missingId;
      }

      id = R.id.tv_current_user_hint;
      TextView tvCurrentUserHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUserHint == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_input_hint_1;
      TextView tvInputHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHint1 == null) {
        break missingId;
      }

      id = R.id.tv_input_hint_2;
      TextView tvInputHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHint2 == null) {
        break missingId;
      }

      id = R.id.tv_new_pas;
      TextView tvNewPas = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPas == null) {
        break missingId;
      }

      id = R.id.tv_old_pas;
      TextView tvOldPas = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPas == null) {
        break missingId;
      }

      id = R.id.tv_old_pas_hint;
      TextView tvOldPasHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPasHint == null) {
        break missingId;
      }

      id = R.id.tv_set_cancel;
      TextView tvSetCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCancel == null) {
        break missingId;
      }

      id = R.id.tv_set_confirm;
      TextView tvSetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSetConfirm == null) {
        break missingId;
      }

      id = R.id.tv_set_pas;
      TextView tvSetPas = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPas == null) {
        break missingId;
      }

      id = R.id.tv_set_pas_confirm;
      TextView tvSetPasConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPasConfirm == null) {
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

      // Reaching this point means every earlier lookup succeeded; only user_main can still stop
      // construction.
      id = R.id.user_main;
      NestedScrollView userMain = ViewBindings.findChildViewById(rootView, id);
      if (userMain == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded. The cast throws ClassCastException if the root is
      // not a FrameLayout, so that problem is reported only after every child was found.
      return new FragmentUserManagementBinding((FrameLayout) rootView, back, btnChangerName,
          btnDropDown, clSetPas, etInputConfirm, etInputNew, etInputOld, etSetPas,
          etSetPasConfirm, ivAdd, ivPwdConfirm, ivPwdNew, ivPwdOld, ivSetPas, ivSetPasConfirm,
          ivUser, listFingerprint, listNfc, listUser, llFuntion, llHint, llInputConfirm, llInputNew,
          llInputOld, llPassword, llSetPas, llSetPasConfirm, menuAddUser, radioFingerprint,
          radioGroup, radioNfc, radioPassword, tvAddUser, tvConfirm, tvConfirmPas,
          tvCurrentUserHint, tvHeadline, tvInputHint1, tvInputHint2, tvNewPas, tvOldPas,
          tvOldPasHint, tvSetCancel, tvSetConfirm, tvSetPas, tvSetPasConfirm, tvUserNameSubtitle,
          tvUserNameTitle, userMain);
    }
    // Reached only through a break, when id holds the first missing id; getResourceName turns it
    // into a full resource name of the form package:id/entry, so the message names the layout id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is the fixed prefix followed by that resource
    // name; code that catches other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
