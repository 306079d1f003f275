/*
 * Wraps an inflated fragment_datetime layout and exposes its root FrameLayout plus six
 * LinearLayout rows, two Switch widgets and eleven TextViews as final non-null fields. Callers
 * either use an inflate overload, which builds the tree from R.layout.fragment_datetime and hands
 * it to bind, or call bind on a tree they already have. bind looks up each child by id in a fixed
 * order and calls the private constructor only when every lookup succeeds, so a constructed
 * instance never holds a null view.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * Every field is final and set only by the private constructor, which only bind calls, so a view
 * reference never changes after binding.
 */
public final class FragmentDatetimeBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, typed as FrameLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout menu24HourFormat;

  @NonNull
  public final LinearLayout menuAutoTime;

  @NonNull
  public final LinearLayout menuDateFormat;

  @NonNull
  public final LinearLayout menuSetDate;

  @NonNull
  public final LinearLayout menuSetTime;

  @NonNull
  public final LinearLayout menuSetTimezone;

  @NonNull
  public final Switch switch24HourFormat;

  @NonNull
  public final Switch switchAutoTime;

  @NonNull
  public final TextView tv24HourFormat;

  @NonNull
  public final TextView tvAutoTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateFormat;

  @NonNull
  public final TextView tvDateFormatValue;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeValue;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvTimezoneValue;

  /**
   * Stores each reference exactly as given, without null checks, relying on bind having rejected
   * missing views first; the arguments are positional, so two swapped views of the same type would
   * still compile.
   */
  private FragmentDatetimeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout menu24HourFormat, @NonNull LinearLayout menuAutoTime,
      @NonNull LinearLayout menuDateFormat, @NonNull LinearLayout menuSetDate,
      @NonNull LinearLayout menuSetTime, @NonNull LinearLayout menuSetTimezone,
      @NonNull Switch switch24HourFormat, @NonNull Switch switchAutoTime,
      @NonNull TextView tv24HourFormat, @NonNull TextView tvAutoTime, @NonNull TextView tvDate,
      @NonNull TextView tvDateFormat, @NonNull TextView tvDateFormatValue,
      @NonNull TextView tvDateValue, @NonNull TextView tvHeadline, @NonNull TextView tvTime,
      @NonNull TextView tvTimeValue, @NonNull TextView tvTimezone,
      @NonNull TextView tvTimezoneValue) {
    this.rootView = rootView;
    this.menu24HourFormat = menu24HourFormat;
    this.menuAutoTime = menuAutoTime;
    this.menuDateFormat = menuDateFormat;
    this.menuSetDate = menuSetDate;
    this.menuSetTime = menuSetTime;
    this.menuSetTimezone = menuSetTimezone;
    this.switch24HourFormat = switch24HourFormat;
    this.switchAutoTime = switchAutoTime;
    this.tv24HourFormat = tv24HourFormat;
    this.tvAutoTime = tvAutoTime;
    this.tvDate = tvDate;
    this.tvDateFormat = tvDateFormat;
    this.tvDateFormatValue = tvDateFormatValue;
    this.tvDateValue = tvDateValue;
    this.tvHeadline = tvHeadline;
    this.tvTime = tvTime;
    this.tvTimeValue = tvTimeValue;
    this.tvTimezone = tvTimezone;
    this.tvTimezoneValue = tvTimezoneValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters derived from a container and stays
   * detached, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent while
    // still returning the inflated root; with true, LayoutInflater would return parent instead,
    // and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_datetime, parent, false);
    // Attaching happens before bind, so attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If several views are missing, the one checked first is reported: with both menu_set_time and
   * tv_time absent, the message names only menu_set_time.
   */
  @NonNull
  public static FragmentDatetimeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.menu_24_hour_format;
      // A null result takes the break; a view that exists under this id but is not a LinearLayout
      // fails the assignment with ClassCastException instead.
      LinearLayout menu24HourFormat = ViewBindings.findChildViewById(rootView, id);
      if (menu24HourFormat == null) {
        break missingId;
      }

      id = R.id.menu_auto_time;
      LinearLayout menuAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (menuAutoTime == null) {
        break missingId;
      }

      id = R.id.menu_date_format;
      LinearLayout menuDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (menuDateFormat == null) {
        break missingId;
      }

      id = R.id.menu_set_date;
      LinearLayout menuSetDate = ViewBindings.findChildViewById(rootView, id);
      if (menuSetDate == null) {
        break missingId;
      }

      id = R.id.menu_set_time;
      LinearLayout menuSetTime = ViewBindings.findChildViewById(rootView, id);
      if (menuSetTime == null) {
        break missingId;
      }

      id = R.id.menu_set_timezone;
      LinearLayout menuSetTimezone = ViewBindings.findChildViewById(rootView, id);
      if (menuSetTimezone == null) {
        break missingId;
      }

      id = R.id.switch_24_hour_format;
      Switch switch24HourFormat = ViewBindings.findChildViewById(rootView, id);
      if (switch24HourFormat == null) {
        break missingId;
      }

      id = R.id.switch_auto_time;
      Switch switchAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoTime == null) {
        break missingId;
      }

      id = R.id.tv_24_hour_format;
      TextView tv24HourFormat = ViewBindings.findChildViewById(rootView, id);
      if (tv24HourFormat == null) {
        break missingId;
      }

      id = R.id.tv_auto_time;
      TextView tvAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_format;
      TextView tvDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFormat == null) {
        break missingId;
      }

      id = R.id.tv_date_format_value;
      TextView tvDateFormatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFormatValue == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_timezone_value;
      TextView tvTimezoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneValue == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast throws ClassCastException when
      // rootView is not a FrameLayout.
      return new FragmentDatetimeBinding((FrameLayout) rootView, menu24HourFormat, menuAutoTime,
          menuDateFormat, menuSetDate, menuSetTime, menuSetTimezone, switch24HourFormat,
          switchAutoTime, tv24HourFormat, tvAutoTime, tvDate, tvDateFormat, tvDateFormatValue,
          tvDateValue, tvHeadline, tvTime, tvTimeValue, tvTimezone, tvTimezoneValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind and both inflate
    // overloads true on every normal return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
