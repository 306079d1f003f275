/*
 * Binds the item_print_service layout, a ConstraintLayout holding an icon and two labels, to typed
 * fields. Callers inflate through either inflate overload or pass an existing view to bind. Every
 * path checks all three children by id and throws rather than return a partial binding.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ItemPrintServiceBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout, kept private and exposed through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPrintService;

  @NonNull
  public final TextView tvPrintServiceEnabled;

  @NonNull
  public final TextView tvPrintServiceTitle;

  private ItemPrintServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icPrintService, @NonNull TextView tvPrintServiceEnabled,
      @NonNull TextView tvPrintServiceTitle) {
    this.rootView = rootView;
    this.icPrintService = icPrintService;
    this.tvPrintServiceEnabled = tvPrintServiceEnabled;
    this.tvPrintServiceTitle = tvPrintServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_print_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintServiceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Lookups run in field order: icon, enabled label, then title; the first null ends the search
    // with id pointing at that view.
    missingId: {
      id = R.id.ic_print_service;
      ImageView icPrintService = ViewBindings.findChildViewById(rootView, id);
      if (icPrintService == null) {
        break missingId;
      }

      id = R.id.tv_print_service_enabled;
      TextView tvPrintServiceEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintServiceEnabled == null) {
        break missingId;
      }

      id = R.id.tv_print_service_title;
      TextView tvPrintServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintServiceTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, so a root of another type
      // surfaces as ClassCastException only when every child exists.
      return new ItemPrintServiceBinding((ConstraintLayout) rootView, icPrintService,
          tvPrintServiceEnabled, tvPrintServiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
