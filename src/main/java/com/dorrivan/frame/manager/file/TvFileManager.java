/*
 * Builds the entries a file browser shows, either the storage roots from TvStorageManager or the
 * contents of one directory as TvFile objects. getTvFileList reads a directory, or the directory
 * that holds a given file, and sorts its entries into groups by kind. It then sorts each group
 * with TvFileUtil.sortItemList and joins the groups that openType selects after an optional back
 * entry. A single shared instance keeps the Context from its first call.
 */
package com.dorrivan.frame.manager.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dorrivan.frame.manager.storage.TvStorage;
import com.dorrivan.frame.manager.storage.TvStorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TvFileManager {

	private Context context;
	private static TvFileManager instance;

	private TvStorageManager mTvStorageManager;

	/**
	 * Creates the instance on first use; later calls ignore their context and return that first
	 * instance.
	 */
	public synchronized static TvFileManager getInstance(Context context) {
		if (instance == null) {
			instance = new TvFileManager(context);
		}
		return instance;
	}

	private TvFileManager(Context context) {
		this.context = context;
		mTvStorageManager = TvStorageManager.getInstance(context);
	}

	public List<TvFile> getTvRootFileList() {
		List<TvStorage> storages = mTvStorageManager.getTvLocalStorageList();
		return getTvRootFileList(storages);
	}

	/**
	 * The storage label becomes both the label and the name, and the type is copied from the
	 * storage. The tag "ROOT" marks these entries.
	 */
	public List<TvFile> getTvRootFileList(List<TvStorage> storages) {
		List<TvFile> tvFiles = new ArrayList<TvFile>();
		for (int i = 0; i < storages.size(); i++) {
			TvFile tvFile = new TvFile();
			TvStorage storage = storages.get(i);
			tvFile.label = storage.label;
			tvFile.path = storage.path;
			tvFile.name = storage.label;
			tvFile.type = storage.type;
			tvFile.tag = "ROOT";
			tvFiles.add(tvFile);
		}
		return tvFiles;
	}

	public List<TvFile> getTvFileList(String path, int openType, boolean isShowBack) {
		Log.e("dbg", "79");
		List<TvFile> itemList = new ArrayList<TvFile>();
		if (isShowBack) {
			TvFile tvBackItem = new TvFile();
			tvBackItem.path = path;
			tvBackItem.name = TvFile.FILE_BACK_LABEL;
			tvBackItem.type = TvFile.FILE_BACK_TYPE;
			// The back entry's position comes from where the current directory sits among its
			// parent's subdirectories.
			tvBackItem.position = getBackPosition(path);
			itemList.add(tvBackItem);
			Log.e("dbg", "89");
		}
		List<TvFile> dirItemList = new ArrayList<TvFile>();
		List<TvFile> movieItemList = new ArrayList<TvFile>();
		List<TvFile> musicItemList = new ArrayList<TvFile>();
		List<TvFile> imageItemList = new ArrayList<TvFile>();
		List<TvFile> textItemList = new ArrayList<TvFile>();
		List<TvFile> appItemList = new ArrayList<TvFile>();
		List<TvFile> otherItemList = new ArrayList<TvFile>();
		File file = new File(path);
		if (file.isFile() && file.exists()) {
			file = file.getParentFile();// 是文件获取上一层文件位置
		}
		if (file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			// listFiles returns null for an unreadable directory, so the result then holds at most
			// the back entry.
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					File f = files[i];
					TvFile tvFile = new TvFile();
					tvFile.path = f.getPath();
					tvFile.name = f.getName();
					tvFile.time = TvFileUtil.getFileModifyTime(tvFile.path);// 修改时间
					tvFile.label = f.getPath();
					if (f.isDirectory()) {
						tvFile.type = TvFile.FILE_DIR_TYPE;
					} else {
						tvFile.type = TvFileUtil.getFileType(tvFile.path);
						tvFile.size = TvFileUtil.getFileSizeStr(tvFile.path);
						tvFile.length = f.length();
						tvFile.mime = TvFileUtil.getMimeType(tvFile.path);
						// Only files with a known MIME type get a view intent; for all other
						// files, intent stays null.
						if (tvFile.mime != null) {
							tvFile.intent = new Intent();
							tvFile.intent.setAction(Intent.ACTION_VIEW);
							tvFile.intent.addCategory(Intent.CATEGORY_DEFAULT);
							tvFile.intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							tvFile.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							tvFile.intent.setDataAndType(Uri.fromFile(new File(tvFile.path)), tvFile.mime);
						}
					}
					// Entries whose names begin with a dot are skipped for every kind, directories
					// included.
					if (!tvFile.name.startsWith(".")) {
						switch (tvFile.type) {
							case TvFile.FILE_VIDEO_TYPE:
								movieItemList.add(tvFile);
								break;

							case TvFile.FILE_AUDIO_TYPE:
								musicItemList.add(tvFile);
								break;

							case TvFile.FILE_IMAGE_TYPE:
								imageItemList.add(tvFile);

								Log.e("dbg", "146: tvFile.length:" + tvFile.length + " tvFile.name:" + tvFile.name);
								break;

							// Text, Word, Excel, PPT, PDF and DZD codes all share one group.
							case TvFile.FILE_TEXT_TYPE:
							case TvFile.FILE_WORD_TYPE:
							case TvFile.FILE_EXCEL_TYPE:
							case TvFile.FILE_PPT_TYPE:
							case TvFile.FILE_PDF_TYPE:
							case TvFile.FILE_DZD_TYPE:
								textItemList.add(tvFile);
								break;

							case TvFile.FILE_APP_TYPE:
								appItemList.add(tvFile);
								break;

							case TvFile.FILE_DIR_TYPE:
								dirItemList.add(tvFile);
								break;

							case TvFile.FILE_UNKNOWN_TYPE:
								otherItemList.add(tvFile);
								break;

							default:
								break;
						}
					}
				}
			}
		}

		// 1 movie, 2 music, 3 image, 4 text, 5 app, anything else: all
		switch (openType) {
			// Any openType not matched below, such as 0, shows every group: directories first,
			// then video, audio, image, text, app and unknown. A specific type shows only its own
			// group, with no directories.
			default:
				addAll(itemList, dirItemList);
				addAll(itemList, movieItemList);
				addAll(itemList, musicItemList);
				addAll(itemList, imageItemList);
				addAll(itemList, textItemList);
				addAll(itemList, appItemList);
				addAll(itemList, otherItemList);
				break;

			case 5:
				addAll(itemList, appItemList);
				break;

			case 4:
				addAll(itemList, textItemList);
				break;

			case 3:
				addAll(itemList, imageItemList);
				break;

			case 2:
				addAll(itemList, musicItemList);
				break;

			case 1:
				addAll(itemList, movieItemList);
				break;
		}
		// The loop starts at 1, so the first entry keeps its earlier position: the parent index
		// for a back entry, or the default 0 otherwise. Example: back, dir a, file b gives
		// positions p, 1, 2.
		for (int i = 1; i < itemList.size(); i++) {
			if (itemList.get(i).type != TvFile.FILE_BACK_TYPE) {
				itemList.get(i).position = i;
			}
		}
		return itemList;
	}

	/**
	 * Empty groups are skipped. Each group is sorted on its own, so the order of the groups stays
	 * fixed.
	 */
	private void addAll(List<TvFile> files, List<TvFile> addList) {
		if (addList.size() > 0) {
			files.addAll(TvFileUtil.sortItemList(addList));
		}
	}

	/**
	 * Returns path's index among its parent's subdirectories, sorted the same way as listings. It
	 * returns 0 if path does not exist, has no readable parent, or is not found.
	 */
	private int getBackPosition(String path) {
		File file = new File(path);
		List<TvFile> dirItemList = new ArrayList<TvFile>();
		List<TvFile> tvItems = new ArrayList<TvFile>();
		if (file.exists()) {
			File parentFile = file.getParentFile();
			File[] files = parentFile == null ? null : parentFile.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						TvFile tvFile = new TvFile();
						tvFile.path = files[i].getPath();
						tvFile.name = files[i].getName();
						dirItemList.add(tvFile);
					}
				}
			}
		}
		TvFileManager.this.addAll(tvItems, dirItemList);
		for (int i = 0; i < tvItems.size(); i++) {
			// The match is on the exact string, so a path with a trailing slash never matches the
			// child path that listFiles produced.
			if (tvItems.get(i).path.equals(path)) {
				return i;
			}
		}
		return 0;
	}

}
