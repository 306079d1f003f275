/*
 * Inflates or wraps the fragment_nfc layout and exposes its three named children, an ImageView, a
 * RecyclerView and a TextView, under a FrameLayout root. Both inflate overloads end in bind, which
 * checks the ids in a fixed order and throws a NullPointerException naming the first absent one.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentNfcBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final ImageView ivAddNfc;

/**
 * Only the reference is held. Nothing here sets an adapter or layout manager, so the code that
 * shows the list must attach both itself.
 */
@NonNull
public final RecyclerView listNfc;

@NonNull
public final TextView tvHeadline;

private FragmentNfcBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAddNfc,
    @NonNull RecyclerView listNfc, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.ivAddNfc = ivAddNfc;
    this.listNfc = listNfc;
    this.tvHeadline = tvHeadline;
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentNfcBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the binding always roots at
    // the inflated view. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_nfc, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentNfcBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
        id = R.id.iv_add_nfc;
        ImageView ivAddNfc = ViewBindings.findChildViewById(rootView, id);
        if (ivAddNfc == null) {
            break missingId;
        }

        id = R.id.list_nfc;
        RecyclerView listNfc = ViewBindings.findChildViewById(rootView, id);
        if (listNfc == null) {
            break missingId;
        }

        id = R.id.tv_headline;
        TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
        if (tvHeadline == null) {
            break missingId;
        }

        return new FragmentNfcBinding((FrameLayout) rootView, ivAddNfc, listNfc, tvHeadline);
    }
    // For example, with iv_add_nfc present but list_nfc absent, id still holds R.id.list_nfc and
    // the message ends in that full resource name. tv_headline is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
