/*
 * Binds the children of the dialog_sound_output layout to final, typed fields: a cancel text, an
 * OK text, a RecyclerView list and a title. inflate builds the tree from that layout and passes
 * the root to bind, or a caller passes bind a root it inflated itself. bind resolves the four ids
 * in a fixed order and either returns a fully filled instance or throws on the first id it cannot
 * find.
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

public final class DialogSoundOutputBinding implements ViewBinding {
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

    private DialogSoundOutputBinding(@androidx.annotation.NonNull LinearLayout rootView,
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
    public static DialogSoundOutputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogSoundOutputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build matching layout params
        // without adding the view. The manual addView below then does the attaching, so
        // attachToParent true requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_sound_output, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogSoundOutputBinding bind(@androidx.annotation.NonNull View rootView) {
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

            // The root must be a LinearLayout for this cast to succeed. A different root type
            // fails with ClassCastException only after every child lookup has succeeded.
            return new DialogSoundOutputBinding((LinearLayout) rootView, btnCancel, btnOk, list, tvTitle);
        }
        // getResourceName turns the int id into its package:type/entry name. Example: with only
        // list absent, btn_cancel and btn_ok pass and the third check breaks out, so the message
        // names list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
