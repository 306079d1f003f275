/*
 * Binds the custom_spinner_body layout, holding its LinearLayout root, a RecyclerView list and a
 * TextView title. Both inflate overloads end in bind, which looks up spinner_list and then title.
 * It builds the binding only if both are found; otherwise it throws NullPointerException naming
 * the first one missing.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class CustomSpinnerBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored exactly as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView spinnerList;

  @NonNull
  public final TextView title;

  private CustomSpinnerBodyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView spinnerList, @NonNull TextView title) {
    this.rootView = rootView;
    this.spinnerList = spinnerList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is left to the addView call, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_spinner_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerBodyBinding bind(@NonNull View rootView) {
    // Breaks out to the error path below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.spinner_list;
      RecyclerView spinnerList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerList == null) {
        break missingId;
      }

      // Reached only if spinner_list was found. When both views are absent, the error names
      // spinner_list, because id was not yet overwritten.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new CustomSpinnerBodyBinding((LinearLayout) rootView, spinnerList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
