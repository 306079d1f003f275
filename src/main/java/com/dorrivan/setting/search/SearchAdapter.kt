/*
 * Shows search results in a RecyclerView: each row gets the result's icon and its highlighted
 * title, joined with the highlighted subtitle when there is one. onCreateViewHolder inflates
 * item_search and keeps its text and image views in a SettingViewHolder. onBindViewHolder builds
 * the row's label and sets up its click. One click callback, set through setOnItemClickListener,
 * receives the plain title of the tapped row.
 */
package com.dorrivan.setting.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrivan.setting.R

/**
 * The adapter reads the list only by position and never changes it, so the item count and content
 * always match the list as it was passed in.
 */
class SearchAdapter(private val settingList: List<SearchResult>) : RecyclerView.Adapter<SearchAdapter.SettingViewHolder>() {

    /**
     * The listener is read when a row is clicked, not when it is bound, so a listener set after
     * binding still takes effect. While it is null, taps do nothing.
     */
    private var onItemClickListener: ((String) -> Unit)? = null

    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false)
        return SettingViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val setting = settingList[position]
        holder.image.setImageResource(setting.mipmap)

        val wholeString = if (setting.subtitle.isNotEmpty()) {
            // A string template turns both SpannableStrings into plain text and drops their
            // colors, so the color spans are copied back onto the combined string afterwards.
            val combined = SpannableString("${setting.coloredTitle} - ${setting.coloredSubtitle}")
            // 复制 coloredTitle 的颜色
            setting.coloredTitle.getSpans(0, setting.coloredTitle.length, ForegroundColorSpan::class.java).forEach {
                combined.setSpan(it, setting.coloredTitle.getSpanStart(it), setting.coloredTitle.getSpanEnd(it), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // 复制 coloredSubtitle 的颜色
            setting.coloredSubtitle.getSpans(0, setting.coloredSubtitle.length, ForegroundColorSpan::class.java).forEach {
                // Subtitle spans move right by the title length plus 3, the length of the " - "
                // separator. For example, with the title "Wi-Fi" (5 chars), a subtitle span at
                // 0..4 lands at 8..12.
                combined.setSpan(it, setting.coloredTitle.length + 3 + setting.coloredSubtitle.getSpanStart(it), setting.coloredTitle.length + 3 + setting.coloredSubtitle.getSpanEnd(it), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            combined
        } else {
            // An empty subtitle shows the highlighted title alone. In SearchKit, sections whose
            // only entry is an empty string take this path.
            setting.coloredTitle
        }

        holder.textView.text = wholeString

        // 设置点击事件
        holder.itemView.setOnClickListener {
            // Only the plain title is passed on, so rows of the same section with different
            // subtitles report the same value.
            onItemClickListener?.invoke(setting.title)
        }
    }

    override fun getItemCount(): Int = settingList.size

    inner class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)!!
        val image: ImageView = itemView.findViewById(R.id.image)!!
    }
}
