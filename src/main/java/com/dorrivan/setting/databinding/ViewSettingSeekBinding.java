/*
 * Binds the view_setting_seek layout, a LinearLayout holding a SeekBar with an icon, a title, a
 * subtitle and a vertical bar view. The root appears twice, through getRoot and as
 * seekSettingContainer, because bind casts it instead of searching for it. bind resolves the other
 * five children in order and throws naming the first absent id. inflate always routes through
 * bind, so a holder it returns never has a null field.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class ViewSettingSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView seekIcon;

  @NonNull
  public final LinearLayout seekSettingContainer;

  @NonNull
  public final TextView seekSubtitle;

  @NonNull
  public final TextView seekTitle;

  @NonNull
  public final View seekVerticalBar;

  private ViewSettingSeekBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull ImageView seekIcon, @NonNull LinearLayout seekSettingContainer,
      @NonNull TextView seekSubtitle, @NonNull TextView seekTitle, @NonNull View seekVerticalBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekIcon = seekIcon;
    this.seekSettingContainer = seekSettingContainer;
    this.seekSubtitle = seekSubtitle;
    this.seekTitle = seekTitle;
    this.seekVerticalBar = seekVerticalBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; it must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_setting_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingSeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this block by break with id on the absent view; success returns from
    // inside it.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_icon;
      ImageView seekIcon = ViewBindings.findChildViewById(rootView, id);
      if (seekIcon == null) {
        break missingId;
      }

      // The root itself is this container, so there is no lookup here and id is not changed. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout seekSettingContainer = (LinearLayout) rootView;

      id = R.id.seek_subtitle;
      TextView seekSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (seekSubtitle == null) {
        break missingId;
      }

      id = R.id.seek_title;
      TextView seekTitle = ViewBindings.findChildViewById(rootView, id);
      if (seekTitle == null) {
        break missingId;
      }

      id = R.id.seek_vertical_bar;
      // Typed as plain View, so any view class under seek_vertical_bar passes.
      View seekVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (seekVerticalBar == null) {
        break missingId;
      }

      return new ViewSettingSeekBinding((LinearLayout) rootView, seekBar, seekIcon,
          seekSettingContainer, seekSubtitle, seekTitle, seekVerticalBar);
    }
    // Example: if seek_subtitle is missing, seek_bar and seek_icon pass, the container step leaves
    // id alone, and the break reports R.id.seek_subtitle by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
