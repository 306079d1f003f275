/*
 * Builds display text for media: a title from file metadata with a file-name fallback, and a
 * millisecond time formatted as clock text.
 */
package com.dorrivan.frame.manager.media;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

public class TvMediaUtil {

	/**
	 * Created lazily and shared by every stringForTime call, so calls must not overlap across
	 * threads.
	 */
	static StringBuilder mFormatBuilder;
	static Formatter mFormatter;

	/**
	 * A missing title tag falls back to the file name, but if setDataSource throws, the full path
	 * given is returned.
	 */
	public static String getMeidaTitle(String path) {
		String title = path;
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();

		try {
			mmr.setDataSource(path);
			title = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				mmr.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (title == null) {
			title = new File(path).getName();
		}

		return title;

	}

	/**
	 * Example: 3725000 ms gives "1:02:05" and 65000 ms gives "01:05"; the builder is cleared first
	 * so that earlier results do not accumulate.
	 */
	public static String stringForTime(int timeMs) {
		if (mFormatter == null) {
			mFormatBuilder = new StringBuilder();
			mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		}
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
					.toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

}
