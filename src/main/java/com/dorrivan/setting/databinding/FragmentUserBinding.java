/*
 * Turns the fragment_user layout into an object exposing the RecyclerView liteUser and the
 * headline TextView under a FrameLayout root. inflate creates the tree, and bind checks both ids.
 * It builds the binding only when the two views exist, and otherwise throws with the missing id's
 * resource name.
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

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView liteUser;

  @NonNull
  public final TextView tvHeadline;

  private FragmentUserBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView liteUser,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.liteUser = liteUser;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If lite_user is missing, tv_headline is never looked up, and the error names lite_user even
    // when both are absent.
    missingId: {
      id = R.id.lite_user;
      RecyclerView liteUser = ViewBindings.findChildViewById(rootView, id);
      if (liteUser == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a FrameLayout.
      return new FragmentUserBinding((FrameLayout) rootView, liteUser, tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
