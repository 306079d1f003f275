/*
 * Gives typed access to the views of the fragment_app_manage layout: a back row, a RecyclerView, a
 * headline and a load label. inflate builds the tree and hands its root to bind. bind finds four
 * of the children by id and uses the root itself as the main field, then constructs the binding.
 * It throws with the resource name of the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentAppManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvLoad;

  private FragmentAppManageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull RecyclerView list, @NonNull FrameLayout main, @NonNull TextView tvHeadline,
      @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.main = main;
    this.tvHeadline = tvHeadline;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_manage, parent, false);
    // The parent must be non-null when attachToParent is true, since it is used here unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppManageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      // The RecyclerView is returned bare, so callers must set its layout manager and adapter
      // themselves before it shows items.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // main is the root itself rather than a looked-up child, since the lookup searches only
      // below rootView; it is the same object getRoot returns.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      // rootView and main refer to one FrameLayout, so both fields see the same view.
      return new FragmentAppManageBinding((FrameLayout) rootView, back, list, main, tvHeadline,
          tvLoad);
    }
    // Example: if back and list are found but tv_load is absent, id is R.id.tv_load when the loop
    // breaks, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
