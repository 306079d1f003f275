/*
 * Binds the item_screen layout, whose root is a FrameLayout, to a rounded image, a selection
 * group, a selection icon and two text views. Both inflate overloads end in bind, which looks up
 * five children by id in a fixed order. It throws for the first one absent, so a returned binding
 * has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.RoundImageView;

public final class ItemScreenBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, so getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPreview;

  private ItemScreenBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView ivImage,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llSelect, @NonNull TextView tvConfirm,
      @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.tvConfirm = tvConfirm;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent, if given, only shapes the root's layout params, and attaching
    // below needs it non-null.
    View root = inflater.inflate(R.layout.item_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Order matters only for the message: with both tv_confirm and tv_preview absent, the reported
    // name is tv_confirm because its lookup comes first.
    missingId: {
      id = R.id.iv_image;
      // Assigning the lookup result casts it to RoundImageView, so a plain view registered under
      // iv_image would throw ClassCastException here instead of the missing-view error.
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The FrameLayout cast happens only once every child is found.
      return new ItemScreenBinding((FrameLayout) rootView, ivImage, ivSelect, llSelect, tvConfirm,
          tvPreview);
    }
    // Reached only by a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
