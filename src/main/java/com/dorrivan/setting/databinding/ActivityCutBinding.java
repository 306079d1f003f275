/*
 * Binds the activity_cut layout, which exposes only its LinearLayout root. No child view is looked
 * up, so bind never fails for a missing id.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrivan.setting.R;

/**
 * A view binding class for the layout {@code R.layout.activity_cut}.
 */
public final class ActivityCutBinding implements ViewBinding {
  /**
   * 持有对布局的 LinearLayout 根视图的直接引用。
   */
  @NonNull
  private final LinearLayout rootView;

  private ActivityCutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would let null through and store it as the root. Instead,
    // a null rootView fails at once with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ActivityCutBinding((LinearLayout) rootView);
  }
}
