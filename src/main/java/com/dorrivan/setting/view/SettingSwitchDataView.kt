/*
 * A settings row that steps through a list of SwitchDataItem<T> with left and right arrows,
 * showing the selected item's displayTitle and wrapping at both ends. currentIndex into dataList
 * is the only selection state. setDataList and setCurrentValue move it without notice, while arrow
 * clicks also call the listener. Title, a starting value text and the underline come from XML
 * attributes, and the value text is replaced once a list is set.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorrivan.setting.R
import com.dorrivan.setting.channel.SwitchDataItem
import com.dorrivan.setting.databinding.ViewSwitchDataBinding

class SettingSwitchDataView<T> @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, set, defStyleAttr) {


    private lateinit var bind: ViewSwitchDataBinding

    private var dataList: List<SwitchDataItem<T>> = emptyList()
    /**
     * Index into dataList; it stays 0 for an empty list, where getOrNull yields null.
     */
    private var currentIndex = 0
    private var onValueChanged: ((SwitchDataItem<T>) -> Unit)? = null

    init {
        initView(context, set)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        bind = ViewSwitchDataBinding.inflate(LayoutInflater.from(context), this, true)
        setupAttributes(attrs)
        setupClickListeners()
    }

    fun setDataList(items: List<SwitchDataItem<T>>, initialValue: T? = null) {
        dataList = items
        currentIndex = if (initialValue != null) {
            findIndexByValue(initialValue)
        } else {
            0
        }
        updateDisplay()
    }

    /**
     * A value not found in the list falls back to index 0 instead of failing, so an unknown
     * initial value selects the first item.
     */
    private fun findIndexByValue(value: T): Int {
        val index = dataList.indexOfFirst { it.value == value }
        return if (index == -1) 0 else index.coerceIn(0, dataList.size - 1)
    }

    private fun setupClickListeners() {
        bind.ivLeft.setOnClickListener {
            handleArrowClick(-1)
        }

        bind.ivRight.setOnClickListener {
            handleArrowClick(1)
        }
    }

    private fun handleArrowClick(direction: Int) {
        // Wraps both ways: with three items, right from index 2 gives (2+1)%3 = 0, and left from 0
        // gives -1, which is replaced by lastIndex 2. An empty list keeps index 0.
        val newIndex = when {
            dataList.isEmpty() -> 0
            direction > 0 -> (currentIndex + 1) % dataList.size
            else -> (currentIndex - 1).takeIf { it >= 0 } ?: dataList.lastIndex
        }

        currentIndex = newIndex
        updateDisplay()
        // The listener is called after the display update, so the view already shows the new item;
        // with an empty list getCurrentItem is null and nothing is sent.
        notifyValueChanged()
    }

    private fun updateDisplay() {
        // An empty string makes setValue hide tvValue, which is what an empty list shows.
        setValue(dataList.getOrNull(currentIndex)?.displayTitle ?: "")
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchDataView)
        typedArray.getString(R.styleable.SettingSwitchDataView_title)?.let {
            if (!it.isEmpty()) setTitle(it)
        }

        // This text shows only until setDataList, setCurrentValue or an arrow click calls
        // updateDisplay.
        typedArray.getString(R.styleable.SettingSwitchDataView_value)?.let {
            if (!it.isEmpty()) setValue(it)
        }

        val showUnderline =
            typedArray.getBoolean(R.styleable.SettingSwitchDataView_show_underline, false)
        setUnderlineVisible(showUnderline)
        typedArray.recycle()
    }

    fun setCurrentValue(value: T) {
        currentIndex = findIndexByValue(value)
        updateDisplay()
    }

    fun getCurrentItem(): SwitchDataItem<T>? = dataList.getOrNull(currentIndex)

    private fun notifyValueChanged() {
        getCurrentItem()?.let { item ->
            onValueChanged?.invoke(item)
        }
    }

    fun setOnValueChangedListener(listener: (SwitchDataItem<T>) -> Unit) {
        onValueChanged = listener
    }

    fun setTitle(title: String) {
        // Empty text hides the view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            bind.tvTitle.visibility = VISIBLE
            bind.tvTitle.text = title
        } else {
            bind.tvTitle.visibility = GONE
        }
    }

    fun setValue(value: String) {
        if (!TextUtils.isEmpty(value)) {
            bind.tvValue.visibility = VISIBLE
            bind.tvValue.text = value
        } else {
            bind.tvValue.visibility = GONE
        }
    }

    private fun setUnderlineVisible(isVisible: Boolean) {
        bind.viewUnderline.visibility = if (isVisible) VISIBLE else GONE
    }
}
