/*
 * Wraps one inflated item_user_credentials row: a RelativeLayout root holding an ImageView, two
 * TextViews and a plain View. inflate builds the tree and passes its root to bind, or callers pass
 * an existing root to bind directly. bind checks the four children in a fixed order and constructs
 * only when all exist, so each public field is non-null and belongs to the same row.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ItemUserCredentialsBinding implements ViewBinding {
    @NonNull
    public final ImageView ivRightArrow;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Declared as plain View, so its lookup result is stored without a cast.
     */
    @NonNull
    public final View viewUnderline;
    @NonNull
    private final RelativeLayout rootView;

    private ItemUserCredentialsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRightArrow, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View viewUnderline) {
        this.rootView = rootView;
        this.ivRightArrow = ivRightArrow;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.viewUnderline = viewUnderline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemUserCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserCredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the flag, so bind is handed the row root and never
        // the parent.
        View root = inflater.inflate(R.layout.item_user_credentials, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserCredentialsBinding bind(@NonNull View rootView) {
        // Lookups run iv_right_arrow, tv_subTitle, tv_title, view_underline. On failure id holds
        // the first of these that returned null.
        int id = R.id.iv_right_arrow;
        ImageView ivRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivRightArrow != null) {
            id = R.id.tv_subTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.view_underline;
                    View viewUnderline = ViewBindings.findChildViewById(rootView, id);
                    if (viewUnderline != null) {
                        // Reached only when all four lookups succeeded. The RelativeLayout cast
                        // here throws ClassCastException if the root is another type.
                        return new ItemUserCredentialsBinding((RelativeLayout) rootView, ivRightArrow, tvSubTitle, tvTitle, viewUnderline);
                    }
                }
            }
        }
        // getResourceName turns the failing id into a readable package:id/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
