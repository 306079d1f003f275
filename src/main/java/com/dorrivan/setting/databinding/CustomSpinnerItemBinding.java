/*
 * Binds the custom_spinner_item layout: a LinearLayout root, an ImageView icon and a TextView
 * text. A listItem field refers to the root itself. Both inflate overloads end in bind, which
 * checks icon and then text, and throws NullPointerException naming whichever is missing first.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class CustomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as rootView, so listItem and getRoot() return one instance.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView text;

  private CustomSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout listItem, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.listItem = listItem;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, reaches bind. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error path below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // listItem is rootView itself, cast rather than looked up, so it never triggers the
      // missing-view error. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout listItem = (LinearLayout) rootView;

      // id is overwritten only now, so if icon and text are both absent, the error names icon.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CustomSpinnerItemBinding((LinearLayout) rootView, icon, listItem, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
