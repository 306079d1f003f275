/*
 * Collects keystore entries for the current user on a background thread and hands them to the list
 * adapter as Credential rows. refreshItems launches a coroutine tied to the fragment lifecycle. It
 * runs getCredentials on the IO dispatcher and passes the list to the adapter on the main thread
 * only when loading succeeds. getCredentials reads the AndroidKeyStore for the system uid of this
 * user and, for user 0 only, a second store with its own uid, then concatenates both results.
 * getCredentialsForUid classifies each alias by whether it holds a key, a lone certificate or a
 * certificate chain.
 */
package com.dorrivan.setting.credential

import android.os.Bundle
import android.os.Process
import android.os.UserHandle
import android.security.keystore2.AndroidKeyStoreLoadStoreParameter
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.credential.adapter.CredentialAdapter
import com.dorrivan.setting.credential.data.Credential
import com.dorrivan.setting.databinding.FragmentUserCredentialBinding
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.util.SortedMap
import java.util.TreeMap
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment listing the user's keystore credentials.
 */
class UserCredentialsTab : BaseBindFrag<EmptyVM, FragmentUserCredentialBinding>() {
    private val TAG = "UserCredentialsTab"

    private val credentials: MutableList<Credential> = ArrayList<Credential>()
    val credentialAdapter: CredentialAdapter = CredentialAdapter(this)


    /**
     * Attaches the adapter before the first refresh so the loaded list has somewhere to go, and
     * makes the back button pop the host's back stack.
     */
    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)
        bind.back.setOnClickListener {
            mActivity.popBackStack()
        }
        bind.tvHeadline.setText(LangKit.getString("user_certificates"))
        bind.list.adapter = credentialAdapter
        refreshItems()
    }


    override fun destroy() {
    }

    /**
     * Re-queries the keystores on each call, so entries added or removed elsewhere show up in the
     * list.
     */
    override fun refreshData() {
        refreshItems()
    }


    /**
     * Any exception from loading, including the RuntimeException wrappers below, is logged and the
     * launch returns early, so the adapter keeps whatever it showed before.
     */
    private fun refreshItems() {
        lifecycleScope.launch {
            val l = try {
                withContext(Dispatchers.IO) { getCredentials() }
            } catch (e: Exception) {
                LogUtils.e(TAG, e)
                return@launch
            }
            withContext(Dispatchers.Main) {
                credentialAdapter.setData(l)
            }

        }

    }

    /**
     * Blocking keystore calls run inline, so callers must supply a background dispatcher as
     * refreshItems does. Owner entries come first in alias order, then the second store's entries
     * in alias order, and any failure is rethrown as one RuntimeException.
     */
    suspend fun getCredentials(): List<Credential> {
        LogUtils.a("dev :getCredentials")
        try {
            val myUserId = UserHandle.myUserId()

            val SYSTEM_UID: Int = Process.SYSTEM_UID
            val CACERTS_UID: Int = 1010
            // UserHandle.getUid combines the user id with an app id, so on user 0 ownUid is
            // Process.SYSTEM_UID itself.
            val ownUid = UserHandle.getUid(myUserId, SYSTEM_UID)
            val cacertsUid = UserHandle.getUid(myUserId, CACERTS_UID)
            val primaryKeyStore = KeyStore.getInstance("AndroidKeyStore")
            primaryKeyStore.load(null)
            var androidCAStore: KeyStore? = null
            // The second store is loaded only for user 0. On other users androidCAStore stays null
            // and only owner entries are returned.
            if (myUserId == 0) {
                androidCAStore = KeyStore.getInstance("AndroidKeyStore")
                androidCAStore.load(AndroidKeyStoreLoadStoreParameter(102))
            }
            val credentialsList: MutableList<Credential> = ArrayList()
            val ownerCredentials = getCredentialsForUid(primaryKeyStore, ownUid)
            credentialsList.addAll(ownerCredentials.values)
            if (androidCAStore != null) {
                val cacertsCredentials = getCredentialsForUid(androidCAStore, cacertsUid)
                credentialsList.addAll(cacertsCredentials.values)
            }
            return credentialsList
        } catch (e: Exception) {
            throw RuntimeException("Failed to load credentials from Keystore.", e)
        }
    }

    /**
     * Returns entries keyed and sorted by alias through the TreeMap. Only KeyStoreException is
     * wrapped here, and other exceptions pass up to getCredentials.
     */
    private fun getCredentialsForUid(
        keyStore: KeyStore,
        uid: Int
    ): SortedMap<String, Credential> {
        try {
            val map: SortedMap<String, Credential> = TreeMap<String, Credential>()
            // True for ownUid, whose app id is Process.SYSTEM_UID, and false for cacertsUid, so
            // the alias filter below applies only to the primary store.
            val isPrivateNamespace = UserHandle.getAppId(uid) == Process.SYSTEM_UID
            val aliases = keyStore.aliases()
            while (aliases.hasMoreElements()) {
                val alias = aliases.nextElement()
                val credential = Credential(alias, uid)
                var key: Key? = null
                try {
                    key = keyStore.getKey(alias, null)
                } catch (e: NoSuchAlgorithmException) {
                    // Key stays null and the alias is treated as a certificate entry.
                } catch (e: UnrecoverableKeyException) {
                }

                // An alias with no readable key is listed as a certificate: CA_CERTIFICATE when
                // the store reports a trusted certificate entry, otherwise USER_CERTIFICATE.
                if (key == null) {
                    if (keyStore.isCertificateEntry(alias)) {
                        credential.storedTypes.add(Credential.Type.CA_CERTIFICATE)
                    } else {
                        credential.storedTypes.add(Credential.Type.USER_CERTIFICATE)
                    }
                    map[alias] = credential
                    continue
                }

                // Symmetric keys are skipped entirely and never reach the map.
                if (key is SecretKey) {
                    continue
                }

                if (isPrivateNamespace && (alias.startsWith("profile_key_encrypt")
                            || alias.startsWith("profile_key_decrypt")
                            || alias.startsWith("synthetic_password_key"))
                ) {
                    // Profile and synthetic password keys of the system uid are not listed.
                    continue
                }
                // A private key entry gets USER_KEY, plus USER_CERTIFICATE when it has a chain,
                // plus CA_CERTIFICATE when that chain holds more than one certificate. A chain of
                // three certificates yields all three types.
                credential.storedTypes.add(Credential.Type.USER_KEY)
                val certs = keyStore.getCertificateChain(alias)
                if (certs != null) {
                    credential.storedTypes.add(Credential.Type.USER_CERTIFICATE)
                    if (certs.size > 1) {
                        credential.storedTypes.add(Credential.Type.CA_CERTIFICATE)
                    }
                }
                map[alias] = credential
            }
            return map
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to load credential from Android Keystore.", e)
        }
    }

    override fun msg(code: Int, msg: String) {

    }


}
