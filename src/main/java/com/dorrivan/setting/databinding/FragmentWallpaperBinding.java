/*
 * Binds the fragment_wallpaper layout into an object holding its root FrameLayout, a RecyclerView
 * and a TextView. inflate creates the tree and passes it to bind, which checks both ids in order
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentWallpaperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listWallpaper;

  @NonNull
  public final TextView tvHeadline;

  private FragmentWallpaperBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listWallpaper, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.listWallpaper = listWallpaper;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches below if asked, so the returned view is the layout's
    // own root, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // list_wallpaper is checked before tv_headline, so if both are missing the message names
    // list_wallpaper only.
    missingId: {
      id = R.id.list_wallpaper;
      RecyclerView listWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (listWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root class throws ClassCastException here.
      return new FragmentWallpaperBinding((FrameLayout) rootView, listWallpaper, tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
