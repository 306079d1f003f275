/*
 * Builds the account page and keeps it in step with AccountData. The stored list shows first, then
 * loadAccounts fetches the server's list, and every later change (login, bind, unbind, sign out,
 * or the login dialog closing) ends in showAccounts re-reading the stored list. showAccounts
 * recomputes curAccountInfo, which the NFC, fingerprint and sign-out clicks then use. All clicks
 * share one onClick that picks its branch by view identity, and the drop-down button's tag records
 * whether the next click expands the list.
 */
package com.dorrivan.setting.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.account.adapter.AccountListAdapter
import com.dorrivan.setting.account.data.AccountData
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.account.dialog.AccountSignOutDialog
import com.dorrivan.setting.account.dialog.UnbindAccountDialog
import com.dorrivan.setting.account.utils.AccountKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentAccountManagementBinding
import com.dorrivan.setting.user.dialog.showAddNfcDialog
import com.dorrivan.setting.utils.VersionKit
import kotlinx.coroutines.launch

/**
 * Account page: the logged-in account with its NFC and fingerprint bindings, sign out, and the
 * list of the device's other accounts to log in with.
 */
class AccountTab : BaseBindFrag<EmptyVM, FragmentAccountManagementBinding>(), View.OnClickListener {

    companion object {
        /**
         * Passed both to the add-card dialog and to bindAccount for an NFC bind started on this
         * page.
         */
        const val TAG_BIND_NFC = "bind-nfc"
    }

    /**
     * Set in init, and showAccounts and onClick both need init to have run first.
     */
    private lateinit var accountListAdapter: AccountListAdapter

    /**
     * The logged-in account's entry in the account list; null when no account is logged in or the
     * list does not hold it.
     */
    private var curAccountInfo: AccountDataInfo? = null

