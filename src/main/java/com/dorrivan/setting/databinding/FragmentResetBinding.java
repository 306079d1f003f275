/*
 * Gives typed access to the two required views of the fragment_reset layout. inflate builds the
 * tree and hands its root to bind, which looks up btn_reset_device and then tv_headline and builds
 * the binding only when both exist.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;

public final class FragmentResetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An app view type that bind assigns the lookup result to, so a view at btn_reset_device of
   * another class throws ClassCastException at that assignment instead of yielding null.
   */
  @NonNull
  public final SettingButtonView btnResetDevice;

  @NonNull
  public final TextView tvHeadline;

  private FragmentResetBinding(@NonNull FrameLayout rootView,
      @NonNull SettingButtonView btnResetDevice, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnResetDevice = btnResetDevice;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout params from the layout, and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_reset_device;
      SettingButtonView btnResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnResetDevice == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      return new FragmentResetBinding((FrameLayout) rootView, btnResetDevice, tvHeadline);
    }
    // Reached only through a break. If btn_reset_device is missing, tv_headline is never checked,
    // so at most one missing ID is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
