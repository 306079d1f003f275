/*
 * Robolectric tests of the Bluetooth page, opened directly by name. They drive the shadow
 * BluetoothAdapter and BluetoothDevice through the page's switch, list rows and rename dialog.
 * They then check the resulting adapter, device and Settings state. open sets the radio's state
 * before the activity starts, so the page first draws with that state.
 */
package com.dorrivan.setting.tab

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.databinding.DialogBtRenameBinding
import com.dorrivan.setting.databinding.FragmentBtBinding
import com.dorrivan.setting.databinding.ItemBtBinding
import com.dorrivan.setting.dialog.ReBtNameDialog
import com.dorrivan.setting.tab.Pages.binding
import com.dorrivan.setting.tab.Pages.dialog
import com.dorrivan.setting.tab.Pages.page
import com.dorrivan.setting.tab.Pages.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** The Bluetooth page: the radio, discoverability, the device list and the name. */
@RunWith(RobolectricTestRunner::class)
class BtTabTest {
    /**
     * These are getters rather than stored values, so each use reads the application and default
     * adapter current at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()
    private lateinit var activity: MainActivity
    private lateinit var bind: FragmentBtBinding

    private fun open(on: Boolean) {
        shadowOf(adapter).setEnabled(on)
        // The name goes in as the launch intent's "fragment" extra, so the page opens without a
        // menu tap.
        activity = Pages.start("bluetooth")
        bind = activity.page().binding()
    }

    @Test
    fun switchTurnsBluetoothOnDiscoverableWithItsListAndOffHidingIt() {
        open(on = false)
        assertEquals(View.GONE, bind.llBtContent.visibility)
        bind.switchBt.tap()
        assertTrue(adapter.isEnabled)
        assertTrue(bind.llBtContent.isShown)
        // Turning the radio on also makes it discoverable.
        assertEquals(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE, adapter.scanMode)
        bind.switchBt.tap()
        assertFalse(adapter.isEnabled)
        assertEquals(View.GONE, bind.llBtContent.visibility)
    }

    @Test
    fun foundDeviceIsListedAndTapsPairConnectAndUnpairIt() {
        open(on = true)
        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        // setCreatedBond(true) makes the bond request from the first tap succeed, so the device
        // ends up BONDED.
        shadowOf(device).apply { setName("Keyboard"); setCreatedBond(true) }
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        Pages.settle()
        // Looked up again on each call rather than kept, so each tap and check uses the view
        // currently at position 0.
        fun row() = bind.listBt.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Keyboard", ItemBtBinding.bind(row()).title.text.toString())
        // One tap per state: an unpaired device is bonded, a bonded one that is not connected gets
        // one GATT connection, and one marked connected is unbonded.
        row().tap()
        assertEquals(BluetoothDevice.BOND_BONDED, device.bondState)
        row().tap()
        assertEquals(1, shadowOf(device).bluetoothGatts.size)
        shadowOf(device).setConnected(true)
        row().tap()
        assertEquals(BluetoothDevice.BOND_NONE, device.bondState)
    }

    @Test
    fun renameStoresANameAndIgnoresABlankOne() {
        open(on = true)
        bind.btnRename.tap()
        val d = activity.dialog<ReBtNameDialog>()!!.binding<DialogBtRenameBinding>()
        d.etReviseDeName.setText("  ")
        d.btnOk.tap()
        // A name of only spaces is refused: the dialog is still there, and the same binding takes
        // the next name.
        assertNotNull(activity.dialog<ReBtNameDialog>())
        d.etReviseDeName.setText("Panel 7")
        d.btnOk.tap()
        // A saved name goes to both Settings.Global DEVICE_NAME and the adapter.
        assertEquals("Panel 7", Settings.Global.getString(app.contentResolver, Settings.Global.DEVICE_NAME))
        assertEquals("Panel 7", adapter.name)
    }
}
