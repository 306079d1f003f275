/*
 * Inflates or wraps the fragment_personalise layout and binds two SettingButtonView instances, a
 * LinearLayout and a TextView under a FrameLayout root. Both inflate overloads end in bind, which
 * resolves the four ids in order and throws a NullPointerException naming the first one missing.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;

public final class FragmentPersonaliseBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

/**
 * The lookup for btn_device_name is assigned to a SettingButtonView, so if the layout puts any
 * other view class under that id, bind fails with ClassCastException.
 */
@NonNull
public final SettingButtonView btnDeviceName;

@NonNull
public final SettingButtonView btnMac;

/**
 * Bound to R.id.personalise, a view found beneath the root, so it is a different object from the
 * FrameLayout returned by getRoot.
 */
@NonNull
public final LinearLayout personalise;

@NonNull
public final TextView tvHeadline;

private FragmentPersonaliseBinding(@NonNull FrameLayout rootView,
    @NonNull SettingButtonView btnDeviceName, @NonNull SettingButtonView btnMac,
    @NonNull LinearLayout personalise, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnDeviceName = btnDeviceName;
    this.btnMac = btnMac;
    this.personalise = personalise;
    this.tvHeadline = tvHeadline;
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentPersonaliseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentPersonaliseBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned binding's root is always the inflated view. The parent
    // only supplies LayoutParams, and it must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_personalise, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentPersonaliseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
        id = R.id.btn_device_name;
        SettingButtonView btnDeviceName = ViewBindings.findChildViewById(rootView, id);
        if (btnDeviceName == null) {
            break missingId;
        }

        id = R.id.btn_mac;
        SettingButtonView btnMac = ViewBindings.findChildViewById(rootView, id);
        if (btnMac == null) {
            break missingId;
        }

        id = R.id.personalise;
        LinearLayout personalise = ViewBindings.findChildViewById(rootView, id);
        if (personalise == null) {
            break missingId;
        }

        id = R.id.tv_headline;
        TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
        if (tvHeadline == null) {
            break missingId;
        }

        return new FragmentPersonaliseBinding((FrameLayout) rootView, btnDeviceName, btnMac,
            personalise, tvHeadline);
    }
    // For example, with btn_mac missing, id still holds R.id.btn_mac and the message names it. The
    // personalise and tv_headline lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
