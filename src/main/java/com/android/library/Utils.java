package com.android.library;

import android.content.Context;
import android.media.AudioManager;

import java.text.NumberFormat;

public class Utils {

    /**
     * Formats percentage value (int between 0 and 100) to a string.
     *
     * @param percentage Percentage value; between 0 and 100
     * @return Formatted value
     */
    public static String formatPercentage(int percentage) {
        // Converts 0-100 into the 0-1 range that the double overload needs: 34 gives 0.34 and then
        // "34%".
        return formatPercentage(percentage / 100.0);
    }

    /**
     * Formats percentage value (double between 0 and 1) to a string.
     * <p>
     * <strong>Warning:<strong/> do not use with percentage values expressed as %!
     *
     * @param percentage Percentage value; between 0 and 1
     * @return Formatted value in the form 34%
     */
    public static String formatPercentage(double percentage) {
        // Output follows the default locale's format, so the symbol and its position may vary.
        NumberFormat percent = NumberFormat.getPercentInstance();
        return percent.format(percentage);
    }


    /**
     * Ringing counts as a call, along with both in-call and in-communication modes.
     */
    public static boolean isAudioModeOngoingCall(Context context) {
        AudioManager manager = context.getSystemService(AudioManager.class);
        int audioMode = manager.getMode();
        return audioMode == AudioManager.MODE_RINGTONE
                || audioMode == AudioManager.MODE_IN_CALL
                || audioMode == AudioManager.MODE_IN_COMMUNICATION;
    }
}
