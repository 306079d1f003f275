/*
 * Binds the item_list_nfc_add layout, a LinearLayout root with the child IDs iv_add, iv_nfc and
 * tv_title. inflate creates the view tree and calls bind, which looks up the three children in
 * order and builds the binding once all are found. A missing child makes bind throw
 * NullPointerException naming its ID, so no field of a returned binding is null.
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

public final class ItemListNfcAddBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivNfc;
    @NonNull
    public final TextView tvTitle;

    private ItemListNfcAddBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivAdd,
            @NonNull ImageView ivNfc,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivNfc = ivNfc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemListNfcAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row; since no parent is given, its root carries no container-derived
        // layout params.
        return ItemListNfcAddBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListNfcAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is done separately below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_list_nfc_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemListNfcAddBinding.bind(root);
    }

    @NonNull
    public static ItemListNfcAddBinding bind(@NonNull View rootView) {
        int id;
        // The label gives all three null checks one exit to the error path below, carrying the
        // failing ID in id.
        missingId:
        {
            id = R.id.iv_add;
            // The IDs are searched only under this rootView, so views with the same IDs in other
            // rows or layouts are never matched.
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_nfc;
            ImageView ivNfc = ViewBindings.findChildViewById(rootView, id);
            if (ivNfc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only once all three views are found; the root must be a LinearLayout for the
            // cast.
            return new ItemListNfcAddBinding((LinearLayout) rootView, ivAdd, ivNfc, tvTitle);
        }
        // Only the first missing ID is reported, since the lookups stop at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
