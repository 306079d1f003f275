/*
 * Shows the saved accounts, except the one currently signed in, in a RecyclerView, followed by one
 * extra row for adding a new account. setData filters the list and refreshes the view.
 * getItemCount and getItemViewType both count that extra row, so they must change together. Taps
 * on an account row go to the OnItemClickListener. The extra row opens a login dialog, and closing
 * that dialog also notifies the listener. If no listener is set, taps do nothing.
 */
package com.dorrivan.setting.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.account.data.AccountData
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.account.dialog.AccountLoginDialog
import com.dorrivan.setting.account.utils.AccountKit
import com.dorrivan.setting.databinding.ItemLastAccountBinding
import com.dorrivan.setting.databinding.ItemListAccountBinding
import com.dorrivan.setting.utils.VersionKit

class AccountListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions below its size index straight into this list, and it never holds the
     * current account.
     */
    private val account: MutableList<AccountDataInfo> = ArrayList()
    private var itemClickListener: OnItemClickListener? = null
    private val VIEW_TYPE_LAST = 1
    private var selectedPosition: Int = -1
    private var VIEW_TYPE_NORMAL = 0
    fun setData(userInfos: List<AccountDataInfo>) {
        account.clear()
        // Drops any entry whose accountName equals the current account; for example, three infos
        // with one current give a list of two and an item count of three.
        account.addAll(userInfos.filter { it.accountName != AccountData.getCurAccount() })
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // With two accounts, positions 0 and 1 are normal rows and position 2 is the new-account
        // row.
        return if (position < account.size) VIEW_TYPE_NORMAL else VIEW_TYPE_LAST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val binding = ItemListAccountBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolder(binding)
            }

            VIEW_TYPE_LAST -> {
                val binding = ItemLastAccountBinding.inflate(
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
        // The extra one is the trailing new-account row, so an empty list still shows that single
        // row.
        return account.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only positions below account.size get a ViewHolder, because the view type comes from
        // that same comparison, so the index cannot go out of range.
        when (holder) {
            is ViewHolder -> holder.bindView(account[position])
            is LastViewHolder -> holder.bindView()
        }
    }

    fun showAccountLoginDialog(nfcAccount: AccountDataInfo?) {
        // Uses the application context rather than the adapter's context; a null nfcAccount opens
        // the dialog for a new account.
        val dialog = AccountLoginDialog(Utils.getApp(), R.style.FloatingDialog, nfcAccount)

        // The overlay window type lets a dialog built on the application context show, since that
        // context has no activity window token.
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        dialog.window!!.attributes = dialog.window!!.attributes
        // Closing the dialog calls the no-argument onItemClick so the host can react, for example
        // by reloading the list.
        dialog.setOnDismissListener(object : AccountLoginDialog.OnDismissListener {
            override fun onDismissClick() {
                itemClickListener?.onItemClick()
            }
        })
        dialog.show()
    }

    inner class ViewHolder(private val bind: ItemListAccountBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bindView(accountInfo: AccountDataInfo) {
            bind.tvNameTitle.text = accountInfo.accountName

            // 根据设备指纹判断是否隐藏指纹
            if (AccountKit.hideFinger) {
                bind.ivFinger.visibility = View.GONE
            }

            if (VersionKit.noNfc) {
                bind.ivNfc.visibility = View.GONE
            }

            // 根据 nfcInfo 的值设置相应的图标
            if (accountInfo.nfcInfo == null) {
                // 如果 nfcInfo 为 null，设置未绑定 NFC 的图标
                bind.ivNfc.setImageResource(R.mipmap.ic_nfc_bind_no_2)
            } else {
                // 如果 nfcInfo 不为 null，设置已绑定 NFC 的图标
                bind.ivNfc.setImageResource(R.mipmap.ic_nfc_bind_yes_2)
            }

            // 根据 `fingerprintInfo` 的值来显示不同的图标
            if (accountInfo.fingerprintInfo == null) {
                bind.ivFinger.setImageResource(R.mipmap.ic_finger_bind_no_2) // 未绑定指纹
            } else {
                bind.ivFinger.setImageResource(R.mipmap.ic_finger_bind_yes_2) // 已绑定指纹
            }
            bind.root.setOnClickListener {
                // Row taps always pass type 1 along with the tapped account.
                itemClickListener?.onItemClick(1, accountInfo)
            }
        }
    }

    inner class LastViewHolder(private val bind: ItemLastAccountBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bindView() {
            bind.tvNameTitle.text = LangKit.getString("account_login_new_account")
            bind.root.setOnClickListener {
                showAccountLoginDialog(null)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /**
     * The no-argument callback fires when the login dialog closes; the two-argument one fires when
     * an account row is tapped.
     */
    interface OnItemClickListener {
        fun onItemClick()
        fun onItemClick(type: Int, userInfo: AccountDataInfo)
    }
}
