/*
 * Runs a fingerprint enrollment dialog: once its view exists, it registers itself with
 * FingerprintKit as the reply listener and sends an auto-register command for mId. callback parses
 * each hex reply, and updateUI moves three press slots and a warning line through their states on
 * the main thread. A stored-template reply marks all slots done and enables OK, while some replies
 * reset the slots and initInput resends the command a second later. OK hands mId to confirmClicks;
 * Cancel, or any dismissal not made by a button, deletes mId, and every exit unregisters the
 * listener. isButtonClick links onClick to onDismiss.
 */
package com.dorrivan.setting.user.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.LogUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogFingerAddBinding
import com.dorrivan.setting.user.data.createFingerPrintId
import com.dorrivan.setting.user.utils.FingerprintKit
import com.dorrivan.setting.user.utils.IDataCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddFingerDialog : DialogFragment(), View.OnClickListener, IDataCallback {

    lateinit var bind: DialogFingerAddBinding
    var mUserId: Int? = null
    /**
     * Generated once when the instance is built; the same ID goes into the register command, every
     * delete command and the confirm lambda, so a restart through initInput reuses it.
     */
    var mId: Int = createFingerPrintId() //添加用户默认的唯一指纹ID
    /**
     * Set true by the first show call that passes the Activity check and never cleared in this
     * class, so later show calls on the same instance do nothing.
     */
    private var isDialogShowing = false // 声明一个标志变量来跟踪弹框是否已经显示
    /**
     * True only between an OK or Cancel click and the onDismiss that follows; it tells onDismiss
     * that the button path already handled the delete and the unregister.
     */
    private var isButtonClick= false // 按钮是否被点击的标志

    /**
     * Main-thread handler holding only the delayed restart posted by initInput; onDismiss clears
     * it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Receives mId when OK is pressed; stays null unless confirmClick was called, in which case OK
     * just closes the dialog.
     */
    protected var confirmClicks: ((Int) -> Unit)? = null

    companion object {
        /**
         * Plain constructor wrapper; the caller configures the instance afterwards, through
         * confirmClick or the block passed to showAddFingerDialog.
         */
        fun newInstance(): AddFingerDialog {
            return AddFingerDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框的样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog)//style:  弹窗相关设置
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        bind = DialogFingerAddBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is registered before the command goes out, so callback is already in place
        // when replies to that command arrive.
        FingerprintKit.register(this)//注册data
        FingerprintKit.send(FingerprintKit.autoRegFingerStr(mId, 3))// 发送指令


        LogUtils.a("onViewCreated--")
        //刷新多语言
        bind.tvTitle.text = LangKit.getString("user_finger_input")
        bind.tvPress1.text = LangKit.getString("user_finger_press")
        bind.tvPress2.text = LangKit.getString("user_finger_press")
        bind.tvPress3.text = LangKit.getString("user_finger_press")
        bind.btnOk.text = LangKit.getString("user_confirm")
        bind.btnCancel.text = LangKit.getString("user_cancel")

        bind.tvPress1.isSelected = true
        bind.tvPress2.isSelected = true
        bind.tvPress3.isSelected = true
        bind.tvInputWarn.text = ""

        bind.btnOk.setOnClickListener(this@AddFingerDialog)
        bind.btnCancel.setOnClickListener(this@AddFingerDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops a pending initInput restart, so it cannot resend the register command or touch the
        // binding after the dialog is gone.
        mainHandler.removeCallbacksAndMessages(null)
        //按键取消返回
        if (!isButtonClick) {
            // Any dismissal not started by OK or Cancel leaves isButtonClick false, so the
            // template being enrolled under mId is deleted here and the listener is released.
            FingerprintKit.send(FingerprintKit.delFingerStr(mId))//取消录入的指纹删掉
            FingerprintKit.unregister(this)//清理监听器
        }
        isButtonClick = false //重置状态
    }

    override fun onClick(v: View?) {
        if (v == bind.btnOk){
            confirmClicks?.invoke(mId)
            // Set before dismiss so onDismiss does not delete the fingerprint the caller just
            // accepted; the listener is released here on this path.
            isButtonClick = true //标记按钮已点击
            FingerprintKit.unregister(this)//清理监听器
            dismiss()
        } else if (v == bind.btnCancel) {
            // Cancel sends the delete and unregisters itself, then flags the click so that
            // onDismiss does not send the delete a second time.
            FingerprintKit.send(FingerprintKit.delFingerStr(mId))//取消录入的指纹删掉
            isButtonClick = true //标记按钮已点击
            FingerprintKit.unregister(this)//清理监听器
            dismiss()
        }
    }

    fun confirmClick(onClick: (Int) -> Unit) {
        this.confirmClicks = onClick
    }

    override fun show(manager: FragmentManager, tag: String?) {
        //显示前判断Activity的状态是否还活着
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        // 检查弹框是否已经显示，如果没有显示再进行显示操作
        if (!isDialogShowing) {
            isDialogShowing = true // 更新标志变量，表示弹框已经显示
            // If a fragment with this tag is already in the manager, nothing is added and an empty
            // transaction is committed; commitAllowingStateLoss lets the commit go through even
            // after the host state has been saved.
            val transaction = manager.beginTransaction()
            if (manager.findFragmentByTag(tag) == null) {
                transaction.add(this@AddFingerDialog, tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    /**录入指纹回调数据
     * */
    override fun callback(data: String) {
        // Every field read below lies within the first 24 characters, so shorter strings are
        // dropped before substring could throw.
        if (data.length < 24){
            return
        }
        LogUtils.a("Process the entered fingerprint data", data)

        // 忽略这几条固定的应答
        when (data) {
            "EF01FFFFFFFF07000300000A" -> return
            "EF01FFFFFFFF07000302000C" -> return
            "EF01FFFFFFFF070005000000000C" -> return
        }
        // Replies are hex text read at fixed character offsets: chars 12-13 must be 07, then chars
        // 18-19 give the command, 20-21 the result and 22-23 the detail.
        val packageID = data.substring(12, 14)
        if (packageID != "07") {
            LogUtils.a("finger","The package ID does not match expectations 07--" + packageID)
            return
        }
        val command = data.substring(18, 20)
        val result = data.substring(20, 22)
        val detail = data.substring(22, 24)

        // Worked example: a reply whose chars 18-23 read 000302 has command 00, result 03 and
        // detail 02, so it lands in the 03 branch and calls updateUI with the suc2 text and index
        // 2, marking the second slot done. Result branches 00 and 04 only log.
        when (result) {
            "00" -> {
                LogUtils.a("Legitimacy Detection-" + detail,command)
                if (command =="26"){
                    LogUtils.a("Timeout")
                }
            }
            "01" -> {//01 获取图像
                LogUtils.a("get image-" + detail,command)
                if (command =="26"){
                    updateUI("",0)
                }
            }
            "02" -> {//生成特征
                LogUtils.a("Generate features-" + detail,command)
                // Detail 01 to 03 picks the slot and maps to indices 4 to 6, each of which changes
                // only that slot's label.
                if (command =="00" && detail == "01") {
                    LogUtils.a("Please lift the first finger")
                        updateUI(LangKit.getString("user_finger_lift"),4)
                }
                if (command =="00" && detail == "02") {
                    LogUtils.a("Please lift the second finger")
                    updateUI(LangKit.getString("user_finger_lift"),5)
                }
                if (command =="00" && detail == "03") {
                    LogUtils.a("Please lift the third finger")
                    updateUI(LangKit.getString("user_finger_lift"),6)
                }
            }
            "03" -> {//抬起手指
                LogUtils.a("Finger lifted - " + detail,command)
                if (command =="00" && detail == "01") {
                    LogUtils.a("First finger enrollment completed")
                        updateUI(LangKit.getString("user_finger_input_suc1"),1)
                }
                if (command =="00" && detail == "02") {
                    LogUtils.a("Second finger enrollment completed")
                    updateUI(LangKit.getString("user_finger_input_suc2"),2)
                }
                if (command =="00" && detail == "03") {
                    LogUtils.a("Third finger enrollment completed")
                    updateUI(LangKit.getString("user_finger_input_suc3"),3)
                }
            }
            "04" -> {//合并模版
                LogUtils.a("Merge template - " + detail,command)
            }
            "05" -> {//注册查重
                LogUtils.a("Registration check - " + detail,command)
                // Only command 27 with detail F1 shows the warning, and index 0 also restarts
                // enrollment one second later.
                if (command =="27" && detail == "F1") {
                    updateUI(LangKit.getString("user_finger_exist"),0) //输入区域提示指纹重复
                }
            }
            "06" -> {//存储模版
                LogUtils.a("Storage templates - " + detail,command)
                if (command =="00") {
                    LogUtils.a("Enrollment successful")
                        // Marking all three slots here means they show as done whatever per-slot
                        // replies came before; index 7 then turns the warning line green and
                        // enables OK.
                        updateUI(LangKit.getString("user_finger_input_suc1"),1)
                        updateUI(LangKit.getString("user_finger_input_suc2"),2)
                        updateUI(LangKit.getString("user_finger_input_suc3"),3)
                        updateUI(LangKit.getString("user_finger_input_suc"),7) //指纹录入成功
                }
            }
        }
    }

    /**更新UI
     * @param content 文字内容
     * @param index 区别是哪个位置数据
     */
    fun updateUI(content :String , index:Int){
        // Each call launches its own coroutine and switches to Dispatchers.Main, so callback may
        // call it from any thread while views are touched only on the main thread.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {//主线程更新UI
                // Indices outside 0 to 7 match no branch and change nothing.
                when (index) {
                    0 -> { //更新输入区
                        bind.tvInputWarn.text = content
                        // Index 0 also schedules initInput, so after one second the slots reset
                        // and the register command is sent again.
                        initInput()

                    }
                    1 -> { //更新第一次图文显示
                        bind.tvPress1.text = content
                        bind.ivPress1.setImageResource(R.mipmap.ic_fingerprint_input0)
                    }
                    2 -> { //更新第二次图文显示
                        bind.tvPress2.text = content
                        bind.ivPress2.setImageResource(R.mipmap.ic_fingerprint_input0)
                    }
                    3 -> { //更新第三次图文显示
                        bind.tvPress3.text = content
                        bind.ivPress3.setImageResource(R.mipmap.ic_fingerprint_input0)
                    }
                    4 -> { //第一次 提起手指
                        bind.tvPress1.text = content
                    }
                    5 -> { //第二次 提起手指
                        bind.tvPress2.text = content
                    }
                    6 -> { //第三次 提起手指
                        bind.tvPress3.text = content
                    }
                    7 -> { //提示录入成功
                        bind.tvInputWarn.setTextColor(Color.parseColor("#51CC6E"))
                        bind.tvInputWarn.text = content
                        bind.btnOk.isEnabled = true //录入成功添加的按钮可以点击了
                    }
                }
            }
        }
    }

    //下一个用户 初始化输入显示
    fun initInput(){
        // Runs one second later on the main thread: it clears the warning, resends the register
        // command for the same mId with the same arguments as onViewCreated, and restores each
        // slot's icon and press text.
        mainHandler.postDelayed(Runnable {
            bind.tvInputWarn.text = ""
            FingerprintKit.send(FingerprintKit.autoRegFingerStr(mId, 3))// 发送指令
            bind.ivPress1.setImageResource(R.mipmap.ic_fingerprint_input1)
            bind.ivPress2.setImageResource(R.mipmap.ic_fingerprint_input2)
            bind.ivPress3.setImageResource(R.mipmap.ic_fingerprint_input3)
            bind.tvPress1.text = LangKit.getString("user_finger_press")
            bind.tvPress2.text = LangKit.getString("user_finger_press")
            bind.tvPress3.text = LangKit.getString("user_finger_press")
        }, 1000L) //1 秒后执行
    }
}

fun showAddFingerDialog(fragmentManager: FragmentManager, dsl: AddFingerDialog.() -> Unit) {
    // apply runs the caller's block, for example confirmClick { id -> ... }, before show, so the
    // lambda is in place before OK can be pressed; the fixed tag lets show skip adding when a
    // fragment with that tag already exists.
    AddFingerDialog.newInstance()
        .apply(dsl)
        .show(fragmentManager, "AddFingerDialog")
}
