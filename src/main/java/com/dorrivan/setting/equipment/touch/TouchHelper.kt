/*
 * Checks and unpacks a firmware upgrade file, then starts TouchUsbService in upgrade mode; the
 * outcome comes back later as an EventUpdateFinish and is passed to the stored callback on the
 * main thread. hardwareUpdate reads the file, decodes it with MK1 and takes a 128-byte header from
 * the end of the decoded data. It checks the header against the hardware type and the raw file
 * length. When every check passes, it fills Constant.m_updateData, m_updateLength and m_hwData for
 * the service to send. Every failed check except a non-positive file length (which posts its own
 * event) posts an EventUpdateFinish carrying a message, so the callback reports the failure. The
 * object registers itself with EventBus the first time it is used and does not unregister.
 */
package com.dorrivan.setting.equipment.touch

import android.content.Context
import android.content.Intent

import com.dorrivan.setting.equipment.touch.eventutil.EventUpdateFinish

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object TouchHelper {

    /**
     * Only the most recent caller's callback is kept; it is cleared after a success and kept after
     * a failure.
     */
    private var touchCallback: OnTouchUpgradeCallback? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun startTouchFirmwareUpdate(
        context: Context,
        path: String, callback: OnTouchUpgradeCallback
    ) {
        this.touchCallback = callback
        // Decoding and checking run synchronously on the caller's thread before the service
        // starts; a failure posts an EventUpdateFinish rather than throwing.
        // The service starts only when hardwareUpdate accepted the file and filled the buffers.
        if (hardwareUpdate(path)) initTouchService(context, TYPE_UPGRADE)
    }

    /**
     * The type is sent as the launch_mode extra; TouchTab passes 1 and the upgrade path passes
     * TYPE_UPGRADE (3), and the default is -1.
     */
    fun initTouchService(context: Context, type: Int = -1) {
        val start = Intent(context, TouchUsbService::class.java)
        start.putExtra("launch_mode", type)
        context.startService(start)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleTouchFirmwareUpdateEvent(eventUpdateFinish: EventUpdateFinish) {
        val resourceMsg = eventUpdateFinish.resourceMsg
        // Only the exact message "hwf" counts as success; any other text, including the mismatch
        // messages posted by hardwareUpdate, is reported as a failure with that text, and a null
        // message throws on the next line.
        val success = resourceMsg == "hwf"
        touchCallback?.onUpgrade(success, resourceMsg!!)
        if (success) {
            touchCallback = null
        }
    }

    fun interface OnTouchUpgradeCallback {
        fun onUpgrade(success: Boolean, msg: String)
    }

    private const val TYPE_UPGRADE = 3

    /**
     * Returns false once a failure event has been posted, or when getUpdateFileLength already
     * posted one; returns true only after the shared Constant buffers are filled.
     */
    private fun hardwareUpdate(strPath: String): Boolean {
        val nRet: Int
        val nFileLen: Int
        val uFileLen: Int
        val hardwarType: Int
        val strData = ByteArray(128)

        // 获取升级文件的长度
        nFileLen = getUpdateFileLength(strPath)
        if (nFileLen <= 0) {
            return false
        }

        // 解密数据
        val mk = MK1()
        mk.initData()

        val finAry = File(strPath).readBytes()
        val out = ByteArray(200 * 1024)
        // Only the low 16 bits of the length go to the decoder: a 70000-byte file (0x11170) gives
        // 0x1170, which is 4464.
        uFileLen = 0xFFFF and nFileLen
        val originalFirmSize = mk.MK1_decoder(uFileLen.toLong(), finAry, out, nFileLen.toLong())
        // The decoded size has to hold at least the 128-byte header and fit in the 200 KiB output
        // buffer (204800 bytes).
        if (originalFirmSize < 128 || originalFirmSize > out.size) {
            EventBus.getDefault().post(EventUpdateFinish("文件不匹配"))
            return false
        }

        // the 128-byte header sits at the end of the decoded data
        System.arraycopy(out, (originalFirmSize - 128).toInt(), strData, 0, 128)
        var t2: Int
        val fileCReg: Int
        val fileLen: Int
        // Masking with 0x7F drops the top bit, so a type of 0x81 becomes 1; on older versions that
        // type expects header bytes 4 to 6 to read 0x2EF8, while newer versions compare them with
        // the type value itself.
        hardwarType = Constant.getHwType() and 0x7F
        t2 = hardwarType
        if (!Constant.m_bNewVersion) {
            when (hardwarType) {
                1 -> t2 = 0x2EF8
                2 -> t2 = 0x2B50
                3 -> t2 = 0x2BC6
                4 -> t2 = 0x2768
                20 -> t2 = 0x47E3
                21 -> t2 = 0x4847
                22 -> t2 = 0x48AB
                23 -> t2 = 0x490F
                24 -> t2 = 0x4973
                25 -> t2 = 0x49D7
                else -> {
                    EventBus.getDefault().post(EventUpdateFinish("固件识别错误"))
                    return false
                }
            }
        }
        // Both fields are 24-bit little-endian: bytes 28 to 30 of 0x70, 0x11 and 0x01 give 112 +
        // 4352 + 65536 = 70000, which must equal the raw file length, not the decoded one.
        fileLen = (strData[28].toInt() and 0xFF) +
            (strData[29].toInt() and 0xFF) * 256 +
            (strData[30].toInt() and 0xFF) * 65536
        fileCReg = (strData[4].toInt() and 0xFF) +
            (strData[5].toInt() and 0xFF) * 256 +
            (strData[6].toInt() and 0xFF) * 65536

        if (fileCReg != t2 || fileLen != nFileLen) {
            EventBus.getDefault().post(EventUpdateFinish("升级文件版本不匹配"))
            return false
        }
        // The last four header bytes are overwritten with AA 55 00 00 before the header is copied
        // to m_hwData.
        strData[124] = 0xAA.toByte()
        strData[125] = 0x55.toByte()
        strData[126] = 0x00.toByte()
        strData[127] = 0x00.toByte()
        // The payload is the file length minus 1028, copied from offset 0x380 (896) of the decoded
        // data: a 70000-byte file gives 68972 bytes taken from out[896] to out[69867].
        nRet = nFileLen - 1028
        if (nRet < 0 || nRet > out.size - 0x380 || nRet > Constant.m_updateData.size) {
            EventBus.getDefault().post(EventUpdateFinish("文件不匹配"))
            return false
        }

        Constant.m_updateLength = nRet

        System.arraycopy(
            out, 0x380, Constant.m_updateData, 0,
            Constant.m_updateLength
        )
        System.arraycopy(strData, 0, Constant.m_hwData, 0, 128)
        return true
    }

    /**
     * Returns 0 for an empty path, a missing file, or a file that is empty or larger than 1048575
     * bytes, posting a mismatch event in each case; otherwise it returns the length.
     */
    private fun getUpdateFileLength(strPath: String): Int {
        var nFileLen = 0
        if (strPath.isEmpty()) {
            EventBus.getDefault().post(EventUpdateFinish("文件不匹配"))
            return 0
        }
        val file = File(strPath)
        if (!file.exists()) {
            EventBus.getDefault().post(EventUpdateFinish("文件不匹配"))
            return 0
        }
        var fileLength = file.length()
        if (fileLength > 1048575 || fileLength == 0L) {
            EventBus.getDefault().post(EventUpdateFinish("文件不匹配"))
        } else {
            nFileLen = fileLength.toInt()
        }
        return nFileLen
    }

    @Suppress("SameParameterValue")
    private fun readFileData(filePath: String, buffer: ByteArray): Int {
        var index = 0
        val file = File(filePath)
        if (!file.exists()) {
            return index
        }
        try {
            FileInputStream(file).use { fis ->
                val buf = ByteArray(1024)
                var len: Int
                while (fis.read(buf).also { len = it } != -1) {
                    System.arraycopy(buf, 0, buffer, index, len)
                    index += len
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return index
    }
}
