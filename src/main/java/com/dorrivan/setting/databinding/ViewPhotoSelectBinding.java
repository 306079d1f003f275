/*
 * Binds the view_photo_select layout into a holder with a RoundImageView, a radio ImageView, a
 * RelativeLayout, and the LinearLayout root. The root is exposed twice: once through getRoot and
 * once as llPictureContainer. bind searches for the children in declaration order and throws
 * naming the first id it cannot find. inflate only creates the view before delegating to bind.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.RoundImageView;

public final class ViewPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final ImageView ivSelectRadio;

  @NonNull
  public final LinearLayout llPictureContainer;

  @NonNull
  public final RelativeLayout rlItemPhoto;

  private ViewPhotoSelectBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivImage,
      @NonNull ImageView ivSelectRadio, @NonNull LinearLayout llPictureContainer,
      @NonNull RelativeLayout rlItemPhoto) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelectRadio = ivSelectRadio;
    this.llPictureContainer = llPictureContainer;
    this.rlItemPhoto = rlItemPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_select, parent, false);
    // Attaching happens only after an unattached inflate, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_image;
      // The result is typed to the variable, so a view under iv_image that is not a RoundImageView
      // fails with ClassCastException rather than the missing-id error.
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select_radio;
      ImageView ivSelectRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRadio == null) {
        break missingId;
      }

      // The root itself stands in as this container, so no lookup can fail here and id still holds
      // iv_select_radio. The cast throws ClassCastException if the root is another layout type.
      LinearLayout llPictureContainer = (LinearLayout) rootView;

      id = R.id.rl_item_photo;
      RelativeLayout rlItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlItemPhoto == null) {
        break missingId;
      }

      return new ViewPhotoSelectBinding((LinearLayout) rootView, ivImage, ivSelectRadio,
          llPictureContainer, rlItemPhoto);
    }
    // Reached only through a break; id is the first missing view among iv_image, iv_select_radio
    // and rl_item_photo, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
