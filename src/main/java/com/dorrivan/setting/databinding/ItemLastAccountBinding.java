/*
 * Holds typed references to the views of the item_last_account layout: a LinearLayout root plus an
 * ImageView and a TextView found by ID. Both inflate methods end in bind, and bind can also be
 * called on a view that was inflated elsewhere. bind looks up each child in a fixed order and
 * throws NullPointerException naming the first ID it cannot find, so a returned binding has every
 * field set.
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

public final class ItemLastAccountBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNfc;
    @NonNull
    public final TextView tvNameTitle;

    private ItemLastAccountBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivNfc,
            @NonNull TextView tvNameTitle
    ) {
        this.rootView = rootView;
        this.ivNfc = ivNfc;
        this.tvNameTitle = tvNameTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLastAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is attached
        // nowhere; the caller must add getRoot() to a container itself.
        return ItemLastAccountBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLastAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attach set to false lets the inflater build layout params for the
        // root from the parent without attaching it; attaching is done by the addView below, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_last_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemLastAccountBinding.bind(root);
    }

    @NonNull
    public static ItemLastAccountBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still holding the ID that was
        // just searched for, and the code after the block reports that ID.
        missingId:
        {
            id = R.id.iv_nfc;
            ImageView ivNfc = ViewBindings.findChildViewById(rootView, id);
            if (ivNfc == null) {
                break missingId;
            }

            id = R.id.tv_name_title;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; a root of any
            // other type makes this throw ClassCastException.
            return new ItemLastAccountBinding((LinearLayout) rootView, ivNfc, tvNameTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
