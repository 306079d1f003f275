/*
 * Binds the act_fingerprint layout's LinearLayout root and its six TextViews, close, open and
 * send1 to send4, to final fields. The inflate methods inflate the layout and hand the root to
 * bind. bind looks the six views up in a fixed order and throws on the first one that is missing.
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
 * A view binding class for the layout {@code R.layout.act_fingerprint}.
 */
public final class ActFingerprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView send1;

  @NonNull
  public final TextView send2;

  @NonNull
  public final TextView send3;

  @NonNull
  public final TextView send4;

  /**
   * Parameter order matches the call in bind. Since every view is a TextView, swapping two
   * arguments would compile and bind the wrong view to a field.
   */
  private ActFingerprintBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView open, @NonNull TextView send1, @NonNull TextView send2,
      @NonNull TextView send3, @NonNull TextView send4) {
    this.rootView = rootView;
    this.close = close;
    this.open = open;
    this.send1 = send1;
    this.send2 = send2;
    this.send3 = send3;
    this.send4 = send4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_fingerprint, parent, false);
    // Adding the root after inflation, instead of inflating with attachToRoot true, keeps root as
    // the view handed to bind. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return fails with ClassCastException.
   */
  @NonNull
  public static ActFingerprintBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Example: if send3 is missing, close, open, send1 and send2 are found first, id is left at
      // R.id.send3, and the thrown message names send3.
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.send1;
      TextView send1 = ViewBindings.findChildViewById(rootView, id);
      if (send1 == null) {
        break missingId;
      }

      id = R.id.send2;
      TextView send2 = ViewBindings.findChildViewById(rootView, id);
      if (send2 == null) {
        break missingId;
      }

      id = R.id.send3;
      TextView send3 = ViewBindings.findChildViewById(rootView, id);
      if (send3 == null) {
        break missingId;
      }

      id = R.id.send4;
      TextView send4 = ViewBindings.findChildViewById(rootView, id);
      if (send4 == null) {
        break missingId;
      }

      return new ActFingerprintBinding((LinearLayout) rootView, close, open, send1, send2, send3,
          send4);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
