/*
 * Inflates the input settings layout and keeps typed references to its list and headline. Either
 * inflate overload ends in bind, which looks up list_input and then tv_headline and throws naming
 * the first one missing, so a returned binding always has both fields set.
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

public final class FragmentInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the view is held; this class sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView listInput;

  @NonNull
  public final TextView tvHeadline;

  private FragmentInputBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listInput,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.listInput = listInput;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and addView is called afterwards, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_input;
      RecyclerView listInput = ViewBindings.findChildViewById(rootView, id);
      if (listInput == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Casting to FrameLayout means a root of another class fails here with ClassCastException,
      // even after both lookups succeed.
      return new FragmentInputBinding((FrameLayout) rootView, listInput, tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
