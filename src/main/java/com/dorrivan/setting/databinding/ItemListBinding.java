/*
 * Gives typed access to the item_list layout, whose LinearLayout root holds an ImageView with ID
 * iv_select and a TextView with ID name. The inflate methods build the view tree and pass it to
 * bind, and bind also accepts an existing view such as a recycled row. bind throws
 * NullPointerException naming the first of the two IDs it cannot find.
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

public final class ItemListBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView name;

    private ItemListBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivSelect,
            @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attach false, the row is returned unattached and without layout
        // params from a container.
        return ItemListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below rather than by the inflater, so parent
        // must be non-null when it is true.
        View root = inflater.inflate(R.layout.item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemListBinding.bind(root);
    }

    @NonNull
    public static ItemListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets either failed lookup jump straight to the error path, with id
        // set to the ID that failed.
        missingId:
        {
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemListBinding((LinearLayout) rootView, ivSelect, name);
        }
        // For example, if iv_select is found but name is not, id equals R.id.name here and the
        // message carries that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
