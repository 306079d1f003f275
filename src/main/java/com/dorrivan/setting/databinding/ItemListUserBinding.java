/*
 * Gives typed access to the item_list_user layout, a LinearLayout root with five ImageViews and
 * two TextViews found by ID. inflate creates the view tree and calls bind, and bind may be given a
 * view inflated elsewhere. bind fetches the seven children in a fixed order, from iv_user_change
 * to tv_name_title, and throws NullPointerException with the resource name of the first one not
 * found. A returned binding therefore holds the root and all seven views, each set once in the
 * constructor and never reassigned.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ItemListUserBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivUserChange;
    @NonNull
    public final ImageView ivUserCurrent;
    @NonNull
    public final ImageView ivUserDel;
    @NonNull
    public final ImageView ivUserManger;
    @NonNull
    public final ImageView ivUserSwitch;
    @NonNull
    public final TextView tvNameSubtitle;
    @NonNull
    public final TextView tvNameTitle;

    private ItemListUserBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivUserChange,
            @NonNull ImageView ivUserCurrent,
            @NonNull ImageView ivUserDel,
            @NonNull ImageView ivUserManger,
            @NonNull ImageView ivUserSwitch,
            @NonNull TextView tvNameSubtitle,
            @NonNull TextView tvNameTitle
    ) {
        this.rootView = rootView;
        this.ivUserChange = ivUserChange;
        this.ivUserCurrent = ivUserCurrent;
        this.ivUserDel = ivUserDel;
        this.ivUserManger = ivUserManger;
        this.ivUserSwitch = ivUserSwitch;
        this.tvNameSubtitle = tvNameSubtitle;
        this.tvNameTitle = tvNameTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemListUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching; the returned root has no container-derived
        // layout params and must be added by the caller.
        return ItemListUserBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListUserBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater uses the parent only for layout params; attaching is done below with
        // addView, so a null parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.item_list_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemListUserBinding.bind(root);
    }

    @NonNull
    public static ItemListUserBinding bind(@NonNull View rootView) {
        int id;
        // Each of the seven null checks exits this labelled block with id left at the failing ID,
        // which the code after the block reports.
        missingId:
        {
            // Order matters for the error only: if iv_user_del and tv_name_subtitle are both
            // absent, the lookups stop at iv_user_del and only that ID is named.
            id = R.id.iv_user_change;
            ImageView ivUserChange = ViewBindings.findChildViewById(rootView, id);
            if (ivUserChange == null) {
                break missingId;
            }

            id = R.id.iv_user_current;
            ImageView ivUserCurrent = ViewBindings.findChildViewById(rootView, id);
            if (ivUserCurrent == null) {
                break missingId;
            }

            id = R.id.iv_user_del;
            ImageView ivUserDel = ViewBindings.findChildViewById(rootView, id);
            if (ivUserDel == null) {
                break missingId;
            }

            // The ID and field names are used exactly as spelled in the layout; renaming either
            // one without the other breaks this lookup.
            id = R.id.iv_user_manger;
            ImageView ivUserManger = ViewBindings.findChildViewById(rootView, id);
            if (ivUserManger == null) {
                break missingId;
            }

            id = R.id.iv_user_switch;
            ImageView ivUserSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivUserSwitch == null) {
                break missingId;
            }

            id = R.id.tv_name_subtitle;
            TextView tvNameSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_name_title;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            // Built only after all seven lookups succeed; the cast needs the layout's root to be a
            // LinearLayout.
            return new ItemListUserBinding((LinearLayout)
                    rootView,
                    ivUserChange,
                    ivUserCurrent,
                    ivUserDel,
                    ivUserManger,
                    ivUserSwitch,
                    tvNameSubtitle,
                    tvNameTitle
            );
        }
        // Resolves the missing child's numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
