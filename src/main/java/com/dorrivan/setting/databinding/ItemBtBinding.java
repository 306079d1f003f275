/*
 * Keeps the three child views of item_bt and its LinearLayout root as final fields, filled once by
 * the private constructor. Callers get an instance from inflate, which creates the tree and hands
 * it on, or directly from bind with an existing tree. Either way, bind is the one place where the
 * layout's structure is checked.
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

/**
 * Typed handle to the views of item_bt, one Bluetooth device row: its icon, name and status line.
 */
public final class ItemBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemBtBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row unattached, so no LayoutParams come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that adding the row is decided by attachToParent below; a true
    // flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all three lookups one shared error path. id is updated before each
    // lookup so that path knows which view was absent. Example: a tree that has title but no icon
    // fails at R.id.icon, and the exception names that ID.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a differently typed root throws ClassCastException
      // instead of producing a binding.
      return new ItemBtBinding((LinearLayout) rootView, description, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view therefore surfaces as a NullPointerException from bind,
    // never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
