/*
 * Wraps one inflated item_user row: a LinearLayout root holding one ImageView and two TextViews
 * exposed as final fields. Callers get an instance from inflate, which inflates the layout and
 * passes its root on, or from bind on an existing root. bind finds all three children before
 * constructing, so the fields are never null.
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

public final class ItemUserBinding implements ViewBinding {
    @NonNull
    public final ImageView ivUserCurrent;
    @NonNull
    public final TextView tvSelect;
    @NonNull
    public final TextView tvUser;
    /**
     * Reachable only through getRoot(), since no public field refers to the root.
     */
    @NonNull
    private final LinearLayout rootView;

    private ItemUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserCurrent, @NonNull TextView tvSelect, @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.ivUserCurrent = ivUserCurrent;
        this.tvSelect = tvSelect;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; a non-null parent only provides LayoutParams for the root.
        View root = inflater.inflate(R.layout.item_user, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so if iv_user_current resolves but tv_select does not, the
        // exception names tv_select.
        int id = R.id.iv_user_current;
        ImageView ivUserCurrent = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivUserCurrent != null) {
            id = R.id.tv_select;
            TextView tvSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelect != null) {
                id = R.id.tv_user;
                TextView tvUser = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvUser != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new ItemUserBinding((LinearLayout) rootView, ivUserCurrent, tvSelect, tvUser);
                }
            }
        }
        // Thrown only when a child lookup returned null, naming that child by resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
