package com.dorrivan.setting

import android.app.ActivityManager
import android.app.ActivityManagerNative
import android.app.IActivityManager
import android.app.Application
import android.os.IUserManager
import android.os.UserManager
import org.robolectric.Shadows
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowActivityManager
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
        /**
         * Until a load names another namespace, the default one, -1, is used.
         */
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
        /**
         * Nothing is written: the entries live only in the shared map below, for as long as the
         * JVM runs.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * A stream-based load ignores the stream and password and returns to the default namespace
         * without emptying it.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) { store = namespace(-1) }
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {
            // A null parameter selects the default namespace; otherwise the namespace comes from
            // the parameter's getNamespace.
            store = namespace(param?.let { ReflectionHelpers.callInstanceMethod<Int>(it, "getNamespace") } ?: -1)
        }

        companion object {
            private val stores = HashMap<Int, KeyStore>()
            /**
             * Synchronized because instances on different threads share the map; each namespace
             * starts as an empty PKCS12 store, made on first use.
             */
            fun namespace(id: Int): KeyStore = synchronized(stores) { stores.getOrPut(id) { KeyStore.getInstance("PKCS12").apply { load(null) } } }
        }
    }

    /**
     * The activity manager service answers getCurrentUser with the user the system runs as, and
     * keeps the user it is told to switch to (Robolectric's own answers every call with null).
     */
    @Implements(ActivityManagerNative::class, isInAndroidSdk = false)
    class CurrentUser {
        companion object {
            /** The user the last switchUser asked for; null if none since reset(). */
            @Volatile var switchedTo: Int? = null

            @JvmStatic
            @Implementation
            fun getDefault(): IActivityManager = Proxy.newProxyInstance(IActivityManager::class.java.classLoader,
                arrayOf(IActivityManager::class.java)) { _, method, args ->
                when (method.name) {
                    "getCurrentUser" ->
                        RuntimeEnvironment.getApplication().getSystemService(UserManager::class.java)!!.getUserInfo(ActivityManager.getCurrentUser())
                    "switchUser" -> { switchedTo = args[0] as Int; true }
                    else -> ReflectionHelpers.defaultValueForType(method.returnType.name)
                }
            } as IActivityManager

            @JvmStatic
            @Resetter
            fun reset() { switchedTo = null }
        }
    }

    /** ActivityManager.getService() is that same activity manager service; the rest is Robolectric's. */
    @Implements(ActivityManager::class)
    class ActivityManagerService : ShadowActivityManager() {
        companion object {
            @JvmStatic
            @Implementation(methodName = "getService") // the name ShadowActivityManager's own static takes
            fun service(): IActivityManager = CurrentUser.getDefault()
        }
    }

    /**
     * The user service creates and renames users in Robolectric's user list, as a panel's does
     * (Robolectric's own user service answers these with null); the rest goes to Robolectric's.
     */
    fun userService(app: Application) {
        val users = app.getSystemService(UserManager::class.java)!!
        // Robolectric's own service, kept for delegation; if it is null, the unlisted calls answer
        // defaults instead.
        val robolectric = ReflectionHelpers.getField<IUserManager?>(users, "mService")
        // New users get the id max(10, highest existing + 1): with only user 0 that is 10, then
        // 11. The name is argument 0 and the flags argument 2; renaming an unknown user does
        // nothing.
        ReflectionHelpers.setField(users, "mService", Proxy.newProxyInstance(IUserManager::class.java.classLoader,
            arrayOf(IUserManager::class.java)) { _, method, args ->
            when (method.name) {
                "createUserWithThrow" -> maxOf(10, users.users.maxOf { it.id } + 1).let { id ->
                    Shadows.shadowOf(users).addUser(id, args[0] as String?, args[2] as Int)
                    users.getUserInfo(id)
                }
                "setUserName" -> { users.getUserInfo(args[0] as Int)?.name = args[1] as String?; null }
                else -> if (robolectric != null) method.invoke(robolectric, *args.orEmpty())
                    else ReflectionHelpers.defaultValueForType(method.returnType.name)
            }
        })
    }

    /**
     * BaseApplication makes its resource directory under the panel's /mnt/sdcard, and the users and
     * accounts are kept under /data/incremental; the crash handler writes its logs to crash/setting/ under the
     * external documents folder, which is empty with this host's storage removed, so under /crash. On this host
     * what the runs made there is removed when the JVM ends (a Robolectric plugin, called before each
     * application is created).
     */
    class Files : TestEnvironmentLifecyclePlugin {
        override fun onSetupApplicationState() {
            // The plugin runs before every application is created, but the paths are checked once
            // per JVM: a later check would see the run's own directories as already there.
            if (checked) return
            checked = true
            // Only the highest missing ancestor is recorded; a path already present is left alone,
            // so nothing the machine had before is deleted.
            listOf(Path.RES_DIR_PATH, "/data/incremental", "/crash").forEach { path ->
                val made = generateSequence(File(path)) { it.parentFile }.lastOrNull { !it.exists() } ?: return@forEach
                // Removed at JVM exit, after all of the run's tests rather than after one.
                Runtime.getRuntime().addShutdownHook(Thread { made.deleteRecursively() })
            }
        }

        companion object {
            private var checked = false
        }
    }
}
