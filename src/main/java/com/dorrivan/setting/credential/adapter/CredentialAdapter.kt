/*
 * Keeps its own copy of the credentials, which setData replaces whole, and fills one row per entry
 * using the fragment's inflater.
 */
package com.dorrivan.setting.credential.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.credential.data.Credential
import com.dorrivan.setting.databinding.ItemUserCredentialsBinding

/**
 * Lists credentials, one row each: the alias as title and the stored types as subtitle.
 */
class CredentialAdapter(private val fragment: Fragment) : RecyclerView.Adapter<CredentialAdapter.ViewHolder>() {

    private val credentials = mutableListOf<Credential>()

    fun setData(list: List<Credential>) {
        // The list is cleared and refilled instead of keeping the caller's list, so later changes
        // to that list don't show until setData runs again.
        credentials.clear()
        credentials.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemUserCredentialsBinding.inflate(fragment.layoutInflater, parent, false))
    }

    override fun getItemCount(): Int {
        return credentials.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(credentials[position])
    }

    inner class ViewHolder(private val bind: ItemUserCredentialsBinding) : RecyclerView.ViewHolder(bind.root) {
        fun bindView(credential: Credential) {
            bind.tvTitle.text = credential.alias
            // EnumSet iterates in declaration order. A credential holding USER_KEY and
            // CA_CERTIFICATE shows the CA string, then the key string, joined by ", ", and an
            // empty set gives an empty subtitle.
            bind.tvSubTitle.text = credential.storedTypes.joinToString(", ") { LangKit.getString(it.key) }
        }
    }
}
