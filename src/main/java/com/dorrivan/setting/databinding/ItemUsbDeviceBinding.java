/*
 * Wraps one inflated item_usb_device row: a RelativeLayout root holding two TextViews and a plain
 * View. inflate builds the tree and passes its root to bind. bind looks up the three children in
 * order and constructs the binding only when all are present, so every public field is non-null.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ItemUsbDeviceBinding implements ViewBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvValue;
    /**
     * Plain View type, so no cast is applied to the result of its lookup.
     */
    @NonNull
    public final View viewUnderline;
    @NonNull
    private final RelativeLayout rootView;

    private ItemUsbDeviceBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvValue, @NonNull View viewUnderline) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.viewUnderline = viewUnderline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemUsbDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUsbDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned binding wraps the row root even when the
        // row is being attached.
        View root = inflater.inflate(R.layout.item_usb_device, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUsbDeviceBinding bind(@NonNull View rootView) {
        // Order is tv_title, tv_value, view_underline. id is updated before each lookup so the
        // error names the first one missing.
        int id = R.id.tv_title;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.tv_value;
            TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValue != null) {
                id = R.id.view_underline;
                View viewUnderline = ViewBindings.findChildViewById(rootView, id);
                if (viewUnderline != null) {
                    // The RelativeLayout cast happens only here, after every child was found, so a
                    // wrong root type surfaces as ClassCastException.
                    return new ItemUsbDeviceBinding((RelativeLayout) rootView, tvTitle, tvValue, viewUnderline);
                }
            }
        }
        // Resolves the numeric id to its package:id/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
