/*
 * Lets the user choose a screensaver from two lists, still-image folders and video files, and
 * saves the choice in persistent system properties. init fills both RecyclerViews from ServerUtils
 * and wires each list's taps and long presses. A tap saves the item and refreshes the
 * current-saver view, and a long press starts a preview. isStatic decides which list is shown and
 * which list preview indexes into. initImage reads the same properties back to show the active
 * saver, so it has to run after any setter for the change to appear.
 */
package com.dorrivan.setting.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentSetScreenBinding
import com.dorrivan.setting.databinding.ItemScreenBinding
import java.io.File

class SetScreenFragment : BaseBindFrag<EmptyVM, FragmentSetScreenBinding>() {


    /**
     * True shows the static list and hides the dynamic one. preview depends on this matching the
     * list that was long-pressed, which holds because the hidden list is set to GONE.
     */
    var isStatic = true


    private var screenSaverStaticAdapter: ScreenSaverStaticAdapter = ScreenSaverStaticAdapter()
    private var screenSaverDynamiccAdapter: ScreenSaverDynamiccAdapter =
        ScreenSaverDynamiccAdapter()


    /**
     * setButtonState runs before the adapters are filled, so the static list is the only one
     * visible at first. initImage runs after the listeners are attached, so the current saver is
     * shown from the stored properties.
     */
    override fun init(savedInstanceState: Bundle?) {
        val tag = javaClass.simpleName
        setFragmentName(tag)

        bind.apply {
            tvHeadline.text = LangKit.getString("set_screen")
            tvStatic.text = LangKit.getString("static_screen")
            tvActive.text = LangKit.getString("dynamic_screen")
            back.setOnClickListener {
                mActivity.popBackStack()

            }

        }


        setButtonState()
        bind.listStatic.adapter = screenSaverStaticAdapter
        // setDate copies the elements into the adapter's own ArrayList, so later changes to the
        // source list stay invisible until setDate is called again.
        screenSaverStaticAdapter.setDate(ServerUtils.getListstaticServer())

        screenSaverStaticAdapter.setOnItemClickListener(object :
            SetScreenFragment.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // setImgp writes the properties first, so the initImage call that follows already
                // reads the new choice.
                setImgp(position)
                initImage()
            }
        })

        screenSaverStaticAdapter.setOnItemLongClickListener(object :
            SetScreenFragment.OnItemLongClickListener {
            override fun onItemLongClick(position: Int) {
                // The position is taken from the adapter, but preview indexes a fresh ServerUtils
                // list. Both lists must therefore come back in the same order.
                preview(position)
            }

        })

        bind.listDynamic.adapter = screenSaverDynamiccAdapter
        screenSaverDynamiccAdapter.setDate(ServerUtils.getListVedio())

        screenSaverDynamiccAdapter.setOnItemClickListener(object :
            SetScreenFragment.OnItemClickListener {
            override fun onItemClick(position: Int) {
                setVediop(position)
                initImage()
            }
        })

        screenSaverDynamiccAdapter.setOnItemLongClickListener(object :
            SetScreenFragment.OnItemLongClickListener {
            override fun onItemLongClick(position: Int) {
                preview(position)
            }

        })

        initImage()

        bind.tvStatic.setOnClickListener {
            isStatic = true
            setButtonState()
        }
        bind.tvActive.setOnClickListener {
            isStatic = false
            setButtonState()
        }
    }


    /**
     * Builds the current-saver thumbnail from three properties, each with a built-in default: the
     * mode flag, the saved video file and the saved image folder.
     */
    private fun initImage() {
        val isImg = SystemProperties.getInt(
            "persist.saver.isimg",
            0
        )
        val v = SystemProperties.get(
            "persist.saver.vedio.path",
            "/system/media/screensaver/savervedio/keji_HeiDong.mov"
        )
        val n = SystemProperties.get(
            "persist.saver.path",
            "/system/media/screensaver/saverimg/cs/"
        )


        // With the flag never set, the default 0 selects image mode. firstOrNull gives null for an
        // empty folder instead of throwing.
        if (isImg == 0) {
            Glide.with(mActivity as FragmentActivity)
                .load(ServerUtils.getFilesAllName(n).firstOrNull())
                .into(bind.ivCurSaver)

        } else {
            var vedioFile = File(v)
            // Fall back to the first bundled video, or the first image, when the saved video is gone
            if (!ServerUtils.fileIsExists(v)) {
                val vedioFiles =
                    ServerUtils.getFilesVedioAllName("/system/media/screensaver/savervedio/")
                // Example: if the saved video is missing and the bundled folder holds two videos,
                // the first one is shown. With no videos, the first image in n is used. If n is
                // also empty, v itself is used even though it does not exist.
                vedioFile = if (vedioFiles.size > 0) {
                    File(vedioFiles[0])
                } else {
                    File(ServerUtils.getFilesAllName(n).firstOrNull() ?: v)
                }
            }
            Glide.with(this)
                .load(Uri.fromFile(vedioFile))
                .into(bind.ivCurSaver)
        }
    }

    /**
     * Swaps the two tab backgrounds and the visibility of the two list containers. Setting
     * isStatic again leaves its value unchanged.
     */
    private fun setButtonState() {
        if (isStatic) {
            bind.tvActive.setBackgroundResource(R.drawable.btn_dhcp_normal)
            bind.tvStatic.setBackgroundResource(R.drawable.btn_staticip_focused)
            bind.llDynamic.visibility = View.GONE
            bind.llStatic.visibility = View.VISIBLE
            isStatic = true
        } else {
            bind.tvStatic.setBackgroundResource(R.drawable.btn_dhcp_normal)
            bind.tvActive.setBackgroundResource(R.drawable.btn_staticip_focused)
            bind.llStatic.visibility = View.GONE
            bind.llDynamic.visibility = View.VISIBLE
            isStatic = false
        }
    }

    /**
     * pos must be a valid index into getListstaticServer, otherwise the lookup throws. Writing
     * isimg as 0 switches initImage to image mode.
     */
    private fun setImgp(pos: Int) {
        val i = ServerUtils.getListstaticServer()[pos]

        SystemProperties.set("persist.saver.path", i.path)
        // The video setter writes the same position property, so the last choice of either kind
        // replaces the other.
        SystemProperties.set("persist.saver.postion", pos.toString() + "")
        SystemProperties.set("persist.saver.isimg", "0")
    }

    /**
     * Mirror of setImgp for videos. It stores a file path rather than a folder and sets isimg to
     * 1.
     */
    private fun setVediop(pos: Int) {
        val i = ServerUtils.getListVedio()[pos]
        SystemProperties.set("persist.saver.vedio.path", i.path)
        SystemProperties.set("persist.saver.postion", pos.toString() + "")
        SystemProperties.set("persist.saver.isimg", "1")
    }

    override fun msg(code: Int, msg: String) {
    }


    /**
     * Sets the preview flag and path first, then sends a broadcast whose action depends on
     * isStatic. A receiver triggered by the broadcast therefore finds the properties already set.
     */
    private fun preview(pos: Int) {
        SystemProperties.set("persist.saver.pre", "1")
        if (isStatic) {
            val i = ServerUtils.getListstaticServer()[pos]
            SystemProperties.set("persist.saver.prepath", i.path)
            val intent = Intent("persist.screensaver.on")
            intent.setAction("persist.screensaver.on")
            mActivity.sendBroadcast(intent)
        } else {
            val i: ScreenSaverQuiteHolder = ServerUtils.getListVedio()[pos]
            SystemProperties.set("persist.saver.prepath", i.path)
            val intent = Intent("persist.screensaver.on.vedio")
            intent.setAction("persist.screensaver.on.vedio")
            mActivity.sendBroadcast(intent)
        }
    }


    /**
     * Callbacks the adapters use to pass the tapped position back to the fragment.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(position: Int)
    }

    /**
     * Adapter for image-folder entries. Each row shows the first file of its folder.
     */
    inner class ScreenSaverStaticAdapter :
        RecyclerView.Adapter<ScreenSaverStaticAdapter.ViewHolder>() {
        private var listener: OnItemClickListener? = null
        private var longListener: OnItemLongClickListener? = null
        private var list: ArrayList<ScreenSaverQuiteHolder> = ArrayList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemScreenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val posion = list[position]
            holder.bindView(posion)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Replaces the whole list and redraws every row, because notifyDataSetChanged reports no
         * finer-grained change.
         */
        fun setDate(lists: MutableList<ScreenSaverQuiteHolder>) {
            list.clear()
            list.addAll(lists)
            notifyDataSetChanged()
        }

        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.listener = listener
        }

        fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
            this.longListener = listener
        }


        inner class ViewHolder(private val binding: ItemScreenBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Index 0 means each folder must contain at least one file, otherwise binding the row
             * throws.
             */
            fun bindView(data: ScreenSaverQuiteHolder) {
                //显示图片
                Glide.with(mActivity as FragmentActivity)
                    .load(ServerUtils.getFilesAllName(data.path)[0])
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(binding.ivImage)

                // Listeners are attached on every bind and read adapterPosition when the click
                // happens, so the reported index follows the row after recycling.
                itemView.setOnClickListener {
                    listener?.onItemClick(adapterPosition)
                }
                itemView.setOnLongClickListener {
                    longListener?.onItemLongClick(adapterPosition)
                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    true
                }

            }


        }
    }

    /**
     * Adapter for video entries. It is the same as the static adapter except that the thumbnail is
     * loaded straight from the item's own path.
     */
    inner class ScreenSaverDynamiccAdapter :
        RecyclerView.Adapter<ScreenSaverDynamiccAdapter.ViewHolder>() {
        private var listener: OnItemClickListener? = null
        private var longListener: OnItemLongClickListener? = null
        private var list: ArrayList<ScreenSaverQuiteHolder> = ArrayList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemScreenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val posion = list[position]
            holder.bindView(posion)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Takes a read-only List, because the items are copied into the adapter's own list anyway.
         */
        fun setDate(lists: List<ScreenSaverQuiteHolder>) {
            list.clear()
            list.addAll(lists)
            notifyDataSetChanged()
        }

        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.listener = listener
        }

        fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
            this.longListener = listener
        }


        inner class ViewHolder(private val binding: ItemScreenBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Glide loads the video path directly as the row image.
             */
            fun bindView(data: ScreenSaverQuiteHolder) {
                //显示图片
                Glide.with(mActivity as FragmentActivity)
                    .load(data.path)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(binding.ivImage)

                itemView.setOnClickListener {
                    listener?.onItemClick(adapterPosition)
                }
                itemView.setOnLongClickListener {
                    longListener?.onItemLongClick(adapterPosition)
                    true
                }

            }


        }

    }

    /**
     * Empty: the screen's state lives in system properties and is read again by initImage, so
     * nothing is held here to release or reload.
     */
    override fun destroy() {

    }

    override fun refreshData() {

    }

}
