/*
 * Boot-channel picker. It lists ChannelKit's channel items and highlights the row whose value
 * equals the persist.boot.channel property. Tapping a row writes that row's value to the property
 * and redraws the whole list. Each row then re-reads the property, so the highlight moves to the
 * tapped row. The back button pops this fragment off the activity's stack.
 */
package com.dorrivan.setting.channel

import android.os.Bundle
import android.os.SystemProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentSetChannelBinding
import com.dorrivan.setting.databinding.ItemChannelBinding

class SetChannelFragment : BaseBindFrag<EmptyVM, FragmentSetChannelBinding>(), View.OnClickListener {
    override fun destroy() {
    }

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = this::class.java.simpleName
        bind.tvHeadline.setText(LangKit.getString("header_title_chanel"))
        val list = ChannelKit.getChannelItems()
        bind.listChannel.adapter = ChannelAdapter(list)
        initListener()
    }

    override fun refreshData() {
    }

    private fun initListener() {
        bind.back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == bind.back){
            mActivity.popBackStack()
        }
    }

    override fun msg(code: Int, msg: String) {
    }

    /**
     * Declared inner so row code can reach the fragment's resources and the adapter's
     * notifyDataSetChanged.
     */
    inner class ChannelAdapter(private val list: List<ChannelItem>) :
        RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val bind = ItemChannelBinding.inflate(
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

        inner class ViewHolder(private val bind: ItemChannelBinding) :
            RecyclerView.ViewHolder(bind.root) {

            fun bindView(list: ChannelItem) {
                bind.ivChannelIcon.setImageResource(list.icon)
                bind.tvChannelName.setText(list.name)
                // The property is read fresh on every bind, so no selection state is cached in the
                // adapter.
                var currentValue: String = SystemProperties.get("persist.boot.channel", "100")
                // Rows are recycled, so the marker and colour are reset before the match check.
                // Otherwise a reused row could keep an old highlight.
                bind.ivSelect.visibility = View.INVISIBLE
                bind.tvChannelName.setTextColor(resources.getColor(R.color.button_title))
                if (currentValue == list.value) {
                    bind.tvChannelName.setTextColor(resources.getColor(R.color.select_text))
                    bind.ivSelect.visibility = View.VISIBLE
                }

                // The listener is set again on each bind, so it always captures the item currently
                // shown in this row.
                itemView.setOnClickListener {
                    SystemProperties.set("persist.boot.channel", list.value)
                    // Every row is redrawn, because the previously selected row must lose its
                    // highlight too.
                    notifyDataSetChanged()
                }

            }
        }
    }
}
