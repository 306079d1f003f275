/*
 * Binds item_camera_button, whose only required child is the TextView btnTest under a LinearLayout
 * root. inflate produces the tree and bind checks it, so an instance exists only when btn_test is
 * present.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * Binding for R.layout.item_camera_button: the button that selects one camera.
 */
public final class ItemCameraButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTest;

  private ItemCameraButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTest) {
    this.rootView = rootView;
    this.btnTest = btnTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds fitting LayoutParams without adding the view.
    // addView then attaches it on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_camera_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_test;
      TextView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemCameraButtonBinding((LinearLayout) rootView, btnTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With one lookup, the ID named here can only be btn_test's, given as a package:id/entry
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
