/*
 * Inflates the language settings layout and holds its language list and two text views as typed
 * fields. Inflation always ends in bind, which requires list_language, tv_headline and
 * tv_second_lang in that order. Instead of returning a partial binding, it throws an exception
 * naming the first absent ID.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a bare RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listLanguage;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSecondLang;

  /**
   * Private constructor, reached only from bind after all three lookups have returned non-null
   * views.
   */
  private FragmentLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listLanguage, @NonNull TextView tvHeadline,
      @NonNull TextView tvSecondLang) {
    this.rootView = rootView;
    this.listLanguage = listLanguage;
    this.tvHeadline = tvHeadline;
    this.tvSecondLang = tvSecondLang;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, the call fails at addView, since inflation itself
   * never attaches.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_language;
      RecyclerView listLanguage = ViewBindings.findChildViewById(rootView, id);
      if (listLanguage == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_second_lang;
      TextView tvSecondLang = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLang == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is of another class.
      return new FragmentLanguageBinding((FrameLayout) rootView, listLanguage, tvHeadline,
          tvSecondLang);
    }
    // Only reached by a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
