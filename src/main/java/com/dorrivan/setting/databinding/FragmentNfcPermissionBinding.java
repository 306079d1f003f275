/*
 * Inflates or wraps the fragment_nfc_permission layout and binds seventeen named views under a
 * FrameLayout root: six LinearLayouts, four Switch widgets and seven TextViews. Both inflate
 * overloads go through bind, which resolves the ids in declaration order and throws a
 * NullPointerException naming the first absent one. Because of this, a layout that matches only in
 * part never yields a binding. The object only stores view references, and reading or changing
 * switch states is left to the code that holds it.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentNfcPermissionBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

/**
 * Bound to R.id.back, an id name that the print-service detail binding also uses. Each lookup is
 * confined to its own root, so the two never resolve to each other's view.
 */
@NonNull
public final LinearLayout back;

@NonNull
public final LinearLayout menuHasNfc;

@NonNull
public final LinearLayout menuLock;

@NonNull
public final LinearLayout menuShutdown;

@NonNull
public final LinearLayout menuTurnOn;

@NonNull
public final LinearLayout menuUnlock;

/**
 * The four switches pair by name with menuLock, menuShutdown, menuTurnOn and menuUnlock, but the
 * binding does not link them. Any wiring between a row and its switch, such as toggling on a row
 * click, is up to the caller.
 */
@NonNull
public final Switch switchLock;

@NonNull
public final Switch switchShutdown;

@NonNull
public final Switch switchTurnOn;

@NonNull
public final Switch switchUnlock;

@NonNull
public final TextView tvHeadline;

@NonNull
public final TextView tvLock;

@NonNull
public final TextView tvNfcCard;

@NonNull
public final TextView tvPerListTitle;

@NonNull
public final TextView tvShutdown;

@NonNull
public final TextView tvTurnOn;

@NonNull
public final TextView tvUnlock;

/**
 * The references are stored unchecked, in the order bind passes them. Six LinearLayouts, then four
 * Switches, then seven TextViews sit side by side here, so a swapped argument of the same type
 * would still compile and bind the wrong view.
 */
private FragmentNfcPermissionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
    @NonNull LinearLayout menuHasNfc, @NonNull LinearLayout menuLock,
    @NonNull LinearLayout menuShutdown, @NonNull LinearLayout menuTurnOn,
    @NonNull LinearLayout menuUnlock, @NonNull Switch switchLock, @NonNull Switch switchShutdown,
    @NonNull Switch switchTurnOn, @NonNull Switch switchUnlock, @NonNull TextView tvHeadline,
    @NonNull TextView tvLock, @NonNull TextView tvNfcCard, @NonNull TextView tvPerListTitle,
    @NonNull TextView tvShutdown, @NonNull TextView tvTurnOn, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.back = back;
    this.menuHasNfc = menuHasNfc;
    this.menuLock = menuLock;
    this.menuShutdown = menuShutdown;
    this.menuTurnOn = menuTurnOn;
    this.menuUnlock = menuUnlock;
    this.switchLock = switchLock;
    this.switchShutdown = switchShutdown;
    this.switchTurnOn = switchTurnOn;
    this.switchUnlock = switchUnlock;
    this.tvHeadline = tvHeadline;
    this.tvLock = tvLock;
    this.tvNfcCard = tvNfcCard;
    this.tvPerListTitle = tvPerListTitle;
    this.tvShutdown = tvShutdown;
    this.tvTurnOn = tvTurnOn;
    this.tvUnlock = tvUnlock;
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentNfcPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentNfcPermissionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape LayoutParams, because attachToRoot is false. The explicit
    // addView then attaches the view when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_nfc_permission, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentNfcPermissionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
        id = R.id.back;
        // A null result means no view beneath rootView has this id. A view with the id but of
        // another class makes the LinearLayout assignment throw ClassCastException before the
        // check below.
        LinearLayout back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            break missingId;
        }

        id = R.id.menu_has_nfc;
        LinearLayout menuHasNfc = ViewBindings.findChildViewById(rootView, id);
        if (menuHasNfc == null) {
            break missingId;
        }

        id = R.id.menu_lock;
        LinearLayout menuLock = ViewBindings.findChildViewById(rootView, id);
        if (menuLock == null) {
            break missingId;
        }

        id = R.id.menu_shutdown;
        LinearLayout menuShutdown = ViewBindings.findChildViewById(rootView, id);
        if (menuShutdown == null) {
            break missingId;
        }

        id = R.id.menu_turn_on;
        LinearLayout menuTurnOn = ViewBindings.findChildViewById(rootView, id);
        if (menuTurnOn == null) {
            break missingId;
        }

        id = R.id.menu_unlock;
        LinearLayout menuUnlock = ViewBindings.findChildViewById(rootView, id);
        if (menuUnlock == null) {
            break missingId;
        }

        id = R.id.switch_lock;
        Switch switchLock = ViewBindings.findChildViewById(rootView, id);
        if (switchLock == null) {
            break missingId;
        }

        id = R.id.switch_shutdown;
        Switch switchShutdown = ViewBindings.findChildViewById(rootView, id);
        if (switchShutdown == null) {
            break missingId;
        }

        id = R.id.switch_turn_on;
        Switch switchTurnOn = ViewBindings.findChildViewById(rootView, id);
        if (switchTurnOn == null) {
            break missingId;
        }

        id = R.id.switch_unlock;
        Switch switchUnlock = ViewBindings.findChildViewById(rootView, id);
        if (switchUnlock == null) {
            break missingId;
        }

        id = R.id.tv_headline;
        TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
        if (tvHeadline == null) {
            break missingId;
        }

        id = R.id.tv_lock;
        TextView tvLock = ViewBindings.findChildViewById(rootView, id);
        if (tvLock == null) {
            break missingId;
        }

        id = R.id.tv_nfc_card;
        TextView tvNfcCard = ViewBindings.findChildViewById(rootView, id);
        if (tvNfcCard == null) {
            break missingId;
        }

        id = R.id.tv_per_list_title;
        TextView tvPerListTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPerListTitle == null) {
            break missingId;
        }

        id = R.id.tv_shutdown;
        TextView tvShutdown = ViewBindings.findChildViewById(rootView, id);
        if (tvShutdown == null) {
            break missingId;
        }

        id = R.id.tv_turn_on;
        TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
        if (tvTurnOn == null) {
            break missingId;
        }

        id = R.id.tv_unlock;
        TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
        if (tvUnlock == null) {
            break missingId;
        }

        // Runs only when all seventeen lookups have found their views. The cast of rootView to
        // FrameLayout is the last check, so a root of another class fails here with
        // ClassCastException even though every child exists.
        return new FragmentNfcPermissionBinding((FrameLayout) rootView, back, menuHasNfc, menuLock,
            menuShutdown, menuTurnOn, menuUnlock, switchLock, switchShutdown, switchTurnOn,
            switchUnlock, tvHeadline, tvLock, tvNfcCard, tvPerListTitle, tvShutdown, tvTurnOn,
            tvUnlock);
    }
    // id holds the id that failed, for example "com.dorrivan.setting:id/tv_unlock" when only
    // tv_unlock is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
