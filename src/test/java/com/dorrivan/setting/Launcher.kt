package com.dorrivan.setting

import android.graphics.Bitmap
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.hardware.ISerialManager
import android.hardware.display.IColorDisplayManager
import android.os.storage.IStorageManager
import com.dorrivan.frame.manager.aidl.DataInfoManager
import com.dorrivan.system.service.DataManagerService
import com.dorrivan.system.service.aidl.DataInfo
import com.fensavia.os.flowclip.FlowClipService
import org.robolectric.util.ReflectionHelpers
import java.security.Provider
import java.security.Security
import android.net.IEthernetManager
import android.net.IIntResultListener
import android.net.ITetheringConnector
import android.net.IpConfiguration
import android.net.TetheringManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import android.os.SystemProperties
import com.dorrivan.setting.dms.ActionPanel
import com.dorrivan.setting.dms.NetUtil
import com.dorrivan.setting.dms.service.ForeService
import local.servers.DmsServer
import local.servers.Servers
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Proxy

/**
 * Starts the app as Android does from the manifest, with Robolectric as the host: the
 * manifest's Application first, then MainActivity from the launcher intent, on a landscape panel.
 * Arguments: [fragment extra, or - for none, or an activity's class name] [menu item text to click]...
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class Launcher {
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Arguments are joined with NUL, which no command-line argument holds, to pass through
            // one system property to the test JUnitCore runs.
            System.setProperty("launcher.args", args.joinToString("\u0000"))
            val result = JUnitCore.runClasses(Launcher::class.java)
            // Failures are printed, and the exit code is 0 only if the run succeeded.
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }

        /** What the host's Ethernet service and tethering were last given. */
        var ethernetConfig = IpConfiguration()
        /**
         * Set by the Ethernet and tethering services below and reset by each deviceDefaults call,
         * so tests read what the app last sent.
         */
        var ethernetEnabled: Boolean? = null
        var hotspotOn = false

        /**
         * What a panel has and Robolectric lacks: the system settings the app reads without a
         * default, an Ethernet service (no interface; it keeps the configuration and the on/off
         * set through it) and Wi-Fi tethering for the hotspot.
         * A shell the app calls is refused, as this host is the build machine.
         */
        @JvmStatic
        fun deviceDefaults(app: android.app.Application) {
            // The app's shell calls (mount, chmod, reboot) are refused: this host is the build machine.
            // The refusal is the IOException a failed exec gives, which the app's callers catch.
            if (System.getSecurityManager() == null) System.setSecurityManager(object : SecurityManager() {
                // Every other permission is allowed, so installing this manager changes nothing
                // but exec and exit.
                override fun checkPermission(perm: java.security.Permission) {}
                override fun checkExec(cmd: String) {
                    // Only an exec that passes through ProcessBuilder, as Runtime.exec does, is
                    // refused; the check reads the calling stack.
                    if (Thread.currentThread().stackTrace.any { it.className == "java.lang.ProcessBuilder" })
                        throw java.io.IOException("no shell on this host: $cmd")
                }
                // The app's own exit (AppUtils.exitApp, after a user switch) would end this JVM.
                override fun checkExit(status: Int) {
                    // Only an exit called from AppUtils is refused; the launcher's own System.exit
                    // still ends the JVM.
                    if (Thread.currentThread().stackTrace.any { it.className == "com.blankj.utilcode.util.AppUtils" })
                        throw SecurityException("the app's exit is refused on this host")
                }
            })
            // AUTO_TIME is given a value because the app reads it with no default.
            Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
            // Reset here so values from an earlier test or launch don't carry over.
            ethernetConfig = IpConfiguration()
            ethernetEnabled = null
            val ethernet = Proxy.newProxyInstance(IEthernetManager::class.java.classLoader,
                arrayOf(IEthernetManager::class.java)) { _, method, args ->
                when {
                    // Copying both ways keeps the stored configuration apart from objects the app
                    // still holds and may change.
                    method.name == "getConfiguration" -> IpConfiguration(ethernetConfig)
                    // The configuration is the second argument.
                    method.name == "setConfiguration" -> { ethernetConfig = IpConfiguration(args[1] as IpConfiguration); null }
                    method.name == "setEthernetEnabled" -> { ethernetEnabled = args[0] as Boolean; null }
                    method.name == "getAvailableInterfaces" -> emptyArray<String>()
                    // Unlisted methods returning boolean or int answer false or 0, because a proxy
                    // that returns null for a primitive throws.
                    method.returnType == Boolean::class.javaPrimitiveType -> false
                    method.returnType == Int::class.javaPrimitiveType -> 0
                    else -> null
                }
            } as IEthernetManager
            ShadowServiceManager.addBinderService(Context.ETHERNET_SERVICE, IEthernetManager::class.java, ethernet)
            // The panel's system data service (stubs/): the application bound it while it was created,
            // before this host part ran, so its connection is made again now.
            val dataService = Intent().setClassName("com.dorrivan.system.service", "com.dorrivan.system.service.DataManagerService")
            // Binding this intent from now on reaches a new DataManagerService.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(dataService, dataService.component, DataManagerService())
            // Only when the manager exists: it is bound again with its own connection, so that
            // connection receives the new service.
            DataInfoManager.getInstance()?.let {
                app.bindService(dataService, ReflectionHelpers.getField<ServiceConnection>(it, "connection"), Context.BIND_AUTO_CREATE)
            }
            // The FlowClip app (stubs/), one per panel: it outlives the app's restarts, as its clients do.
            val flowClip = Intent("com.fensavia.os.flowclip.ACTION_AIDL_SERVICE")
                .setClassName("com.fensavia.os.flowclip", "com.fensavia.os.flowclip.FlowClipService")
            // The same lazily made FlowClipService on every call, so state set through it survives
            // an app restart within the JVM.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(flowClip, flowClip.component, Launcher.flowClip)
            // The user service creates and renames users (Host.userService).
            Host.userService(app)
            // Storage (no volumes) and serial (no ports) services; the current user: Host.CurrentUser.
            ShadowServiceManager.addBinderService("mount", IStorageManager::class.java, service(IStorageManager::class.java))
            ShadowServiceManager.addBinderService(Context.SERIAL_SERVICE, ISerialManager::class.java, service(ISerialManager::class.java))
            // The colour display service keeps the colour mode set through it (Robolectric's answers 0).
            var colorMode = 0
            ShadowServiceManager.addBinderService(Context.COLOR_DISPLAY_SERVICE, IColorDisplayManager::class.java,
                Proxy.newProxyInstance(IColorDisplayManager::class.java.classLoader, arrayOf(IColorDisplayManager::class.java)) { _, method, args ->
                    when (method.name) {
                        "setColorMode" -> { colorMode = args[0] as Int; null }
                        "getColorMode" -> colorMode
                        else -> ReflectionHelpers.defaultValueForType(method.returnType.name)
                    }
                } as IColorDisplayManager)
            // The package's signing certificate, printing, and the keystore daemon's provider.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = SigningInfo().also {
                shadowOf(it).setSignatures(arrayOf(Signature("host signing certificate of ${app.packageName}".toByteArray())))
            }
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PRINTING, true)
            // The provider list is JVM-wide; this check keeps later calls from registering a
            // second provider.
            if (Security.getProvider("AndroidKeyStore") == null)
                Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "the panel's keystore (Host.AndroidKeyStore)") {
                    // The provider names the class, so every KeyStore made through it shares
                    // Host.AndroidKeyStore's stores.
                    init { put("KeyStore.AndroidKeyStore", Host.AndroidKeyStore::class.java.name) }
                })
            // The servers' replacements (stubs/local/servers) and an MQTT broker, on this machine.
            Servers.properties().forEach { (key, value) -> SystemProperties.set(key, value) }
            // The first read of broker starts the MQTT broker; later calls reuse its address.
            SystemProperties.set("persist.dms.mqtt.server", broker)
            // Wi-Fi tethering (the hotspot): start and stop succeed and announce the AP state.
            hotspotOn = false
            // Start and stop set hotspotOn, broadcast the matching AP state and report no error to
            // the listener in argument 3; other calls do nothing.
            val tethering = Proxy.newProxyInstance(ITetheringConnector::class.java.classLoader,
                arrayOf(ITetheringConnector::class.java)) { _, method, args ->
                if (method.name == "startTethering" || method.name == "stopTethering") {
                    hotspotOn = method.name == "startTethering"
                    app.sendBroadcast(Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_AP_STATE,
                        if (hotspotOn) WifiManager.WIFI_AP_STATE_ENABLED else WifiManager.WIFI_AP_STATE_DISABLED))
                    (args[3] as IIntResultListener).onResult(TetheringManager.TETHER_ERROR_NO_ERROR)
                }
                null
            } as ITetheringConnector
            ShadowServiceManager.addBinderService(Context.TETHERING_SERVICE, ITetheringConnector::class.java, tethering)
        }

        /** The MQTT broker (moquette) on 127.0.0.1, started once; its tcp:// address. */
        val broker: String by lazy {
            val server = io.moquette.broker.Server()
            // A free loopback port chosen by the system, released at once so the broker can bind
            // it.
            val port = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
            // Anonymous clients, no persistence and no telemetry; any data it writes goes under
            // Servers.DATA.
            server.startServer(java.util.Properties().apply {
                putAll(mapOf("host" to "127.0.0.1", "port" to "$port", "allow_anonymous" to "true", "persistence_enabled" to "false",
                    "telemetry_enabled" to "false", "data_path" to File(Servers.DATA, "moquette").path + "/"))
            })
            // The broker binds just after the start, on its own thread; a connection tells when (its getPort
            // fills a plain map that this thread would then share with that one).
            val bound = (1..1000).any { runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess.also { if (!it) Thread.sleep(10) } }
            // Not bound: fails this test instead of hanging the run; the next use starts a broker anew.
            if (!bound) { server.stopServer(); error("the MQTT broker bound no port") }
            "tcp://127.0.0.1:$port"
        }

        /**
         * Starts the DMS service (ForeService), which connects to the broker; the DMS server's
         * stand-in then sends it one command. Returns the panel's reply, or null.
         */
        fun dmsCommand(type: String, action: String, param: String): String? {
            // Created here and destroyed in finally, whether or not a reply came.
            val service = Robolectric.buildService(ForeService::class.java).create().get()
            try {
                DmsServer(broker).use { server ->
                    val idle = { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
                    // Up to 400 steps, about 20 s, for the panel to report itself online; the
                    // sending goes on even if it never does.
                    repeat(400) { if (ActionPanel.onLine.value != true) idle() }
                    // Sent again while unanswered: the panel subscribes just after it comes online.
                    repeat(10) {
                        // Each send is polled for up to 40 steps, about 2 s; the return leaves
                        // dmsCommand at once, closing the server and destroying the service.
                        val reqId = server.send(NetUtil.getMacAddress(), type, action, param)
                        repeat(40) { server.reply(reqId)?.let { return it }; idle() }
                    }
                    // None of the 10 sends got a reply.
                    return null
                }
            } finally {
                service.onDestroy()
            }
        }

        /** Runs the main looper until the condition holds, while the servers answer on their own threads. */
        fun waitFor(condition: () -> Boolean) {
            // 800 rounds with 25 ms sleeps: about 20 s plus the time the looper itself takes.
            for (i in 0 until 800) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(25)
            }
            // Checked once more, so a timeout fails with a message.
            org.junit.Assert.assertTrue("timed out", condition())
        }

        /**
         * Gives the system data service an Ethernet MAC and returns the one the panel shows: the
         * interface's (eth0) where this machine has it, else the data service's.
         */
        fun ethernetMac(): String {
            // Retried until setDataInfo returns true, since the data service is bound through the
            // main looper.
            waitFor { DataInfoManager.getInstance().setDataInfo(DataInfo("eth").apply { action = "setMac"; value = "AA:BB:CC:00:11:22" }) }
            // This machine's eth0 address is read from sysfs when it is readable, upper-cased to
            // match.
            return File("/sys/class/net/eth0/address").takeIf { it.canRead() }?.readText()?.trim()?.uppercase() ?: "AA:BB:CC:00:11:22"
        }

        /** The text of the latest toast (ToastUtils shows it in its own view). */
        fun toast() = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

        /** The row a list shows at [position], bound off-screen as the adapter binds it. */
        fun row(list: RecyclerView, position: Int): View {
            // The holder is made and bound outside the list's own layout, so off-screen rows can
            // be reached too.
            val adapter = list.adapter!!
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            // The adapter's holder type is unknown here; the cast lets any holder be bound.
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
            return holder.itemView
        }

        /** The FlowClip app on the panel; tests hand the app a clip through it. */
        val flowClip by lazy { FlowClipService() }

        /** A system service that answers each call with nothing: empty arrays, null, false, 0. */
        private fun <T> service(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.returnType.isArray) java.lang.reflect.Array.newInstance(method.returnType.componentType, 0)
            else ReflectionHelpers.defaultValueForType(method.returnType.name)
        })
    }

    /**
     * Launches from the launcher.args property: an activity or the launcher intent, then DMS
     * commands and clicks; then prints the visible texts and writes a screenshot.
     */
    @Test
    fun start() {
        // With no property or no arguments the list is empty, and the launcher intent is used.
        val args = System.getProperty("launcher.args").orEmpty().split("\u0000").filter { it.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        deviceDefaults(app)
        // A first argument with a dot names an activity of the manifest, started by class name as `am start -n` does.
        val named = args.firstOrNull()?.takeIf { '.' in it }?.let { if (it.startsWith(".")) app.packageName + it else it }
        val intent = named?.let { Intent().setClassName(app.packageName, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // A first argument without a dot is the fragment extra, unless it is "-".
        if (named == null) args.firstOrNull()?.takeIf { it != "-" }?.let { intent.putExtra("fragment", it) }
        // An activity that is not exported is refused, as a start by class name from outside the
        // app would be on a device.
        check(app.packageManager.getActivityInfo(intent.component!!, 0).exported) { "${intent.component} is not exported" }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Arguments "dms <type> <action> [param]" send a DMS command; param defaults to {}, and
        // the limit of 4 keeps a JSON param with spaces whole.
        args.drop(1).filter { it.startsWith("dms ") }.forEach { command ->
            val (_, type, action) = command.split(" ", limit = 4)
            println("DMS reply: ${dmsCommand(type, action, command.split(" ", limit = 4).getOrElse(3) { "{}" })}")
        }
        // Other arguments are texts of views to click, in order; the first shown view with exactly
        // that text is used.
        args.drop(1).filterNot { it.startsWith("dms ") }.forEach { item ->
            val view = findText(activity.window.decorView, item) ?: error("no view shows \"$item\"")
            var target: View = view
            // The click goes to the nearest clickable ancestor, since a text label often sits
            // inside a clickable row.
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
            // The main looper runs after each click, so the next text is looked up on the
            // resulting screen.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        // At least 1×1, because a zero size would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // Relative to the working directory.
        val png = File("target/screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.absolutePath}")
    }

    private fun findText(view: View, text: String): View? = when {
        // Depth-first, skipping views that are not shown.
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Blank texts and the subtrees of hidden views are left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
