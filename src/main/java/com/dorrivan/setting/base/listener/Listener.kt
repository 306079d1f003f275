/*
 * Nests the callback interfaces for RecyclerView item clicks, item long clicks, child clicks,
 * child long clicks and scrolling inside one interface, so that code refers to them as
 * Listener.OnItemClickListener and so on.
 */
package com.dorrivan.setting.base.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface Listener {

    /**
     * [RecyclerView.Adapter] 条目点击监听器
     */
    interface OnItemClickListener {
        /**
         * isTouch carries the same flag that CustomClickListener passes to onViewClick.
         */
        fun onItemClick(itemView:View, position: Int, isTouch: Boolean)
    }

    /**
     * [RecyclerView.Adapter] 条目长按监听器
     */
    interface OnItemLongClickListener {
        /**
         * This is the only long-click callback here that returns a Boolean; the child long-click
         * callback returns nothing.
         */
        fun onItemLongClick(itemView:View, position: Int):Boolean
    }

    /**
     * [RecyclerView.Adapter] 条目内子控件点击监听器
     */
    interface OnChildClickListener {
        fun onChildClick(childView: View, position: Int)
    }

    /**
     * [RecyclerView.Adapter] 条目内子控件长按监听
     */
    interface OnChildLongClickListener {
        fun onChildLongClick(childView: View, position: Int)
    }

    /**
     * 滚动监听
     */
    interface OnScrollingListener {
        fun onScrolling(recyclerView: RecyclerView)
        fun onScrollDown(recyclerView: RecyclerView)
        fun onScrollTop(recyclerView: RecyclerView)
    }
}
