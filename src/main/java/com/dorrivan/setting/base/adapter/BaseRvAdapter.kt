/*
 * Generic RecyclerView adapter base that keeps a mutable item list, sends the matching change
 * notifications when the list is edited, and passes click, long-click and scroll events to
 * registered listeners. Subclasses pair it with a nested ViewHolder subclass: onBindViewHolder
 * records the bound position in the holder and then calls its onBindView. Each holder sets up its
 * click handlers once, in its constructor, by reading the adapter's listener fields, so listeners
 * must be registered before holders are created. Scroll reporting uses an inner ScrollListener,
 * which setOnScrollingListener creates on first use and which is attached while the adapter is
 * attached to a RecyclerView.
 */
package com.dorrivan.setting.base.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.setting.base.listener.CustomClickListener
import com.dorrivan.setting.base.listener.Listener

/**
 * 主要Adapter基类
 */
abstract class BaseRvAdapter<T, VH : BaseRvAdapter.ViewHolder<in T>> : RecyclerView.Adapter<VH>() {

    /**
     * Protected, unlike the other listener fields; ViewHolder reads this field and the listener
     * maps straight from its adapter.
     */
    protected var mItemClickListener: Listener.OnItemClickListener? = null
    private var mItemLongClickListener: Listener.OnItemLongClickListener? = null
    /**
     * Keyed by child view id, so each id has one listener and a later registration for the same id
     * replaces the earlier one.
     */
    private var mChildClickListeners: SparseArray<Listener.OnChildClickListener>? = null
    private var mChildLongClickListeners: SparseArray<Listener.OnChildLongClickListener>? = null
    /**
     * Null until the first data call; getItemCount then reports 0, while getItem and removeItem
     * dereference it with !! and fail.
     */
    private var mDataSet: MutableList<T>? = null
    private var mScrollListener: ScrollListener? = null
    private var mOnScrollingListener: Listener.OnScrollingListener? = null
    /**
     * Held only between attach and detach, so that setOnScrollingListener can add the scroll
     * listener to a view that is already attached.
     */
    private var mRecyclerView: RecyclerView? = null

    /**
     * 绑定视图
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        // Stored before binding because the click handlers report this saved value, which changes
        // only when the holder is bound again.
        holder.viewHolderPosition = position
        holder.onBindView(position)
    }

    /**
     * 局部刷新
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
        holder.viewHolderPosition = position
        // An empty payload list means a full rebind; otherwise the holder gets the payloads for a
        // partial refresh, which does nothing unless a subclass overrides it.
        if (payloads.isEmpty()) {
            holder.onBindView(position)
        } else {
            holder.onBindView(position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return if (mDataSet != null) mDataSet!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position.toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        // Attaches only if setOnScrollingListener has already created the listener; otherwise that
        // method adds it later.
        if (mScrollListener != null && recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener!!)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (mScrollListener != null && mRecyclerView != null) {
            mRecyclerView!!.removeOnScrollListener(mScrollListener!!)
        }
        mRecyclerView = null
    }

    fun setData(data: List<T>?) {
        if (mDataSet != null) {
            mDataSet!!.clear()
        }
        // The new list is a copy, so later edits to the caller's list do not reach the adapter.
        mDataSet = data?.toMutableList() ?: ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own backing list as a read-only type, or null before any data has been
     * set.
     */
    val data: List<T>?
        get() = mDataSet

    fun addData(data: List<T>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        // Appends after the current items; for example, with 3 items, adding 2 notifies an
        // insertion of 2 at position 3. A null or empty list goes through setData and a full
        // refresh instead.
        if (mDataSet != null && !mDataSet!!.isEmpty()) {
            val positionStart = mDataSet!!.size
            mDataSet!!.addAll(data)
            notifyItemRangeInserted(positionStart, data.size)
        } else {
            setData(data)
        }
    }

    fun clearData() {
        // Nothing is notified when the list is already empty or null.
        if (mDataSet != null && !mDataSet!!.isEmpty()) {
            mDataSet!!.clear()
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): T {
        return mDataSet!![position]
    }

    fun setItem(position: Int, item: T) {
        if (mDataSet == null) {
            mDataSet = ArrayList()
        }
        mDataSet!![position] = item
        notifyItemChanged(position)
    }

    fun addItem(item: T) {
        if (mDataSet == null) {
            mDataSet = ArrayList()
        }
        addItem(mDataSet!!.size, item)
    }

    fun addItem(position: Int, item: T) {
        if (mDataSet == null) {
            mDataSet = ArrayList()
        }
        // A position at or past the end appends the item instead of throwing.
        if (position < mDataSet!!.size) {
            mDataSet!!.add(position, item)
        } else {
            mDataSet!!.add(item)
        }
        notifyItemInserted(position)
    }

    fun removeItem(item: T) {
        // indexOf matches by equals, so only the first equal item is removed; an absent item is
        // ignored.
        val position = mDataSet!!.indexOf(item)
        if (position != -1) {
            removeItem(position)
        }
    }

    fun removeItem(position: Int) {
        // Throws if the position is out of range or if no data was ever set.
        mDataSet!!.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setOnItemClickListener(listener: Listener.OnItemClickListener) {
        mItemClickListener = listener
    }

    fun setOnChildClickListener(id: Int, listener: Listener.OnChildClickListener) {
        if (mChildClickListeners == null) {
            mChildClickListeners = SparseArray()
        }
        mChildClickListeners!!.put(id, listener)
    }

    fun setOnItemLongClickListener(listener: Listener.OnItemLongClickListener) {
        mItemLongClickListener = listener
    }

    fun setOnChildLongClickListener(id: Int, listener: Listener.OnChildLongClickListener) {
        if (mChildLongClickListeners == null) {
            mChildLongClickListeners = SparseArray()
        }
        mChildLongClickListeners!!.put(id, listener)
    }

    fun setOnScrollingListener(onScrollingListener: Listener.OnScrollingListener) {
        mOnScrollingListener = onScrollingListener
        // Removing before re-adding keeps the same listener instance from being registered twice
        // on the attached view.
        if (mScrollListener != null) {
            if (mRecyclerView != null) {
                mRecyclerView!!.removeOnScrollListener(mScrollListener!!)
            }
        } else {
            mScrollListener = ScrollListener()
        }
        if (mRecyclerView != null) {
            mRecyclerView!!.addOnScrollListener(mScrollListener!!)
        }
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (mOnScrollingListener == null) {
                return
            }
            when (newState) {
                // 停止滚动时判断是否已到达底部或顶部
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // When the content fits without scrolling, neither direction can scroll, so
                    // only onScrollDown fires.
                    if (!recyclerView.canScrollVertically(1)) {
                        mOnScrollingListener!!.onScrollDown(recyclerView)
                    } else if (!recyclerView.canScrollVertically(-1)) {
                        mOnScrollingListener!!.onScrollTop(recyclerView)
                    }
                }
                // Fires once when a drag starts, not for each scrolled step.
                RecyclerView.SCROLL_STATE_DRAGGING -> mOnScrollingListener!!.onScrolling(recyclerView)
                RecyclerView.SCROLL_STATE_SETTLING -> {}
                else -> {}
            }
        }
    }