    // A bind or unbind changes the server's list, so it is fetched again.
    private val bindObserver = Observer<Pair<String, Boolean>> {
        // Only a true second value reloads the list, so a failed bind or unbind leaves the page as
        // it is.
        if (it.second) loadAccounts()
    }

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)
        bind.tvHeadline.text = LangKit.getString("header_title_account")
        bind.studentMain.visibility = View.GONE
        bind.userMain.visibility = View.VISIBLE
        if (AccountKit.hideFinger) {
            bind.ivFinger.visibility = View.GONE
        }
        if (VersionKit.noNfc) {
            bind.ivNfc.visibility = View.GONE
        }

        accountListAdapter = AccountListAdapter(mActivity)
        bind.listUser.adapter = accountListAdapter
        accountListAdapter.setOnItemClickListener(object : AccountListAdapter.OnItemClickListener {
            // The login dialog was closed; a login changes the current account.
            override fun onItemClick() {
                showAccounts(AccountData.readAccountDataNew())
            }

            override fun onItemClick(type: Int, userInfo: AccountDataInfo) {
                // The type argument is ignored, and any row opens the login dialog for its own
                // account.
                accountListAdapter.showAccountLoginDialog(userInfo)
            }
        })

        // The value true means the list is collapsed and the next click expands it.
        bind.btnDropDown.tag = true
        bind.btnDropDown.setOnClickListener(this)
        bind.ivUser.setOnClickListener(this)
        bind.ivNfc.setOnClickListener(this)
        bind.ivFinger.setOnClickListener(this)
        bind.ivSignOut.setOnClickListener(this)

        // These observers follow the view's lifecycle, so results stop arriving once the view is
        // destroyed.
        AccountKit.bindResult.observe(viewLifecycleOwner, bindObserver)
        AccountKit.unBindResult.observe(viewLifecycleOwner, bindObserver)
        AccountKit.loginResult.observe(viewLifecycleOwner) { if (it) showAccounts(AccountData.readAccountDataNew()) }

        // The stored list shows at once; the server's list replaces it when it arrives.
        showAccounts(AccountData.readAccountDataNew())
        loadAccounts()
    }

    /**
     * getAccountList stores the server's list, which is then read back; on a failed request the
     * stored list stays.
     */
    private fun loadAccounts() {
        // The view lifecycle scope cancels the fetch along with the view, so showAccounts never
        // runs on a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            AccountKit.getAccountList()
            showAccounts(AccountData.readAccountDataNew())
        }
    }

    private fun showAccounts(list: List<AccountDataInfo>) {
        val curAccount = AccountData.getCurAccount()
        // Matched by name. An empty name, or one missing from the list, gives null, and the NFC
        // and fingerprint clicks then do nothing.
        curAccountInfo = list.firstOrNull { it.accountName == curAccount }
        // An empty current name means nobody is logged in, so the title invites a login and
        // sign-out is hidden.
        if (curAccount.isEmpty()) {
            bind.tvUserNameTitle.text = LangKit.getString("account_login")
            bind.ivSignOut.visibility = View.GONE
        } else {
            bind.tvUserNameTitle.text = curAccount
            bind.ivSignOut.visibility = View.VISIBLE
        }
        // When curAccountInfo is null, both icons show the unbound state.
        bind.ivNfc.setImageResource(
            if (curAccountInfo?.nfcInfo != null) R.mipmap.ic_nfc_bind_yes else R.mipmap.ic_nfc_bind_no
        )
        bind.ivFinger.setImageResource(
            if (curAccountInfo?.fingerprintInfo != null) R.mipmap.ic_finger_bind_yes else R.mipmap.ic_finger_bind_no
        )
        accountListAdapter.setData(list)
    }

    override fun onClick(v: View?) {
        when (v) {
            bind.btnDropDown -> {
                // A false tag means the list is open, so this closes it and flips the tag back to
                // true.
                if (!(bind.btnDropDown.tag as Boolean)) {
                    bind.btnDropDown.setImageResource(R.mipmap.ic_drop_down)
                    bind.listUser.visibility = View.GONE
                    bind.btnDropDown.tag = true
                } else {
                    bind.btnDropDown.setImageResource(R.mipmap.ic_drop_down_s)
                    bind.listUser.visibility = View.VISIBLE
                    bind.btnDropDown.tag = false
                }
            }
            bind.ivUser -> {
                // The avatar opens the login dialog only when logged out, and it passes a null
                // account.
                if (AccountData.getCurAccount().isEmpty()) {
                    accountListAdapter.showAccountLoginDialog(null)
                }
            }
            bind.ivSignOut -> {
                // curAccountInfo may be null here when the list lacks the current account.
                val dialog = AccountSignOutDialog(mActivity, curAccountInfo)
                dialog.setOnDismissListener(object : AccountSignOutDialog.OnDismissListener {
                    override fun onDismissClick() {
                        // Whatever the dialog did, the page is redrawn from the stored list after
                        // it closes.
                        showAccounts(AccountData.readAccountDataNew())
                    }
                })
                dialog.show()
            }
            // A bound card is unbound; otherwise a new card is read and bound to the account.
            bind.ivNfc -> curAccountInfo?.let { info ->
                if (info.nfcInfo != null) {
                    UnbindAccountDialog(info, AccountKit.TAG_UNBIND_NFC)
                        .show(mActivity.supportFragmentManager, UnbindAccountDialog.TAG)
                } else {
                    // The dialog hands back the card id it read. bindAccount's result comes back
                    // through bindResult, whose observer reloads the list.
                    showAddNfcDialog(mActivity.supportFragmentManager, TAG_BIND_NFC) {
                        confirmClick { cardId ->
                            AccountKit.bindAccount(info.accountName, cardId, null, TAG_BIND_NFC)
                        }
                    }
                }
            }
            // For fingerprints only an unbind is offered, so an account without a fingerprint gets
            // no action.
            bind.ivFinger -> curAccountInfo?.let { info ->
                if (info.fingerprintInfo != null) {
                    UnbindAccountDialog(info, AccountKit.TAG_UNBIND_FINGER)
                        .show(mActivity.supportFragmentManager, UnbindAccountDialog.TAG)
                }
            }
        }
    }

    override fun refreshData() {
    }

    override fun destroy() {
    }

    override fun msg(code: Int, msg: String) {
    }
}
