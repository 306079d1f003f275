/*
 * Holds one entry of a file listing in public mutable fields; TvFileManager fills path, name, type
 * and position for every entry, and sets size, length and mime only for plain files.
 */
package com.dorrivan.frame.manager.file;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class TvFile {

	public final static int FILE_UNKNOWN_TYPE = 0;
	public final static int FILE_VIDEO_TYPE = 1;
	public final static int FILE_AUDIO_TYPE = 2;
	public final static int FILE_IMAGE_TYPE = 3;
	public final static int FILE_TEXT_TYPE = 4;
	public final static int FILE_APP_TYPE = 5;
	/**
	 * Codes 10 to 12 mark listing entries that are not plain files: directories, the back entry
	 * and storage roots.
	 */
	public final static int FILE_DIR_TYPE = 10;
	public final static int FILE_BACK_TYPE = 11;
	public final static int FILE_ROOT_TYPE = 12;
	public final static int FILE_WORD_TYPE = 41;
	public final static int FILE_EXCEL_TYPE = 42;
	public final static int FILE_PPT_TYPE = 43;
	public final static int FILE_PDF_TYPE = 44;
	public final static int FILE_DZD_TYPE = 200;
	public final static int FILE_ZIP_TYPE = 101;

	public final static String FILE_BACK_LABEL = " ..";

	public String path;
	public String name;
	public String time;
	public String label;
	public String mime;
	public Drawable icon;
	public String size;
	public long length;
	/**
	 * For the back entry, this is the current directory's index among its parent's sorted
	 * subdirectories rather than its own list index.
	 */
	public int position;
	public int type;
	public Intent intent;
	public Object tag;
	public String md5;

}
