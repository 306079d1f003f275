/*
 * Opens the first USB serial adapter found by the WCH UART manager and reads 8-byte frames whose
 * last byte is a checksum of the other seven. Valid frames go to readHandler as hex strings, at
 * most once per interval. open() connects, registers this object for data and modem callbacks,
 * then starts a watchdog. onData refreshes lastDataTime. The watchdog or an overrun error
 * disconnects and schedules another open() five seconds later. All background coroutines are
 * children of jobs, so close() stops them before disconnecting.
 */
package com.dorrivan.setting.equipment

import android.hardware.usb.UsbDevice
import cn.zenmerel.uartlib.WCHUARTManager
import cn.zenmerel.uartlib.callback.IDataCallback
import cn.zenmerel.uartlib.callback.IModemStatus
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EnvironmentUsbPortHelper : IDataCallback, IModemStatus {
    private var success = false
    /**
     * Time of the last frame passed to readHandler, used for throttling.
     */
    private var lastTime = 0L
    /**
     * Keeps the last non-empty enumeration, so an empty enumeration reuses the previous device
     * unless the watchdog cleared the list.
     */
    private val usbDeviceList = arrayListOf<UsbDevice>()

    // 收到校验通过的一帧数据后回调
    var readHandler: ((List<String>) -> Unit)? = null

    var lastDataTime = System.currentTimeMillis()
    var timeoutDuration = 60000L // 超时时长 1 分钟

    private var interval = 1000L // 回调最小间隔 1 秒

    /**
     * Parent of the watchdog and reconnect coroutines; close() cancels only its children, so the
     * job stays usable for a later open().
     */
    private val jobs = SupervisorJob()

    // 打开串口设备，并监控是否收到数据
    fun open() {
        val list = WCHUARTManager.getInstance().enumDevice()
        if (list.isNotEmpty()) {
            usbDeviceList.clear()
            usbDeviceList.addAll(list)
        }

        val device = usbDeviceList.firstOrNull()

        if (device != null) {
            // A device that is already connected is left as is, and no new watchdog is started.
            if (!WCHUARTManager.getInstance().isConnected(device)) {
                val openDevice = WCHUARTManager.getInstance().openDevice(device)
                // Serial setup runs only if the device opened; the port is set to 9600 baud.
                val result = openDevice &&
                        WCHUARTManager.getInstance().setSerialParameter(
                            device, 0, 9600, 8, 1, 0, false
                        )
                if (result) {
                    currDevice = device
                    // 打开后仍未连接则延迟重连
                    if (WCHUARTManager.getInstance().isConnected(device)) {
                        WCHUARTManager.getInstance().registerDataCallback(device, this)
                        WCHUARTManager.getInstance().registerModemStatusCallback(device, this)
                    } else {
                        reconnect()
                        return
                    }
                }
                // 监控是否收到数据
                monitorTimeout()
                LogUtils.a("连接设备", result)
            }
        } else {
            LogUtils.a("usb设备为空")
            lastDataTime = System.currentTimeMillis()
            // 没有就监控一下是否超时
            monitorTimeout()
        }
    }

    fun close() {
        jobs.cancelChildren()
        WCHUARTManager.getInstance().connectedDevices.forEach {
            WCHUARTManager.getInstance().disconnect(it)
        }
        currDevice?.let {
            WCHUARTManager.getInstance().removeDataCallback(it)
        }
        currDevice = null
    }

    /**
     * Device opened by the last successful open(); cleared by close().
     */
    private var currDevice: UsbDevice? = null
    override fun onData(port: Int, data: ByteArray, size: Int) {
        LogUtils.a("usb-串口", port, ConvertUtils.bytes2HexString(data.copyOf(size)), size)
        lastDataTime = System.currentTimeMillis()
        // 一帧数据为 8 字节
        if (size == 8) {
            val copyOf = data.copyOf(size)
            val list = arrayListOf<Int>()
            copyOf.forEach {
                val bytes2HexString = ConvertUtils.bytes2HexString(byteArrayOf(it))
                list.add(bytes2HexString.toInt(16))
            }

            // 最后一位是校验和
            val last1 = ConvertUtils.bytes2HexString(byteArrayOf(copyOf[7]))

            // The checksum is the low byte of the sum: for 01 03 02 00 10 00 00 the sum is 0x16,
            // so byte 7 must be 16; a sum of 0x1A5 keeps A5.
            val hexSum = list[0] + list[1] + list[2] + list[3] + list[4] + list[5] + list[6]
            val hex = ConvertUtils.bytes2HexString(byteArrayOf(hexSum.toByte()))

            success = hex.endsWith(last1)

            if (success) {
                // Valid frames arriving within 1000 ms of the last delivered one are discarded,
                // not queued.
                if (System.currentTimeMillis() - lastTime > interval) {
                    lastTime = System.currentTimeMillis()
                    readHandler?.invoke(copyOf.map {
                        ConvertUtils.bytes2HexString(byteArrayOf(it))
                    })
                }
            }
        }
    }

    override fun onStatusChanged(status: Int, cts: Boolean, dsr: Boolean, ring: Boolean, dcd: Boolean) {
        LogUtils.a("onStatusChanged", status, cts, dsr, ring, dcd)
    }

    override fun onOverrunError(error: Int) {
        LogUtils.a("onOverrunError", error)
        // Nothing is done when no device was opened.
        currDevice?.let {
            if (WCHUARTManager.getInstance().isConnected(it)) {
                WCHUARTManager.getInstance().disconnect(it)
            }
            reconnect()
        }
    }

    override fun onParityError(error: Int) {
        LogUtils.a("onParityError", error)
    }

    override fun onFrameError(error: Int) {
        LogUtils.a("onFrameError", error)
    }

    // 5秒后再重试打开
    private fun reconnect() {
        GlobalScope.launch(jobs) {
            delay(5000L)
            open()
        }
    }

    // 监控超时 1分钟内没有收到数据则重新open一下串口
    private fun monitorTimeout() {
        GlobalScope.launch(jobs) {
            delay(1000L)
            while (true) {
                // lastDataTime is refreshed by onData, by an open with no device and by a timeout,
                // so 60000 ms without any of them triggers a reconnect.
                if ((System.currentTimeMillis() - lastDataTime) > timeoutDuration) {
                    LogUtils.a("一分钟内未收到数据，重新打开串口")
                    currDevice?.let {
                        if (WCHUARTManager.getInstance().isConnected(it)) {
                            WCHUARTManager.getInstance().disconnect(it)
                        }
                    }
                    lastDataTime = System.currentTimeMillis()
                    // Clearing the list makes the next open() rely on a fresh enumeration.
                    usbDeviceList.clear()
                    reconnect()
                    // The loop ends here; the reopened connection starts its own watchdog.
                    break
                }
                delay(1000L)
            }
        }
    }

}
