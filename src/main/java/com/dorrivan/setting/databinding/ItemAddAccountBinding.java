/*
 * Holds the views of an item_add_account layout: two images and two text views found below the
 * root, with the root LinearLayout itself exposed as llButtonContent. inflate ends in bind, which
 * checks each lookup in order and throws a NullPointerException naming the first missing view ID.
 * The returned object never changes after construction.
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

public final class ItemAddAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llButtonContent;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvName;

  private ItemAddAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout llButtonContent,
      @NonNull TextView tvAppVersion, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRightArrow = ivRightArrow;
    this.llButtonContent = llButtonContent;
    this.tvAppVersion = tvAppVersion;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below adds the view only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // llButtonContent is the root, cast rather than looked up, so it needs no null check. A root
      // of another type throws ClassCastException here, after both image lookups have already
      // passed.
      LinearLayout llButtonContent = (LinearLayout) rootView;

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and llButtonContent are the same object, passed twice so that getRoot and the
      // public field agree.
      return new ItemAddAccountBinding((LinearLayout) rootView, ivIcon, ivRightArrow,
          llButtonContent, tvAppVersion, tvName);
    }
    // Reached only through a break, with id naming the failed lookup. For example, the message
    // names iv_right_arrow when the icon was found but the arrow was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
