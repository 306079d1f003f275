/*
 * Dialog that lists the locales from LanguageManager and lets the user pick a second language,
 * stored in the system property named by SECOND_LANG_KEY. The adapter reads that property to
 * decide which row shows the check mark. Tapping a row writes the property at once and re-scans
 * the list, so Cancel only closes the dialog and does not undo the choice. OK relaunches the app.
 * Long-pressing any row switches every row to the long name format.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.os.SystemProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogSecondLangBinding
import com.dorrivan.setting.databinding.ItemLanguageBinding
import com.dorrivan.setting.language.LanguageManager
import java.util.Locale

//设置第二语言弹窗
class SecondLangDialog : DialogFragment(), View.OnClickListener {
    companion object {
        const val TAG = "SecondLangDialog"
    }

    private lateinit var bind: DialogSecondLangBinding
    private var isShowCompleteName = false
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * The choice is stored as Locale.toString(), e.g. Locale("zh","CN") is saved as "zh_CN", and
     * rows are matched back by that same form.
     */
    var SECOND_LANG_KEY:String = "persist.sys.second.lang"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bind = DialogSecondLangBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind.tvTitle.text = "Second language"
        bind.btnOk.text = LangKit.getString("equipment_confirm")
        bind.btnCancel.text = LangKit.getString("equipment_cancel")
        languageAdapter = LanguageAdapter()
        bind.list.adapter = languageAdapter
        bind.btnCancel.setOnClickListener(this)
        bind.btnOk.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        // Both buttons share this listener, so the clicked view is told apart by comparing it with
        // the bound button instances.
        if (v == bind.btnCancel) {
            // 取消
            dismiss()
        } else if (v == bind.btnOk) {
            // 确定
            AppUtils.relaunchApp(true);
        }
    }

    /**
     * String转本地语言
     */
    private fun String.convert2Locale(): Locale {
        // With three parts the middle one becomes the variant, e.g. "zh-Hant-TW" gives
        // Locale("zh","TW","Hant"). Any other count passes the whole string as the language.
        val parts = this.split("-")
        return when (parts.size) {
            1 -> Locale(parts[0])
            2 -> Locale(parts[0], parts[1])
            3 -> Locale(parts[0], parts[2], parts[1])
            else -> Locale(this)
        }
    }


    inner class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
        private var languageList = ArrayList<Locale>()
        /**
         * -1 means no row matches the stored property, so no row shows the check mark.
         */
        var checkIndex = -1


        init {
            setLanguageList(LanguageManager.languageList)
        }


        private fun setLanguageList(value: ArrayList<Locale>) {
            // Every row is compared, so if two locales print the same string, the later index
            // wins.
            var language = SystemProperties.get(SECOND_LANG_KEY,"");
            languageList = value
            languageList.forEachIndexed { index, locale ->
                if (locale.toString() == language){
                    checkIndex =index
                }
            }

            notifyDataSetChanged()
        }


        inner class ViewHolder(private val bind: ItemLanguageBinding) :
            RecyclerView.ViewHolder(bind.root) {


            fun bingView(locale: Locale) {
                if (isShowCompleteName) {
                    // Shows the language name in the default locale, the upper-cased code, then
                    // the language's own name, e.g. "French(FR)-français" on an English device.
                    bind.tvName.text = locale.displayLanguage + "(" + locale.language.uppercase(Locale.getDefault()) + ")" + "-" + locale.getDisplayLanguage(Locale(locale.language,""))
                    if (locale.language == "zh") {
                        if (locale.country == "TW") {
                            // The language's own name for plain "zh" does not tell the two scripts
                            // apart, so TW and CN get fixed names instead.
                            bind.tvName.text = locale.displayLanguage + "(" + locale.language.uppercase(Locale.getDefault()) + ")-" + "中文繁體"
                        }
                        if (locale.country == "CN") {
                            bind.tvName.text = locale.displayLanguage + "(" + locale.language.uppercase(Locale.getDefault()) + ")-" + "中文简体"
                        }
                    }
                } else {
                    // Short form shows each language in its own tongue, e.g. "français".
                    bind.tvName.text = locale.getDisplayLanguage(locale)
                    if (locale.language == "zh") {
                        if (locale.country == "TW") {
                            bind.tvName.text = "中文繁體"
                        }
                        if (locale.country == "CN") {
                            bind.tvName.text = "中文简体"
                        }
                    }
                }
                bind.ivSelect.visibility = if (adapterPosition == checkIndex) View.VISIBLE else View.INVISIBLE
                itemView.setOnClickListener {
                    //设置当前选择语言
                    SystemProperties.set(SECOND_LANG_KEY,locale.toString())
                    // Re-running the scan recomputes checkIndex from the value just written, which
                    // moves the check mark to the tapped row.
                    setLanguageList(LanguageManager.languageList)
                    notifyDataSetChanged()
                }
                itemView.setOnLongClickListener {
                    //长按显示语言全称
                    isShowCompleteName = true
                    notifyDataSetChanged()
                    // Returning true consumes the long press, so the click listener does not also
                    // fire and change the selection.
                    true

                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val bind = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(bind)

        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bingView(languageList[position])
        }

        override fun getItemCount() = languageList.size

    }
}
