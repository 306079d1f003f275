package com.dorrivan.setting

import android.app.ActivityManager
import android.app.ActivityManagerNative
import android.app.IActivityManager
import android.os.UserManager
import com.dorrivan.frame.constant.Path
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.cert.Certificate

/**
 * Parts of the host (Launcher.deviceDefaults) that a panel has and Robolectric lacks, too long for a line there.
 */
object Host {
    /**
     * The panel's keystore daemon, as the "AndroidKeyStore" provider: stores kept in memory, one per
     * namespace (the default, or the one an AndroidKeyStoreLoadStoreParameter names), shared by every instance.
     */
    class AndroidKeyStore : KeyStoreSpi() {
        private var store = namespace(-1)
        override fun engineGetKey(alias: String, password: CharArray?): Key? = store.getKey(alias, password)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = store.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String): Certificate? = store.getCertificate(alias)
        override fun engineGetCreationDate(alias: String) = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) =
            store.setKeyEntry(alias, key, password, chain)
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = store.setKeyEntry(alias, key, chain)
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = store.setCertificateEntry(alias, cert)
        override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
        override fun engineAliases() = store.aliases()
        override fun engineContainsAlias(alias: String) = store.containsAlias(alias)
        override fun engineSize() = store.size()
        override fun engineIsKeyEntry(alias: String) = store.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String) = store.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: Certificate): String? = store.getCertificateAlias(cert)
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) { store = namespace(-1) }
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {
            store = namespace(param?.let { ReflectionHelpers.callInstanceMethod<Int>(it, "getNamespace") } ?: -1)
        }

        companion object {
            private val stores = HashMap<Int, KeyStore>()
            fun namespace(id: Int): KeyStore = synchronized(stores) { stores.getOrPut(id) { KeyStore.getInstance("PKCS12").apply { load(null) } } }
        }
    }

    /**
     * The activity manager service answers getCurrentUser with the user the system runs as
     * (Robolectric's own answers every call with null).
     */
    @Implements(ActivityManagerNative::class, isInAndroidSdk = false)
    class CurrentUser {
        companion object {
            @JvmStatic
            @Implementation
            fun getDefault(): IActivityManager = Proxy.newProxyInstance(IActivityManager::class.java.classLoader,
                arrayOf(IActivityManager::class.java)) { _, method, _ ->
                if (method.name == "getCurrentUser")
                    RuntimeEnvironment.getApplication().getSystemService(UserManager::class.java)!!.getUserInfo(ActivityManager.getCurrentUser())
                else ReflectionHelpers.defaultValueForType(method.returnType.name)
            } as IActivityManager
        }
    }

    /**
     * BaseApplication makes its resource directory under the panel's /mnt/sdcard, and the users and
     * accounts are kept under /data/incremental; on this host what the runs made there is removed when the JVM ends (a Robolectric plugin, called before each
     * application is created).
     */
    class Files : TestEnvironmentLifecyclePlugin {
        override fun onSetupApplicationState() {
            if (checked) return
            checked = true
            listOf(Path.RES_DIR_PATH, "/data/incremental").forEach { path ->
                val made = generateSequence(File(path)) { it.parentFile }.lastOrNull { !it.exists() } ?: return@forEach
                Runtime.getRuntime().addShutdownHook(Thread { made.deleteRecursively() })
            }
        }

        companion object {
            private var checked = false
        }
    }
}
