/*
 * Holds the dialog_bt_disconnect root and its two text views, the disconnect action and the title.
 * inflate creates the views and hands the root to bind. bind confirms both children exist before
 * constructing the object, and otherwise throws a NullPointerException naming the missing ID.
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
 * Typed handle to the views of dialog_bt_disconnect: the device title and the disconnect button.
 */
public final class DialogBtDisconnectBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower LinearLayout type, which the cast in bind
   * guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvTitle;

  private DialogBtDisconnectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDisconnect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDisconnect = tvDisconnect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated root carries no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogBtDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBtDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bt_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two lookups run: tv_disconnect first, then tv_title. If both are absent, the exception
   * names tv_disconnect.
   */
  @NonNull
  public static DialogBtDisconnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both views were found, so the constructor never receives null.
      return new DialogBtDisconnectBinding((LinearLayout) rootView, tvDisconnect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
