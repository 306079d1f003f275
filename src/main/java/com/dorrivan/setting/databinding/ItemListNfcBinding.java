/*
 * Gives typed access to the item_list_nfc layout: a LinearLayout root containing ImageViews
 * iv_change, iv_del and iv_nfc and a TextView tv_title. Both inflate methods finish in bind, which
 * can also be used on an already inflated row. bind resolves the four children in that order and
 * throws NullPointerException naming the first one it cannot find, so a returned binding holds the
 * root and all four views.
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

public final class ItemListNfcBinding implements ViewBinding {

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

    private ItemListNfcBinding(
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
    public static ItemListNfcBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() and the root has no
        // layout params from a container.
        return ItemListNfcBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListNfcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent but attach false lets the root take layout params from it, and
        // attaching happens below; a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.item_list_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemListNfcBinding.bind(root);
    }

    @NonNull
    public static ItemListNfcBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup control leaves this block, and id holds the ID that was just searched
        // for.
        missingId:
        {
            id = R.id.iv_change;
            ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            // A view with this ID must be an ImageView; one of another type makes the assignment
            // throw ClassCastException.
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

            // Reached only after all four lookups succeed; the cast to LinearLayout requires that
            // root type in the layout.
            return new ItemListNfcBinding((LinearLayout) rootView, ivChange, ivDel, ivNfc, tvTitle);
        }
        // For example, if only tv_title is absent, id equals R.id.tv_title here and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
