/*
 * Lists the device's users in a RecyclerView with the running user first, followed by one trailing
 * add-user row, and opens a dialog for the chosen action. Tapping the current user opens the
 * user-data dialog, tapping another user opens the switch dialog, and the add row opens the add
 * dialog only when the current user id is 0. Each dialog helper replaces any earlier dialog with
 * the same tag, and the dismiss and confirm paths reload the list through getUserList and setData.
 * UserManager and ActivityManager come from the application context, so they are ready at
 * construction.
 */
package com.dorrivan.setting.tab

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.UserInfo
import android.os.Bundle
import android.os.UserManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentUserBinding
import com.dorrivan.setting.databinding.ItemAddUserBinding
import com.dorrivan.setting.databinding.ItemUserBinding
import com.dorrivan.setting.dialog.AddUserDialog
import com.dorrivan.setting.dialog.SwitchUserDialog
import com.dorrivan.setting.dialog.UserDataDialog
import com.dorrivan.setting.user.utils.UserUtils

class UserTab() : BaseBindFrag<EmptyVM, FragmentUserBinding>() {
    // 当前用户 id（uid / 100000）
    private var curUserId = android.os.Process.myUid() / 100000
    private var userManager: UserManager
    private val activityManager: ActivityManager
    private var userAdapter = UserAdapter()

    /**
     * Runs at construction and uses the application context, so both services exist before the
     * fragment is attached.
     */
    init {
        userManager =
            Utils.getApp().getSystemService(Context.USER_SERVICE) as UserManager
        activityManager =
            Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName

        // 设置标题
        bind.tvHeadline.text = LangKit.getString("header_title_user")

        userManager.isUserSwitcherEnabled
        userAdapter.setData(getUserList())
        bind.liteUser.setAdapter(userAdapter)
    }

    private fun getUserList(): MutableList<UserInfo> {
        // Moves the entry whose id equals curUserId to the front and keeps the rest in order: ids
        // [0, 10, 11] with current user 11 become [11, 0, 10]; if no entry matches, the order is
        // unchanged.
        val list = userManager.users
        var index = -1
        for (i in list.indices) {
            if (list[i].id == curUserId) {
                index = i
                break
            }
        }
        if (index != -1) {
            val userInfo: UserInfo = list.removeAt(index)
            list.add(0, userInfo)
        }
        return list
    }

    override fun refreshData() {

    }

    override fun msg(code: Int, msg: String) {
    }

    inner class UserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var VIEW_TYPE_NORMAL = 0
        private val VIEW_TYPE_LAST = 1
        private var users: MutableList<UserInfo> = mutableListOf()

        override fun getItemViewType(position: Int): Int {
            // Positions inside users are normal rows, and the single extra position after them is
            // the add row: with three users, positions 0 to 2 are users and 3 is the add row.
            return if (position < users.size) VIEW_TYPE_NORMAL else VIEW_TYPE_LAST
        }

        fun setData(userInfos: List<UserInfo>) {
            // Copies into the adapter's own list, so later changes to the caller's list do not
            // reach the rows until setData is called again.
            users.clear()
            users.addAll(userInfos)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_NORMAL) {
                val binding = ItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return  ViewHolder(binding)
            } else if (viewType == VIEW_TYPE_LAST) {
                val binding = ItemAddUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return  LastViewHolder(binding)
            } else {
                // Not reached through getItemViewType above, which returns only the two known
                // types.
                throw IllegalArgumentException("Invalid view type")
            }
        }

        override fun getItemCount(): Int {
            return users.size + 1 // 1 for last item
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                // Normal holders are created only for positions below users.size, so this index is
                // within range.
                holder.bindView(users[position])
            } else if (holder is LastViewHolder) {
                holder.bindView()
            }
        }

        // 单个item的Holder
        inner class ViewHolder(private val bind: ItemUserBinding) : RecyclerView.ViewHolder(bind.root) {
            @SuppressLint("RecyclerView", "SetTextI18n")
            fun bindView(userInfo: UserInfo) {

                bind.tvUser.text = userInfo.name
                bind.ivUserCurrent.visibility =
                    if (curUserId == userInfo.id) View.VISIBLE else View.GONE
                bind.root.setOnClickListener {
                    // The row's action depends on whether it is the running user: the data dialog
                    // for it, the switch-or-delete dialog for anyone else.
                    if (curUserId == userInfo.id) {
                        showUserDataDialog()
                    } else {
                        showSwitchUserDialog(userInfo)
                    }
                }
            }
        }

        inner class LastViewHolder(private val bind: ItemAddUserBinding) :
            RecyclerView.ViewHolder(bind.root) {
            @SuppressLint("RecyclerView", "SetTextI18n")
            fun bindView() {

                bind.tvAddUser.text = LangKit.getString("user_add")
                bind.root.setOnClickListener {
                    // Only user 0 can open the add dialog; for any other user the tap does
                    // nothing.
                    if (curUserId == 0) {
                        showAddUserDialog()
                    }
                }
            }
        }
    }

    fun showAddUserDialog() {
        // Removing a dialog with the same tag in the same transaction before showing keeps at most
        // one instance; addToBackStack lets Back pop the whole transaction.
        val ft = mActivity.supportFragmentManager.beginTransaction()
        val prev: Fragment? = mActivity.supportFragmentManager.findFragmentByTag("AddUserDialog")
        if (prev != null) {
            ft.remove(prev)
        }

        ft.addToBackStack(null)
        val editNameDialog = AddUserDialog()
        editNameDialog.show(ft, "AddUserDialog")
        editNameDialog.setOnDismissListener(object : AddUserDialog.OnDismissListener {
            override fun onDismissClick() {
                // Reloads the list when the dialog closes, so a newly added user appears.
                userAdapter.setData(getUserList())
            }
        })
        editNameDialog.onAddUserCallback = {}
    }

    fun showUserDataDialog() {
        val ft = mActivity.supportFragmentManager.beginTransaction()
        // Same single-instance pattern as showAddUserDialog, keyed by its own tag.
        val prev: Fragment? = mActivity.supportFragmentManager.findFragmentByTag("UserDataDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val dataDialog = UserDataDialog()
        // Reloads the list whenever this dialog is dismissed.
        dataDialog.setOnDismissListener(object : UserDataDialog.OnDismissListener {
            override fun onDismissClick() {
                userAdapter.setData(getUserList())
            }
        })
        dataDialog.show(ft, "UserDataDialog")
    }

    fun showSwitchUserDialog(userInfo: UserInfo) {
        val ft = mActivity.supportFragmentManager.beginTransaction()
        // Same single-instance pattern, keyed by the switch dialog's tag.
        val prev: Fragment? = mActivity.supportFragmentManager.findFragmentByTag("UserSwitchDialog")
        if (prev != null) {
            ft.remove(prev)
        }

        ft.addToBackStack(null)
        val editNameDialog = SwitchUserDialog(userInfo)
        editNameDialog.setOnListener(object : SwitchUserDialog.OnListener {
            // Both handled types end by rebuilding the list from UserManager; any other type value
            // leaves the list untouched.
            override fun onConfirm(type: Int, userInfo: UserInfo) {
                // 1: 切换用户，2: 删除用户
                if (type == 1) {
                    UserUtils.switchUser(userInfo.id)
                    userAdapter.setData(getUserList())
                } else if (type == 2) {
                    userManager.removeUser(userInfo.id)
                    userAdapter.setData(getUserList())
                }

            }
        })
        editNameDialog.show(ft, "UserSwitchDialog")
    }

    override fun destroy() {
    }

}
