/*
 * Binds the item_printer_info layout, a ConstraintLayout with an icon, a title and a description
 * label, to typed fields. Either inflate overload builds the view tree and hands it to bind. Bind
 * succeeds only when all three children are present and otherwise throws, naming the first one
 * missing.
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

public final class ItemPrinterInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPrinterInfo;

  @NonNull
  public final TextView tvPrinterInfoDesc;

  @NonNull
  public final TextView tvPrinterInfoTitle;

  private ItemPrinterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icPrinterInfo, @NonNull TextView tvPrinterInfoDesc,
      @NonNull TextView tvPrinterInfoTitle) {
    this.rootView = rootView;
    this.icPrinterInfo = icPrinterInfo;
    this.tvPrinterInfoDesc = tvPrinterInfoDesc;
    this.tvPrinterInfoTitle = tvPrinterInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView, not by the inflater; when it is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.item_printer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterInfoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // If the description and title were both missing, only the description's id would be reported,
    // because it is looked up before the title.
    missingId: {
      id = R.id.ic_printer_info;
      ImageView icPrinterInfo = ViewBindings.findChildViewById(rootView, id);
      if (icPrinterInfo == null) {
        break missingId;
      }

      id = R.id.tv_printer_info_desc;
      TextView tvPrinterInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_printer_info_title;
      TextView tvPrinterInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterInfoTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast can still throw if the
      // layout's outer view is not a ConstraintLayout.
      return new ItemPrinterInfoBinding((ConstraintLayout) rootView, icPrinterInfo,
          tvPrinterInfoDesc, tvPrinterInfoTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
