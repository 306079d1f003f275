/*
 * Gives typed access to the twenty required views of the fragment_sound layout: six LinearLayout
 * menu rows, two SeekBars, a Switch and eleven TextViews. inflate builds the view tree from the
 * layout and passes its root to bind. bind resolves each child by ID in the same order as the
 * fields and calls the private constructor only after all twenty are found. The binding keeps no
 * state beyond these final references, so a caller that needs fresh views must inflate or bind
 * again.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentSoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The six menu_* fields hold LinearLayout containers. Each must be a LinearLayout or subclass in
   * the layout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout menuAnalogMic;

  @NonNull
  public final LinearLayout menuBalance;

  @NonNull
  public final LinearLayout menuInput;

  @NonNull
  public final LinearLayout menuMicTest;

  @NonNull
  public final LinearLayout menuOutput;

  @NonNull
  public final LinearLayout menuSound;

  /**
   * seekBalance and seekSound are plain framework SeekBars. The binding sets no range or listener
   * on them, so their configuration comes from the layout and the caller.
   */
  @NonNull
  public final SeekBar seekBalance;

  @NonNull
  public final SeekBar seekSound;

  /**
   * Typed as the framework android.widget.Switch, so a switch_analog_mic view whose class does not
   * extend Switch fails the cast in bind.
   */
  @NonNull
  public final Switch switchAnalogMic;

  @NonNull
  public final TextView tvAnalogMic;

  @NonNull
  public final TextView tvBalance;

  /**
   * tv_headline shares its ID constant with the other setting layouts. The lookup is limited to
   * this binding's rootView, so no other screen's headline is picked up.
   */
  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvInputValue;

  @NonNull
  public final TextView tvMicTest;

  @NonNull
  public final TextView tvOutput;

  @NonNull
  public final TextView tvOutputValue;

  @NonNull
  public final TextView tvSeekBalanceValue;

  @NonNull
  public final TextView tvSeekValue;

  @NonNull
  public final TextView tvSound;

  /**
   * Twenty-one parameters in the same order as the fields. The argument list in bind must match
   * this order exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private FragmentSoundBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout menuAnalogMic, @NonNull LinearLayout menuBalance,
      @NonNull LinearLayout menuInput, @NonNull LinearLayout menuMicTest,
      @NonNull LinearLayout menuOutput, @NonNull LinearLayout menuSound,
      @NonNull SeekBar seekBalance, @NonNull SeekBar seekSound, @NonNull Switch switchAnalogMic,
      @NonNull TextView tvAnalogMic, @NonNull TextView tvBalance, @NonNull TextView tvHeadline,
      @NonNull TextView tvInput, @NonNull TextView tvInputValue, @NonNull TextView tvMicTest,
      @NonNull TextView tvOutput, @NonNull TextView tvOutputValue,
      @NonNull TextView tvSeekBalanceValue, @NonNull TextView tvSeekValue, @NonNull TextView tvSound) {
    this.rootView = rootView;
    this.menuAnalogMic = menuAnalogMic;
    this.menuBalance = menuBalance;
    this.menuInput = menuInput;
    this.menuMicTest = menuMicTest;
    this.menuOutput = menuOutput;
    this.menuSound = menuSound;
    this.seekBalance = seekBalance;
    this.seekSound = seekSound;
    this.switchAnalogMic = switchAnalogMic;
    this.tvAnalogMic = tvAnalogMic;
    this.tvBalance = tvBalance;
    this.tvHeadline = tvHeadline;
    this.tvInput = tvInput;
    this.tvInputValue = tvInputValue;
    this.tvMicTest = tvMicTest;
    this.tvOutput = tvOutput;
    this.tvOutputValue = tvOutputValue;
    this.tvSeekBalanceValue = tvSeekBalanceValue;
    this.tvSeekValue = tvSeekValue;
    this.tvSound = tvSound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attach. The returned root has no parent and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sound, parent, false);
    // bind runs after addView, so if a required child is missing the exception is thrown while the
    // incomplete view is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching so the break carries it out. The twenty lookups run in
    // sequence and stop at the first null. Example: a layout lacking seek_balance passes the six
    // menu lookups, breaks at the seventh with id equal to R.id.seek_balance, and never checks
    // seek_sound.
    missingId: {
      id = R.id.menu_analog_mic;
      LinearLayout menuAnalogMic = ViewBindings.findChildViewById(rootView, id);
      if (menuAnalogMic == null) {
        break missingId;
      }

      id = R.id.menu_balance;
      LinearLayout menuBalance = ViewBindings.findChildViewById(rootView, id);
      if (menuBalance == null) {
        break missingId;
      }

      id = R.id.menu_input;
      LinearLayout menuInput = ViewBindings.findChildViewById(rootView, id);
      if (menuInput == null) {
        break missingId;
      }

      id = R.id.menu_mic_test;
      LinearLayout menuMicTest = ViewBindings.findChildViewById(rootView, id);
      if (menuMicTest == null) {
        break missingId;
      }

      id = R.id.menu_output;
      LinearLayout menuOutput = ViewBindings.findChildViewById(rootView, id);
      if (menuOutput == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      LinearLayout menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.seek_balance;
      SeekBar seekBalance = ViewBindings.findChildViewById(rootView, id);
      if (seekBalance == null) {
        break missingId;
      }

      id = R.id.seek_sound;
      SeekBar seekSound = ViewBindings.findChildViewById(rootView, id);
      if (seekSound == null) {
        break missingId;
      }

      id = R.id.switch_analog_mic;
      Switch switchAnalogMic = ViewBindings.findChildViewById(rootView, id);
      if (switchAnalogMic == null) {
        break missingId;
      }

      id = R.id.tv_analog_mic;
      TextView tvAnalogMic = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalogMic == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_input_value;
      TextView tvInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInputValue == null) {
        break missingId;
      }

      id = R.id.tv_mic_test;
      TextView tvMicTest = ViewBindings.findChildViewById(rootView, id);
      if (tvMicTest == null) {
        break missingId;
      }

      id = R.id.tv_output;
      TextView tvOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvOutput == null) {
        break missingId;
      }

      id = R.id.tv_output_value;
      TextView tvOutputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputValue == null) {
        break missingId;
      }

      id = R.id.tv_seek_balance_value;
      TextView tvSeekBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_seek_value;
      TextView tvSeekValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekValue == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views. The root cast to FrameLayout
      // is the last check and throws ClassCastException for any other root type.
      return new FragmentSoundBinding((FrameLayout) rootView, menuAnalogMic, menuBalance, menuInput,
          menuMicTest, menuOutput, menuSound, seekBalance, seekSound, switchAnalogMic, tvAnalogMic,
          tvBalance, tvHeadline, tvInput, tvInputValue, tvMicTest, tvOutput, tvOutputValue,
          tvSeekBalanceValue, tvSeekValue, tvSound);
    }
    // The failure surfaces as a NullPointerException whose message ends with the resource name,
    // such as package:id/seek_balance for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
