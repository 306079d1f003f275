package com.dorrivan.setting.user.utils

import android.serialport.SerialPort
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dorrivan.setting.user.data.NfcInfo
import com.dorrivan.setting.user.data.findUserIdByNfcId
import com.dorrivan.setting.utils.PathKit
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The NFC card reader on its serial port, and the stored card list.
 * The reader sends one text line per read: the card number, or "0000" when no card is on it.
 * Commands go to it as one line, "<type>,<command>".
 * A registered IDataCallback receives every line; with none registered, a stored card switches to
 * its user, or runs its permission for the current user.
 */
object NfcKit {

    private const val TAG = "NfcKit"
    private const val PORT_PATH = "/dev/ttyS3"
    private const val BAUD_RATE = 9600
    private const val NO_CARD = "0000"

    private var serialPort: SerialPort? = null
    private var output: OutputStream? = null
    private var readJob: Job? = null
    private var callBack: IDataCallback? = null
    private val cs = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun register(cb: IDataCallback) {
        callBack = cb
    }

    fun unregister(cb: IDataCallback) {
        callBack = null
    }

    /**
     * Opens the reader's port here, so commands sent right after can be written, and reads it on
     * an IO coroutine until the port closes. A second call while reading does nothing.
     */
    fun startReadJob() {
        if (readJob?.isActive == true) return
        val port = try {
            SerialPort(File(PORT_PATH), BAUD_RATE)
        } catch (e: Exception) {
            LogUtils.e(TAG, "open $PORT_PATH failed", e)
            return
        }
        serialPort = port
        output = port.outputStream
        readJob = cs.launch {
            val reader = port.inputStream.bufferedReader()
            while (isActive) {
                val line = try {
                    reader.readLine()
                } catch (e: IOException) {
                    null
                } ?: break
                val card = line.trim()
                if (card.isNotEmpty()) onCard(card)
            }
        }
    }

    /**
     * Sends a command to the reader, e.g. ("1", "alldel") to clear the cards it holds. Nothing is
     * sent while the port is not open.
     */
    fun cardCommandControl(type: String, command: String) {
        val out = output ?: return
        cs.launch {
            try {
                out.write("$type,$command\n".toByteArray())
                out.flush()
            } catch (e: IOException) {
                LogUtils.e(TAG, "write failed", e)
            }
        }
    }

    private fun onCard(card: String) {
        val cb = callBack
        if (cb != null) {
            cb.callback(card)
            return
        }
        if (card == NO_CARD) return
        val userId = try {
            findUserIdByNfcId(card)
        } catch (e: NoSuchElementException) {
            return
        }
        if (userId != UserUtils.curUserId) {
            UserUtils.switchUser(userId)
        } else {
            PermissionKit.handlePermissions(PermissionType.NFC, card)
        }
    }

    /**
     * File write errors propagate to the caller as IOException.
     */
    @Throws(IOException::class)
    fun writeNfcList(nfcInfoList: List<NfcInfo>) {
        val nfcPath = PathKit.userPath + "/NfcInfoList"
        val gson = Gson()
        val jArray = JsonArray()
        // Only id and name are written; any other NfcInfo data is not persisted.
        nfcInfoList.forEach {
            val elem = JsonObject()
            elem.addProperty("id", it.id)
            elem.addProperty("name", it.name)
            jArray.add(elem)
        }
        val json = gson.toJson(jArray)
        File(nfcPath).writeText(json)
    }

    @Throws(IOException::class)
    fun readNfcList(): List<NfcInfo> {
        val nfcPath = PathKit.userPath + "/NfcInfoList"
        // A missing file yields an empty list rather than an error.
        if (!File(nfcPath).exists()) return listOf()
        val json = File(nfcPath).readText()
        val gson = Gson()
        // Content that fails to parse as a JSON array throws from Gson.
        val jsonArray = gson.fromJson(json, JsonArray::class.java)

        val nfcInfoList = mutableListOf<NfcInfo>()

        jsonArray.forEach {
            val info = it.asJsonObject
            // An element lacking "id" or "name" makes this lookup fail.
            val id = info["id"].asString
            val name = info["name"].asString
            // NfcInfo takes id first, then name, the JSON field order.
            val nfcInfo = NfcInfo(id, name)
            nfcInfoList.add(nfcInfo)
        }
        return nfcInfoList
    }
}
