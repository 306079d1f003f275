/*
 * Turns the fragment_student_parent layout into an object exposing its back LinearLayout, the
 * RecyclerView listStudentParent and the headline TextView under a FrameLayout root. Both inflate
 * overloads finish in bind. bind looks up the three views in that order and builds the binding
 * only if all are present; otherwise it throws with the first missing id.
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

public final class FragmentStudentParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView listStudentParent;

  @NonNull
  public final TextView tvHeadline;

  private FragmentStudentParentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull RecyclerView listStudentParent, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.back = back;
    this.listStudentParent = listStudentParent;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. addView attaches the root
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_student_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentParentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: with back and list_student_parent present but tv_headline absent, the third check
    // breaks out with id set to R.id.tv_headline, and the exception names that resource.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list_student_parent;
      RecyclerView listStudentParent = ViewBindings.findChildViewById(rootView, id);
      if (listStudentParent == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentStudentParentBinding((FrameLayout) rootView, back, listStudentParent,
          tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
