/*
 * Gives typed access to the item_list_fingerprint layout: a LinearLayout root with three
 * ImageViews (iv_change, iv_del, iv_nfc) and a TextView (tv_title). inflate builds the view tree
 * and passes it to bind, and bind may also be called on an existing row. bind fetches the four
 * children in that order and stops at the first one not found, throwing NullPointerException with
 * that ID's resource name; otherwise it wraps all four together with the root.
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

public final class ItemListFingerprintBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivChange;
    @NonNull
    public final ImageView ivDel;
    @NonNull
    public final ImageView ivNfc;
    @NonNull
    public final TextView tvTitle;

    private ItemListFingerprintBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivChange,
            @NonNull ImageView ivDel,
            @NonNull ImageView ivNfc,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivChange = ivChange;
        this.ivDel = ivDel;
        this.ivNfc = ivNfc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemListFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached row without layout params from any parent.
        return ItemListFingerprintBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListFingerprintBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against the parent without attaching gives the root matching layout params;
        // the optional addView below then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_list_fingerprint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemListFingerprintBinding.bind(root);
    }

    @NonNull
    public static ItemListFingerprintBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks here with id left at the failing ID, so the code after this
        // block always knows which child was missing.
        missingId:
        {
            id = R.id.iv_change;
            // Lookups stop at the first absent view; for example, if iv_del and tv_title are both
            // absent, only iv_del is reported.
            ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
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

            // The cast to LinearLayout fails with ClassCastException if the layout's root has a
            // different type.
            return new ItemListFingerprintBinding((LinearLayout) rootView, ivChange, ivDel, ivNfc, tvTitle);
        }
        // Converts the numeric ID of the missing child into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
