/*
 * Inflates or wraps the fragment_more layout and hands out typed references to its nineteen named
 * child views: five LinearLayout rows, five Switch widgets and nine TextViews, all under a
 * FrameLayout root. Both inflate overloads end in bind. bind looks up each id once under the given
 * root and either builds the binding or throws a NullPointerException that names the first absent
 * id. The object only holds references, so the views it exposes are the same instances that sit in
 * the tree returned by getRoot.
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

/**
 * Instances come only from bind, because the constructor is private. Once an instance is built,
 * every field is final and non-null, so callers can use the views without null checks.
 */
public final class FragmentMoreBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

/**
 * Each menu row, switch and text view below matches one layout id in bind. The lookup result is
 * assigned to a variable of the field's declared type, so a layout element of another class fails
 * there with ClassCastException.
 */
@NonNull
public final LinearLayout menuFiveFingers;

@NonNull
public final LinearLayout menuFloatingBall;

@NonNull
public final LinearLayout menuLightSensitive;

@NonNull
public final LinearLayout menuSidebar;

@NonNull
public final LinearLayout menuThreeFingers;

@NonNull
public final Switch switchFiveFingers;

/**
 * Bound to R.id.switch_floatBall, whose resource name has an uppercase letter unlike the other
 * snake_case ids. The layout id and the lookup in bind have to be renamed together.
 */
@NonNull
public final Switch switchFloatBall;

@NonNull
public final Switch switchLight;

@NonNull
public final Switch switchSidebar;

@NonNull
public final Switch switchThreeFingers;

@NonNull
public final TextView tvFloat;

@NonNull
public final TextView tvFloatSwitch;

@NonNull
public final TextView tvGestures;

@NonNull
public final TextView tvGesturesFive;

@NonNull
public final TextView tvGesturesThree;

/**
 * Looked up by R.id.tv_headline, an id name that the other bindings in this package also use. The
 * lookup is confined to this root, so a headline in another inflated layout is never picked up
 * here.
 */
@NonNull
public final TextView tvHeadline;

@NonNull
public final TextView tvLight;

@NonNull
public final TextView tvLightSwitch;

@NonNull
public final TextView tvSidebar;

/**
 * Stores the references exactly as bind passes them, with no checks of its own. The argument order
 * must match the call in bind, because many neighbouring parameters share a type and a swap would
 * still compile.
 */
private FragmentMoreBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout menuFiveFingers,
    @NonNull LinearLayout menuFloatingBall, @NonNull LinearLayout menuLightSensitive,
    @NonNull LinearLayout menuSidebar, @NonNull LinearLayout menuThreeFingers,
    @NonNull Switch switchFiveFingers, @NonNull Switch switchFloatBall, @NonNull Switch switchLight,
    @NonNull Switch switchSidebar, @NonNull Switch switchThreeFingers, @NonNull TextView tvFloat,
    @NonNull TextView tvFloatSwitch, @NonNull TextView tvGestures,
    @NonNull TextView tvGesturesFive, @NonNull TextView tvGesturesThree,
    @NonNull TextView tvHeadline, @NonNull TextView tvLight, @NonNull TextView tvLightSwitch,
    @NonNull TextView tvSidebar) {
    this.rootView = rootView;
    this.menuFiveFingers = menuFiveFingers;
    this.menuFloatingBall = menuFloatingBall;
    this.menuLightSensitive = menuLightSensitive;
    this.menuSidebar = menuSidebar;
    this.menuThreeFingers = menuThreeFingers;
    this.switchFiveFingers = switchFiveFingers;
    this.switchFloatBall = switchFloatBall;
    this.switchLight = switchLight;
    this.switchSidebar = switchSidebar;
    this.switchThreeFingers = switchThreeFingers;
    this.tvFloat = tvFloat;
    this.tvFloatSwitch = tvFloatSwitch;
    this.tvGestures = tvGestures;
    this.tvGesturesFive = tvGesturesFive;
    this.tvGesturesThree = tvGesturesThree;
    this.tvHeadline = tvHeadline;
    this.tvLight = tvLight;
    this.tvLightSwitch = tvLightSwitch;
    this.tvSidebar = tvSidebar;
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes produce no LayoutParams and the view
    // stays detached for the caller to attach.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type while the attach is left to addView below. As a result the returned root is always the
    // inflated view, never the parent. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * Walks the ids in a fixed order and stops at the first one not found, so when several are missing
 * only the earliest is reported. For example, if both menu_five_fingers and tv_sidebar are absent,
 * the message names menu_five_fingers.
 */
@NonNull
public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
        id = R.id.menu_five_fingers;
        // findChildViewById searches the views beneath rootView and returns null when none carries
        // the id. The assignment then casts the result to LinearLayout, so a wrong widget class
        // throws ClassCastException before the null check is reached.
        LinearLayout menuFiveFingers = ViewBindings.findChildViewById(rootView, id);
        if (menuFiveFingers == null) {
            break missingId;
        }

        id = R.id.menu_floating_ball;
        LinearLayout menuFloatingBall = ViewBindings.findChildViewById(rootView, id);
        if (menuFloatingBall == null) {
            break missingId;
        }

        id = R.id.menu_light_sensitive;
        LinearLayout menuLightSensitive = ViewBindings.findChildViewById(rootView, id);
        if (menuLightSensitive == null) {
            break missingId;
        }

        id = R.id.menu_sidebar;
        LinearLayout menuSidebar = ViewBindings.findChildViewById(rootView, id);
        if (menuSidebar == null) {
            break missingId;
        }

        id = R.id.menu_three_fingers;
        LinearLayout menuThreeFingers = ViewBindings.findChildViewById(rootView, id);
        if (menuThreeFingers == null) {
            break missingId;
        }

        id = R.id.switch_five_fingers;
        Switch switchFiveFingers = ViewBindings.findChildViewById(rootView, id);
        if (switchFiveFingers == null) {
            break missingId;
        }

        id = R.id.switch_floatBall;
        Switch switchFloatBall = ViewBindings.findChildViewById(rootView, id);
        if (switchFloatBall == null) {
            break missingId;
        }

        id = R.id.switch_light;
        Switch switchLight = ViewBindings.findChildViewById(rootView, id);
        if (switchLight == null) {
            break missingId;
        }

        id = R.id.switch_sidebar;
        Switch switchSidebar = ViewBindings.findChildViewById(rootView, id);
        if (switchSidebar == null) {
            break missingId;
        }

        id = R.id.switch_three_fingers;
        Switch switchThreeFingers = ViewBindings.findChildViewById(rootView, id);
        if (switchThreeFingers == null) {
            break missingId;
        }

        id = R.id.tv_float;
        TextView tvFloat = ViewBindings.findChildViewById(rootView, id);
        if (tvFloat == null) {
            break missingId;
        }

        id = R.id.tv_float_switch;
        TextView tvFloatSwitch = ViewBindings.findChildViewById(rootView, id);
        if (tvFloatSwitch == null) {
            break missingId;
        }

        id = R.id.tv_gestures;
        TextView tvGestures = ViewBindings.findChildViewById(rootView, id);
        if (tvGestures == null) {
            break missingId;
        }

        id = R.id.tv_gestures_five;
        TextView tvGesturesFive = ViewBindings.findChildViewById(rootView, id);
        if (tvGesturesFive == null) {
            break missingId;
        }

        id = R.id.tv_gestures_three;
        TextView tvGesturesThree = ViewBindings.findChildViewById(rootView, id);
        if (tvGesturesThree == null) {
            break missingId;
        }

        id = R.id.tv_headline;
        TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
        if (tvHeadline == null) {
            break missingId;
        }

        id = R.id.tv_light;
        TextView tvLight = ViewBindings.findChildViewById(rootView, id);
        if (tvLight == null) {
            break missingId;
        }

        id = R.id.tv_light_switch;
        TextView tvLightSwitch = ViewBindings.findChildViewById(rootView, id);
        if (tvLightSwitch == null) {
            break missingId;
        }

        id = R.id.tv_sidebar;
        TextView tvSidebar = ViewBindings.findChildViewById(rootView, id);
        if (tvSidebar == null) {
            break missingId;
        }

        // Reached only after all nineteen lookups succeed. The FrameLayout cast comes last, so a
        // root of another type fails with ClassCastException even when every child is present.
        return new FragmentMoreBinding((FrameLayout) rootView, menuFiveFingers, menuFloatingBall,
            menuLightSensitive, menuSidebar, menuThreeFingers, switchFiveFingers, switchFloatBall,
            switchLight, switchSidebar, switchThreeFingers, tvFloat, tvFloatSwitch, tvGestures,
            tvGesturesFive, tvGesturesThree, tvHeadline, tvLight, tvLightSwitch, tvSidebar);
    }
    // id still holds the last id tried, which is the missing one. The name has the form
    // package:type/entry, for example "com.dorrivan.setting:id/tv_sidebar" when only tv_sidebar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null keeps bind's @NonNull contract, so a layout mismatch
    // surfaces at bind time and not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
