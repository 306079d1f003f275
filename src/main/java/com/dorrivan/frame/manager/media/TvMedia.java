/*
 * Playback record: a TvFile plus title, mode, state, full-screen flag and message code.
 */
package com.dorrivan.frame.manager.media;

import com.dorrivan.frame.manager.file.TvFile;

public class TvMedia extends TvFile {
	public String title;
	public int mode;
	public long duration;
	public int state;
	public boolean isFull;
	public int msg;
	public Object tag;

}
