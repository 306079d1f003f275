/*
 * Shows the images in the wallpaper folder as a list, marks the one named in a per-user system
 * property, and lets the user select, delete or add images. Building the adapter runs its init
 * block, which calls flushImages; that scans the folder on an IO coroutine and passes the result
 * to setData on the main thread. Tapping an image writes its name to the property. The trailing
 * tile opens a file picker, and onActivityResult copies the picked files into the folder on a
 * background thread and then rescans. The adapter's list and selection are shared by the adapter
 * and both holder classes.
 */
package com.dorrivan.setting.tab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemProperties
import android.os.UserHandle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentWallpaperBinding
import com.dorrivan.setting.databinding.ItemWallpaperBinding
import com.dorrivan.setting.databinding.ItemWallpaperLastBinding
import com.dorrivan.setting.utils.FilePicker
import com.dorrivan.setting.utils.PathKit
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperTab : BaseBindFrag<EmptyVM, FragmentWallpaperBinding>() {
    lateinit var wallpaperAdapter: WallpaperAdapter
    /**
     * For example, the files b.png, dorrivan_2.jpg, a.jpg and dorrivan_1.png come out as
     * dorrivan_1.png, dorrivan_2.jpg, a.jpg, b.png. String.compareTo is case-sensitive, so "Z.png"
     * sorts before "a.png".
     */
    private fun getImageList(): ArrayList<File> {
        val imageExtensions = listOf("jpg","jpeg", "png", "gif", "bmp")
        // Built-in "dorrivan" wallpapers come first, the rest by name
        val files = FileUtils.listFilesInDirWithFilter(PathKit.getWallpaperPath) {
            // The extension test ignores case, so "IMG.JPG" is listed.
            it.extension.lowercase() in imageExtensions
        }.sortedWith { file1, file2 ->
            when {
                // A file counts as built-in when its name contains "dorrivan"; two built-ins, or
                // two others, fall back to name order.
                file1.name.contains("dorrivan") && !file2.name.contains("dorrivan") -> -1
                !file1.name.contains("dorrivan") && file2.name.contains("dorrivan") -> 1
                else -> file1.name.compareTo(file2.name)
            }
        }
        return ArrayList(files)
    }

    /**
     * The folder is read off the main thread, while the adapter is changed on the main thread.
     * wallpaperAdapter must already be assigned when the main-thread step runs.
     */
    fun flushImages() {
        lifecycleScope.launch(Dispatchers.IO) {
            val imageList = getImageList()
            withContext(Dispatchers.Main) {
                wallpaperAdapter.setData(imageList)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName

        bind.tvHeadline.text = LangKit.getString("header_title_wallpaper")

        // Creating the adapter starts the first folder scan through its init block.
        wallpaperAdapter = WallpaperAdapter()
        bind.listWallpaper.adapter = wallpaperAdapter

    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any request code with RESULT_OK is handled here.
        if (resultCode == Activity.RESULT_OK) {
            val imageList = FilePicker.parseOnActivityResultToPath(data)
            if (!imageList.isNullOrEmpty()) {
                // 耗时操作
                Thread {
                    for (imagePath in imageList) {
                        // The copy is named from the current milliseconds plus the picked file's
                        // extension, and the original name is dropped. The name therefore never
                        // contains "dorrivan", so the copy sorts with the user images and shows a
                        // delete button.
                        val extension = File(imagePath).extension
                        val newFileName = "${System.currentTimeMillis()}.${extension}"
                        FileUtils.copy(
                            imagePath,
                            PathKit.getWallpaperPath + File.separator + newFileName
                        )
                    }
                    // flushImages starts its own coroutine, so it can be called from this plain
                    // thread.
                    flushImages()
                }.start()
            }
        }
    }

    inner class WallpaperAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val datas = ArrayList<File>()

        /**
         * Set from the property on the first non-empty load, and afterwards only by a tap.
         */
        private var selected: File? = null

        init {
            flushImages()
        }

        fun setData(list: ArrayList<File>) {
            datas.clear()
            datas.addAll(list)
            // Later rescans keep the current selection. If no file name contains the property
            // value, selected stays null and the next setData tries again. With the property
            // unset, the default is the first file's name, so the first item is selected.
            if (selected == null) {
                if (datas.isNotEmpty()) {
                    val property = SystemProperties.get(
                        "persist.sys.wallpaper_${UserHandle.myUserId()}",
                        datas.first().name
                    )
                    selected = datas.firstOrNull { it.name.contains(property) }
                }
            }
            notifyDataSetChanged()
        }

        private val VIEW_TYPE_NORMAL = 0
        private val VIEW_TYPE_LAST = 1

        /**
         * Positions 0 to size-1 are images, and position size is the add tile, so an empty folder
         * still shows one tile.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < datas.size) VIEW_TYPE_NORMAL else VIEW_TYPE_LAST
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE_NORMAL -> {
                    val binding = ItemWallpaperBinding.inflate(inflater, parent, false)
                    ViewHolder(binding)
                }

                VIEW_TYPE_LAST -> {
                    val binding = ItemWallpaperLastBinding.inflate(inflater, parent, false)
                    LastViewHolder(binding)
                }

                else -> {
                    throw IllegalArgumentException("Invalid view type")
                }
            }
        }

        /**
         * Rounded corners of 20 px are applied and the memory cache is skipped. The
         * diskCacheStrategy(ALL) call in bindView comes after apply, so it replaces the NONE set
         * here.
         */
        private val options =
            RequestOptions().transform(RoundedCorners(20)).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                val imageList = datas[position]
                holder.bindView(imageList)
            } else if (holder is LastViewHolder) {
                holder.bindView()
            }
        }

        override fun getItemCount(): Int = datas.size + 1

        inner class ViewHolder(private val bind: ItemWallpaperBinding) :
            RecyclerView.ViewHolder(bind.root) {
            fun bindView(imageList: File) {
                // The path is rebuilt from the wallpaper folder and the file name, not taken from
                // the File itself.
                Glide.with(mActivity)
                    .load(PathKit.getWallpaperPath + File.separator + imageList.name)
                    .apply(options)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(bind.ivWallpaper)

                // File equality compares paths, so the check survives a rescan that builds new
                // File objects.
                bind.ivSelect.visibility = if (imageList == selected) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                // Built-in files get no delete button, so they cannot be removed from this screen.
                bind.ivDelete.visibility = if (imageList.name.contains("dorrivan")) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The property keeps only the name. Redrawing every item clears the check
                        // mark on the previous selection.
                        selected = imageList
                        SystemProperties.set(
                            "persist.sys.wallpaper_${UserHandle.myUserId()}",
                            imageList.name
                        )
                        notifyDataSetChanged()
                    }
                })

                bind.ivDelete.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        delete(imageList)
                    }
                })
            }

            /**
             * The file is removed from disk and from the list, but selected and the property are
             * left unchanged.
             */
            private fun delete(file: File) {
                FileUtils.delete(file)
                datas.remove(file)
                notifyDataSetChanged()
            }

        }

        inner class LastViewHolder(private val bind: ItemWallpaperLastBinding) :
            RecyclerView.ViewHolder(bind.root) {
            fun bindView() {
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The picker is started from this fragment, so its result returns to
                        // onActivityResult above.
                        FilePicker.startFragForPickFile(this@WallpaperTab, "image/*")
                    }
                })
            }
        }
    }

    override fun msg(code: Int, msg: String) {

    }

    override fun refreshData() {
    }


    override fun destroy() {

    }
}
