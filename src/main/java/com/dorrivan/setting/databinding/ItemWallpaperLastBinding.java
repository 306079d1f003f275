/*
 * Wraps one inflated item_wallpaper_last view whose LinearLayout root is the only view the binding
 * holds. inflate passes the inflated root to bind, and bind wraps it without looking up any
 * children.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrivan.setting.R;

public final class ItemWallpaperLastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemWallpaperLastBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWallpaperLastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWallpaperLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a non-null parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.item_wallpaper_last, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWallpaperLastBinding bind(@NonNull View rootView) {
        // The only check bind performs. A null root throws NullPointerException with the message
        // "rootView", and a non-null root that is not a LinearLayout throws ClassCastException on
        // the cast.
        if (rootView != null) {
            return new ItemWallpaperLastBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
