/*
 * Inflates or wraps the fragment_print_service_detail layout and binds eleven named views under a
 * FrameLayout root, among them three SettingButtonView buttons, a RecyclerView and an androidx
 * SwitchCompat. Both inflate overloads end in bind, which resolves the ids in declaration order
 * and throws a NullPointerException naming the first absent one. The binding holds references
 * only, with no listeners, adapters or state of its own.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;

public final class FragmentPrintServiceDetailBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final LinearLayout back;

@NonNull
public final SettingButtonView btnAddService;

@NonNull
public final SettingButtonView btnPrintTest;

@NonNull
public final SettingButtonView btnSettings;

@NonNull
public final ImageView ivServiceIcon;

@NonNull
public final LinearLayout llCapabilities;

@NonNull
public final LinearLayout llServiceHeader;

/**
 * Only the reference is kept. Setting an adapter and layout manager for the printer list is left
 * to the code that uses the binding.
 */
@NonNull
public final RecyclerView rvPrinters;

/**
 * Typed as SwitchCompat, unlike the framework Switch fields elsewhere in this package. The two are
 * separate classes, so the layout element under switch_service must be a SwitchCompat or bind
 * throws ClassCastException at that lookup.
 */
@NonNull
public final SwitchCompat switchService;

@NonNull
public final TextView tvHeadline;

@NonNull
public final TextView tvServiceName;

/**
 * Stores the references in the order bind passes them. Three SettingButtonView parameters and two
 * LinearLayout pairs sit next to each other, so a swapped argument of the same type would compile
 * and bind the wrong view.
 */
private FragmentPrintServiceDetailBinding(@NonNull FrameLayout rootView,
    @NonNull LinearLayout back, @NonNull SettingButtonView btnAddService,
    @NonNull SettingButtonView btnPrintTest, @NonNull SettingButtonView btnSettings,
    @NonNull ImageView ivServiceIcon, @NonNull LinearLayout llCapabilities,
    @NonNull LinearLayout llServiceHeader, @NonNull RecyclerView rvPrinters,
    @NonNull SwitchCompat switchService, @NonNull TextView tvHeadline,
    @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.back = back;
    this.btnAddService = btnAddService;
    this.btnPrintTest = btnPrintTest;
    this.btnSettings = btnSettings;
    this.ivServiceIcon = ivServiceIcon;
    this.llCapabilities = llCapabilities;
    this.llServiceHeader = llServiceHeader;
    this.rvPrinters = rvPrinters;
    this.switchService = switchService;
    this.tvHeadline = tvHeadline;
    this.tvServiceName = tvServiceName;
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentPrintServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentPrintServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here, since attachToRoot is false. Attaching happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_print_service_detail, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentPrintServiceDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
        id = R.id.back;
        // The ids are tried from back to tv_service_name, and the first null stops the walk. If
        // both back and rv_printers are absent, only back is reported.
        LinearLayout back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            break missingId;
        }

        id = R.id.btn_add_service;
        SettingButtonView btnAddService = ViewBindings.findChildViewById(rootView, id);
        if (btnAddService == null) {
            break missingId;
        }

        id = R.id.btn_print_test;
        SettingButtonView btnPrintTest = ViewBindings.findChildViewById(rootView, id);
        if (btnPrintTest == null) {
            break missingId;
        }

        id = R.id.btn_settings;
        SettingButtonView btnSettings = ViewBindings.findChildViewById(rootView, id);
        if (btnSettings == null) {
            break missingId;
        }

        id = R.id.iv_service_icon;
        ImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivServiceIcon == null) {
            break missingId;
        }

        id = R.id.ll_capabilities;
        LinearLayout llCapabilities = ViewBindings.findChildViewById(rootView, id);
        if (llCapabilities == null) {
            break missingId;
        }

        id = R.id.ll_service_header;
        LinearLayout llServiceHeader = ViewBindings.findChildViewById(rootView, id);
        if (llServiceHeader == null) {
            break missingId;
        }

        id = R.id.rv_printers;
        RecyclerView rvPrinters = ViewBindings.findChildViewById(rootView, id);
        if (rvPrinters == null) {
            break missingId;
        }

        id = R.id.switch_service;
        SwitchCompat switchService = ViewBindings.findChildViewById(rootView, id);
        if (switchService == null) {
            break missingId;
        }

        id = R.id.tv_headline;
        TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
        if (tvHeadline == null) {
            break missingId;
        }

        id = R.id.tv_service_name;
        TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
        if (tvServiceName == null) {
            break missingId;
        }

        // Reached only after all eleven lookups succeed. The FrameLayout cast is the last check,
        // so a root of another class fails with ClassCastException even when every child is
        // present.
        return new FragmentPrintServiceDetailBinding((FrameLayout) rootView, back, btnAddService,
            btnPrintTest, btnSettings, ivServiceIcon, llCapabilities, llServiceHeader, rvPrinters,
            switchService, tvHeadline, tvServiceName);
    }
    // id is the one that failed, for example "com.dorrivan.setting:id/rv_printers" when only
    // rv_printers is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
