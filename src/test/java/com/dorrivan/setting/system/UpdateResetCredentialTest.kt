/*
 * Robolectric tests that reach the system-update, factory-reset and credential-storage pages
 * through the app's menu. They check what leaves the app: the activity it starts, the broadcast it
 * sends, the confirm dialog it shows or the rows it lists. installActivity registers activities in
 * the shadow package manager so that the intents the pages send can resolve. The tests then read
 * the recorded starts and broadcasts back from the shadow application. Taps go through Pages.tap,
 * which settles the main looper before and after the click, so a check made right after a tap sees
 * what the tap did.
 */
package com.dorrivan.setting.system

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.hardware.usb.UsbManager
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.util.Base64
import android.view.View
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.app.dialog.AppConfirmDialog
import com.dorrivan.setting.credential.CredentialTab
import com.dorrivan.setting.credential.UserCredentialsTab
import com.dorrivan.setting.dialog.ResetDeviceDialog
import com.dorrivan.setting.system.Sys.dialog
import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.tab.Pages.await
import com.dorrivan.setting.tab.Pages.settle
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.system.Sys.v
import com.dorrivan.setting.tab.ResetTab
import com.dorrivan.setting.tab.UpdateTab
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.time.Duration

/** System update, factory reset and credential storage pages, from the menu. */
@RunWith(RobolectricTestRunner::class)
class UpdateResetCredentialTest {
    /**
     * The Robolectric application; its shadow records started activities and sent broadcasts, and
     * the tests read those records rather than real system effects.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** An app of the panel with a launcher activity (or an activity taking the given action). */
    private fun installActivity(pkg: String, cls: String, action: String, category: String? = null) {
        val pm = shadowOf(app.packageManager)
        // The package is installed first, with an ApplicationInfo naming the same package, so the
        // activity added next belongs to an installed app.
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val component = ComponentName(pkg, cls)
        pm.addActivityIfNotPresent(component)
        // CATEGORY_DEFAULT is always added because an implicit intent given to startActivity only
        // matches filters that declare it; the optional category (LAUNCHER for the server app) is
        // added on top.
        pm.addIntentFilterForActivity(component, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT); category?.let { addCategory(it) }
        })
    }

    /**
     * Opens the app, taps the update entry and casts the right-hand page; if any other page is
     * shown there, the cast fails.
     */
    private fun update(): UpdateTab = Sys.start().run { bind.menuUpdate.tap(); page() as UpdateTab }

    @Test
    fun onlineUpdateHandsOffToTheServerApp() {
        // The server app gets a MAIN/LAUNCHER activity; the check below looks only at the package
        // of the started activity, not at its class or action.
        installActivity("com.dorrivan.server", "com.dorrivan.server.MainActivity", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER)
        val tab = update()
        tab.bind.btnUpdateOnline.tap()
        // nextStartedActivity takes one recorded start off the list and gives null when there is
        // none, so the !! fails the test if the button started nothing.
        assertEquals("com.dorrivan.server", shadowOf(app).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun localPackageOnAnAttachedStickIsFoundAndAsksToInstall() {
        val tab = update()
        assertEquals("No update package found", tab.bind.btnUpdateLocal.getValue())
        tab.bind.btnUpdateLocal.tap()
        // Before any stick is added, the tap must open no confirm dialog; the same tap opens one
        // once the package is found.
        assertTrue(tab.mActivity.supportFragmentManager.fragments.none { it is AppConfirmDialog })
        // The stick is mounted with update.img on it, then the attach is announced.
        val stick = File(app.cacheDir, "usb").apply { mkdirs(); File(this, "update.img").writeBytes(ByteArray(1024)) }
        // Adds a mounted volume whose path is the cache folder holding the 1024-byte update.img,
        // so the storage manager lists the stick among its volumes.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolume("public:8,1", stick, stick,
            "USB stick", false, true, false, false, false, 0, Process.myUserHandle(), null, "1234-ABCD", Environment.MEDIA_MOUNTED))
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        // Moves the main looper's fake clock on by three seconds and runs every task that falls
        // due in that window, before the label is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("Update package found", tab.bind.btnUpdateLocal.getValue())
        // Install would reboot into recovery: the test stops at the confirm dialog.
        tab.bind.btnUpdateLocal.tap()
        val confirm = tab.mActivity.dialog<AppConfirmDialog>()
        assertEquals("Install", confirm.v<TextView>(R.id.tv_confirm).text.toString())
    }

    @Test
    fun factoryResetConfirmedSendsMasterClearToTheSystem() {
        val activity = Sys.start()
        activity.bind.menuReset.tap()
        (activity.page() as ResetTab).bind.btnResetDevice.tap()
        // The broadcast is the host's call; Robolectric only records it.
        activity.dialog<ResetDeviceDialog>().v<View>(R.id.btn_ok).tap()
        // last() is the newest recorded broadcast; it throws NoSuchElementException if nothing was
        // broadcast.
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals(Intent.ACTION_MASTER_CLEAR, sent.action)
        // The intent must be aimed at the "android" package rather than left implicit.
        assertEquals("android", sent.`package`)
    }

    /**
     * Returns the activity along with the page because the user-credentials test needs the
     * activity to find the page that opens next.
     */
    private fun credentials(): Pair<MainActivity, CredentialTab> =
        Sys.start().let { it to it.run { bind.menuCredentialStorage.tap(); page() as CredentialTab } }

    @Test
    fun trustedInstallAndClearHandOffToTheSystemScreens() {
        // The panel's Settings and certificate installer take these intents.
        installActivity("com.android.settings", "com.android.settings.TrustedCredentialsSettings", "com.android.settings.TRUSTED_CREDENTIALS")
        installActivity("com.android.settings", "com.android.settings.security.CredentialStorage", "com.android.credentials.RESET")
        installActivity("com.android.certinstaller", "com.android.certinstaller.CertInstallerMain", "android.credentials.INSTALL")
        val tab = credentials().second
        val started = listOf(tab.bind.btnTrustedCredentials, tab.bind.btnInstallCertificate, tab.bind.btnCredentialsReset).map {
            // Reading the start right after each tap pairs every button with its own intent,
            // whatever order the record keeps; ?. gives null for a tap that started nothing, so
            // the list comparison shows which button failed.
            it.tap(); shadowOf(app).nextStartedActivity?.action
        }
        assertEquals(listOf("com.android.settings.TRUSTED_CREDENTIALS", "android.credentials.INSTALL", "com.android.credentials.RESET"), started)
    }

    @Test
    fun userCredentialsListTheKeystoresCertificate() {
        val (activity, tab) = credentials()
        // A CA certificate put in the panel's keystore (the host's AndroidKeyStore).
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(Base64.decode(PANEL_CA, Base64.DEFAULT).inputStream())
        // load(null) readies the keystore without an input stream, and entries can't be set before
        // a load; the alias panel-ca is what the list must then show.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.setCertificateEntry("panel-ca", cert)
        tab.bind.btnUserCertificate.tap()
        val list = (activity.page() as UserCredentialsTab).bind.list
        // The keystore is read off the main thread.
        await { list.adapter!!.itemCount > 0 }
        settle()
        // Sorting keeps the check independent of the order in which the row texts come back.
        assertEquals(listOf("CA certificate", "panel-ca"), Sys.texts(list).sorted())
    }

    companion object {
        /** A self-signed certificate, CN=Panel CA (EC P-256), DER in Base64. */
        const val PANEL_CA = "MIIBfDCCASOgAwIBAgIUQ8mArzmrfTKVOa716hU9CwrR05gwCgYIKoZIzj0EAwIwEzERMA8GA1UEAwwIUGFuZWwgQ0EwIBcNMjYx" +
            "MjEzMTc1NjAyWhgPMjEyNjExMTkxNzU2MDJaMBMxETAPBgNVBAMMCFBhbmVsIENBMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE3gXHwl/IGcMHrRCk" +
            "JEXv5/fhHkrscfOG7SzXbbrd1JaNSMhC9tCPQZHXfeW9Mft+fNBOZZ3jOPFUmh4cbk7Tq6NTMFEwHQYDVR0OBBYEFIwpfeXwXSpzS/VOZXYPUzSD/DF3" +
            "MB8GA1UdIwQYMBaAFIwpfeXwXSpzS/VOZXYPUzSD/DF3MA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgW0HtJ894572ecIQXoAtlzxJu" +
            "1lifIhqlWLCyemPXVXwCIEjiWgq8h7YOdBjg3I08CreLbDIrV5at1dIxfHg3Cpq2"
    }
}