    /**
     * Receives the adapter so that its handlers can read the adapter's listener fields both at
     * construction and at click time.
     */
    abstract class ViewHolder<T>(itemView: View, adapter: BaseRvAdapter<T, *>) : RecyclerView.ViewHolder(itemView), View.OnLongClickListener {
        private val adapter: BaseRvAdapter<T, *> = adapter
        var viewHolderPosition = 0

        /**
         * Inflates without attaching to the parent, because RecyclerView adds item views itself.
         */
        constructor(@LayoutRes id: Int, context: Context, parent: RecyclerView?, adapter: BaseRvAdapter<T, *>) : this(LayoutInflater.from(context).inflate(id, parent, false), adapter) {}

        // 需要判断当前 Item 是否是外层，如果是就回调行监听，如果不是就回调子 View 监听
        private val mOnClickListener: CustomClickListener = object : CustomClickListener() {
            // The row and its children share this handler; comparing the view with itemView
            // decides which kind of listener is called. isTouch is passed on only for row clicks.
            override fun onViewClick(view: View, isTouch: Boolean) {
                // view 为非子 View
                if (view == itemView) {
                    if (adapter.mItemClickListener != null) {
                        adapter.mItemClickListener!!.onItemClick(view, viewHolderPosition, isTouch)
                    }
                    return
                }
                // view 为子 View
                if (adapter.mChildClickListeners != null) {
                    val listener = adapter.mChildClickListeners!![view.id]
                    listener?.onChildClick(view, viewHolderPosition)
                }
            }
        }

        /**
         * Runs after mOnClickListener is initialized, because Kotlin runs initializers in
         * declaration order; if this block were placed above that property, it would see the
         * property still unset.
         */
        init {
            initListener()
        }

        protected fun initListener() {
            // Handlers are attached only for listeners that exist at this point; a row listener
            // set after this holder is created is not wired onto it.
            if (adapter.mItemClickListener != null) {
                itemView.setOnClickListener(mOnClickListener)
            }
            if (adapter.mItemLongClickListener != null) {
                itemView.setOnLongClickListener(this)
            }
            val sparseArray = adapter.mChildClickListeners
            if (sparseArray != null) {
                val length = sparseArray.size()
                for (i in 0 until length) {
                    val childView = itemView.findViewById<View>(sparseArray.keyAt(i))
                    // Ids that are not in this layout give no view and are skipped.
                    childView?.setOnClickListener(mOnClickListener)
                }
            }
            val longSparseArray = adapter.mChildLongClickListeners
            if (longSparseArray != null) {
                val length = longSparseArray.size()
                for (i in 0 until length) {
                    val childView = itemView.findViewById<View>(longSparseArray.keyAt(i))
                    childView?.setOnLongClickListener(this)
                }
            }
        }

        override fun onLongClick(view: View): Boolean {
            // view 为非子 View
            if (view == itemView) {
                // The item listener's return value decides whether the long click is consumed.
                return if (adapter.mItemLongClickListener != null) {
                    adapter.mItemLongClickListener!!.onItemLongClick(view, viewHolderPosition)
                } else false
            }
            // view 为子 View
            if (adapter.mChildLongClickListeners != null) {
                val listener = adapter.mChildLongClickListeners!![view.id]
                listener?.onChildLongClick(view, viewHolderPosition)
            }
            // Child long clicks always return false, so the event is never marked as consumed.
            return false
        }

        fun getItemView(): View {
            return itemView
        }

        fun <V : View> findViewById(@IdRes id: Int): V {
            // Unchecked cast: if V does not match the view's real type, a ClassCastException
            // occurs where the result is used.
            return itemView.findViewById<View>(id) as V
        }

        /**
         * 绑定视图
         */
        abstract fun onBindView(position: Int)

        /**
         * 刷新视图
         */
        open fun onBindView(position: Int, payloads: List<Any?>) {
        }
    }
}
