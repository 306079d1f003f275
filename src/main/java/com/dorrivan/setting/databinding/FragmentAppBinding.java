/*
 * Gives typed access to the views of the fragment_app layout: two LinearLayouts and two TextViews
 * under a FrameLayout root. inflate creates the tree and passes its root to bind, which finds each
 * child by id and either constructs the binding or throws naming the absent id.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout menuAppManage;

  @NonNull
  public final LinearLayout text2;

  @NonNull
  public final TextView tvAppManage;

  @NonNull
  public final TextView tvHeadline;

  private FragmentAppBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout menuAppManage,
      @NonNull LinearLayout text2, @NonNull TextView tvAppManage, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.menuAppManage = menuAppManage;
    this.text2 = text2;
    this.tvAppManage = tvAppManage;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, if asked for, happens just
    // below.
    View root = inflater.inflate(R.layout.fragment_app, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent id, so later ids are not checked once one fails.
    missingId: {
      id = R.id.menu_app_manage;
      LinearLayout menuAppManage = ViewBindings.findChildViewById(rootView, id);
      if (menuAppManage == null) {
        break missingId;
      }

      id = R.id.text2;
      LinearLayout text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_app_manage;
      TextView tvAppManage = ViewBindings.findChildViewById(rootView, id);
      if (tvAppManage == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentAppBinding((FrameLayout) rootView, menuAppManage, text2, tvAppManage,
          tvHeadline);
    }
    // If the id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // instead of producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
