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

/**
 * Binds item_add_user, the last row of the user list that opens the add-user dialog.
 */
public final class ItemAddUserBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to LinearLayout, so item_add_user must have one at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddUser;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemAddUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddUser) {
    this.rootView = rootView;
    this.tvAddUser = tvAddUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below, and only when
    // asked.
    View root = inflater.inflate(R.layout.item_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last ID tried, so the error below names the missing child.
    missingId: {
      id = R.id.tv_add_user;
      TextView tvAddUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAddUser == null) {
        break missingId;
      }

      return new ItemAddUserBinding((LinearLayout) rootView, tvAddUser);
    }
    // The resource name reads package:type/entry, e.g. "com.dorrivan.setting:id/tv_add_user".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
