/*
 * Shows a list of output devices in which tapping only marks a row, and OK applies the marked
 * device through the confirm callback. The constructor reads the current output name and the
 * device list from SoundKit. setView highlights the matching row and wires the buttons. The
 * adapter rebinds the old and new rows on each tap. Callbacks must be set, as
 * showSoundOutputDialog's block does, before OK is pressed.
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
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogSoundOutputBinding
import com.dorrivan.setting.databinding.ItemSoundOutputBinding
import com.dorrivan.setting.utils.SoundKit
import com.dorrivan.setting.utilsj.VoiceDeviceItem

/**
 * The block receives the dialog as a parameter, not as receiver; it runs before show, which uses a
 * fixed tag.
 */
fun showSoundOutputDialog(fragmentManager: FragmentManager, dsl: (SoundOutputDialog) -> Unit) {
    val dialog = SoundOutputDialog.newInstance()
    dsl(dialog)
    dialog.show(fragmentManager, "SoundOutputDialog")
}

class SoundOutputDialog : BaseFragmentDialog() {


    companion object {
        fun newInstance(): SoundOutputDialog = SoundOutputDialog()
    }

    private val outputAdapter = OutputAdapter()
    protected var confirmClicks: ((VoiceDeviceItem) -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null


    private var currentOutputDeviceName: String

    var list: MutableList<VoiceDeviceItem>
    var selectedItem: Int = -1
    /**
     * Null until a listed name matches the current output or a row is tapped; OK applies whatever
     * it holds.
     */
    private var currentOutputDevice: VoiceDeviceItem? = null
        init{

            currentOutputDeviceName = SoundKit.updateOutputDevice()

            list = SoundKit.getListOutput()

            // With duplicate names the last match wins.
            currentOutputDevice = findCurrentOutputDevice(list, currentOutputDeviceName)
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
        val binding = DialogSoundOutputBinding.inflate(inflater, container, false)
        binding.tvTitle.text = LangKit.getString("sound_output")
        binding.btnOk.text = LangKit.getString("sound_confirm")
        binding.btnCancel.text = LangKit.getString("sound_cancel")

        binding.list.adapter = outputAdapter
        // Only records the tap; nothing is applied until OK.
        outputAdapter.itemListener = {
            currentOutputDevice = it
        }
        // First row whose name equals the live output name: names [A, B] with current B give 1,
        // and no match gives -1, so no row is marked.
        selectedItem = list.withIndex().firstOrNull {
            it.value.name == SoundKit.updateOutputDevice()
        }?.index?:-1
        binding.btnOk.setOnClickListener {
            if (confirmClicks != null){
                // Applies nothing when no listed name matched the current output and no row was
                // tapped, since currentOutputDevice is then null.
                currentOutputDevice?.let { confirmClicks?.invoke(it) }
            }
            dismiss()
        }
        // Cancel applies nothing, since taps were never applied, so the output stays as it was.
        binding.btnCancel.setOnClickListener {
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

    /**
     * Writes the field as a side effect and returns its earlier value when no name matches.
     */
    private fun findCurrentOutputDevice(
        list: List<VoiceDeviceItem>,
        currentOutputDeviceName: String
    ): VoiceDeviceItem? {
        for (item in list) {
            if (item.name == currentOutputDeviceName) {
                currentOutputDevice = item
            }
        }
        return currentOutputDevice
    }
    private var isDialogShowing = false
    /**
     * Skips when the host activity is finishing or destroyed. Only the first call commits, the add
     * happens only when no fragment holds the tag, and the commit is allowed after state save.
     */
    override fun show(manager: FragmentManager, tag: String?) {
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
    }

    inner class OutputAdapter : RecyclerView.Adapter<OutputAdapter.ViewHolder>() {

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
            holder.bindView(list[position])
        }

        override fun getItemCount(): Int = list.size

        inner class ViewHolder(private val bind: ItemSoundOutputBinding) :
            RecyclerView.ViewHolder(bind.root) {

            fun bindView(voiceDeviceItem: VoiceDeviceItem) {
                bind.apply {
                    name.text = voiceDeviceItem.name
                    // Decides the icon from adapterPosition, not from a position passed in by
                    // onBindViewHolder.
                    if (adapterPosition == selectedItem) {
                        ivSelect.setImageResource(R.mipmap.ic_sound_select)
                    } else {
                        ivSelect.setImageResource(R.mipmap.ic_sound_no_select)
                    }
                    itemView.setOnClickListener {
                        itemListener?.invoke(voiceDeviceItem)


                        // Rebinds the old and new rows so the select icon moves; tapping the
                        // marked row again only records it.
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

}
