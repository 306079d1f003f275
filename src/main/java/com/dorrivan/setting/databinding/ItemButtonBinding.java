/*
 * Gives typed access to item_button's LinearLayout root and its two TextViews, btnTest and tvName.
 * inflate creates the views and defers to bind. bind is the only path to the private constructor
 * and builds no instance unless both children are found.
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
 * Binding for R.layout.item_button: a name with a test button beside it.
 */
public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so any view with ID btn_test that is a TextView or a subclass of it fits
   * here.
   */
  @NonNull
  public final TextView btnTest;

  @NonNull
  public final TextView tvName;

  private ItemButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTest, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed: the row is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the LayoutParams during inflation. The addView below
    // attaches it, and it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_test;
      TextView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes item_button's root is a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new ItemButtonBinding((LinearLayout) rootView, btnTest, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached when a lookup broke out of the block. The message carries the full resource
    // name held in id, such as the btn_test entry when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
