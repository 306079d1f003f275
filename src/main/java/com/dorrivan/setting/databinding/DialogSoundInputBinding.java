/*
 * Binds the children of the dialog_sound_input layout to final, typed fields, so callers reach the
 * cancel and OK texts, the list and the title without searching again. The two inflate methods
 * build the view tree and hand its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind checks every required child before the private constructor runs, so a returned
 * instance has all four child fields set.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class DialogSoundInputBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView btnCancel;

    @androidx.annotation.NonNull
    public final TextView btnOk;

    @androidx.annotation.NonNull
    public final RecyclerView list;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    private DialogSoundInputBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView btnCancel, @androidx.annotation.NonNull TextView btnOk,
            @androidx.annotation.NonNull RecyclerView list, @androidx.annotation.NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.list = list;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogSoundInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflate with no parent and no attaching, so the root gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogSoundInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that parent only supplies layout params. The root is added
        // by hand below, which is why attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_sound_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogSoundInputBinding bind(@androidx.annotation.NonNull View rootView) {
        // On a missing view, id holds the id that could not be found.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here, after all four lookups have passed.
            return new DialogSoundInputBinding((LinearLayout) rootView, btnCancel, btnOk, list, tvTitle);
        }
        // Example: if both btn_ok and tv_title are absent, btn_cancel passes and the btn_ok check
        // breaks out first, so the message carries the full resource name of btn_ok and tv_title
        // is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
