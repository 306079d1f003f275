package com.dorrivan.setting.tab

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.bt.BtHelper
import com.dorrivan.setting.utils.ApKit
import com.dorrivan.setting.utils.DeviceNameManagerKit
import com.dorrivan.setting.utils.EthKit
import com.dorrivan.setting.utils.MacKit
import com.dorrivan.setting.utils.StaticIpUtil
import com.dorrivan.setting.utils.WifiIpKit
import com.dorrivan.setting.utils.WifiKit
import com.inuker.bluetooth.library.BluetoothClient
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sun.misc.Unsafe
import java.lang.reflect.Modifier
import java.time.Duration

/** Starting the app as the launcher does, and tapping through its pages, for the network tests. */
object Pages {
    /**
     * A panel starts each run in a new process; Robolectric keeps the app's Kotlin objects from
     * one test to the next, holding the system services of an earlier test's application. They
     * are pointed at this run's services, as a new process would have them.
     */
    private fun freshObjects(app: Application) {
        // Unsafe can write static final fields that Field.set refuses.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        // Every static field except INSTANCE (the object itself) is replaced by this run's
        // instance of its type.
        listOf(WifiKit, WifiIpKit, MacKit, StaticIpUtil, ApKit, EthKit, BtHelper, DeviceNameManagerKit).forEach { o ->
            o.javaClass.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.name != "INSTANCE" }.forEach { f ->
                val fresh: Any? = when {
                    f.type == BluetoothAdapter::class.java -> BluetoothAdapter.getDefaultAdapter()
                    // lazyOf is already initialized, so BtHelper gets a client bound to this run's
                    // application.
                    f.type == Lazy::class.java && o === BtHelper -> lazyOf(BluetoothClient(app))
                    f.type == android.net.IpConfiguration::class.java -> EthKit.getEthernetConfiguration()
                    else -> app.getSystemService(f.type)
                }
                // A null lookup leaves the old value in place, so fields that are not services are
                // untouched.
                if (fresh != null) unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), fresh)
            }
        }
    }

    fun start(fragment: String? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        // Runs before the activity is built, so the pages get this run's services from their first
        // use.
        freshObjects(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        fragment?.let { intent.putExtra("fragment", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, for work that comes back from a background thread. */
    fun await(done: () -> Boolean) {
        // At most 100 rounds of 50 ms, about five seconds of wall time, idling the main looper
        // each round.
        repeat(100) { idle(); if (done()) return; Thread.sleep(50) }
        // One last check after the rounds, so a timeout fails with a message.
        assertTrue("timed out", done())
    }

    /** A user's tap: the view must be on screen with a size, as a finger needs it. */
    fun View.tap() {
        settle()
        // Names the view by its resource entry when it has an id, else prints the view itself.
        assertTrue("${if (id > 0) resources.getResourceEntryName(id) else this} is not on screen", isShown && width > 0 && height > 0)
        performClick()
        // Settling after the click lets the debounce pass, so the next tap is not dropped.
        settle()
    }

    /** Lets the next frame draw and a tap's one-second click debouncing pass. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The list's row at [position] as a finger finds it: scrolled to and laid out. */
    fun RecyclerView.shownRow(position: Int): View {
        scrollToPosition(position)
        settle()
        // Fails with a null pointer if the row is still not laid out after the scroll.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun MainActivity.page(): Fragment = supportFragmentManager.findFragmentById(R.id.right_content)!!

    inline fun <reified T : DialogFragment> MainActivity.dialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** The binding a page or dialog keeps in its private or public `bind` field. */
    @Suppress("UNCHECKED_CAST")
    fun <B> Any.binding(): B = generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == "bind" } }.apply { isAccessible = true }.get(this) as B
}
