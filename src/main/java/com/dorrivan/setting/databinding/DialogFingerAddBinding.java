/*
 * Binds the views of the dialog_finger_add layout: a title, a warning line, two button text views
 * and three numbered groups, each made of a container, an icon and a label. inflate builds the
 * tree from that layout and hands its root to bind. bind looks up thirteen children by ID in a
 * fixed order and fails on the first one absent. The root itself is stored twice, as the private
 * rootView and as layoutFingerprintInput, so no lookup is done for that field.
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

public final class DialogFingerAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivPress1;

  @NonNull
  public final ImageView ivPress2;

  @NonNull
  public final ImageView ivPress3;

  @NonNull
  public final LinearLayout layoutFingerprintInput;

  @NonNull
  public final LinearLayout layoutPress1;

  @NonNull
  public final LinearLayout layoutPress2;

  @NonNull
  public final LinearLayout layoutPress3;

  @NonNull
  public final TextView tvInputWarn;

  @NonNull
  public final TextView tvPress1;

  @NonNull
  public final TextView tvPress2;

  @NonNull
  public final TextView tvPress3;

  @NonNull
  public final TextView tvTitle;

  private DialogFingerAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull ImageView ivPress1, @NonNull ImageView ivPress2,
      @NonNull ImageView ivPress3, @NonNull LinearLayout layoutFingerprintInput,
      @NonNull LinearLayout layoutPress1, @NonNull LinearLayout layoutPress2,
      @NonNull LinearLayout layoutPress3, @NonNull TextView tvInputWarn, @NonNull TextView tvPress1,
      @NonNull TextView tvPress2, @NonNull TextView tvPress3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivPress1 = ivPress1;
    this.ivPress2 = ivPress2;
    this.ivPress3 = ivPress3;
    this.layoutFingerprintInput = layoutFingerprintInput;
    this.layoutPress1 = layoutPress1;
    this.layoutPress2 = layoutPress2;
    this.layoutPress3 = layoutPress3;
    this.tvInputWarn = tvInputWarn;
    this.tvPress1 = tvPress1;
    this.tvPress2 = tvPress2;
    this.tvPress3 = tvPress3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller then places getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns the layout root, which bind requires,
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_finger_add, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerAddBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_press1;
      ImageView ivPress1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPress1 == null) {
        break missingId;
      }

      id = R.id.iv_press2;
      ImageView ivPress2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPress2 == null) {
        break missingId;
      }

      id = R.id.iv_press3;
      ImageView ivPress3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPress3 == null) {
        break missingId;
      }

      // The root is cast here, not looked up. A root that is not a LinearLayout throws
      // ClassCastException at this point, after the five lookups above have passed.
      LinearLayout layoutFingerprintInput = (LinearLayout) rootView;

      id = R.id.layout_press1;
      LinearLayout layoutPress1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPress1 == null) {
        break missingId;
      }

      id = R.id.layout_press2;
      LinearLayout layoutPress2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPress2 == null) {
        break missingId;
      }

      id = R.id.layout_press3;
      LinearLayout layoutPress3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPress3 == null) {
        break missingId;
      }

      // tvInputWarn is required like every other child, so binding fails if the layout lacks
      // tv_input_warn.
      id = R.id.tv_input_warn;
      TextView tvInputWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWarn == null) {
        break missingId;
      }

      id = R.id.tv_press1;
      TextView tvPress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPress1 == null) {
        break missingId;
      }

      id = R.id.tv_press2;
      TextView tvPress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPress2 == null) {
        break missingId;
      }

      id = R.id.tv_press3;
      TextView tvPress3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPress3 == null) {
        break missingId;
      }

      // tvTitle is the last lookup. For example, a layout with everything except tv_title passes
      // twelve checks and breaks here with id equal to R.id.tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutFingerprintInput, so both
      // fields refer to the same LinearLayout.
      return new DialogFingerAddBinding((LinearLayout) rootView, btnCancel, btnOk, ivPress1,
          ivPress2, ivPress3, layoutFingerprintInput, layoutPress1, layoutPress2, layoutPress3,
          tvInputWarn, tvPress1, tvPress2, tvPress3, tvTitle);
    }
    // Only reached by a break, with id naming the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
