/*
 * Gives typed access to the views of the fragment_printer layout. Either inflate overload builds
 * the view tree from that layout and passes its root to bind. bind can also be called on its own
 * for a tree inflated elsewhere. bind finds six required children by ID, fails on the first one
 * absent, and only then calls the private constructor, so every instance has all fields set and
 * none change afterward.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentPrinterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final RecyclerView printerServiceRv;

  @NonNull
  public final TextView tvAddService;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvPrinterStatus;

  private FragmentPrinterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView ivPrinter, @NonNull RecyclerView printerServiceRv,
      @NonNull TextView tvAddService, @NonNull TextView tvHeadline,
      @NonNull TextView tvPrinterStatus) {
    this.rootView = rootView;
    this.back = back;
    this.ivPrinter = ivPrinter;
    this.printerServiceRv = printerServiceRv;
    this.tvAddService = tvAddService;
    this.tvHeadline = tvHeadline;
    this.tvPrinterStatus = tvPrinterStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so bind receives the layout root rather than
    // the parent. parent is still passed so the root's layout params are built for that parent.
    View root = inflater.inflate(R.layout.fragment_printer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_printer;
      ImageView ivPrinter = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = R.id.printer_service_rv;
      RecyclerView printerServiceRv = ViewBindings.findChildViewById(rootView, id);
      if (printerServiceRv == null) {
        break missingId;
      }

      id = R.id.tv_add_service;
      TextView tvAddService = ViewBindings.findChildViewById(rootView, id);
      if (tvAddService == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_printer_status;
      TextView tvPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterStatus == null) {
        break missingId;
      }

      return new FragmentPrinterBinding((FrameLayout) rootView, back, ivPrinter, printerServiceRv,
          tvAddService, tvHeadline, tvPrinterStatus);
    }
    // id still holds the ID of the lookup that failed. Example: if only tv_headline is absent, the
    // first four lookups succeed, the break leaves id at R.id.tv_headline, and the message names
    // it in package:id/tv_headline form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
