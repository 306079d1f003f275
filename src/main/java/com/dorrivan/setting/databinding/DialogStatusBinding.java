/*
 * Binds the dialog_status layout: its root LinearLayout, exposed a second time as cvRoot, the
 * iv_failure and iv_success images, the ll_base_container layout and the pb_loading progress bar.
 * inflate builds the tree and passes the root to bind, which resolves the four children in order
 * and throws on the first absent one. Choosing which image or the progress bar is visible is left
 * to callers.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class DialogStatusBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * cvRoot is the root view itself, not a searched child, so cvRoot and getRoot() return the
     * same object.
     */
    @androidx.annotation.NonNull
    public final LinearLayout cvRoot;

    @androidx.annotation.NonNull
    public final ImageView ivFailure;

    @androidx.annotation.NonNull
    public final ImageView ivSuccess;

    @androidx.annotation.NonNull
    public final LinearLayout llBaseContainer;

    @androidx.annotation.NonNull
    public final ProgressBar pbLoading;

    private DialogStatusBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout cvRoot, @androidx.annotation.NonNull ImageView ivFailure,
            @androidx.annotation.NonNull ImageView ivSuccess,
            @androidx.annotation.NonNull LinearLayout llBaseContainer,
            @androidx.annotation.NonNull ProgressBar pbLoading) {
        this.rootView = rootView;
        this.cvRoot = cvRoot;
        this.ivFailure = ivFailure;
        this.ivSuccess = ivSuccess;
        this.llBaseContainer = llBaseContainer;
        this.pbLoading = pbLoading;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogStatusBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogStatusBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. With attachToParent true, the root is added by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogStatusBinding bind(@androidx.annotation.NonNull View rootView) {
        // On a missing view, id holds the id that could not be found.
        int id;
        missingId: {
            // The root is taken directly because findChildViewById looks only beneath rootView.
            // The cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing-view check.
            LinearLayout cvRoot = (LinearLayout) rootView;

            id = R.id.iv_failure;
            ImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
            if (ivFailure == null) {
                break missingId;
            }

            id = R.id.iv_success;
            ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.ll_base_container;
            LinearLayout llBaseContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBaseContainer == null) {
                break missingId;
            }

            // Example: if pb_loading alone is absent, the three lookups before it succeed and this
            // fourth one breaks out, so the message names pb_loading.
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as cvRoot.
            return new DialogStatusBinding((LinearLayout) rootView, cvRoot, ivFailure, ivSuccess, llBaseContainer,
                    pbLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
