/*
 * Wraps one inflated item_wallpaper cell: a FrameLayout root holding three ImageViews exposed as
 * final fields. inflate builds the view tree and passes its root to bind. bind finds each image by
 * id and constructs only when all three exist, so no field is null.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ItemWallpaperBinding implements ViewBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final ImageView ivWallpaper;
    /**
     * Returned by getRoot(), and no public field refers to it.
     */
    @NonNull
    private final FrameLayout rootView;

    private ItemWallpaperBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete, @NonNull ImageView ivSelect, @NonNull ImageView ivWallpaper) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivSelect = ivSelect;
        this.ivWallpaper = ivWallpaper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is never attached by the inflater itself; the optional addView below
        // does that.
        View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWallpaperBinding bind(@NonNull View rootView) {
        // Order is iv_delete, iv_select, iv_wallpaper. id keeps the last one tried, so the error
        // names the first missing image.
        int id = R.id.iv_delete;
        ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivDelete != null) {
            id = R.id.iv_select;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect != null) {
                id = R.id.iv_wallpaper;
                ImageView ivWallpaper = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivWallpaper != null) {
                    // The FrameLayout cast happens only after every lookup succeeds.
                    return new ItemWallpaperBinding((FrameLayout) rootView, ivDelete, ivSelect, ivWallpaper);
                }
            }
        }
        // Thrown only from a failed lookup, with the full resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
