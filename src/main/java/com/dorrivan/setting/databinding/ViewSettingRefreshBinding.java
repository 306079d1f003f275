/*
 * Binds the view_setting_refresh layout, a LinearLayout holding one refresh ImageView. inflate
 * creates the view, and bind looks up that single child, throwing a NullPointerException with its
 * resource name if it is absent.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ViewSettingRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefreshBtn;

  private ViewSettingRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefreshBtn) {
    this.rootView = rootView;
    this.ivRefreshBtn = ivRefreshBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attaching is done with addView after an
    // unattached inflate.
    View root = inflater.inflate(R.layout.view_setting_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingRefreshBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; the check and the throw sit inline.
    int id = R.id.iv_refresh_btn;
    ImageView ivRefreshBtn = ViewBindings.findChildViewById(rootView, id);
    if (ivRefreshBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after the child has been
    // found.
    return new ViewSettingRefreshBinding((LinearLayout) rootView, ivRefreshBtn);
  }
}
