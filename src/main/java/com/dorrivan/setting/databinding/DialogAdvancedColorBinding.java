/*
 * Holds typed references to the views of the dialog_advanced_color layout: a LinearLayout root,
 * two TextView buttons, seven LinearLayout rows, seven SeekBars and fifteen more TextViews. A
 * binding is made either by one of the two inflate methods or by handing an already inflated root
 * to bind, and both inflate paths end in bind. bind looks up every required id and only then calls
 * the private constructor, so an instance never holds a null view. getRoot returns the root view
 * that bind was given.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class DialogAdvancedColorBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the view it receives to LinearLayout and stores that
   * same object here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel and btnOk are both typed as TextView, so only TextView methods are available on them
   * without a cast.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * menuBule and the six LinearLayout fields after it are found through ids such as
   * R.id.menu_bule; renaming a field does not change which id bind looks up for it.
   */
  @NonNull
  public final LinearLayout menuBule;

  @NonNull
  public final LinearLayout menuContrast;

  @NonNull
  public final LinearLayout menuGreen;

  @NonNull
  public final LinearLayout menuHue;

  @NonNull
  public final LinearLayout menuRed;

  @NonNull
  public final LinearLayout menuSaturation;

  @NonNull
  public final LinearLayout menuSharp;

  /**
   * The seven SeekBar fields share their suffixes with the menu rows, and bind looks them up only
   * after all seven rows have been found.
   */
  @NonNull
  public final SeekBar seekbarBlue;

  @NonNull
  public final SeekBar seekbarContrast;

  @NonNull
  public final SeekBar seekbarGreen;

  @NonNull
  public final SeekBar seekbarHue;

  @NonNull
  public final SeekBar seekbarRed;

  @NonNull
  public final SeekBar seekbarSaturation;

  @NonNull
  public final SeekBar seekbarSharp;

  /**
   * Each of the seven names has a plain TextView and a matching Value TextView, fourteen in all,
   * and bind checks them pair by pair in this order.
   */
  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvBlueValue;

  @NonNull
  public final TextView tvContrast;

  @NonNull
  public final TextView tvContrastValue;

  @NonNull
  public final TextView tvGreen;

  @NonNull
  public final TextView tvGreenValue;

  @NonNull
  public final TextView tvHue;

  @NonNull
  public final TextView tvHueValue;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvRedValue;

  @NonNull
  public final TextView tvSaturation;

  @NonNull
  public final TextView tvSaturationValue;

  @NonNull
  public final TextView tvSharp;

  @NonNull
  public final TextView tvSharpValue;

  /**
   * tv_title is the last id bind checks, so when other views are missing too, the error names one
   * of them instead of this one.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogAdvancedColorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull LinearLayout menuBule, @NonNull LinearLayout menuContrast,
      @NonNull LinearLayout menuGreen, @NonNull LinearLayout menuHue, @NonNull LinearLayout menuRed,
      @NonNull LinearLayout menuSaturation, @NonNull LinearLayout menuSharp,
      @NonNull SeekBar seekbarBlue, @NonNull SeekBar seekbarContrast, @NonNull SeekBar seekbarGreen,
      @NonNull SeekBar seekbarHue, @NonNull SeekBar seekbarRed, @NonNull SeekBar seekbarSaturation,
      @NonNull SeekBar seekbarSharp, @NonNull TextView tvBlue, @NonNull TextView tvBlueValue,
      @NonNull TextView tvContrast, @NonNull TextView tvContrastValue, @NonNull TextView tvGreen,
      @NonNull TextView tvGreenValue, @NonNull TextView tvHue, @NonNull TextView tvHueValue,
      @NonNull TextView tvRed, @NonNull TextView tvRedValue, @NonNull TextView tvSaturation,
      @NonNull TextView tvSaturationValue, @NonNull TextView tvSharp,
      @NonNull TextView tvSharpValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.menuBule = menuBule;
    this.menuContrast = menuContrast;
    this.menuGreen = menuGreen;
    this.menuHue = menuHue;
    this.menuRed = menuRed;
    this.menuSaturation = menuSaturation;
    this.menuSharp = menuSharp;
    this.seekbarBlue = seekbarBlue;
    this.seekbarContrast = seekbarContrast;
    this.seekbarGreen = seekbarGreen;
    this.seekbarHue = seekbarHue;
    this.seekbarRed = seekbarRed;
    this.seekbarSaturation = seekbarSaturation;
    this.seekbarSharp = seekbarSharp;
    this.tvBlue = tvBlue;
    this.tvBlueValue = tvBlueValue;
    this.tvContrast = tvContrast;
    this.tvContrastValue = tvContrastValue;
    this.tvGreen = tvGreen;
    this.tvGreenValue = tvGreenValue;
    this.tvHue = tvHue;
    this.tvHueValue = tvHueValue;
    this.tvRed = tvRed;
    this.tvRedValue = tvRedValue;
    this.tvSaturation = tvSaturation;
    this.tvSaturationValue = tvSaturationValue;
    this.tvSharp = tvSharp;
    this.tvSharpValue = tvSharpValue;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the LinearLayout that bind received; no copy is made and nothing is inflated again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static DialogAdvancedColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static DialogAdvancedColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return parent
    // instead of the inflated root, and bind would then search and cast the wrong view. Passing
    // parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.dialog_advanced_color, parent, false);
    // Attaching by hand after inflation puts root into parent while root still refers to the
    // inflated layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the layout lacks any required id, and ClassCastException
    // if its root is not a LinearLayout.
    return bind(root);
  }

  /**
   * Works on any view that has already been inflated; the cast in the final return requires
   * rootView to be a LinearLayout.
   */
  @NonNull
  public static DialogAdvancedColorBinding bind(@NonNull View rootView) {
    // On the first required child view that is missing, break out with its id and report it.
    int id;
    // The label has the same name as the String declared below; Java keeps labels and variables in
    // separate namespaces, so they do not clash. id always holds the id checked last, which is the
    // missing one whenever control leaves the block by break.
    missingId: {
      // The lookups run in a fixed order, and that order decides which id the exception names when
      // more than one view is missing: for example, if both btn_ok and tv_title are absent, btn_ok
      // is reported.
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

      id = R.id.menu_bule;
      LinearLayout menuBule = ViewBindings.findChildViewById(rootView, id);
      if (menuBule == null) {
        break missingId;
      }

      id = R.id.menu_contrast;
      LinearLayout menuContrast = ViewBindings.findChildViewById(rootView, id);
      if (menuContrast == null) {
        break missingId;
      }

      id = R.id.menu_green;
      LinearLayout menuGreen = ViewBindings.findChildViewById(rootView, id);
      if (menuGreen == null) {
        break missingId;
      }

      id = R.id.menu_hue;
      LinearLayout menuHue = ViewBindings.findChildViewById(rootView, id);
      if (menuHue == null) {
        break missingId;
      }

      id = R.id.menu_red;
      LinearLayout menuRed = ViewBindings.findChildViewById(rootView, id);
      if (menuRed == null) {
        break missingId;
      }

      id = R.id.menu_saturation;
      LinearLayout menuSaturation = ViewBindings.findChildViewById(rootView, id);
      if (menuSaturation == null) {
        break missingId;
      }

      id = R.id.menu_sharp;
      LinearLayout menuSharp = ViewBindings.findChildViewById(rootView, id);
      if (menuSharp == null) {
        break missingId;
      }

      id = R.id.seekbar_blue;
      SeekBar seekbarBlue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBlue == null) {
        break missingId;
      }

      id = R.id.seekbar_contrast;
      SeekBar seekbarContrast = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContrast == null) {
        break missingId;
      }

      id = R.id.seekbar_green;
      SeekBar seekbarGreen = ViewBindings.findChildViewById(rootView, id);
      if (seekbarGreen == null) {
        break missingId;
      }

      id = R.id.seekbar_hue;
      SeekBar seekbarHue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHue == null) {
        break missingId;
      }

      id = R.id.seekbar_red;
      SeekBar seekbarRed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarRed == null) {
        break missingId;
      }

      id = R.id.seekbar_saturation;
      SeekBar seekbarSaturation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSaturation == null) {
        break missingId;
      }

      id = R.id.seekbar_sharp;
      SeekBar seekbarSharp = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSharp == null) {
        break missingId;
      }

      id = R.id.tv_blue;
      TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tv_blue_value;
      TextView tvBlueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueValue == null) {
        break missingId;
      }

      id = R.id.tv_contrast;
      TextView tvContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvContrast == null) {
        break missingId;
      }

      id = R.id.tv_contrast_value;
      TextView tvContrastValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContrastValue == null) {
        break missingId;
      }

      id = R.id.tv_green;
      TextView tvGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvGreen == null) {
        break missingId;
      }

      id = R.id.tv_green_value;
      TextView tvGreenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenValue == null) {
        break missingId;
      }

      id = R.id.tv_hue;
      TextView tvHue = ViewBindings.findChildViewById(rootView, id);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.tv_hue_value;
      TextView tvHueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHueValue == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_red_value;
      TextView tvRedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedValue == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      id = R.id.tv_saturation_value;
      TextView tvSaturationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturationValue == null) {
        break missingId;
      }

      id = R.id.tv_sharp;
      TextView tvSharp = ViewBindings.findChildViewById(rootView, id);
      if (tvSharp == null) {
        break missingId;
      }

      id = R.id.tv_sharp_value;
      TextView tvSharpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSharpValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups have found a view, and the return skips the error
      // code below the block.
      return new DialogAdvancedColorBinding((LinearLayout) rootView, btnCancel, btnOk, menuBule,
          menuContrast, menuGreen, menuHue, menuRed, menuSaturation, menuSharp, seekbarBlue,
          seekbarContrast, seekbarGreen, seekbarHue, seekbarRed, seekbarSaturation, seekbarSharp,
          tvBlue, tvBlueValue, tvContrast, tvContrastValue, tvGreen, tvGreenValue, tvHue, tvHueValue,
          tvRed, tvRedValue, tvSaturation, tvSaturationValue, tvSharp, tvSharpValue, tvTitle);
    }
    // getResourceName gives the id in its full package:type/entry form, so the message names the
    // missing view by its resource name and not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the message built by concat, and no partial binding is ever returned
    // to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
