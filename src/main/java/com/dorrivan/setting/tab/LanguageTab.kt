/*
 * Lists the app's locales in a RecyclerView, marks the one equal to the current app-context
 * language, and applies a locale when its row is tapped. The adapter loads its list from
 * LanguageManager as it is built, and the list setter works out the marked row before redrawing.
 * The fragment's isShowCompleteName flag is shared by every row and decides its label; a long
 * press on any row sets it, and every row then redraws in the longer form. A second text entry
 * opens SecondLangDialog through a fragment transaction.
 */
package com.dorrivan.setting.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.app.LocalePicker
import com.blankj.utilcode.util.LanguageUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentLanguageBinding
import com.dorrivan.setting.databinding.ItemLanguageBinding
import com.dorrivan.setting.dialog.SecondLangDialog
import com.dorrivan.setting.language.LanguageManager
import java.util.Locale

class LanguageTab : BaseBindFrag<EmptyVM, FragmentLanguageBinding>(),View.OnClickListener {

    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Read by every ViewHolder when it binds; only the long-press handler writes it, and it only
     * ever sets it to true.
     */
    private var isShowCompleteName = false

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = this::class.java.simpleName
        bind.tvHeadline.text = LangKit.getString("header_title_language")
        bind.tvSecondLang.text="Second language"

        // Building the adapter already fills its list, so the list is ready when the adapter is
        // attached on the next line.
        languageAdapter = LanguageAdapter()
        bind.listLanguage.adapter = languageAdapter

        bind.tvSecondLang.setOnClickListener { showSecondLangDialog() }
    }

    override fun destroy() {

    }

    override fun msg(code: Int, msg: String) {

    }

    override fun refreshData() {

    }

    override fun onClick(v: View?) {

    }

    inner class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

        /**
         * Row that shows the select icon; stays -1 when no entry equals the app-context language,
         * so no row shows the icon.
         */
        var checkIndex = -1

        private var languageList = ArrayList<Locale>()
            set(value) {
                field = value
                // Locale equality compares language, country, variant and script, so zh_CN does
                // not match a plain zh; with duplicate entries the last match wins.
                for ((index, value1) in value.withIndex()) {
                    if (value1 == LanguageUtils.getAppContextLanguage()) {
                        checkIndex = index
                    }
                }
                // Runs after checkIndex is set, so the redrawn rows see the new selection.
                notifyDataSetChanged()
            }

        init {
            // Assigning the property rather than the field runs the setter, so the index scan also
            // happens on construction.
            languageList = LanguageManager.languageList
        }

        inner class ViewHolder(private val bind: ItemLanguageBinding) :
            RecyclerView.ViewHolder(bind.root) {
            fun bingView(locale: Locale) {
                if (isShowCompleteName) {
                    // Full form is name in the default locale, upper-cased code, then the name in
                    // its own language; with an English default, fr_FR gives
                    // "French(FR)-français".
                    bind.tvName.text =
                        "${locale.displayLanguage}(${locale.language.toUpperCase()})-${
                            locale.getDisplayLanguage(
                                Locale(locale.language, "")
                            )
                        }"
                    // Only TW and CN get a fixed Chinese suffix; any other zh country keeps the
                    // generic text built above.
                    if (locale.language == "zh") {
                        if (locale.country == "TW") {
                            bind.tvName.text = "${locale.displayLanguage}(${locale.language.toUpperCase()})-中文繁體"
                        }
                        if (locale.country == "CN") {
                            bind.tvName.text = "${locale.displayLanguage}(${locale.language.toUpperCase()})-中文简体"
                        }
                    }
                    
                }else{
                    // Short form is the language named in itself, for example "Deutsch" for de.
                    bind.tvName.text =locale.getDisplayLanguage(locale)
                    if (locale.language == "zh") {
                        if (locale.country == "TW") {
                            bind.tvName.text = "中文繁體"
                        }
                        if (locale.country == "CN") {
                            bind.tvName.text = "中文简体"
                        }
                    }
                }

                // Compares the holder's current position with checkIndex, so the icon follows the
                // row, not the recycled view.
                bind.ivSelect.visibility =
                    if (adapterPosition == checkIndex) View.VISIBLE else View.INVISIBLE
                itemView.setOnClickListener {
                    LocalePicker.updateLocale(locale)
                }
                // Long press switches every item to the full name form
                itemView.setOnLongClickListener {
                    isShowCompleteName=true
                    // Redraws every row so each picks up the changed flag.
                    notifyDataSetChanged()
                    // Returning true consumes the long press, so no click fires after it.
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

    /**
     * Removes any fragment already tagged "SecondLangDialog" in the same transaction before
     * showing a new one, so repeated taps leave one copy; addToBackStack lets Back pop the dialog.
     */
    private fun showSecondLangDialog() {
        val ft = mActivity.supportFragmentManager.beginTransaction()
        val prev = mActivity.supportFragmentManager.findFragmentByTag("SecondLangDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        val dialog = SecondLangDialog()
        dialog.show(ft, "SecondLangDialog")
    }

}
