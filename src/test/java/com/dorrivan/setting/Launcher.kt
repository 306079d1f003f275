package com.dorrivan.setting

import android.graphics.Bitmap
import android.content.Context
import android.net.IEthernetManager
import android.net.IpConfiguration
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
 * Arguments: [fragment extra, or - for none] [menu item text to click]...
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class Launcher {
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("launcher.args", args.joinToString("\u0000"))
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }

        /**
         * What a panel has and Robolectric lacks: the system settings the app reads without a
         * default, and an Ethernet service (no interface; set calls are accepted and ignored).
         * A shell the app calls is refused, as this host is the build machine.
         */
        @JvmStatic
        fun deviceDefaults(app: android.app.Application) {
            // The app's shell calls (mount, chmod, reboot) are refused: this host is the build machine.
            // The refusal is the IOException a failed exec gives, which the app's callers catch.
            if (System.getSecurityManager() == null) System.setSecurityManager(object : SecurityManager() {
                override fun checkPermission(perm: java.security.Permission) {}
                override fun checkExec(cmd: String) {
                    if (Thread.currentThread().stackTrace.any { it.className == "java.lang.ProcessBuilder" })
                        throw java.io.IOException("no shell on this host: $cmd")
                }
            })
            Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
            val ethernet = Proxy.newProxyInstance(IEthernetManager::class.java.classLoader,
                arrayOf(IEthernetManager::class.java)) { _, method, _ ->
                when {
                    method.name == "getConfiguration" -> IpConfiguration()
                    method.name == "getAvailableInterfaces" -> emptyArray<String>()
                    method.returnType == Boolean::class.javaPrimitiveType -> false
                    method.returnType == Int::class.javaPrimitiveType -> 0
                    else -> null
                }
            } as IEthernetManager
            ShadowServiceManager.addBinderService(Context.ETHERNET_SERVICE, IEthernetManager::class.java, ethernet)
        }
    }

    @Test
    fun start() {
        val args = System.getProperty("launcher.args").orEmpty().split("\u0000").filter { it.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        deviceDefaults(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        args.firstOrNull()?.takeIf { it != "-" }?.let { intent.putExtra("fragment", it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        args.drop(1).forEach { item ->
            val view = findText(activity.window.decorView, item) ?: error("no view shows \"$item\"")
            var target: View = view
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val png = File("target/screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.absolutePath}")
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
