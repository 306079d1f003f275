/*
 * Wraps an inflated view_setting_switch layout so its RelativeLayout root and four children (the
 * swicth switch, two text views and an underline view) are reached through final fields instead of
 * repeated lookups. Both inflate overloads build the view tree and end in bind, which also accepts
 * an existing root. bind checks every child before constructing the object, so no instance exists
 * with a missing view.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * Viewbinding 代码类
 */
public final class ViewSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch swicth;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewUnderline;

  private ViewSettingSwitchBinding(@NonNull RelativeLayout rootView, @NonNull Switch swicth,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.swicth = swicth;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params apply during inflation and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the root is added
    // with addView afterwards, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup. The first missing child breaks out of this labeled block
    // with id still holding its value, so the exception below names exactly that view.
    missingId: {
      id = R.id.swicth;
      Switch swicth = ViewBindings.findChildViewById(rootView, id);
      if (swicth == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // The given root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewSettingSwitchBinding((RelativeLayout) rootView, swicth, tvSubtitle, tvTitle,
          viewUnderline);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
