/*
 * Binds the dialog_student_add_edit layout to final fields: the root LinearLayout (also exposed as
 * cvRoot), three EditText fields for id, name and remark, the sw_boy and sw_girl switches, the
 * ll_action_container layout and nine TextViews. inflate builds the tree and hands the root to
 * bind, or bind takes a root inflated elsewhere. bind checks the fifteen child ids in a fixed
 * order and throws on the first absent one, so an instance exists only when all of them are
 * present. Reading input and reacting to the switches is left to callers.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class DialogStudentAddEditBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView. bind assigns it by casting the root rather than by searching.
     */
    @androidx.annotation.NonNull
    public final LinearLayout cvRoot;

    /**
     * Plain EditText fields. A view at these ids that is not an EditText throws ClassCastException
     * when bind assigns it.
     */
    @androidx.annotation.NonNull
    public final EditText etId;

    @androidx.annotation.NonNull
    public final EditText etName;

    @androidx.annotation.NonNull
    public final EditText etRemark;

    @androidx.annotation.NonNull
    public final LinearLayout llActionContainer;

    /**
     * swBoy and swGirl are separate Switch lookups. This class sets no link between them, so their
     * checked states stay independent unless callers tie them together.
     */
    @androidx.annotation.NonNull
    public final Switch swBoy;

    @androidx.annotation.NonNull
    public final Switch swGirl;

    @androidx.annotation.NonNull
    public final TextView tvBoy;

    /**
     * tvCancel and tvConfirm are TextViews with no listener set here, so callers attach click
     * handling after binding.
     */
    @androidx.annotation.NonNull
    public final TextView tvCancel;

    @androidx.annotation.NonNull
    public final TextView tvConfirm;

    @androidx.annotation.NonNull
    public final TextView tvGirl;

    @androidx.annotation.NonNull
    public final TextView tvId;

    @androidx.annotation.NonNull
    public final TextView tvName;

    @androidx.annotation.NonNull
    public final TextView tvRemark;

    @androidx.annotation.NonNull
    public final TextView tvSex;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    /**
     * Arguments are positional, and nine of them are TextViews in a row. Swapping any two here or
     * in the call from bind still compiles but binds views to the wrong fields.
     */
    private DialogStudentAddEditBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout cvRoot, @androidx.annotation.NonNull EditText etId,
            @androidx.annotation.NonNull EditText etName, @androidx.annotation.NonNull EditText etRemark,
            @androidx.annotation.NonNull LinearLayout llActionContainer,
            @androidx.annotation.NonNull Switch swBoy, @androidx.annotation.NonNull Switch swGirl,
            @androidx.annotation.NonNull TextView tvBoy, @androidx.annotation.NonNull TextView tvCancel,
            @androidx.annotation.NonNull TextView tvConfirm, @androidx.annotation.NonNull TextView tvGirl,
            @androidx.annotation.NonNull TextView tvId, @androidx.annotation.NonNull TextView tvName,
            @androidx.annotation.NonNull TextView tvRemark, @androidx.annotation.NonNull TextView tvSex,
            @androidx.annotation.NonNull TextView tvTitle) {
        // Only stores the views. All checks happen in bind before this runs.
        this.rootView = rootView;
        this.cvRoot = cvRoot;
        this.etId = etId;
        this.etName = etName;
        this.etRemark = etRemark;
        this.llActionContainer = llActionContainer;
        this.swBoy = swBoy;
        this.swGirl = swGirl;
        this.tvBoy = tvBoy;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvGirl = tvGirl;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvRemark = tvRemark;
        this.tvSex = tvSex;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the root LinearLayout, the same object held in cvRoot.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogStudentAddEditBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogStudentAddEditBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only contributes layout params. The addView below
        // attaches the root, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_student_add_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogStudentAddEditBinding bind(@androidx.annotation.NonNull View rootView) {
        // On a missing view, id holds the id that could not be found.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing-view check. The root is used directly because
            // findChildViewById searches only beneath rootView.
            LinearLayout cvRoot = (LinearLayout) rootView;

            id = R.id.et_id;
            EditText etId = ViewBindings.findChildViewById(rootView, id);
            if (etId == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_remark;
            EditText etRemark = ViewBindings.findChildViewById(rootView, id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.ll_action_container;
            LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (llActionContainer == null) {
                break missingId;
            }

            id = R.id.sw_boy;
            Switch swBoy = ViewBindings.findChildViewById(rootView, id);
            if (swBoy == null) {
                break missingId;
            }

            // Example: if sw_girl alone is absent, et_id, et_name, et_remark, ll_action_container
            // and sw_boy are found, this sixth check breaks out, the message names sw_girl, and
            // tv_boy through tv_title are never searched.
            id = R.id.sw_girl;
            Switch swGirl = ViewBindings.findChildViewById(rootView, id);
            if (swGirl == null) {
                break missingId;
            }

            id = R.id.tv_boy;
            TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
            if (tvBoy == null) {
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

            id = R.id.tv_girl;
            TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
            if (tvGirl == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_sex;
            TextView tvSex = ViewBindings.findChildViewById(rootView, id);
            if (tvSex == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as cvRoot.
            return new DialogStudentAddEditBinding((LinearLayout) rootView, cvRoot, etId, etName, etRemark,
                    llActionContainer, swBoy, swGirl, tvBoy, tvCancel, tvConfirm, tvGirl, tvId, tvName, tvRemark, tvSex,
                    tvTitle);
        }
        // getResourceName gives the full package:type/entry name. The exception type is
        // NullPointerException, so that is what callers must catch to handle a missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
