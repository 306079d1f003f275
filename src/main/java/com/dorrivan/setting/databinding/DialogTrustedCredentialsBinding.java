/*
 * Binds the views of the dialog_trusted_credentials layout to typed fields, so callers reach each
 * label, value and button without their own id lookups. Callers either call inflate, which
 * inflates the layout and passes the root to bind, or call bind directly on a view tree they
 * already have. bind looks up every required id in a fixed order and builds the object only once
 * all of them are found, so each public field is set and final for the object's life. If an id is
 * missing, bind throws with that id's resource name instead of returning a partly filled binding.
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
import com.dorrivan.setting.view.MarqueeTextView;

/**
 * View binding for the trusted credentials dialog.
 */
public final class DialogTrustedCredentialsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned only through getRoot; bind sets it to
   * the view it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field holds the child that bind found under the matching R.id entry; all are
   * final, so a new view tree needs a new binding.
   */
  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * 22 of the 30 view fields are typed MarqueeTextView, while both buttons and headings such as
   * tvIssuedBy, tvFngerprints and tvValidity are plain TextView; the layout must use a matching
   * class for each id.
   */
  @NonNull
  public final MarqueeTextView tvCommonNameBy;

  @NonNull
  public final MarqueeTextView tvCommonNameByValue;

  @NonNull
  public final MarqueeTextView tvCommonNameTo;

  @NonNull
  public final MarqueeTextView tvCommonNameToValue;

  @NonNull
  public final MarqueeTextView tvExpiresOn;

  @NonNull
  public final MarqueeTextView tvExpiresValue;

  @NonNull
  public final TextView tvFngerprints;

  @NonNull
  public final TextView tvIssuedBy;

  @NonNull
  public final MarqueeTextView tvIssuedOn;

  @NonNull
  public final MarqueeTextView tvIssuedOnValue;

  @NonNull
  public final TextView tvIssuedTo;

  @NonNull
  public final MarqueeTextView tvOrganizationBy;

  @NonNull
  public final MarqueeTextView tvOrganizationByValue;

  @NonNull
  public final MarqueeTextView tvOrganizationTo;

  @NonNull
  public final MarqueeTextView tvOrganizationToValue;

  @NonNull
  public final MarqueeTextView tvOrganizationUnitBy;

  @NonNull
  public final MarqueeTextView tvOrganizationUnitByValue;

  @NonNull
  public final MarqueeTextView tvOrganizationUnitTo;

  @NonNull
  public final MarqueeTextView tvOrganizationUnitToValue;

  @NonNull
  public final MarqueeTextView tvSerialNumberTo;

  @NonNull
  public final MarqueeTextView tvSerialNumberValue;

  @NonNull
  public final MarqueeTextView tvSha1;

  @NonNull
  public final MarqueeTextView tvSha1Value;

  @NonNull
  public final MarqueeTextView tvSha256;

  @NonNull
  public final MarqueeTextView tvSha256Value;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidity;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The argument order must match the call in bind exactly, because many parameters
   * share a type and a swap would compile but wire the wrong view.
   */
  private DialogTrustedCredentialsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llActionContainer, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull MarqueeTextView tvCommonNameBy,
      @NonNull MarqueeTextView tvCommonNameByValue, @NonNull MarqueeTextView tvCommonNameTo,
      @NonNull MarqueeTextView tvCommonNameToValue, @NonNull MarqueeTextView tvExpiresOn,
      @NonNull MarqueeTextView tvExpiresValue, @NonNull TextView tvFngerprints,
      @NonNull TextView tvIssuedBy, @NonNull MarqueeTextView tvIssuedOn,
      @NonNull MarqueeTextView tvIssuedOnValue, @NonNull TextView tvIssuedTo,
      @NonNull MarqueeTextView tvOrganizationBy, @NonNull MarqueeTextView tvOrganizationByValue,
      @NonNull MarqueeTextView tvOrganizationTo, @NonNull MarqueeTextView tvOrganizationToValue,
      @NonNull MarqueeTextView tvOrganizationUnitBy,
      @NonNull MarqueeTextView tvOrganizationUnitByValue,
      @NonNull MarqueeTextView tvOrganizationUnitTo,
      @NonNull MarqueeTextView tvOrganizationUnitToValue,
      @NonNull MarqueeTextView tvSerialNumberTo, @NonNull MarqueeTextView tvSerialNumberValue,
      @NonNull MarqueeTextView tvSha1, @NonNull MarqueeTextView tvSha1Value,
      @NonNull MarqueeTextView tvSha256, @NonNull MarqueeTextView tvSha256Value,
      @NonNull TextView tvTitle, @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.llActionContainer = llActionContainer;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.tvCommonNameBy = tvCommonNameBy;
    this.tvCommonNameByValue = tvCommonNameByValue;
    this.tvCommonNameTo = tvCommonNameTo;
    this.tvCommonNameToValue = tvCommonNameToValue;
    this.tvExpiresOn = tvExpiresOn;
    this.tvExpiresValue = tvExpiresValue;
    this.tvFngerprints = tvFngerprints;
    this.tvIssuedBy = tvIssuedBy;
    this.tvIssuedOn = tvIssuedOn;
    this.tvIssuedOnValue = tvIssuedOnValue;
    this.tvIssuedTo = tvIssuedTo;
    this.tvOrganizationBy = tvOrganizationBy;
    this.tvOrganizationByValue = tvOrganizationByValue;
    this.tvOrganizationTo = tvOrganizationTo;
    this.tvOrganizationToValue = tvOrganizationToValue;
    this.tvOrganizationUnitBy = tvOrganizationUnitBy;
    this.tvOrganizationUnitByValue = tvOrganizationUnitByValue;
    this.tvOrganizationUnitTo = tvOrganizationUnitTo;
    this.tvOrganizationUnitToValue = tvOrganizationUnitToValue;
    this.tvSerialNumberTo = tvSerialNumberTo;
    this.tvSerialNumberValue = tvSerialNumberValue;
    this.tvSha1 = tvSha1;
    this.tvSha1Value = tvSha1Value;
    this.tvSha256 = tvSha256;
    this.tvSha256Value = tvSha256Value;
    this.tvTitle = tvTitle;
    this.tvValidity = tvValidity;
  }

  /**
   * Returns the same view that was passed to bind, so callers can add it to a dialog or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not generated
   * from any parent.
   */
  @NonNull
  public static DialogTrustedCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrustedCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it, while attaching is left to the explicit addView below. When attachToParent is
    // true, parent must be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_trusted_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * Ids are checked one at a time in the order below, stopping at the first missing one, so only
   * that id is reported. For example, if both tv_sha_1 and tv_title were absent, the message names
   * tv_sha_1 and tv_title is never looked up.
   */
  @NonNull
  public static DialogTrustedCredentialsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step stores id before its lookup, so on a break id already holds the one that failed;
    // moving an assignment below its lookup would report the previous id instead.
    missingId: {
      id = R.id.ll_action_container;
      // findChildViewById returns null when no view under rootView carries the id, and each null
      // check turns that into the break; nothing after a failed lookup runs.
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_common_name_by;
      // The found view is stored as MarqueeTextView, so a layout that declares another class for
      // this id makes bind throw ClassCastException here rather than the missing-view error.
      MarqueeTextView tvCommonNameBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonNameBy == null) {
        break missingId;
      }

      id = R.id.tv_common_name_by_value;
      MarqueeTextView tvCommonNameByValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonNameByValue == null) {
        break missingId;
      }

      id = R.id.tv_common_name_to;
      MarqueeTextView tvCommonNameTo = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonNameTo == null) {
        break missingId;
      }

      id = R.id.tv_common_name_to_value;
      MarqueeTextView tvCommonNameToValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonNameToValue == null) {
        break missingId;
      }

      id = R.id.tv_expires_on;
      MarqueeTextView tvExpiresOn = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiresOn == null) {
        break missingId;
      }

      id = R.id.tv_expires_value;
      MarqueeTextView tvExpiresValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiresValue == null) {
        break missingId;
      }

      id = R.id.tv_fngerprints;
      TextView tvFngerprints = ViewBindings.findChildViewById(rootView, id);
      if (tvFngerprints == null) {
        break missingId;
      }

      id = R.id.tv_issued_by;
      TextView tvIssuedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuedBy == null) {
        break missingId;
      }

      id = R.id.tv_issued_on;
      MarqueeTextView tvIssuedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuedOn == null) {
        break missingId;
      }

      id = R.id.tv_issued_on_value;
      MarqueeTextView tvIssuedOnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuedOnValue == null) {
        break missingId;
      }

      id = R.id.tv_issued_to;
      TextView tvIssuedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuedTo == null) {
        break missingId;
      }

      id = R.id.tv_organization_by;
      MarqueeTextView tvOrganizationBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationBy == null) {
        break missingId;
      }

      id = R.id.tv_organization_by_value;
      MarqueeTextView tvOrganizationByValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationByValue == null) {
        break missingId;
      }

      id = R.id.tv_organization_to;
      MarqueeTextView tvOrganizationTo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationTo == null) {
        break missingId;
      }

      id = R.id.tv_organization_to_value;
      MarqueeTextView tvOrganizationToValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationToValue == null) {
        break missingId;
      }

      id = R.id.tv_organization_unit_by;
      MarqueeTextView tvOrganizationUnitBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationUnitBy == null) {
        break missingId;
      }

      id = R.id.tv_organization_unit_by_value;
      MarqueeTextView tvOrganizationUnitByValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationUnitByValue == null) {
        break missingId;
      }

      id = R.id.tv_organization_unit_to;
      MarqueeTextView tvOrganizationUnitTo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationUnitTo == null) {
        break missingId;
      }

      id = R.id.tv_organization_unit_to_value;
      MarqueeTextView tvOrganizationUnitToValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationUnitToValue == null) {
        break missingId;
      }

      id = R.id.tv_serial_number_to;
      MarqueeTextView tvSerialNumberTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumberTo == null) {
        break missingId;
      }

      id = R.id.tv_serial_number_value;
      MarqueeTextView tvSerialNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_sha_1;
      MarqueeTextView tvSha1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSha1 == null) {
        break missingId;
      }

      id = R.id.tv_sha_1_value;
      MarqueeTextView tvSha1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvSha1Value == null) {
        break missingId;
      }

      id = R.id.tv_sha_256;
      MarqueeTextView tvSha256 = ViewBindings.findChildViewById(rootView, id);
      if (tvSha256 == null) {
        break missingId;
      }

      id = R.id.tv_sha_256_value;
      MarqueeTextView tvSha256Value = ViewBindings.findChildViewById(rootView, id);
      if (tvSha256Value == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The LinearLayout cast happens
      // here, after all lookups, so a root of another type fails with ClassCastException rather
      // than the missing-view error.
      return new DialogTrustedCredentialsBinding((LinearLayout) rootView, llActionContainer,
          negativeButton, positiveButton, tvCommonNameBy, tvCommonNameByValue, tvCommonNameTo,
          tvCommonNameToValue, tvExpiresOn, tvExpiresValue, tvFngerprints, tvIssuedBy, tvIssuedOn,
          tvIssuedOnValue, tvIssuedTo, tvOrganizationBy, tvOrganizationByValue, tvOrganizationTo,
          tvOrganizationToValue, tvOrganizationUnitBy, tvOrganizationUnitByValue, tvOrganizationUnitTo,
          tvOrganizationUnitToValue, tvSerialNumberTo, tvSerialNumberValue, tvSha1, tvSha1Value,
          tvSha256, tvSha256Value, tvTitle, tvValidity);
    }
    // getResourceName gives the full name of the id in package:type/entry form, and throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here signals that the layout and this binding disagree, rather than returning a
    // binding whose @NonNull fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
