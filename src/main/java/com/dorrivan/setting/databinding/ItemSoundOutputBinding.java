/*
 * Binds the item_sound_output layout, a LinearLayout with an AudioVisualizerView, a selection icon
 * and a name label, to typed fields. Every creation path ends in bind, which checks the three
 * children in order. It throws for the first absent one, so a returned binding never holds a null
 * view.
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
import com.dorrivan.setting.view.AudioVisualizerView;

public final class ItemSoundOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AudioVisualizerView, so its own members are reachable without a cast.
   */
  @NonNull
  public final AudioVisualizerView audioVisualizer;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView name;

  private ItemSoundOutputBinding(@NonNull LinearLayout rootView,
      @NonNull AudioVisualizerView audioVisualizer, @NonNull ImageView ivSelect,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.audioVisualizer = audioVisualizer;
    this.ivSelect = ivSelect;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_sound_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundOutputBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so when it is missing the message names audio_visualizer even if the other
      // two are also absent.
      id = R.id.audio_visualizer;
      AudioVisualizerView audioVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (audioVisualizer == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all three lookups succeed.
      return new ItemSoundOutputBinding((LinearLayout) rootView, audioVisualizer, ivSelect, name);
    }
    // id holds the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
