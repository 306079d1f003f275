/*
 * Shows a searchable list of time zones in a dialog and hands the chosen zone ID to a callback
 * when OK is pressed. The adapter reads the rows it shows from the dialog's timeZoneIds, and its
 * filter swaps that list as the search text changes. Tapping a row stores the zone ID in
 * currentValue and moves the check mark. OK passes currentValue to confirmClicks and Cancel calls
 * cancelClicks, and both then dismiss the dialog.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Filter
import android.widget.Filterable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogTimezoneBinding
import com.dorrivan.setting.databinding.ItemTimezoneBinding
import java.util.TimeZone

class TimezoneDialog : DialogFragment() {
    private lateinit var bind: DialogTimezoneBinding

    protected var confirmClicks: ((String) -> Unit)? = null

    protected var cancelClicks: (() -> Unit)? = null

    /**
     * Built once per dialog instance. Every available ID becomes a TimeZone, and when several
     * zones share a display name in the default locale only the first in ID order is kept. The
     * result is sorted by display name, and every filter pass searches this full list.
     */
    val timeZoneList = TimeZone.getAvailableIDs()
        .map {
            TimeZone.getTimeZone(it)
        }.distinctBy {
            it.displayName
        }.sortedBy {
            it.displayName
        }

    /**
     * Rows currently shown; replaced on the main thread when a filter result is published.
     */
    var timeZoneIds: List<TimeZone> = timeZoneList

    /**
     * Must stay declared after timeZoneIds, because property initializers run in declaration order
     * and the adapter reads timeZoneIds when it sets its first selected row.
     */
    val timeZoneAdapter = TimeZoneAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogTimezoneBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.tvTitle.text = LangKit.getString("datetime_timezone")
        bind.btnOk.text = LangKit.getString("datetime_ok")
        bind.btnCancel.text = LangKit.getString("datetime_cancel")
        bind.etSearch.hint = LangKit.getString("datetime_search")
        //确认
        bind.btnOk.setOnClickListener {
            // If no row has been tapped since the dialog opened, currentValue still holds its
            // initial empty string, and that is what the callback receives.
            confirmClicks?.invoke(currentValue)
            dismiss()
        }
        //取消
        bind.btnCancel.setOnClickListener {
            cancelClicks?.invoke()
            dismiss()
        }
        // Done only hides the keyboard and returns true to consume the action; any other action
        // returns false and gets the default handling.
        bind.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(bind.etSearch)
                true
            } else {
                false
            }
        }
        bind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Puts the hint back once the field is cleared, then filters on every edit,
                // including the empty text that brings back the full list.
                if (s.isEmpty()) {
                    bind.etSearch.hint = LangKit.getString("datetime_search")
                }
                timeZoneAdapter.filter.filter(s.toString())
            }
        })

        bind.list.adapter = timeZoneAdapter
        timeZoneAdapter.itemListener = {
            currentValue = it
        }
    }

    companion object {

        fun newInstance() = TimezoneDialog()
    }

    fun confirmClick(onClick: (String) -> Unit) {
        confirmClicks = onClick
    }

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    /**
     * Set on the first call to show and not reset in this class, so repeated show calls on one
     * instance commit at most once.
     */
    private var isDialogShowing = false

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // activity is null until the fragment is attached, so this guard only stops a show on an
        // instance whose host activity is finishing or already destroyed.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        if (isDialogShowing) {
            return
        }
        isDialogShowing = true
        val ft = manager.beginTransaction()
        // The dialog is added only when no fragment already has this tag. commitAllowingStateLoss
        // lets the commit go through even after the host has saved its state.
        if (manager.findFragmentByTag(tag) == null) {
            ft.add(this, tag)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * Zone ID of the last tapped row. After each filter pass it picks the checked row, and while
     * it is empty the device's default zone is used instead.
     */
    private var currentValue = ""

    inner class TimeZoneAdapter : RecyclerView.Adapter<TimeZoneAdapter.ViewHolder>(), Filterable {

        var itemListener: ((String) -> Unit)? = null

        /**
         * Index of the device's default zone in the full list, or -1 when distinctBy dropped it;
         * it is recomputed against the shown list whenever a filter result is published.
         */
        private var selectedItem = timeZoneIds.indexOfFirst { it.id == TimeZone.getDefault().id }

        inner class ViewHolder(private val binding: ItemTimezoneBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Shows the display name, the short standard-time name (the daylight flag is false)
             * and, only on the row at selectedItem, the check mark.
             */
            fun bingView(timeZone: TimeZone) {
                binding.tvName.text = timeZone.displayName
                binding.tvGmt.text =
                    TimeZone.getTimeZone(timeZone.id).getDisplayName(false, TimeZone.SHORT)
                binding.ivSelect.run {
                    visibility = if (adapterPosition != selectedItem) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
                // Reports the zone ID first. If the tap moved the selection, it then redraws the
                // old and new positions so the check mark follows.
                itemView.setOnClickListener {
                    itemListener?.invoke(timeZone.id)
                    if (selectedItem != adapterPosition) {
                        val unselectedItem = selectedItem
                        selectedItem = adapterPosition
                        notifyItemChanged(unselectedItem)
                        notifyItemChanged(selectedItem)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemTimezoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun getItemCount(): Int {
            return timeZoneIds.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bingView(timeZoneIds[position])
        }

        /**
         * Android runs performFiltering on a worker thread and publishResults on the main thread,
         * so the shown list and the adapter change only in publishResults.
         */
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val string = constraint.toString()
                    val filteredList: MutableList<TimeZone> = ArrayList()
                    timeZoneList.forEach {
                        // Case-sensitive substring match: typing "time" does not keep a zone whose
                        // name contains only "Time".
                        if (it.displayName.contains(string)) {
                            filteredList.add(it)
                        }
                    }
                    return FilterResults().apply {
                        var result: Any = filteredList
                        // For an empty query the result is the full list, which publishResults
                        // then shows.
                        if (string.isEmpty()) {
                            result = timeZoneList
                        }
                        values = result
                    }
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                    (results.values as? List<TimeZone>)?.let {
                        // The adapter is refreshed only when the new list differs from the shown
                        // one. The check mark then goes to the row matching currentValue, or the
                        // default zone if that is empty, and selectedItem is -1 when that zone was
                        // filtered out.
                        if (it != timeZoneIds) {
                            timeZoneIds = it
                            val selectedId = currentValue.ifEmpty { TimeZone.getDefault().id }
                            selectedItem = it.indexOfFirst { zone -> zone.id == selectedId }
                            timeZoneAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Runs the block on a new dialog before show, so callbacks set through confirmClick and
 * cancelClick are in place before any click; every dialog shown this way uses the tag
 * "TimezoneDialog".
 */
fun FragmentManager.showTimezoneDialog(dsl: (TimezoneDialog).() -> Unit) {
    TimezoneDialog.newInstance().apply {
        dsl()
    }.show(this, "TimezoneDialog")
}
