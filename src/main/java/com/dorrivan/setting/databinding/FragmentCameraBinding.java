/*
 * Gives typed access to the views of the fragment_camera layout. The inflate methods inflate it
 * and pass the root to bind, which checks nine descendants in a fixed order. These are a
 * LinearLayout, three SettingSwitchViews, a SettingButtonView, a nested FrameLayout, a
 * RecyclerView, a SurfaceView and a TextView. All must exist, so every public field of a returned
 * binding is non-null. The first absent id ends the search with a NullPointerException carrying
 * that id's resource name.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;
import com.dorrivan.setting.view.SettingSwitchView;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final SettingSwitchView btnGesture;

  @NonNull
  public final SettingSwitchView btnHorizontalFlip;

  @NonNull
  public final SettingSwitchView btnPreviewMode;

  @NonNull
  public final SettingButtonView btnUpgrade;

  @NonNull
  public final FrameLayout flNoPreview;

  @NonNull
  public final RecyclerView listCamera;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvHeadline;

  /**
   * Private, so instances come only from bind, after every lookup has passed its null check.
   */
  private FragmentCameraBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull SettingSwitchView btnGesture, @NonNull SettingSwitchView btnHorizontalFlip,
      @NonNull SettingSwitchView btnPreviewMode, @NonNull SettingButtonView btnUpgrade,
      @NonNull FrameLayout flNoPreview, @NonNull RecyclerView listCamera,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.back = back;
    this.btnGesture = btnGesture;
    this.btnHorizontalFlip = btnHorizontalFlip;
    this.btnPreviewMode = btnPreviewMode;
    this.btnUpgrade = btnUpgrade;
    this.flNoPreview = flNoPreview;
    this.listCamera = listCamera;
    this.surfaceView = surfaceView;
    this.tvHeadline = tvHeadline;
  }

  /**
   * Same object as the one bind received, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout whose descendants hold all nine ids. A root of another type
   * passes every lookup but then fails the final cast with ClassCastException.
   */
  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup the block is exited with id still holding the id just tried. For example,
    // if back and btn_gesture are found but btn_horizontal_flip is not, the exception names
    // btn_horizontal_flip and the later six lookups never run.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_gesture;
      SettingSwitchView btnGesture = ViewBindings.findChildViewById(rootView, id);
      if (btnGesture == null) {
        break missingId;
      }

      id = R.id.btn_horizontal_flip;
      SettingSwitchView btnHorizontalFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnHorizontalFlip == null) {
        break missingId;
      }

      id = R.id.btn_preview_mode;
      SettingSwitchView btnPreviewMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewMode == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      SettingButtonView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.fl_no_preview;
      FrameLayout flNoPreview = ViewBindings.findChildViewById(rootView, id);
      if (flNoPreview == null) {
        break missingId;
      }

      id = R.id.list_camera;
      RecyclerView listCamera = ViewBindings.findChildViewById(rootView, id);
      if (listCamera == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Only reached after all nine views were found.
      return new FragmentCameraBinding((FrameLayout) rootView, back, btnGesture, btnHorizontalFlip,
          btnPreviewMode, btnUpgrade, flNoPreview, listCamera, surfaceView, tvHeadline);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
