/*
 * Binds the view_setting_button_switch layout, a RelativeLayout row with a title, a subtitle, a
 * MarqueeTextView value, a right arrow, an underline view, a LinearLayout content area and a
 * Switch. inflate always inflates unattached, attaches on request, then passes the root to bind.
 * bind looks up seven children in a fixed order and stops at the first absent one with a
 * NullPointerException that names it. Otherwise it casts the root to RelativeLayout and builds the
 * holder.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.MarqueeTextView;

public final class ViewSettingButtonSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llButtonContent;

  @NonNull
  public final Switch swicth;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MarqueeTextView tvValue;

  @NonNull
  public final View viewUnderline;

  private ViewSettingButtonSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout llButtonContent,
      @NonNull Switch swicth, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull MarqueeTextView tvValue, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.llButtonContent = llButtonContent;
    this.swicth = swicth;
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
  public static ViewSettingButtonSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingButtonSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView separately means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_setting_button_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingButtonSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out with id naming that view; falling off the end of this
    // block is impossible because success returns inside it.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_button_content;
      LinearLayout llButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContent == null) {
        break missingId;
      }

      id = R.id.swicth;
      // The view under this id must be an android.widget.Switch, or the assignment throws
      // ClassCastException before the null check.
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

      id = R.id.tv_value;
      MarqueeTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ViewSettingButtonSwitchBinding((RelativeLayout) rootView, ivRightArrow,
          llButtonContent, swicth, tvSubtitle, tvTitle, tvValue, viewUnderline);
    }
    // Example: if ll_button_content is missing, the iv_right_arrow lookup passes, the break leaves
    // id at R.id.ll_button_content, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
