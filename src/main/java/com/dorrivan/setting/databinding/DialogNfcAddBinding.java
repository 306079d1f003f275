/*
 * Binds R.layout.dialog_nfc_add, a LinearLayout root with an ImageView, a nested LinearLayout and
 * four TextViews. inflate produces the root and passes it to bind, which looks up six child IDs in
 * order and throws on the first absent one. One field, layoutFingerprintInput, is not looked up at
 * all but is the root view itself.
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

public final class DialogNfcAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNfc;

  /**
   * Same object as rootView and getRoot(), because bind assigns the cast root here, so changes
   * made through this field affect the whole dialog root.
   */
  @NonNull
  public final LinearLayout layoutFingerprintInput;

  @NonNull
  public final LinearLayout llNfcCard;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCardInfo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private DialogNfcAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNfc,
      @NonNull LinearLayout layoutFingerprintInput, @NonNull LinearLayout llNfcCard,
      @NonNull TextView tvCard, @NonNull TextView tvCardInfo, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNfc = ivNfc;
    this.layoutFingerprintInput = layoutFingerprintInput;
    this.llNfcCard = llNfcCard;
    this.tvCard = tvCard;
    this.tvCardInfo = tvCardInfo;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root; with attachToParent true the view
    // is added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_nfc_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error message.
    int id;
    missingId: {
      id = R.id.iv_nfc;
      ImageView ivNfc = ViewBindings.findChildViewById(rootView, id);
      if (ivNfc == null) {
        break missingId;
      }

      // No lookup is done for this field, and the cast runs before ll_nfc_card is checked, so a
      // root that is not a LinearLayout throws ClassCastException here after only iv_nfc has been
      // found.
      LinearLayout layoutFingerprintInput = (LinearLayout) rootView;

      id = R.id.ll_nfc_card;
      LinearLayout llNfcCard = ViewBindings.findChildViewById(rootView, id);
      if (llNfcCard == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_card_info;
      TextView tvCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfo == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNfcAddBinding((LinearLayout) rootView, ivNfc, layoutFingerprintInput,
          llNfcCard, tvCard, tvCardInfo, tvHint, tvTitle);
    }
    // Reached only by a break; the message carries the resource name of the first missing ID, such
    // as one ending in id/tv_card_info when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
