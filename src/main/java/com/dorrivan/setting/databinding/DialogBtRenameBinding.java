/*
 * Gives typed handles to the dialog_bt_rename tree: OK and cancel text views, the et_revise_deName
 * EditText, the tv_revise_name text view and the LinearLayout root. Both inflate forms funnel into
 * bind, which resolves the four children in one pass. bind refuses to build a binding if any is
 * missing, so every field is set once and never reassigned.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * Typed handle to the views of dialog_bt_rename: the title, the name field and the OK and cancel
 * buttons.
 */
public final class DialogBtRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * An EditText, so the view at R.id.et_revise_deName must be one; any other widget there makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final EditText etReviseDeName;

  @NonNull
  public final TextView tvReviseName;

  private DialogBtRenameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etReviseDeName, @NonNull TextView tvReviseName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etReviseDeName = etReviseDeName;
    this.tvReviseName = tvReviseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBtRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation rather than by the
   * inflater, which makes a non-null parent a precondition for that case.
   */
  @NonNull
  public static DialogBtRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bt_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBtRenameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      id = R.id.et_revise_deName;
      EditText etReviseDeName = ViewBindings.findChildViewById(rootView, id);
      if (etReviseDeName == null) {
        break missingId;
      }

      id = R.id.tv_revise_name;
      TextView tvReviseName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviseName == null) {
        break missingId;
      }

      return new DialogBtRenameBinding((LinearLayout) rootView, btnCancel, btnOk, etReviseDeName,
          tvReviseName);
    }
    // For a layout missing only tv_revise_name, the first three lookups succeed and id still holds
    // R.id.tv_revise_name here, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
