/*
 * Binds the activity_touch layout: the root LinearLayout and one required TouchTestView found
 * under the test_view id. Both inflate overloads end in bind, which either returns a complete
 * binding or throws NullPointerException naming the missing id.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.dms.view.TouchTestView;

public final class ActivityTouchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchTestView testView;

  private ActivityTouchBinding(@NonNull LinearLayout rootView, @NonNull TouchTestView testView) {
    this.rootView = rootView;
    this.testView = testView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root, not parent, is returned. The addView below
    // attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouchBinding bind(@NonNull View rootView) {
    // Breaks out to the error path below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.test_view;
      TouchTestView testView = ViewBindings.findChildViewById(rootView, id);
      if (testView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTouchBinding((LinearLayout) rootView, testView);
    }
    // test_view is the only id checked, so here id always equals R.id.test_view and the message
    // always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
