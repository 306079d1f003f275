/*
 * Wraps one inflated item_trust_credential row: a RelativeLayout root holding a Switch field named
 * swicth, two TextViews and a plain View. Instances come only from bind, either directly on an
 * existing root or through inflate. bind checks that all four children exist before constructing,
 * so every public field is non-null. No public field refers to the root, which is reachable only
 * through getRoot().
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ItemTrustCredentialBinding implements ViewBinding {
    @NonNull
    public final Switch swicth;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed as plain View, so whatever widget the layout declares with id view_underline is
     * accepted without a cast.
     */
    @NonNull
    public final View viewUnderline;
    @NonNull
    private final RelativeLayout rootView;

    private ItemTrustCredentialBinding(@NonNull RelativeLayout rootView, @NonNull Switch swicth, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View viewUnderline) {
        this.rootView = rootView;
        this.swicth = swicth;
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
    public static ItemTrustCredentialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrustCredentialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a non-null parent only lends its LayoutParams, and
        // attaching is left to the addView below.
        View root = inflater.inflate(R.layout.item_trust_credential, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrustCredentialBinding bind(@NonNull View rootView) {
        // The root is not cast until construction, so a missing child is reported first. A root
        // that has all four children but is not a RelativeLayout fails with ClassCastException at
        // the return.
        int id = R.id.swicth;
        Switch swicth = (Switch) ViewBindings.findChildViewById(rootView, id);
        if (swicth != null) {
            id = R.id.tv_subTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.view_underline;
                    View viewUnderline = ViewBindings.findChildViewById(rootView, id);
                    if (viewUnderline != null) {
                        return new ItemTrustCredentialBinding((RelativeLayout) rootView, swicth, tvSubTitle, tvTitle, viewUnderline);
                    }
                }
            }
        }
        // id still holds the first lookup that returned null, for example view_underline when only
        // that child is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
