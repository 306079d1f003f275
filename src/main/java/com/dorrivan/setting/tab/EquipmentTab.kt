/*
 * Builds the equipment settings page: localized labels, entries that push camera, touch and
 * printer pages or open sensor and microphone test dialogs, and a list of detected microphones.
 * SettingButtonView buttons arrive at the two-argument onClick, and plain views at the
 * one-argument onClick. init loads the microphone list into microphoneList before attaching
 * MicAdapter, which reads that outer field directly by position. Sensor entries are hidden when
 * VersionKit.noEnvironment is set, or on a V3_0 board with persist.sys.usb true when running as a
 * non-zero user.
 */
package com.dorrivan.setting.tab

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemProperties
import android.os.UserHandle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentEquipmentBinding
import com.dorrivan.setting.databinding.ItemButtonBinding
import com.dorrivan.setting.equipment.CameraTab
import com.dorrivan.setting.equipment.EquipmentKit
import com.dorrivan.setting.equipment.MicrophoneDeviceInfo
import com.dorrivan.setting.equipment.PrintServicesFragment
import com.dorrivan.setting.equipment.dialog.MicTestDialog
import com.dorrivan.setting.equipment.dialog.SensorDialog
import com.dorrivan.setting.equipment.touch.TouchTab
import com.dorrivan.setting.utils.BoardVersion
import com.dorrivan.setting.utils.VersionKit
import com.dorrivan.setting.view.SettingButtonView

class EquipmentTab : BaseBindFrag<EmptyVM, FragmentEquipmentBinding>(),
    View.OnClickListener, SettingButtonView.OnButtonClickListener {

    private val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Empty until init replaces it; the adapter keeps no copy, so getItemCount reports 0 until
     * then.
     */
    private var microphoneList = listOf<MicrophoneDeviceInfo>()
    private val mMiceAdapter = MicAdapter()
    /**
     * Read once when the fragment is constructed; an unset property yields false.
     */
    private val isUsb =
        SystemProperties.getBoolean("persist.sys.usb", false)

    @SuppressLint("NewApi")
    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName
        bind.tvHeadline.text = LangKit.getString("header_title_equipment")
        bind.btnCamera.setTitle(LangKit.getString("equipment_camera"))
        bind.tvMic.text = LangKit.getString("equipment_mic")
        bind.tvSensor.text = LangKit.getString("equipment_sensor")
        bind.tvInSensor.text = LangKit.getString("equipment_in_sensor")
        bind.btnTouch.setTitle(LangKit.getString("equipment_touch"))
        bind.tvPrinter.text = LangKit.getString("equipment_print")

        bind.tvMicTest.text = "麦克风测试"
        bind.btnTest.text = "测试"
        bind.btnTest.isSelected = true

        bind.btnCamera.setOnButtonClickListener(this)
        bind.menuSensor.setOnClickListener(this)
        bind.menuMicTest.setOnClickListener(this)
        bind.btnTest.setOnClickListener(this)
        bind.btnTouch.setOnButtonClickListener(this)
        bind.menuPrinter.setOnClickListener(this)

        // Hides the sensor heading and menu but keeps tvInSensor; the V3_0 rule below also hides
        // tvInSensor.
        if (VersionKit.noEnvironment) {
            bind.tvSensor.visibility = View.GONE
            bind.menuSensor.visibility = View.GONE
        }

        // Assigned before the adapter is attached, so the first layout already sees the full list
        // without a notify call.
        microphoneList = EquipmentKit.getMicrophoneInfoList()
        bind.listMicrophone.adapter = mMiceAdapter


        val boardVersion_2 = VersionKit.getBoardVersion_2()
        // Only V3_0 has a rule; every other board keeps the visibility set above.
        when (boardVersion_2) {
            BoardVersion.V3_0 -> {
                if (isUsb) {
                    val myUserId = UserHandle.myUserId()
                    // Sensor visibility here depends on both the USB property and the user. For
                    // example, isUsb true with user id 10 hides all three views, while user 0 or
                    // isUsb false shows them unless noEnvironment hid them earlier.
                    if (myUserId != 0) {
                        //非 user 0 的用户下隐藏传感器入口
                        bind.tvSensor.visibility = View.GONE
                        bind.tvInSensor.visibility = View.GONE
                        bind.menuSensor.visibility = View.GONE
                    }
                }
            }

            else -> {}
        }
    }

    override fun refreshData() {

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun destroy() {

    }

    override fun msg(code: Int, msg: String) {

    }

    /**
     * isTouch is not consulted; each button pushes a new page instance onto the back stack.
     */
    override fun onClick(view: View, isTouch: Boolean) {
        when (view) {
            bind.btnCamera -> {
                mActivity.addFragmentWithStack(CameraTab())
            }

            bind.btnTouch -> {
                mActivity.addFragmentWithStack(TouchTab())
            }
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            bind.menuSensor -> {
                // mTitle is set inside apply before show, so the dialog has its title when it is
                // attached under the tag "SensorDialog".
                SensorDialog.newInstance().apply {
                    mTitle = LangKit.getString("equipment_in_sensor")
                    show(mActivity.supportFragmentManager, "SensorDialog")
                }
            }

            // The header button and its row share one branch, and both open a fresh MicTestDialog.
            bind.btnTest, bind.menuMicTest -> {
                MicTestDialog.newInstance().show(mActivity.supportFragmentManager, "MicTestDialog")
            }

            bind.menuPrinter -> {
                mActivity.addFragmentWithStack(PrintServicesFragment())
            }
        }
    }

    inner class MicAdapter : RecyclerView.Adapter<MicAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                ItemButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(microphoneList[position])
        }

        override fun getItemCount(): Int {
            return microphoneList.size
        }

        /**
         * bind here is the row binding, and inside the holder it shadows the fragment's bind.
         */
        inner class ViewHolder(private val bind: ItemButtonBinding) : RecyclerView.ViewHolder(bind.root) {
            fun bindView(microphoneDeviceInfo: MicrophoneDeviceInfo) {
                bind.tvName.text = microphoneDeviceInfo.name
                bind.btnTest.text = LangKit.getString("equipment_test")
                itemView.setOnClickListener(this@EquipmentTab)
                // Logs the device's name, type, id and address, then opens the same MicTestDialog,
                // under the same tag, as the header test entry.
                bind.btnTest.setOnClickListener {
                    LogUtils.a("产品名称：${microphoneDeviceInfo.name}" +
                            "\n 设备类型：${microphoneDeviceInfo.microphoneInfo.type}" +
                            "\n设备ID：${microphoneDeviceInfo.microphoneInfo.id}" +
                            "\n设备位置：${microphoneDeviceInfo.microphoneInfo.address}" +
                            "\n")
                    MicTestDialog.newInstance().show(mActivity.supportFragmentManager,"MicTestDialog")
                }
            }
        }
    }
}
