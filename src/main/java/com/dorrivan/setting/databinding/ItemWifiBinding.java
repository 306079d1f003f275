/*
 * Holds typed references to the views of the item_wifi layout so callers read fields instead of
 * looking views up by id. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated view straight to bind. bind
 * checks eight child ids in a fixed order and throws on the first one that is absent. When all
 * eight are found it builds the holder, with the root view also serving as the item field. The
 * holder keeps no other state, and every field is final once built.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ItemWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the view returned by getRoot, because bind casts the root view rather than
   * searching its children for it.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView ivFiveFrequency;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTowFrequency;

  @NonNull
  public final ImageView ivWifiLevel;

  @NonNull
  public final ImageView ivWifiLock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemWifiBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item,
      @NonNull ImageView ivFiveFrequency, @NonNull ImageView ivRightArrow,
      @NonNull ImageView ivSelect, @NonNull ImageView ivTowFrequency,
      @NonNull ImageView ivWifiLevel, @NonNull ImageView ivWifiLock, @NonNull TextView tvName,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.item = item;
    this.ivFiveFrequency = ivFiveFrequency;
    this.ivRightArrow = ivRightArrow;
    this.ivSelect = ivSelect;
    this.ivTowFrequency = ivTowFrequency;
    this.ivWifiLevel = ivWifiLevel;
    this.ivWifiLock = ivWifiLock;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and attaching is done
    // by hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found. Control reaches the throw only on failure; full success returns from inside the
    // block.
    missingId: {
      // The root itself is the item view, so it is not looked up among the children. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.iv_five_frequency;
      ImageView ivFiveFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveFrequency == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_tow_frequency;
      ImageView ivTowFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivTowFrequency == null) {
        break missingId;
      }

      id = R.id.iv_wifi_level;
      ImageView ivWifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLevel == null) {
        break missingId;
      }

      id = R.id.iv_wifi_lock;
      ImageView ivWifiLock = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLock == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemWifiBinding((ConstraintLayout) rootView, item, ivFiveFrequency, ivRightArrow,
          ivSelect, ivTowFrequency, ivWifiLevel, ivWifiLock, tvName, tvState);
    }
    // Turns the numeric id into its resource name for the message. For example, if iv_select is
    // absent, the lookups for iv_five_frequency and iv_right_arrow pass and the break leaves id at
    // R.id.iv_select. That name is reported even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
