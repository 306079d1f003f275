/*
 * Binds the custom_spinner_header layout: a RelativeLayout root, an ImageView arrow and a TextView
 * text. A spinner field refers to the root itself. Inflation leads to bind, which checks arrow and
 * then text, and throws NullPointerException naming the first one absent.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class CustomSpinnerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * The same object as rootView, so getRoot() and spinner return one instance.
   */
  @NonNull
  public final RelativeLayout spinner;

  @NonNull
  public final TextView text;

  private CustomSpinnerHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout spinner, @NonNull TextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.spinner = spinner;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; addView then attaches it only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_spinner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerHeaderBinding bind(@NonNull View rootView) {
    // Breaks out to the error path below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // spinner is rootView itself, cast rather than looked up, so it has no id check and never
      // reaches the error path. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout spinner = (RelativeLayout) rootView;

      // id changes only at this point, so a missing text is reported as text while a missing arrow
      // is reported as arrow.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CustomSpinnerHeaderBinding((RelativeLayout) rootView, arrow, spinner, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
