/*
 * Lists the device's input methods and lets the user pick the default one. On init every installed
 * input method is first written into the secure enabled-methods setting, and the enabled list is
 * then read and handed to InputAdapter. Each row shows the method's label and a check mark when
 * its id equals the current default input method. Tapping a row writes that id as the current
 * user's default, broadcasts the input-method change once the system is ready, and redraws every
 * row so the check mark moves.
 */
package com.dorrivan.setting.tab

import android.app.ActivityManagerNative
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.UserHandle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentInputBinding
import com.dorrivan.setting.databinding.ItemInputBinding

class InputTab : BaseBindFrag<EmptyVM, FragmentInputBinding>() {

    /**
     * Taken from the application context when the fragment is constructed, before init runs.
     */
    private val inputMethodManager = Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private var inputMethodManagerList: List<InputMethodInfo> = listOf()
    private lateinit var inputAdapter: InputAdapter
    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName
        bind.tvHeadline.text = LangKit.getString("header_title_input")

        // Runs before the enabled list is read, so the list below can include every installed
        // method and not only those enabled earlier.
        enableAllInputMethods()

        // Must be assigned before the adapter is attached, because getItemCount and
        // onBindViewHolder read this field directly.
        inputMethodManagerList = inputMethodManager.enabledInputMethodList
        inputAdapter = InputAdapter()
        bind.listInput.adapter = inputAdapter
    }


    /**
     * Joins the ids of all installed input methods with ":" and stores the result as the enabled
     * list; for ids "a/.A" and "b/.B" the stored value is "a/.A:b/.B".
     */
    private fun enableAllInputMethods() {
        // 1. 获取设备上安装的所有输入法服务
        val allInputMethods = inputMethodManager.inputMethodList

        val kotlinInputMethods = allInputMethods.toList()

        // 2. 构造包含所有输入法 ID 的冒号分隔字符串
        val enabledIds = kotlinInputMethods.joinToString(":") { it.id }

        // 3. 写入已启用的输入法列表
        Settings.Secure.putString(
            Utils.getApp().contentResolver,
            Settings.Secure.ENABLED_INPUT_METHODS,
            enabledIds
        )
    }

    override fun msg(code: Int, msg: String) {

    }


    override fun refreshData() {

    }

    override fun destroy() {

    }



    /**
     * Rows are backed by the fragment's inputMethodManagerList, one row per enabled input method.
     */
    inner class InputAdapter : RecyclerView.Adapter<InputAdapter.ViewHolder>() {
        inner class ViewHolder(private val bind: ItemInputBinding) :
            RecyclerView.ViewHolder(bind.root) {
            fun bindView(list: InputMethodInfo) {
                val inputId = list.id
                // The user id is captured at bind time and used later by the click handler when it
                // writes the setting.
                val currentUserId = ActivityManagerNative.getDefault().currentUser.id
                val currentInputId = Settings.Secure.getString(
                    Utils.getApp().contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD

                )
                bind.tvName.text = list.loadLabel(Utils.getApp().packageManager)
                // INVISIBLE, not GONE, keeps the check mark's space, so every row lines up whether
                // or not it is selected.
                if (inputId == currentInputId) {
                    bind.ivSelect.visibility = View.VISIBLE
                } else {
                    bind.ivSelect.visibility = View.INVISIBLE
                }
                // Any exception from writing the setting or sending the broadcast is caught and
                // logged, so a failed change leaves the list as it was.
                itemView.setOnClickListener {
                    try {
                        // 1. 核心操作：修改全局设置
                        Settings.Secure.putStringForUser(
                            Utils.getApp().contentResolver,
                            Settings.Secure.DEFAULT_INPUT_METHOD,
                            inputId,
                            currentUserId
                        )
                        // 2. 通知系统输入法已更改。
                        if (ActivityManagerNative.isSystemReady()) {
                            // Sent only when the system reports it is ready; the extra carries the
                            // newly chosen id, and FLAG_RECEIVER_REPLACE_PENDING replaces a
                            // matching broadcast that has not yet been delivered.
                            val intent = Intent(Intent.ACTION_INPUT_METHOD_CHANGED)
                            intent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING)
                            intent.putExtra("input_method_id", inputId)
                            Utils.getApp().sendBroadcastAsUser(intent, UserHandle.CURRENT)
                        }
                        // Rebinding every row rereads DEFAULT_INPUT_METHOD, so the check mark
                        // moves to the row just tapped.
                        notifyDataSetChanged()
                        LogUtils.a("输入法-修改成功，目前輸入法是$inputId")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.a("输入法-修改失败")
                    }
                }
            }
        }

        private var VIEW_TYPE_NORMAL = 0
        private val VIEW_TYPE_LAST = 1

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemInputBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return inputMethodManagerList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(inputMethodManagerList[position])
        }
    }
}
