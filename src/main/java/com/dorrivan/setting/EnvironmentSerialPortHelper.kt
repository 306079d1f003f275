/*
 * Opens a serial port through SerialManager, reads fixed frames on a background thread and queues
 * hex commands for writing. open closes any previous port and threads, then starts a fresh
 * ReadThread. ReadThread stitches incoming chunks into 8-byte frames that begin with 0x2C and
 * checks the last byte as a checksum. It hands the latest valid frame to readHandler as hex
 * strings at most once a minute. send forwards to writeThread, which writes one queued command per
 * ten-second pass.
 */
package com.dorrivan.setting

import android.content.Context
import android.hardware.SerialManager
import android.hardware.SerialPort
import android.os.Build
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue

/**
 * 环境串口辅助类
 */
@RequiresApi(Build.VERSION_CODES.P)
class EnvironmentSerialPortHelper {
    val serialManager: SerialManager = (Utils.getApp()
            .getSystemService(Context.SERIAL_SERVICE)) as SerialManager
    var serialPort: SerialPort? = null
    /**
     * Receives one frame as eight hex strings and is invoked on the read thread.
     */
    var readHandler: ((data: List<String>) -> Unit)? = null
    val startTag=0x2c.toByte()//起始为2C
    /**
     * Frame length in bytes, counting the start tag and the checksum byte.
     */
    val dataSize =8

    /**
     * Returns true only when openSerialPort did not throw; any Throwable is logged and gives
     * false.
     */
    fun open(path: String, baurate: Int): Boolean {
        try {
            // Interrupts the old threads and closes the old port object before opening a new
            // one.
            close()
            serialPort = serialManager.openSerialPort(path, baurate)
            LogUtils.a("串口-打开成功")
            readThread = ReadThread()
            readThread?.start()
            return true
        } catch (throwable: Throwable) {
            LogUtils.a("串口-打开失败", throwable)
            return false
        }
    }

    /**
     * Exceptions while closing are ignored, and serialPort is reset only if close did not throw.
     */
    fun close() {
        try {
            readThread?.interrupt()
            writeThread?.interrupt()
            serialPort?.close()
            serialPort = null
        } catch (ex: Exception) {

        }
    }

    var readThread: ReadThread? = null

    inner class ReadThread : Thread() {
        //缓存返回数据
        private val appendTemp = arrayListOf<Byte>()
        //返回数据 8个字节
        private val result= arrayListOf<Byte>()
        //是否校验成功
        private var success= false
        //两次上传时间差 1分钟
        private var lastTime = 0L
        /**
         * Because lastTime starts at 0, the first valid frame is delivered at once.
         */
        private var interval = 60000L
        override fun run() {
            val buffer = ByteBuffer.allocate(100)
            while (!isInterrupted) {
                try {
                    buffer.clear()
                    // With no port, len is 0 and the loop just retries.
                    val len = serialPort?.read(buffer) ?: 0
                    if (len > 0) {
                        onDataReceive(buffer, len)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogUtils.e("串口-读失败", e.localizedMessage)
                }
            }
        }

        private fun onDataReceive(buffer: ByteBuffer, size: Int) {
            val temp = ByteArray(size)
            buffer.get(temp, 0, size)
            // A chunk longer than one frame is dropped whole.
            if (size <= 0 || size > dataSize) return
            // A chunk starting with the tag restarts accumulation, while other chunks are appended
            // as continuation bytes.
            if (temp.first()==startTag){
                appendTemp.clear()
            }
            appendTemp.addAll(temp.toList())
            //是否累加数据已达到完整长度
            if (appendTemp.size==dataSize){
                //校验是否成功
                val  intList=appendTemp.toList().map {ConvertUtils.bytes2HexString(byteArrayOf(it)).toInt(16) }
                val  checkCode=ConvertUtils.bytes2HexString(byteArrayOf(appendTemp[7]))
                val  nowCheckCode=ConvertUtils.bytes2HexString(byteArrayOf((intList[0]+intList[1]+intList[2]+intList[3]+intList[4]+intList[5]+intList[6]).toByte()))
                success=nowCheckCode.endsWith(checkCode)
            }
            //达到了数据长度跳出
            if(appendTemp.size>=dataSize){
                if (success){
                    result.clear()
                    result.addAll(appendTemp)
                }
                appendTemp.clear()
            }
            // result keeps the last valid frame, so the same frame may be re-sent after each 60000
            // ms gap. Frames arriving every 10 s reach the handler about once a minute.
            if (result.size==8&&System.currentTimeMillis()-lastTime>interval){
                lastTime=System.currentTimeMillis()
                readHandler?.invoke(result.map { ConvertUtils.bytes2HexString(byteArrayOf(it)) })
            }
        }

        private fun onDataReceive(temp: ByteArray, size: Int) {
            LogUtils.a("temp-subList",
                    "10进制-${temp.map{it.toInt()}}",
                    "16进制-${temp.map { it.toInt().toString(16) }}")
            if (size == 8) {
                var sum = 0
                temp.forEach { sum += it }
                if (sum / 2 != temp.last().toInt()) {
                    //当校验失败
                    LogUtils.a("temp-subList校验失败", temp.map{ it.toInt()})
                    return
                }
                LogUtils.a("temp-subList校验成功", temp.map{ it.toInt()})
            }
        }
    }

    /**
     * Does nothing while writeThread is null.
     */
    fun send(cmd: String) {
        writeThread?.send(cmd)
    }

    var writeThread: WriteThread? = null

    inner class WriteThread : Thread() {
        private val queue = LinkedBlockingQueue<String>()
        /**
         * Interrupting also drops any commands still queued.
         */
        override fun interrupt() {
            super.interrupt()
            queue.clear()
        }

        override fun run() {
            while (!isInterrupted) {
                // poll does not block, so at most one command is written per pass, followed by a
                // 10 s sleep.
                queue.poll()?.let {
                    LogUtils.a("串口-写", it)
                    write(it)
                }
                Thread.sleep(10000)
            }
        }

        fun send(msg: String) {
            queue.put(msg)
        }

        @Synchronized
        private fun write(msg: String) {
            try {
                val buffer = ByteBuffer.allocate(1024)
                // For example, "2C01" becomes two bytes. Input over 1024 bytes makes put throw,
                // and the catch below logs it.
                val send = ConvertUtils.hexString2Bytes(msg)
                buffer.put(send)
                serialPort?.write(buffer, send.size)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("串口-写失败", e.localizedMessage)
            }
        }
    }
}
