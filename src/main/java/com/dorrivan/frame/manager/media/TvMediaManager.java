/*
 * Plays the audio or video files of one folder through a single MediaPlayer, drawing video on an
 * optional SurfaceView. initTvMedia must run first: it sets video or audio mode and builds the
 * play list from the given file's folder, selecting that file as the start item. prepPlay resets
 * the player, copies the current list entry into the shared tvMedia and prepares asynchronously.
 * onPrepared then sizes the surface and reports prepPlay to the listener, and startPlay is a
 * separate call. On completion, tvMedia.mode decides whether to advance, repeat or finish, and
 * every listener callback receives the same tvMedia object.
 */
package com.dorrivan.frame.manager.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.dorrivan.frame.manager.file.TvFile;
import com.dorrivan.frame.manager.file.TvFileManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class TvMediaManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
	/**
	 * Stored in tvMedia.msg before errPlay when there is no usable path or the list is empty;
	 * errPlay from onError or from an IOException leaves msg unchanged.
	 */
	public final static int MEDIA_MSG_NO_PATH = 9;
	/**
	 * Held in tvMedia.state; the INIT state makes next, prev, pause and stop return without
	 * acting.
	 */
	public final static int MEDIA_STATE_INIT = 0;
	public final static int MEDIA_STATE_PREP = 1;
	public final static int MEDIA_STATE_STOP = 2;
	public final static int MEDIA_STATE_PLAY = 3;
	public final static int MEDIA_STATE_PAUSE = 4;

	/**
	 * Read only in onCompletion; since tvMedia.mode defaults to 0, an unset mode is REPEATT, which
	 * loops through the list without end.
	 */
	public final static int MEDIA_MODE_REPEATT = 0;
	public final static int MEDIA_MODE_ONCE = 1;
	public final static int MEDIA_MODE_ORDER = 2;
	public final static int MEDIA_MODE_SINGLE = 3;
	public final static int MEDIA_MODE_SHUFFLE = 4;

	/**
	 * Folder whose listing forms the play list; initPlayList() scans it again on each nextPlay.
	 */
	public TvFile dirTvFile;
	public TvMedia tvMedia;
	/**
	 * Index into mPlayList of the item that prepTvMedia loads; mFirst keeps the start index so
	 * ORDER mode can stop after one full pass.
	 */
	private int mIndex;
	private int mFirst;
	private List<TvFile> mPlayList;
	private MediaPlayer mMediaPlayer;
	private AudioManager mAudioManager;
	private OnTvMediaListener mListener;
	private TvFileManager mTvFileManager;
	private Context mContext;

	/**
	 * Target surface size applied in startPlay; it is written by surfaceChanged, onPrepared and
	 * onVideoSizeChanged.
	 */
	private int vWidth;
	private int vHeight;
	private DisplayMetrics vDisplay;
	private SurfaceHolder vHolder;
	private SurfaceView vSurfaceView;
	/**
	 * For video, both isPrepared and isVSizeKnownared must be true before prepPlay is reported;
	 * resetPlay clears both.
	 */
	private boolean isPrepared = false;
	private boolean isVideo = false;
	private boolean isVSizeKnownared = false;

	/**
	 * Makes sure audio focus is requested only once, and lets releasePlay abandon it.
	 */
	private boolean mAudioFocused = false;

	public interface OnTvMediaListener {
		void initPlay(TvMedia tvMedia);

		void startPlay(TvMedia tvMedia);

		void pausePlay(TvMedia tvMedia);

		void stopPlay(TvMedia tvMedia);

		void prepPlay(TvMedia tvMedia);

		void errPlay(TvMedia tvMedia);

		void finishPlay(TvMedia tvMedia);

		void otherPlay(TvMedia tvMedia);

	}

	/**
	 * The player is created here and nowhere else, so after releasePlay this instance cannot play
	 * again; the partial wake lock requires the WAKE_LOCK permission.
	 */
	public TvMediaManager(Context context) {
		this.mContext = context;
		mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		tvMedia = new TvMedia();
		tvMedia.state = MEDIA_STATE_INIT;
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
		mTvFileManager = TvFileManager.getInstance(mContext);
	}

	public void setOnTvMediaListener(OnTvMediaListener listener) {
		this.mListener = listener;
	}

	/**
	 * The video setup has to run before the list is built, because initPlayList chooses the kind
	 * of file listing from isVideo; a null SurfaceView means audio only.
	 */
	public void initTvMedia(TvFile dirTvFile, SurfaceView vSurfaceView) {
		initVideo(vSurfaceView);
		initPlayList(dirTvFile);
	}

	private void initVideo(SurfaceView vSurfaceView) {
		this.vSurfaceView = vSurfaceView;
		isVideo = this.vSurfaceView != null;
		if (isVideo) {
			vDisplay = mContext.getApplicationContext().getResources()
					.getDisplayMetrics();
			vHolder = this.vSurfaceView.getHolder();
			vHolder.setKeepScreenOn(true);
			vHolder.addCallback(this);
		}
	}

	/**
	 * Buffering and size listeners are registered only here, so in audio mode onVideoSizeChanged
	 * never fires.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		if (mMediaPlayer == null)
			return;
		mMediaPlayer.setDisplay(vHolder);
		mMediaPlayer.setOnBufferingUpdateListener(this);
		mMediaPlayer.setOnVideoSizeChangedListener(this);
	}

	/**
	 * Acts only on the first nonzero size; if preparation has already finished, it reports
	 * prepPlay here instead of in onPrepared.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (!this.isVSizeKnownared && width != 0 && height != 0) {
			this.isVSizeKnownared = true;
			this.vWidth = width;
			this.vHeight = height;
			if (this.isPrepared) {
				if (mListener != null)
					mListener.prepPlay(tvMedia);
			}
		}
	}

	/**
	 * A paused player is not stopped here, because isPlaying is false while paused.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (isPlaying())
			stopPlay();
	}

	/**
	 * For a file path such as /music/a.mp3, the folder /music is scanned and mIndex points at
	 * a.mp3; for a directory path, the passed object itself becomes dirTvFile and playback starts
	 * at index 0.
	 */
	private void initPlayList(TvFile dirTvFile) {
		File file = null;
		if (TextUtils.isEmpty(dirTvFile.path)) {
			if (mListener != null) {
				tvMedia.msg = MEDIA_MSG_NO_PATH;
				mListener.errPlay(tvMedia);
			}
			return;
		} else {
			file = new File(dirTvFile.path);
			if (!file.exists()) {
				if (mListener != null) {
					tvMedia.msg = MEDIA_MSG_NO_PATH;
					mListener.errPlay(tvMedia);
					return;
				}
			}
		}

		this.dirTvFile = new TvFile();
		if (file.isDirectory()) {
			this.dirTvFile = dirTvFile;
			this.dirTvFile.type = TvFile.FILE_DIR_TYPE;
		} else {
			this.dirTvFile.path = new File(dirTvFile.path).getParentFile()
					.getPath();
			this.dirTvFile.type = TvFile.FILE_DIR_TYPE;
		}
		mPlayList = mTvFileManager.getTvFileList(this.dirTvFile.path,
				(isVideo) ? 1 : 2, false);
		Log.d("TvLogUtils mPath:", "mPlayList size:" + mPlayList.size());
		if (mPlayList.size() != 0) {
			mIndex = 0;
			mFirst = 0;
			for (int i = 0; i < mPlayList.size(); i++) {
				// When nothing matches, as in the directory case, mIndex and mFirst stay at 0.
				if (dirTvFile.path.equals(mPlayList.get(i).path)) {
					mIndex = i;
					mFirst = i;
					break;
				}
			}
			if (mListener != null)
				mListener.initPlay(tvMedia);
		} else {
			if (mListener != null) {
				tvMedia.msg = MEDIA_MSG_NO_PATH;
				mListener.errPlay(tvMedia);
			}
		}

	}

	public void setPlayMode(int mode) {
		tvMedia.mode = mode;
	}

	/**
	 * Read in onPrepared, so it must be set before prepPlay to affect sizing.
	 */
	public void setPlayFull(boolean full) {
		tvMedia.isFull = full;
	}

	/**
	 * prepareAsync returns at once and onPrepared runs later; a missing file leads to errPlay and
	 * leaves the player in the reset state.
	 */
	public void prepPlay() {
		if (mMediaPlayer == null) {
			return;
		}
		try {
			resetPlay();

			prepTvMedia();

			if (!TextUtils.isEmpty(tvMedia.path)
					&& new File(tvMedia.path).exists()) {
				mMediaPlayer.setDataSource(tvMedia.path);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setOnCompletionListener(this);
				mMediaPlayer.setOnPreparedListener(this);
				mMediaPlayer.setOnErrorListener(this);
				mMediaPlayer.prepareAsync();
			} else {
				if (mListener != null) {
					tvMedia.msg = MEDIA_MSG_NO_PATH;
					mListener.errPlay(tvMedia);
				}
			}

		} catch (IOException e) {
			if (mListener != null) {
				mListener.errPlay(tvMedia);
			}
			e.printStackTrace();
		}
	}

	/**
	 * Audio titles come from metadata, with the file name as fallback, while video titles are the
	 * file name.
	 */
	private void prepTvMedia() {
		if (mPlayList != null && mPlayList.size() > mIndex) {
			TvFile tvFile = mPlayList.get(mIndex);
			tvMedia.path = tvFile.path;
			tvMedia.label = tvFile.label;
			tvMedia.name = tvFile.name;
			tvMedia.size = tvFile.size;
			tvMedia.type = tvFile.type;

			tvMedia.state = MEDIA_STATE_PREP;
			if (!isVideo) {
				tvMedia.title = TvMediaUtil.getMeidaTitle(tvMedia.path);
			} else {
				File mVideoFile = new File(tvFile.path);
				if (mVideoFile.exists())
					tvMedia.title = mVideoFile.getName();
			}
		}
	}

	/**
	 * Example on a 1920x1080 landscape display: a 3840x2160 video gives ratio 2 and is scaled to
	 * 1920x1080, and a 1280x720 video has the same aspect ratio as the display, so it is stretched
	 * to 1920x1080. Any other smaller video keeps its own size and is centered.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		isPrepared = true;
		if (isVideo) {
			int video_w = mp.getVideoWidth();
			int video_h = mp.getVideoHeight();
			int dis_w = vDisplay.widthPixels;
			int dis_h = vDisplay.heightPixels;

			if (vDisplay.widthPixels > vDisplay.heightPixels) {
				vWidth = video_w;
				vHeight = video_h;
			} else {
				vWidth = Math.min(video_w, video_h);
				vHeight = Math.max(video_w, video_h);
				dis_w = vDisplay.heightPixels;
				dis_h = vDisplay.widthPixels;
			}

			if (tvMedia.isFull) {
				vWidth = vDisplay.widthPixels;
				vHeight = vDisplay.heightPixels;
			} else {
				if (vWidth > dis_w || vHeight > dis_h) {
					float ratioW = (float) vWidth / (float) dis_w;
					float ratioH = (float) vHeight / (float) dis_h;
					float ratio = Math.max(ratioW, ratioH);
					vWidth = (int) Math.ceil((float) vWidth / ratio);
					vHeight = (int) Math.ceil((float) vHeight / ratio);

				} else {
					// Division is done in float, so 16/9 and 2/1 give different ratios here.
					float r1 = (float) vWidth / vHeight;
					float r2 = (float) dis_w / dis_h;

					if (r1 == r2) {
						vWidth = dis_w;
						vHeight = dis_h;
					}
				}
			}

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(vWidth, vHeight);
			if (!tvMedia.isFull)
				lp.gravity = Gravity.CENTER;
			vSurfaceView.setLayoutParams(lp);
			isPrepared = true;

			// If the size is not yet known, surfaceChanged or onVideoSizeChanged sends prepPlay
			// later, whereas audio reports it at once.
			if (isVSizeKnownared) {
				if (mListener != null)
					mListener.prepPlay(tvMedia);
			}
		} else {
			isPrepared = true;
			if (mListener != null)
				mListener.prepPlay(tvMedia);
		}

	}

	/**
	 * Replaces the size computed in onPrepared with the raw video size; once the player is
	 * prepared, each nonzero change reports prepPlay again.
	 */
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (width != 0 && height != 0) {
			this.isVSizeKnownared = true;
			this.vWidth = width;
			this.vHeight = height;
			if (this.isPrepared) {
				if (mListener != null)
					mListener.prepPlay(tvMedia);
			}
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	/**
	 * The focus flag is set before the request, whatever the request returns.
	 */
	public void startPlay() {
		if (mMediaPlayer == null)
			return;
		if (isVideo)
			vHolder.setFixedSize(vWidth, vHeight);
		if (!mAudioFocused) {
			mAudioFocused = true;
			mAudioManager.requestAudioFocus(mAudioFocusListener,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN);
		}

		mMediaPlayer.start();
		tvMedia.state = MEDIA_STATE_PLAY;
		if (mListener != null)
			mListener.startPlay(tvMedia);
	}

	/**
	 * Requires dirTvFile, so initTvMedia must have run; mIndex is kept, and the modulo in nextPlay
	 * brings it back into range.
	 */
	public int initPlayList() {
		mPlayList = mTvFileManager.getTvFileList(dirTvFile.path, isVideo ? 1 : 2, false);
		return mPlayList.size();
	}

	public void nextPlay() {
		if (mMediaPlayer == null)
			return;
		if (initPlayList() <= 0) {
			if (mListener != null) {
				tvMedia.msg = MEDIA_MSG_NO_PATH;
				mListener.errPlay(tvMedia);
			}
			return;
		}
		if (tvMedia.state == MEDIA_STATE_INIT)
			return;
		// Wraps at the end of the list: with mIndex 4 and size 5, the result is (5+5)%5 = 0.
		mIndex = (++mIndex + mPlayList.size()) % mPlayList.size();

		prepPlay();
	}

	public void prevPlay() {
		if (mMediaPlayer == null)
			return;
		if (tvMedia.state == MEDIA_STATE_INIT)
			return;
		// With mIndex 0 and size 5, the result is (-1+5)%5 = 4; the list is not scanned again
		// here.
		mIndex = (--mIndex + mPlayList.size()) % mPlayList.size();

		prepPlay();
	}

	/**
	 * The only guard is the state; releasePlay sets INIT through resetPlay, which keeps this from
	 * touching a null player.
	 */
	public void pausePlay() {
		if (tvMedia.state == MEDIA_STATE_INIT)
			return;
		mMediaPlayer.pause();
		tvMedia.state = MEDIA_STATE_PAUSE;
		if (mListener != null)
			mListener.pausePlay(tvMedia);
	}

	/**
	 * Resumes only from PAUSE, since a stopped player has to go through prepPlay before it can
	 * start again.
	 */
	public void playOrPause() {
		if (mMediaPlayer == null)
			return;
		if (mMediaPlayer.isPlaying()) {
			pausePlay();
		} else if (tvMedia.state == MEDIA_STATE_PAUSE) {
			if (tvMedia.state == MEDIA_STATE_INIT)
				return;
			startPlay();
		}
	}

	public void stopPlay() {
		if (mMediaPlayer == null)
			return;
		if (tvMedia.state == MEDIA_STATE_INIT)
			return;
		mMediaPlayer.stop();
		tvMedia.state = MEDIA_STATE_STOP;
		if (mListener != null)
			mListener.stopPlay(tvMedia);
	}

	private void resetPlay() {
		this.isVSizeKnownared = false;
		this.isPrepared = false;
		tvMedia.state = MEDIA_STATE_INIT;
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
		}
	}

	/**
	 * Afterwards the player is null, so most public methods return early.
	 */
	public void releasePlay() {
		if (mMediaPlayer != null) {
			resetPlay();
			mMediaPlayer.release();
			mMediaPlayer = null;
			if (mAudioFocused) {
				mAudioManager.abandonAudioFocus(mAudioFocusListener);
				mAudioFocused = false;
			}
			mAudioManager = null;
		}
		vHolder = null;
		vSurfaceView = null;
	}

	public boolean isPlaying() {
		if (mMediaPlayer == null)
			return false;
		return mMediaPlayer.isPlaying();
	}

	/**
	 * Time is in milliseconds; the target is not clamped to the duration, and nothing happens
	 * while paused.
	 */
	public void forWard(int time) {
		if (isPlaying()) {
			int position = mMediaPlayer.getCurrentPosition();
			position += time;
			mMediaPlayer.seekTo(position);
		}
	}

	/**
	 * Clamps at the start: position 3000 with time 5000 seeks to 0.
	 */
	public void backWard(int time) {
		if (isPlaying()) {
			int position = mMediaPlayer.getCurrentPosition();
			if (position > time) {
				position -= time;
			} else {
				position = 0;
			}
			mMediaPlayer.seekTo(position);
		}
	}

	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	/**
	 * ORDER example: with mFirst 2 and size 5, finishing index 1 gives temp 2, which calls
	 * finishPlay, so each item plays once from mFirst. SINGLE prepares the same index again, and
	 * SHUFFLE does nothing.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		switch (tvMedia.mode) {
		case MEDIA_MODE_REPEATT:
			nextPlay();
			break;
		case MEDIA_MODE_ONCE:
			if (mListener != null) {
				mListener.finishPlay(tvMedia);
				return;
			}
			break;
		case MEDIA_MODE_ORDER:
			int temp = (mIndex + 1 + mPlayList.size()) % mPlayList.size();
			if (mFirst == temp) {
				if (mListener != null) {
					mListener.finishPlay(tvMedia);
				}
			} else {
				nextPlay();
			}
			break;
		case MEDIA_MODE_SHUFFLE:
			break;
		case MEDIA_MODE_SINGLE:
			prepPlay();
			break;

		default:
			break;
		}
	}

	/**
	 * Returning false makes MediaPlayer call onCompletion as well, so the mode logic also runs
	 * after an error.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (mListener != null)
			mListener.errPlay(tvMedia);
		return false;
	}

	/**
	 * Looks up a one-float setVolume by reflection on every change; if the lookup fails, the
	 * volume is left as it is. GAIN sets volume to 1.0, LOSS sets it to 0.0, and any other focus
	 * code is ignored.
	 */
	private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {
			Method m = null;
			Boolean mHasAttiVolMethod = true;

			try {
				Class<?>[] paramTypes = new Class[1];
				paramTypes[0] = Float.TYPE;
				m = Class.forName("android.media.MediaPlayer").getMethod(
						"setVolume", paramTypes);
			} catch (Exception e) {
				mHasAttiVolMethod = false;
				e.printStackTrace();
			}

			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				if (mMediaPlayer != null && mHasAttiVolMethod) {
					try {
						m.invoke(mMediaPlayer, 1.0f);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				if (mMediaPlayer != null && mHasAttiVolMethod) {
					try {
						m.invoke(mMediaPlayer, 0.0f);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	};
}
