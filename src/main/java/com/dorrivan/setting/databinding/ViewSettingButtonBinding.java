/*
 * Wraps the view_setting_button layout, a RelativeLayout row with a title, a subtitle, a
 * MarqueeTextView value, a right arrow and an underline view. Both inflate overloads end in bind.
 * bind resolves the five children in the order they are declared and either returns a fully
 * populated holder or throws naming the first absent id. Callers reach the row through getRoot and
 * the child views through the public final fields.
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
import com.dorrivan.setting.view.MarqueeTextView;

public final class ViewSettingButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MarqueeTextView tvValue;

  /**
   * Typed as plain View, so any view class under view_underline is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewUnderline;

  private ViewSettingButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull MarqueeTextView tvValue, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the layout params only; addView below requires it to be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_setting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that returns null jumps past the return with id left on that view, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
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

      id = R.id.tv_value;
      // This lookup is typed as MarqueeTextView; a plain TextView under tv_value would throw
      // ClassCastException on assignment instead of being reported as missing.
      MarqueeTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new ViewSettingButtonBinding((RelativeLayout) rootView, ivRightArrow, tvSubtitle,
          tvTitle, tvValue, viewUnderline);
    }
    // For example, with tv_title absent, the first two lookups pass, the break leaves id at
    // R.id.tv_title, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
