/*
 * Backs a RecyclerView of device users, with one row per UserInfo given to setData and per-row
 * buttons whose visibility depends on whether the viewing user is user 0. Each button except
 * property editing first opens a UserVerDialog, and only its confirm callback selects the row as
 * admin, switches to the user or deletes the user. Results go back to the host through
 * OnItemClickListener, told apart by overload and an int type code. The shared selectedPosition
 * marks at most one admin row, and each change to it is followed by a full notifyDataSetChanged so
 * every row redraws its selected state.
 */
package com.dorrivan.setting.user.adapter

import android.content.Context
import android.content.pm.UserInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.databinding.ItemListUserAddBinding
import com.dorrivan.setting.databinding.ItemListUserBinding
import com.dorrivan.setting.user.data.removeUserById
import com.dorrivan.setting.user.dialog.UserVerDialog
import com.dorrivan.setting.user.utils.UserUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var VIEW_TYPE_NORMAL = 0
    private val VIEW_TYPE_LAST = 1
    private var users: MutableList<UserInfo> = mutableListOf()
    /**
     * Android gives each user a block of 100000 UIDs, so dividing the process UID yields the
     * running user's id; for example UID 1010045 gives 10.
     */
    private var curUserId = android.os.Process.myUid() / 100000
    var selectedPosition = -1 // 初始化为-1，表示没有选中的项

    override fun getItemViewType(position: Int): Int {
        // Positions inside the user list map to the normal row; any position at or past its end
        // maps to the add row.
        return if (position < users.size) VIEW_TYPE_NORMAL else VIEW_TYPE_LAST
    }

    /**
     * Replaces the whole list rather than merging, then redraws every row because no per-item
     * change is computed.
     */
    fun setData(userInfos: List<UserInfo>) {
        users.clear()
        users.addAll(userInfos)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type picks the binding and holder; any value other than the two constants
        // throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val binding = ItemListUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolder(binding)
            }

            VIEW_TYPE_LAST -> {
                val binding = ItemListUserAddBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LastViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * Dispatches by holder class rather than view type; the user row indexes users by position,
     * while the add row takes no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bindView(users[position])
        } else if (holder is LastViewHolder) {
            holder.bindView()
        }
    }

    //这里实现的是一个接口回调
    interface OnItemClickListener {
        /**
         * Reports the admin toggle: true after a confirmed selection, false when the selected row
         * is tapped again.
         */
        fun onItemClick(isSelected: Boolean, userInfo: UserInfo)
        /**
         * Carries an action code: 1 for property editing, 3 after a user has been deleted.
         */
        fun onItemClick(type: Int, userInfo: UserInfo)
        /**
         * Fired by a tap anywhere on the add row.
         */
        fun onItemClick()
    }

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Builds a verification dialog for the user and shows it with no confirm listener attached;
     * the window!! reads throw if the dialog has no window.
     */
    fun VerDialog(context: Context, userInfo: UserInfo) {
        val dialog = UserVerDialog(context, userInfo)
        val attr = dialog.window!!.attributes
        dialog.window!!.setAttributes(attr)
        dialog.show()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    inner class ViewHolder(private val bind: ItemListUserBinding) :
        RecyclerView.ViewHolder(bind.root) {
        fun bindView(userInfo: UserInfo) {
            bind.tvNameTitle.text = userInfo.name
            // The current-user marker shows only on the row whose id matches the running user.
            bind.ivUserCurrent.visibility = if (curUserId != userInfo.id) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (userInfo.id == 0) {
                bind.tvNameSubtitle.text = LangKit.getString("user_master")
            }
            // All four buttons are hidden first, so a recycled view never keeps visibility from an
            // earlier user before the rules below reopen some.
            bind.ivUserManger.visibility = View.GONE
            bind.ivUserSwitch.visibility = View.GONE
            bind.ivUserDel.visibility = View.GONE
            bind.ivUserChange.visibility = View.GONE
            // User 0 sees every button on other users' rows and none on its own; any other user
            // sees only delete on its own row and only switch on the rest. For example, with
            // curUserId 10, user 0's row shows switch alone.
            if (curUserId == 0) {
                if (userInfo.id != 0) {
                    //外显不同按钮
                    bind.ivUserManger.visibility = View.VISIBLE
                    bind.ivUserSwitch.visibility = View.VISIBLE
                    bind.ivUserDel.visibility = View.VISIBLE
                    bind.ivUserChange.visibility = View.VISIBLE
                }
            } else {
                if (curUserId == userInfo.id) {
                    bind.ivUserDel.visibility = View.VISIBLE
                } else {
                    bind.ivUserSwitch.visibility = View.VISIBLE
                }
            }
            // Reflects the single shared selection, comparing against adapterPosition at bind
            // time.
            bind.ivUserManger.isSelected = adapterPosition == selectedPosition
            // 管理员
            bind.ivUserManger.setOnClickListener {
                // A tap on the selected row clears it at once without asking; selecting a new row
                // needs the dialog to confirm first.
                if (adapterPosition == selectedPosition) {
                    selectedPosition = -1
                    itemClickListener?.onItemClick(false, userInfo)
                } else {
                    val dialog = UserVerDialog(context, userInfo)
                    dialog.setOnDialogClickListener(object : UserVerDialog.OnDialogClickListener {
                        override fun onClick(userInfo: UserInfo) {
                            // adapterPosition is read when the dialog confirms, not when it
                            // opened.
                            selectedPosition = adapterPosition
                            itemClickListener?.onItemClick(true, userInfo)
                            notifyDataSetChanged()
                        }
                    })
                    dialog.show()
                    val dialogWindow = dialog.window
                    // Cleared after show so the dialog window can take focus and input method;
                    // with SOFT_INPUT_STATE_VISIBLE this lets the keyboard appear over the dialog.
                    dialogWindow?.clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    )
                    dialogWindow?.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    )
                }
                // Runs in both branches; in the select branch it fires before any confirmation,
                // and the confirm callback redraws again.
                notifyDataSetChanged()
            }
            // 属性编辑
            bind.ivUserChange.setOnClickListener {
                itemClickListener?.onItemClick(1, userInfo)
            }
            // 用户切换
            bind.ivUserSwitch.setOnClickListener {
                val dialog = UserVerDialog(this@UserListAdapter.context, userInfo)
                dialog.setOnDialogClickListener(object : UserVerDialog.OnDialogClickListener {
                    override fun onClick(userInfo: UserInfo) {
                        // Switching happens only after the dialog confirms; the adapter does not
                        // refresh itself afterwards.
                        UserUtils.switchUser(userInfo.id)
                    }
                })
                dialog.show()
                val dialogWindow = dialog.window
                dialogWindow?.clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                )
                dialogWindow?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                )
            }
            // 删除用户
            bind.ivUserDel.setOnClickListener {
                val dialog = UserVerDialog(this@UserListAdapter.context, userInfo)
                dialog.setOnDialogClickListener(object : UserVerDialog.OnDialogClickListener {
                    override fun onClick(userInfo: UserInfo) {
                        // The stored record is removed off the main thread first; the removal
                        // through UserUtils and the callback with code 3 then run on the main
                        // thread in that order, so the host hears of the deletion only after both
                        // steps.
                        GlobalScope.launch(Dispatchers.IO) {
                            removeUserById(userInfo.id)
                            withContext(Dispatchers.Main) {
                                UserUtils.removeUser(userInfo.id)
                                itemClickListener?.onItemClick(3, userInfo)
                            }
                        }
                    }
                })
                dialog.show()
                val dialogWindow = dialog.window
                dialogWindow?.clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                )
                dialogWindow?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                )
            }
            itemView.setOnClickListener {

            }
        }
    }

    inner class LastViewHolder(private val bind: ItemListUserAddBinding) :
        RecyclerView.ViewHolder(bind.root) {
        fun bindView() {
            // The title comes from LangKit by key; the whole row reports the tap, not the ivAdd
            // icon.
            bind.tvNameTitle.text = LangKit.getString("user_add")
            bind.ivAdd.setOnClickListener {

            }
            itemView.setOnClickListener {
                itemClickListener?.onItemClick()
            }
        }
    }


}
