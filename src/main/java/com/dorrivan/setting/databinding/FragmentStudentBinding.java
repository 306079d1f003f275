/*
 * Gives typed access to the views of the fragment_student layout: two ImageViews, the list_student
 * RecyclerView and the headline. inflate builds the tree from the layout and passes its root to
 * bind. bind finds the four children by ID in order and throws on the first missing one, so a
 * returned binding always has all four fields set.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentStudentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddStudent;

  @NonNull
  public final ImageView ivAudit;

  /**
   * Only the RecyclerView reference is kept here; the binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView listStudent;

  @NonNull
  public final TextView tvHeadline;

  private FragmentStudentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAddStudent,
      @NonNull ImageView ivAudit, @NonNull RecyclerView listStudent, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.ivAddStudent = ivAddStudent;
    this.ivAudit = ivAudit;
    this.listStudent = listStudent;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params meant for that parent, while
    // attach false defers attaching to the addView call below.
    View root = inflater.inflate(R.layout.fragment_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing iv_audit is reported even if list_student and tv_headline are also missing,
    // because the search stops at the second lookup.
    missingId: {
      id = R.id.iv_add_student;
      ImageView ivAddStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivAddStudent == null) {
        break missingId;
      }

      id = R.id.iv_audit;
      ImageView ivAudit = ViewBindings.findChildViewById(rootView, id);
      if (ivAudit == null) {
        break missingId;
      }

      id = R.id.list_student;
      RecyclerView listStudent = ViewBindings.findChildViewById(rootView, id);
      if (listStudent == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, the type getRoot returns; any other root type throws
      // ClassCastException here.
      return new FragmentStudentBinding((FrameLayout) rootView, ivAddStudent, ivAudit, listStudent,
          tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
