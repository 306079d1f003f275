/*
 * Gives typed, final references to the root FrameLayout and eleven child views of the
 * fragment_display_expansion layout, so callers reach those views without repeated id lookups.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves every
 * required child by id and only then calls the private constructor, so an instance exists only
 * when all eleven views were found. A missing view ends binding with a NullPointerException naming
 * its resource id, and a root that is not a FrameLayout fails the cast in bind.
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

public final class FragmentDisplayExpansionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout menu1;

  @NonNull
  public final LinearLayout menu2;

  @NonNull
  public final LinearLayout menu3;

  @NonNull
  public final LinearLayout menuHdmi;

  @NonNull
  public final LinearLayout menuType;

  @NonNull
  public final TextView tvHdmi;

  @NonNull
  public final TextView tvHdmiValue;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeValue;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without checking
   * them and relies on bind having found each one.
   */
  private FragmentDisplayExpansionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout menu1, @NonNull LinearLayout menu2, @NonNull LinearLayout menu3,
      @NonNull LinearLayout menuHdmi, @NonNull LinearLayout menuType, @NonNull TextView tvHdmi,
      @NonNull TextView tvHdmiValue, @NonNull TextView tvHeadline, @NonNull TextView tvType,
      @NonNull TextView tvTypeValue) {
    this.rootView = rootView;
    this.back = back;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menuHdmi = menuHdmi;
    this.menuType = menuType;
    this.tvHdmi = tvHdmi;
    this.tvHdmiValue = tvHdmiValue;
    this.tvHeadline = tvHeadline;
    this.tvType = tvType;
    this.tvTypeValue = tvTypeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was passed to bind, cast to FrameLayout, not a new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentDisplayExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot stays false so that attaching happens below and the returned view is still the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_display_expansion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayExpansionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order, and each sets id before its lookup; if menu_2 and tv_type are
    // both absent, the block breaks at menu_2 and only that id is reported.
    missingId: {
      id = R.id.back;
      // Searches the root's descendants, not the root itself, and yields null when no view carries
      // this id.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.menu_1;
      LinearLayout menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu_2;
      LinearLayout menu2 = ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu_3;
      LinearLayout menu3 = ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu_hdmi;
      LinearLayout menuHdmi = ViewBindings.findChildViewById(rootView, id);
      if (menuHdmi == null) {
        break missingId;
      }

      id = R.id.menu_type;
      LinearLayout menuType = ViewBindings.findChildViewById(rootView, id);
      if (menuType == null) {
        break missingId;
      }

      id = R.id.tv_hdmi;
      TextView tvHdmi = ViewBindings.findChildViewById(rootView, id);
      if (tvHdmi == null) {
        break missingId;
      }

      id = R.id.tv_hdmi_value;
      TextView tvHdmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHdmiValue == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_value;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentDisplayExpansionBinding((FrameLayout) rootView, back, menu1, menu2, menu3,
          menuHdmi, menuType, tvHdmi, tvHdmiValue, tvHeadline, tvType, tvTypeValue);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // package:type/entry text, for example ending in id/menu_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
