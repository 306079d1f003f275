/*
 * Shows a list of input devices, applies a tapped device at once, and draws live audio captured
 * from the selected device. The constructor reads the current device name and the device list from
 * SoundKit. setView marks the matching row and wires the buttons. The adapter rebinds rows on each
 * tap, which moves the cached visualizer and restarts capture. Callbacks must be set, as
 * showSoundInputDialog's block does, before any row or button is pressed.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogSoundInputBinding
import com.dorrivan.setting.databinding.ItemSoundOutputBinding
import com.dorrivan.setting.utils.AudioCaptureManager
import com.dorrivan.setting.utils.SoundKit
import com.dorrivan.setting.utilsj.VoiceDeviceItem
import com.dorrivan.setting.view.AudioVisualizerView

open class SoundInputDialog : BaseFragmentDialog() {

    companion object {
        fun newInstance(): SoundInputDialog = SoundInputDialog()
    }

    private val inputAdapter = InputAdapter()
    protected var confirmClicks: ((VoiceDeviceItem) -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null
    private val audioCaptureManager = AudioCaptureManager()
    /**
     * Set only while binding the selected row; startVisualizationForDevice draws into whichever
     * view was cached last.
     */
    private var activeVisualizerView: AudioVisualizerView? = null

    private var currentInputDeviceName: String
    var list: List<VoiceDeviceItem>
    var selectedItem: Int = -1

    private var currentInputDevice: VoiceDeviceItem? = null
    /**
     * Device active when the dialog was built or last shown; Cancel compares against it to decide
     * whether to revert.
     */
    private var oldInputDevice: VoiceDeviceItem? = null

        init {
            //输入设备名称
            currentInputDeviceName = SoundKit.updateInputDevice()

            //初始化输入设备列表
            list = SoundKit.getListInput()

            // Stays null when no listed name matches, and Cancel can then never revert.
            currentInputDevice = findCurrentInputDevice(list, currentInputDeviceName)
            //保存旧设备
            oldInputDevice = currentInputDevice
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogSoundInputBinding.inflate(inflater, container, false)
        //视图中所有字符串内容赋值并导入语言包
        binding.tvTitle.text = LangKit.getString("sound_input")
        binding.btnOk.text = LangKit.getString("sound_confirm")
        binding.btnCancel.text = LangKit.getString("sound_cancel")
        binding.list.adapter = inputAdapter
        // Posted so it runs after layout, once binding the selected row has cached its visualizer;
        // selectedItem is already set below by then.
        binding.list.post {
            // 启动当前选中项的可视化
            if (list.isNotEmpty() && selectedItem >= 0 && selectedItem < list.size) {
                startVisualizationForDevice(list[selectedItem])
            }
        }
        // A tap applies the device immediately through the confirm callback instead of waiting for
        // OK.
        inputAdapter.itemListener = { it ->
            this.currentInputDevice = it
            confirmClicks?.invoke(it)
        }

        // Index of the first row whose name equals the live device name: names [A, B, C] with
        // current B give 1, and no match gives -1, so no row is marked and no visualization
        // starts.
        selectedItem = list.withIndex().firstOrNull {
            it.value.name == SoundKit.updateInputDevice()
        }?.index ?: -1
        // OK only closes, because taps were already applied.
        binding.btnOk.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener {

            // Example: opened on B, the user taps C, which applies C; Cancel finds B != C and
            // applies B again. Nothing is re-applied when no row was tapped or the snapshot is
            // null.
            if (confirmClicks != null) {
                if (oldInputDevice != currentInputDevice) {
                    oldInputDevice?.let { it1 -> confirmClicks?.invoke(it1) }

                }
            }
            cancelClicks?.invoke()
            dismiss()
        }
        return binding.root
    }

    fun cancelClick(
        onClick: () -> Unit
    ) {
        cancelClicks = onClick
    }

    fun confirmClick(
        onClick: (VoiceDeviceItem) -> Unit
    ) {
        confirmClicks = onClick
    }

    //判断哪个设备连接
    private fun findCurrentInputDevice(
        list: List<VoiceDeviceItem>,
        currentInputDeviceName: String
    ): VoiceDeviceItem? {
        // Keeps scanning, so with duplicate names the last match wins; it also writes the field,
        // and with no match it returns the field's earlier value.
        for (item in list) {
            if (item.name == currentInputDeviceName) {
                currentInputDevice = item
            }
        }
        return currentInputDevice
    }
    private var isDialogShowing = false
    /**
     * Returns early when the host activity is finishing or destroyed. The flag lets only the first
     * call on this instance commit, the add is skipped when a fragment already holds the tag, and
     * commitAllowingStateLoss permits committing after the host saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        //避免多次调用show方法
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        if (!isDialogShowing) {
            isDialogShowing = true
            val transaction: FragmentTransaction = manager.beginTransaction()
            val fragment = manager.findFragmentByTag(tag)
            if (fragment == null) {
                transaction.add(this, tag)
            }
            transaction.commitAllowingStateLoss()
        }
        // Runs on every call, even one skipped by the flag, resetting the revert point to the
        // device chosen so far.
        oldInputDevice = currentInputDevice
    }

    inner class InputAdapter : RecyclerView.Adapter<InputAdapter.ViewHolder>() {

        var itemListener: ((VoiceDeviceItem) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // 使用 ViewBinding 初始化视图
            val bind = ItemSoundOutputBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(bind)
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(list[position], position)
        }

        override fun getItemCount(): Int = list.size

        inner class ViewHolder(val bind: ItemSoundOutputBinding) :
            RecyclerView.ViewHolder(bind.root) {

            fun bindView(voiceDeviceItem: VoiceDeviceItem, position: Int) {
                bind.apply {
                    name.text = voiceDeviceItem.name
                    // The selected row caches its visualizer and starts capture only when obj is
                    // non-null; other rows are set inactive, so a recycled view stops drawing.
                    if (position == selectedItem) {
                        // 缓存当前活动的 visualizer
                        activeVisualizerView = audioVisualizer
                        ivSelect.setImageResource(R.mipmap.ic_sound_select)
                        // 只有设备有效时才启动可视化
                        if (voiceDeviceItem.obj != null) {
                            startVisualizationForDevice(voiceDeviceItem)
                        }
                    } else {
                        ivSelect.setImageResource(R.mipmap.ic_sound_no_select)
                        // 停止非选中项的可视化
                        audioVisualizer.setActive(false)
                    }
                    itemView.setOnClickListener {
                        itemListener?.invoke(voiceDeviceItem)

                        // Rebinding the old and new positions moves the icon and the visualizer;
                        // tapping the marked row again still applies the device but causes no
                        // rebind.
                        if (selectedItem != adapterPosition) {
                            val oldPosition = selectedItem
                            selectedItem = adapterPosition

                            notifyItemChanged(oldPosition)
                            notifyItemChanged(selectedItem)
                        }
                    }
                }
            }
        }
    }

    private fun startVisualizationForDevice(voiceDeviceItem: VoiceDeviceItem) {
        // Only logs when no visualizer is cached; capture then does not start.
        if (activeVisualizerView == null) {
            LogUtils.e("error")
        }
        activeVisualizerView?.let { visualizer ->
            val device = voiceDeviceItem.name
            audioCaptureManager.startCapture(device, visualizer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        audioCaptureManager.release()
    }

}

/**
 * Runs dsl on a new dialog so callbacks are set before show, then shows it under a fixed tag that
 * the show override checks.
 */
fun showSoundInputDialog(fragmentManager: FragmentManager, dsl: SoundInputDialog.() -> Unit) {
    SoundInputDialog.newInstance().also { dialog ->
        dialog.dsl()
        dialog.show(fragmentManager, "SoundInputDialog")
    }

}
