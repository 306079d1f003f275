/*
 * Wraps one inflated item_week row: a LinearLayout root holding one TextView. inflate builds the
 * tree and passes its root to bind. bind looks up the TextView by id and constructs the binding
 * only if it exists.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ItemWeekBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout item;
    @NonNull
    public final TextView name;
    @NonNull
    private final LinearLayout rootView;

    private ItemWeekBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item, @NonNull TextView name) {
        this.rootView = rootView;
        this.item = item;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the row root and not the parent.
        View root = inflater.inflate(R.layout.item_week, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWeekBinding bind(@NonNull View rootView) {
        // Cast before the lookup, so a non-LinearLayout root fails with ClassCastException first.
        LinearLayout linearLayout = (LinearLayout) rootView;
        int id = R.id.name;
        TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (name != null) {
            return new ItemWeekBinding((LinearLayout) rootView, linearLayout, name);
        }
        // Reached only when the name lookup returned null; the message gives that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
