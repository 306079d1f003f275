/*
 * Binds the fragment_display layout, exposing its root FrameLayout and twenty-five child views in
 * final non-null fields: eight LinearLayouts, an ImageView, a RecyclerView, three SeekBars, two
 * Switches and ten TextViews. Each inflate overload builds the tree from R.layout.fragment_display
 * and hands it to bind. bind looks up every child by id in a fixed order and calls the private
 * constructor only when all are present; otherwise it throws a NullPointerException naming the
 * first absent id. Once bound, an instance holds no other state and never replaces a view
 * reference.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * Field order matches both the constructor parameters and the lookup order in bind; adding a view
 * means extending the fields, the constructor and bind in step, because the constructor call is
 * positional.
 */
public final class FragmentDisplayBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnScreenAdjustment;

  @NonNull
  public final ImageView ivEnd;

  /**
   * Bound from R.id.list, an id name the developer-option layout also uses; the lookup searches
   * only below this rootView, so views from the two layouts never get mixed.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout menuBrightness;

  @NonNull
  public final LinearLayout menuColor;

  @NonNull
  public final LinearLayout menuColorMode;

  @NonNull
  public final LinearLayout menuDarkMode;

  @NonNull
  public final LinearLayout menuExpansion;

  @NonNull
  public final LinearLayout menuEyeProtection;

  @NonNull
  public final LinearLayout menuSaturation;

  @NonNull
  public final SeekBar seekbarBrightness;

  @NonNull
  public final SeekBar seekbarColor;

  @NonNull
  public final SeekBar seekbarSaturation;

  @NonNull
  public final Switch switchDarkMode;

  @NonNull
  public final Switch switchEyeProtection;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvColorMode;

  @NonNull
  public final TextView tvDarkMode;

  @NonNull
  public final TextView tvExpansion;

  @NonNull
  public final TextView tvEyeProtection;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSaturation;

  @NonNull
  public final TextView tvScreenAdjustment;

  /**
   * Bound from R.id.value, the last id bind checks, so that id is reported only when every other
   * view was found.
   */
  @NonNull
  public final TextView value;

  /**
   * Takes twenty-five positional view parameters after the root; swapping two of the same type,
   * such as seekbarColor and seekbarSaturation, would still compile but bind the wrong widgets.
   */
  private FragmentDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnScreenAdjustment, @NonNull ImageView ivEnd,
      @NonNull RecyclerView list, @NonNull LinearLayout menuBrightness,
      @NonNull LinearLayout menuColor, @NonNull LinearLayout menuColorMode,
      @NonNull LinearLayout menuDarkMode, @NonNull LinearLayout menuExpansion,
      @NonNull LinearLayout menuEyeProtection, @NonNull LinearLayout menuSaturation,
      @NonNull SeekBar seekbarBrightness, @NonNull SeekBar seekbarColor,
      @NonNull SeekBar seekbarSaturation, @NonNull Switch switchDarkMode,
      @NonNull Switch switchEyeProtection, @NonNull TextView tvBrightness,
      @NonNull TextView tvColor, @NonNull TextView tvColorMode, @NonNull TextView tvDarkMode,
      @NonNull TextView tvExpansion, @NonNull TextView tvEyeProtection,
      @NonNull TextView tvHeadline, @NonNull TextView tvSaturation,
      @NonNull TextView tvScreenAdjustment, @NonNull TextView value) {
    this.rootView = rootView;
    this.btnScreenAdjustment = btnScreenAdjustment;
    this.ivEnd = ivEnd;
    this.list = list;
    this.menuBrightness = menuBrightness;
    this.menuColor = menuColor;
    this.menuColorMode = menuColorMode;
    this.menuDarkMode = menuDarkMode;
    this.menuExpansion = menuExpansion;
    this.menuEyeProtection = menuEyeProtection;
    this.menuSaturation = menuSaturation;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarColor = seekbarColor;
    this.seekbarSaturation = seekbarSaturation;
    this.switchDarkMode = switchDarkMode;
    this.switchEyeProtection = switchEyeProtection;
    this.tvBrightness = tvBrightness;
    this.tvColor = tvColor;
    this.tvColorMode = tvColorMode;
    this.tvDarkMode = tvDarkMode;
    this.tvExpansion = tvExpansion;
    this.tvEyeProtection = tvEyeProtection;
    this.tvHeadline = tvHeadline;
    this.tvSaturation = tvSaturation;
    this.tvScreenAdjustment = tvScreenAdjustment;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container-derived layout
    // parameters and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters fit for parent
    // while returning the root itself, which bind needs; with true, LayoutInflater would return
    // parent.
    View root = inflater.inflate(R.layout.fragment_display, parent, false);
    // Attaching happens before bind, so the binding describes a view already in parent; a null
    // parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in declaration order. If rootView held neither iv_end nor seekbar_color, the
    // search would stop at iv_end, checked second, and the message would name only that id.
    missingId: {
      id = R.id.btn_screen_adjustment;
      LinearLayout btnScreenAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenAdjustment == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.menu_brightness;
      LinearLayout menuBrightness = ViewBindings.findChildViewById(rootView, id);
      if (menuBrightness == null) {
        break missingId;
      }

      id = R.id.menu_color;
      LinearLayout menuColor = ViewBindings.findChildViewById(rootView, id);
      if (menuColor == null) {
        break missingId;
      }

      id = R.id.menu_color_mode;
      LinearLayout menuColorMode = ViewBindings.findChildViewById(rootView, id);
      if (menuColorMode == null) {
        break missingId;
      }

      id = R.id.menu_dark_mode;
      LinearLayout menuDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (menuDarkMode == null) {
        break missingId;
      }

      id = R.id.menu_expansion;
      LinearLayout menuExpansion = ViewBindings.findChildViewById(rootView, id);
      if (menuExpansion == null) {
        break missingId;
      }

      id = R.id.menu_eye_protection;
      LinearLayout menuEyeProtection = ViewBindings.findChildViewById(rootView, id);
      if (menuEyeProtection == null) {
        break missingId;
      }

      id = R.id.menu_saturation;
      LinearLayout menuSaturation = ViewBindings.findChildViewById(rootView, id);
      if (menuSaturation == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      // A view found under this id that is not a SeekBar makes the assignment throw
      // ClassCastException instead of taking the break.
      SeekBar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_color;
      SeekBar seekbarColor = ViewBindings.findChildViewById(rootView, id);
      if (seekbarColor == null) {
        break missingId;
      }

      id = R.id.seekbar_saturation;
      SeekBar seekbarSaturation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSaturation == null) {
        break missingId;
      }

      id = R.id.switch_dark_mode;
      Switch switchDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDarkMode == null) {
        break missingId;
      }

      id = R.id.switch_eye_protection;
      Switch switchEyeProtection = ViewBindings.findChildViewById(rootView, id);
      if (switchEyeProtection == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_color_mode;
      TextView tvColorMode = ViewBindings.findChildViewById(rootView, id);
      if (tvColorMode == null) {
        break missingId;
      }

      id = R.id.tv_dark_mode;
      TextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_expansion;
      TextView tvExpansion = ViewBindings.findChildViewById(rootView, id);
      if (tvExpansion == null) {
        break missingId;
      }

      id = R.id.tv_eye_protection;
      TextView tvEyeProtection = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeProtection == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      id = R.id.tv_screen_adjustment;
      TextView tvScreenAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenAdjustment == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Runs only after all twenty-five lookups succeed; the root cast throws ClassCastException
      // when rootView is not a FrameLayout.
      return new FragmentDisplayBinding((FrameLayout) rootView, btnScreenAdjustment, ivEnd, list,
          menuBrightness, menuColor, menuColorMode, menuDarkMode, menuExpansion, menuEyeProtection,
          menuSaturation, seekbarBrightness, seekbarColor, seekbarSaturation, switchDarkMode,
          switchEyeProtection, tvBrightness, tvColor, tvColorMode, tvDarkMode, tvExpansion,
          tvEyeProtection, tvHeadline, tvSaturation, tvScreenAdjustment, value);
    }
    // The id left by the failed lookup becomes its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind, so no caller ever receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
