/*
 * Binds the item_list_user_add layout, a LinearLayout root with an ImageView iv_add and a TextView
 * tv_name_title. inflate builds the view tree and hands it to bind, which can also be called on an
 * existing view. bind finds the two children in order and throws NullPointerException naming the
 * first missing ID, so a returned binding has both fields set.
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

public final class ItemListUserAddBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final TextView tvNameTitle;

    private ItemListUserAddBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivAdd,
            @NonNull TextView tvNameTitle
    ) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.tvNameTitle = tvNameTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemListUserAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row that the caller must add to a container; it has no parent-derived
        // layout params.
        return ItemListUserAddBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListUserAddBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies layout params only; attaching is done by the addView below, which
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_list_user_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemListUserAddBinding.bind(root);
    }

    @NonNull
    public static ItemListUserAddBinding bind(@NonNull View rootView) {
        int id;
        // A null from either lookup exits this block with id set to the ID that was not found.
        missingId:
        {
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            // Searched only under rootView, so a tv_name_title in another layout is never matched.
            id = R.id.tv_name_title;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            // Reached only when both views exist; the root must be a LinearLayout for this cast.
            return new ItemListUserAddBinding((LinearLayout) rootView, ivAdd, tvNameTitle);
        }
        // Turns the failing numeric ID into its resource name so the message says which child is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
