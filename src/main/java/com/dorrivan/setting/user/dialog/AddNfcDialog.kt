/*
 * Shows a dialog that waits for an NFC card, rejects a card that is already stored, and otherwise
 * shows the accepted card and closes itself one second later. NfcKit delivers each read to
 * callback. When the dialog was created with a non-null tag, callback checks the card against
 * account data read in a coroutine; otherwise it checks against getAllNfcInfo. The dialog
 * registers with NfcKit once its view exists and unregisters in onDismiss, where an accepted card
 * is handed to the handler set through confirmClick.
 */
package com.dorrivan.setting.user.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.account.data.AccountData
import com.dorrivan.setting.databinding.DialogNfcAddBinding
import com.dorrivan.setting.user.data.getAllNfcInfo
import com.dorrivan.setting.user.utils.IDataCallback
import com.dorrivan.setting.user.utils.NfcKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mCardId holds the accepted card until dismissal passes it to the confirm handler. The tag is kept
 * in the arguments, so the dialog can be restored when the activity is recreated.
 */
class AddNfcDialog : DialogFragment(), IDataCallback{
    /**
     * Read from the arguments each time, so it survives recreation; a non-null value selects the
     * account-data check in callback.
     */
    private val testTag get() = arguments?.getString("testTag")
    lateinit var bind: DialogNfcAddBinding
    protected var confirmClicks: ((String) -> Unit)? = null
    private var isDialogShowing = false
    var mCardId: String? = null
    var mUserId: Int? = null
    companion object {
        fun newInstance(tag: String?): AddNfcDialog {
            return AddNfcDialog().apply { arguments = Bundle().apply { putString("testTag", tag) } }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style has to be in place before the dialog window is created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        bind= DialogNfcAddBinding.inflate(inflater, container, false)

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        NfcKit.register(this)
        bind.tvTitle.text =LangKit.getString("user_nfc_input")
        bind.tvHint.text =LangKit.getString("user_nfc_hint")
        bind.tvCard.text = LangKit.getString("user_card_num")

    }

    /**
     * The handler runs only from onDismiss, and only when mCardId is non-null at that point.
     */
    fun confirmClick(onClick: (String) -> Unit) {
        this.confirmClicks= onClick
    }
    override fun show(manager: FragmentManager, tag: String?) {
        // 如果Activity不存在或已经销毁，则不执行
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        // 如果Dialog已经 show 则不再执行
        if (!isDialogShowing) {
            // The flag is only set here, so one instance runs this transaction at most once; if a
            // fragment with the tag is already added, nothing is added but the empty transaction
            // is still committed.
            isDialogShowing = true
            val ft = manager.beginTransaction()
            if (manager.findFragmentByTag(tag) != null) {
            } else {
                ft.add(this, tag)
            }
            ft.commitAllowingStateLoss()
        }
    }
    override fun callback(date: String) {
        // A read equal to "0000" is ignored and leaves the dialog unchanged.
        if (date != "0000") {
            if (testTag != null) {
                lifecycleScope.launch {
                    try {
                        val data = AccountData.readAccountDataNew()
                        for (item in data){
                            LogUtils.a("AddNfcDialog-item.nfcInfo", item.nfcInfo)
                            val info = item.nfcInfo ?: continue
                            // A match clears mCardId so that a later dismissal passes nothing, and
                            // the hint shows the exists message while the dialog stays open for
                            // another card.
                            if (info.id == date) {
                                mCardId = null
                                updateUI(LangKit.getString("user_nfc_exist"), 1)
                                return@launch
                            }
                        }
                    } catch (e: Exception) {
                        // A failed read is only logged; execution then falls through and the card
                        // is accepted as new.
                        LogUtils.a("NFC Error", "Failed to load NFC list: ${e.message}")
                    }
                    // updateUI reads mCardId inside a block posted to the main thread, which is
                    // busy running this coroutine, so the card text shown is the value set on the
                    // next line.
                    updateUI("", 0)
                    mCardId = date
                    // The dialog stays open one second so the accepted card can be seen, then
                    // closes from the main thread, also after the activity's state is saved; a
                    // dialog destroyed meanwhile cancels the close.
                    lifecycleScope.launch(Dispatchers.Default) {
                        delay(1000)
                        withContext(Dispatchers.Main) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }else{
                // Without a tag the check runs synchronously on the caller's thread; a read
                // matching any stored id returns early with the exists message.
                val cardNumList = getAllNfcInfo()
                for (item in cardNumList) {
                    if (item.id == date) {
                        mCardId = null
                        updateUI(LangKit.getString("user_nfc_exist"), 1)
                        return
                    }
                }
                updateUI("", 0)
                mCardId = date
                lifecycleScope.launch(Dispatchers.Default) {
                    delay(1000)
                    // 返回主线程关闭对话框
                    withContext(Dispatchers.Main) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        NfcKit.unregister(this)
        // Any dismissal passes an accepted card, including a close by the user during the
        // one-second wait; after a rejected card mCardId is null and the handler is not called.
        mCardId?.let { confirmClicks?.invoke(it) }
    }
    /**
     * Index 0 shows the accepted card and hides the hint, ignoring content; index 1 only replaces
     * the hint text with content; any other value does nothing. Views are touched only after
     * switching to the main thread.
     */
    fun updateUI(content:String,index: Int){
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                when(index){
                    0 ->{
                        bind.ivNfc.setImageResource(R.mipmap.ic_nfc_input_s)
                        bind.tvCardInfo.text =mCardId
                        bind.tvHint.visibility =View.GONE
                        bind.llNfcCard.visibility =View.VISIBLE
                    }
                    1 ->{
                        bind.tvHint.text =content
                    }
                }
            }
        }
    }
}

/**
 * tag1 becomes the testTag argument, while the fragment is always added under the tag
 * "AddNfcDialog"; dsl runs before show, so handlers are set first.
 */
fun showAddNfcDialog(fragmentManager: FragmentManager, tag1: String?, dsl: AddNfcDialog.() -> Unit) {
    AddNfcDialog.newInstance(tag1)
        .apply(dsl)
        .show(fragmentManager, "AddNfcDialog")
}
