/*
 * Wraps one inflated item_timezone row: a LinearLayout root holding one ImageView and two
 * TextViews, which callers read and update through final fields. inflate builds the view tree and
 * passes its root to bind. bind finds each child by id and constructs the binding only if all
 * three exist, so no public field is ever null.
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

public final class ItemTimezoneBinding implements ViewBinding {
    /**
     * Same reference as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout item;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView tvGmt;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final LinearLayout rootView;

    private ItemTimezoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item, @NonNull ImageView ivSelect, @NonNull TextView tvGmt, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.item = item;
        this.ivSelect = ivSelect;
        this.tvGmt = tvGmt;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here, and attaching is done by the addView below. This way bind
        // always receives the item root and never the parent.
        View root = inflater.inflate(R.layout.item_timezone, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimezoneBinding bind(@NonNull View rootView) {
        // Cast first: a root that is not a LinearLayout throws ClassCastException before any child
        // lookup runs.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // Lookups run in the order iv_select, tv_gmt, tv_name. id keeps the one last tried, so the
        // exception names the first child that is missing.
        int id = R.id.iv_select;
        ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSelect != null) {
            id = R.id.tv_gmt;
            TextView tvGmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGmt != null) {
                id = R.id.tv_name;
                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    return new ItemTimezoneBinding((LinearLayout) rootView, linearLayout, ivSelect, tvGmt, tvName);
                }
            }
        }
        // Thrown only from a failed lookup, and the message carries the full resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
