/*
 * Covers the Apps page: one package is installed before each test, its row is found in the list
 * and tapped to reach its info page, and each action there is confirmed. Each test checks the
 * action where it lands in the system services. install also gives the package an APK file, a data
 * folder and storage stats, as a device would have them. appInfo waits for the list, which is
 * loaded on a worker thread, before it taps the row.
 */
package com.dorrivan.setting.system

import android.app.ActivityManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.os.Process
import android.os.storage.StorageManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.os.Looper
import android.view.View
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.app.AppInfoTab
import com.dorrivan.setting.app.AppManageTab
import com.dorrivan.setting.app.dialog.AppConfirmDialog
import com.dorrivan.setting.funtion.about.AboutTab
import com.dorrivan.setting.system.Sys.dialog
import com.dorrivan.setting.system.Sys.idle
import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.system.Sys.v
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplicationPackageManager
import java.time.Duration

/** Apps page: the installed apps, an app's info and its actions. */
@RunWith(RobolectricTestRunner::class)
class AppsTest {
    /**
     * The one package every test installs and looks for.
     */
    private val pkg = "org.example.notes"

    @Before
    fun installAnApp() = install("Notes")

    /**
     * Takes a CharSequence so that a test can give a styled label as well as a plain one.
     */
    private fun install(label: CharSequence) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            versionName = "2.1"
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg; nonLocalizedLabel = label
                // A device's package has its APK and data directory; here in the sandbox's own files.
                sourceDir = java.io.File(app.cacheDir, "notes.apk").apply { writeBytes(ByteArray(4096)) }.path
                dataDir = app.filesDir.path
            }
        })
        // The storage service's figures for it, as a device keeps them.
        shadowOf(app.getSystemService(StorageStatsManager::class.java)).addStorageStats(
            StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), StorageStats())
    }

    /**
     * Waits up to ten seconds for the list to fill, then taps the one row whose texts include
     * Notes.
     */
    private fun appInfo(activity: MainActivity = Sys.start()): AppInfoTab {
        activity.bind.menuApp.tap()
        val list = (activity.page() as AppManageTab).bind.list
        // The list is read on a worker thread and handed to the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeping gives the worker time to run; idle() runs whatever it has posted to the main
        // thread.
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only laid-out children are searched, so the Notes row must be among the rows on screen.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // single fails if no row, or more than one row, shows Notes.
        rows.single { Sys.texts(it).contains("Notes") }.tap()
        return activity.page() as AppInfoTab
    }

    @Test
    fun listedAppOpensItsInfo() {
        val info = appInfo()
        assertEquals("Notes", info.bind.tvAppName.text.toString())
        // The version text starts with versionName; more text may follow it.
        assertTrue(info.bind.tvAppVersionValue.text.startsWith("2.1"))
        assertTrue(info.bind.tvUninstallApp.isEnabled)
    }

    @Test
    fun appWithAStyledLabelIsListedAndItsInfoOpens() {
        // A label with markup, as an app's resources give it, is styled text rather than a String.
        install(SpannableString("Notes").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 5, 0) })
        assertEquals("Notes", appInfo().bind.tvAppName.text.toString())
    }

    @Test
    fun appInfoOpenWhenTheActivityIsRecreatedIsRestoredAndTheFirstPageShows() {
        // launch returns the controller, so the activity can be recreated later.
        val screen = Sys.launch()
        appInfo(screen.get())
        // A configuration change recreates the activity, which restores its pages from saved state
        // before it opens its first page.
        assertTrue(screen.recreate().get().page() is AboutTab)
    }

    @Test
    fun forceStopConfirmedReachesTheActivityManager() {
        val info = appInfo()
        info.bind.tvStopApp.tap()
        info.mActivity.dialog<AppConfirmDialog>().v<View>(R.id.tv_confirm).tap()
        val am = info.requireContext().getSystemService(ActivityManager::class.java)
        // Confirming Force stop reaches ActivityManager, whose shadow records the stopped package.
        assertTrue(shadowOf(am).isPackageForceStopped(pkg))
    }

    @Test
    fun permissionsRowHandsOffToTheSystemAppDetails() {
        val info = appInfo()
        info.bind.menuPermission.tap()
        // The permissions row hands off to the system's app details screen for this package.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:$pkg", started.dataString)
    }

    @Test
    fun clearDataConfirmedReachesThePackageManager() {
        val info = appInfo()
        info.bind.menuClearData.tap()
        info.mActivity.dialog<AppConfirmDialog>().v<View>(R.id.tv_confirm).tap()
        // The package manager shadow records each package whose user data was cleared.
        assertEquals(listOf(pkg), Shadow.extract<ShadowApplicationPackageManager>(info.requireContext().packageManager).clearedApplicationUserDataPackages)
    }

    @Test
    fun clearCacheConfirmedStopsAtThePackageManagerService() {
        val info = appInfo()
        info.bind.menuClearCache.tap()
        // Robolectric's package manager service lacks the call a panel's receives.
        val refused = assertThrows(UnsupportedOperationException::class.java) {
            info.mActivity.dialog<AppConfirmDialog>().v<View>(R.id.tv_confirm).tap()
        }
        assertTrue(refused.message!!.contains("IPackageManager.deleteApplicationCacheFiles("))
    }

    @Test
    fun uninstallConfirmedRemovesTheAppAndLeavesItsInfo() {
        val info = appInfo()
        val activity = info.mActivity
        info.bind.tvUninstallApp.tap()
        activity.dialog<AppConfirmDialog>().v<View>(R.id.tv_confirm).tap()
        // The package installer finishes the delete and calls back.
        val pm = shadowOf(info.requireContext().packageManager)
        // Runs the delete callbacks the uninstall queued; idle() then lets the page react to them.
        pm.doPendingUninstallCallbacks()
        idle()
        assertTrue(pkg in pm.deletedPackages)
        // After the uninstall the info page is left and the apps list shows again.
        assertTrue(activity.page() is AppManageTab)
    }
}
