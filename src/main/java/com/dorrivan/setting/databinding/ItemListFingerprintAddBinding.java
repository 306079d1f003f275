/*
 * Binds the item_list_fingerprint_add layout, a LinearLayout root holding the views with IDs
 * iv_add, iv_nfc and tv_title. Callers go through inflate, which creates the tree and calls bind,
 * or call bind directly on an inflated row. bind resolves the three children in that order and
 * throws NullPointerException naming the first absent ID, so a returned binding always holds three
 * non-null views.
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

public final class ItemListFingerprintAddBinding implements ViewBinding {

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

    private ItemListFingerprintAddBinding(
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
    public static ItemListFingerprintAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row with no container-derived layout params; the caller decides where
        // to add getRoot().
        return ItemListFingerprintAddBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListFingerprintAddBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params at this point; attaching happens below, and a
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_list_fingerprint_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemListFingerprintAddBinding.bind(root);
    }

    @NonNull
    public static ItemListFingerprintAddBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null leaves the block through this label, with id naming the
        // child that was not found.
        missingId:
        {
            id = R.id.iv_add;
            // The lookup searches below rootView for this ID; if the view found has another type,
            // assigning it to the declared type throws ClassCastException.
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

            // Reached only when all three lookups succeed; the cast requires a LinearLayout root.
            return new ItemListFingerprintAddBinding((LinearLayout) rootView, ivAdd, ivNfc, tvTitle);
        }
        // The resource name makes the exception message identify the missing child; only the first
        // miss is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
