/*
 * Wraps one inflated item_student_parent layout whose LinearLayout root holds ten TextViews, and
 * exposes the root and each TextView as a final public field. Callers either use inflate, which
 * builds the view tree and passes its root to bind, or call bind directly on a root they already
 * have, such as a recycled row. bind resolves every required child before building the instance.
 * Once an instance exists, all of its fields are non-null, point into the same view tree and are
 * never reassigned.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ItemStudentParentBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, because bind casts the root to LinearLayout and passes
     * that one reference for both arguments, so item and getRoot() are one view.
     */
    @NonNull
    public final LinearLayout item;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvCodeTitle;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvEmailTitle;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameTitle;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvPhoneTitle;
    @NonNull
    public final TextView tvRelation;
    @NonNull
    public final TextView tvRelationTitle;
    /**
     * Set once by the constructor and returned by getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found under the root.
     */
    private ItemStudentParentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item, @NonNull TextView tvCode, @NonNull TextView tvCodeTitle, @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle, @NonNull TextView tvName, @NonNull TextView tvNameTitle, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle, @NonNull TextView tvRelation, @NonNull TextView tvRelationTitle) {
        this.rootView = rootView;
        this.item = item;
        this.tvCode = tvCode;
        this.tvCodeTitle = tvCodeTitle;
        this.tvEmail = tvEmail;
        this.tvEmailTitle = tvEmailTitle;
        this.tvName = tvName;
        this.tvNameTitle = tvNameTitle;
        this.tvPhone = tvPhone;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tvRelation = tvRelation;
        this.tvRelationTitle = tvRelationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemStudentParentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build LayoutParams for the root, so the
        // root gets them only when it is later added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudentParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot as false, even when the caller wants the view attached. A
        // non-null parent only supplies LayoutParams here, and the manual addView below keeps root
        // as the item itself rather than the parent.
        View root = inflater.inflate(R.layout.item_student_parent, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true. Otherwise this throws
            // NullPointerException after the layout has already been inflated.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudentParentBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException instead of the missing-view message.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // id is reassigned before each lookup, so on failure it holds the first id that came back
        // null. For example, if tv_code and tv_code_title resolve but tv_email does not, the
        // exception names tv_email.
        int id = R.id.tv_code;
        TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCode != null) {
            id = R.id.tv_code_title;
            TextView tvCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCodeTitle != null) {
                id = R.id.tv_email;
                TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvEmail != null) {
                    id = R.id.tv_email_title;
                    TextView tvEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvEmailTitle != null) {
                        id = R.id.tv_name;
                        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            id = R.id.tv_name_title;
                            TextView tvNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvNameTitle != null) {
                                id = R.id.tv_phone;
                                TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvPhone != null) {
                                    id = R.id.tv_phone_title;
                                    TextView tvPhoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvPhoneTitle != null) {
                                        id = R.id.tv_relation;
                                        TextView tvRelation = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvRelation != null) {
                                            id = R.id.tv_relation_title;
                                            TextView tvRelationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvRelationTitle != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null, and the root is passed twice, once as
                                                // rootView and once as item.
                                                return new ItemStudentParentBinding((LinearLayout) rootView, linearLayout, tvCode, tvCodeTitle, tvEmail, tvEmailTitle, tvName, tvNameTitle, tvPhone, tvPhoneTitle, tvRelation, tvRelationTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing numeric id into its full resource name of the form
        // package:id/entry, which makes the message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
