/*
 * Binds the activity_calibration layout, a RelativeLayout root with one TouchView, so callers
 * reach the TouchView through a typed field. inflate builds the layout and passes its root to
 * bind, which throws if touch_view is absent.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.equipment.touch.view.TouchView;

/**
 * A view binding class for the layout {@code R.layout.activity_calibration}.
 * 这是一个“校准页面”的视图绑定类。
 */
public final class ActivityCalibrationBinding implements ViewBinding {
  /**
   * 根布局容器。
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 核心视图 TouchView。
   */
  @NonNull
  public final TouchView touchView;

  /**
   * Private, so instances come only from bind, which guarantees that touchView was found.
   */
  private ActivityCalibrationBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchView touchView) {
    this.rootView = rootView;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calibration, parent, false);
    // When attachToParent is true, parent must be non-null. The root was inflated unattached so
    // that bind receives it rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.touch_view;
      // The lookup's generic return is cast to TouchView at this assignment, so a touch_view id on
      // another view type fails with ClassCastException.
      TouchView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      return new ActivityCalibrationBinding((RelativeLayout) rootView, touchView);
    }
    // Only reached when touch_view was not found, so id is always R.id.touch_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
