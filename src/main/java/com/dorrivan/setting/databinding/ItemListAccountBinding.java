/*
 * Binds the item_list_account layout: a LinearLayout root with four ImageViews and two TextViews,
 * each found by resource ID. inflate creates the view tree and hands it to bind, which fetches
 * every child in a fixed order and builds the binding only once all six are found. If a child is
 * absent, bind throws NullPointerException whose message holds the resource name of that child, so
 * callers never receive a binding with a null field.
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

public final class ItemListAccountBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like the other view fields below, this is set once in the constructor from the lookup in
     * bind and is never reassigned.
     */
    @NonNull
    public final ImageView ivAccount;
    @NonNull
    public final ImageView ivFinger;
    @NonNull
    public final ImageView ivNfc;
    @NonNull
    public final ImageView ivSignOut;
    @NonNull
    public final TextView tvNameSubtitle;
    @NonNull
    public final TextView tvNameTitle;

    private ItemListAccountBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivAccount,
            @NonNull ImageView ivFinger,
            @NonNull ImageView ivNfc,
            @NonNull ImageView ivSignOut,
            @NonNull TextView tvNameSubtitle,
            @NonNull TextView tvNameTitle
    ) {
        this.rootView = rootView;
        this.ivAccount = ivAccount;
        this.ivFinger = ivFinger;
        this.ivNfc = ivNfc;
        this.ivSignOut = ivSignOut;
        this.tvNameSubtitle = tvNameSubtitle;
        this.tvNameTitle = tvNameTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemListAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the result is a detached row whose
        // layout params are not derived from any container.
        return ItemListAccountBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListAccountBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used only for layout params here; attaching waits for the explicit addView
        // so that bind always runs on the row's own root.
        View root = inflater.inflate(R.layout.item_list_account, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return ItemListAccountBinding.bind(root);
    }

    @NonNull
    public static ItemListAccountBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from iv_account to tv_name_title and stop at the first miss; for example, if
        // both iv_finger and iv_sign_out are absent, only iv_finger is named in the exception.
        missingId:
        {
            id = R.id.iv_account;
            ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
            if (ivAccount == null) {
                break missingId;
            }

            id = R.id.iv_finger;
            ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
            if (ivFinger == null) {
                break missingId;
            }

            id = R.id.iv_nfc;
            ImageView ivNfc = ViewBindings.findChildViewById(rootView, id);
            if (ivNfc == null) {
                break missingId;
            }

            id = R.id.iv_sign_out;
            ImageView ivSignOut = ViewBindings.findChildViewById(rootView, id);
            if (ivSignOut == null) {
                break missingId;
            }

            id = R.id.tv_name_subtitle;
            TextView tvNameSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_name_title;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the layout root to be
            // a LinearLayout.
            return new ItemListAccountBinding(
                    (LinearLayout) rootView,
                    ivAccount,
                    ivFinger,
                    ivNfc,
                    ivSignOut,
                    tvNameSubtitle,
                    tvNameTitle
            );
        }
        // The int id is turned into its resource name so the message shows which layout child is
        // missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
