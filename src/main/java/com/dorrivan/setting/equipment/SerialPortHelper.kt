/*
 * Opens a serial device and runs two background threads over its streams. WriteThread drains a
 * queue of hex-string commands to the output stream. ReadThread collects incoming bytes into
 * 8-byte frames, checks each frame's sum byte and passes accepted frames to readHandler. Before
 * the first open, send and sendTest do nothing because writeThread is still null. readHandler runs
 * on the read thread, not on the caller's thread.
 */
package com.dorrivan.setting.equipment

import android.serialport.SerialPort
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.LinkedBlockingQueue

class SerialPortHelper {

    /**
     * First byte of a frame; a received piece beginning with this byte throws away any partial
     * frame collected so far.
     */
    val startTag = 0x2c.toByte()
    val endTag = "EF"
    /**
     * Frame length in bytes; ReadThread checks a frame only once it holds exactly this many bytes.
     */
    val dataSize = 8

    var serialPort: SerialPort? = null
    var readThread: ReadThread? = null
    var writeThread: WriteThread? = null

    /**
     * Receives each reported frame as a list of two-digit hex strings, one per byte, at most once
     * per ReadThread.interval.
     */
    var readHandler: ((List<String>) -> Unit)? = null

    /**
     * Any Throwable from opening the device or starting the threads is logged and turns into
     * false.
     */
    fun open(path: String, baurate: Int): Boolean {
        return try {
            // Stops any earlier port and threads first, so reopening does not leave two readers on
            // one device.
            close()
            serialPort = SerialPort(File(path), baurate)
            readThread = ReadThread()
            writeThread = WriteThread()
            val serialPort = this.serialPort ?: return false
            readThread?.start(serialPort.inputStream)
            writeThread?.start(serialPort.outputStream)
            LogUtils.a("串口-打开成功")
            true
        } catch (t: Throwable) {
            LogUtils.a("串口-打开失败", t)
            false
        }
    }

    /**
     * Exceptions are swallowed so that open can call this first even when nothing is open yet.
     */
    fun close() {
        try {
            serialPort?.tryClose()
            readThread?.interrupt()
            writeThread?.interrupt()
        } catch (e: Exception) {
            // ignore
        }
    }

    fun sendTest() {
        // Queues a fixed four-byte command given in hex.
        writeThread?.send("AA5556EF")
    }

    fun send(cmd: String) {
        writeThread?.send(cmd)
    }

    /**
     * Writes at most one queued command per loop pass and sleeps 100 ms after each pass, so about
     * ten commands per second at most.
     */
    class WriteThread : Thread() {

        private var writer: OutputStream? = null
        /**
         * Created without a capacity, so put in send does not wait for the writer.
         */
        private val queue = LinkedBlockingQueue<String>()

        /**
         * The stream is stored before Thread.start(), so run never sees a null writer.
         */
        fun start(write: OutputStream) {
            writer = write
            start()
        }

        /**
         * Pending commands are dropped on interrupt rather than written.
         */
        override fun interrupt() {
            super.interrupt()
            queue.clear()
        }

        override fun run() {
            while (!isInterrupted) {
                // poll returns null on an empty queue, so that pass only sleeps.
                queue.poll()?.let {
                    LogUtils.a("串口-写", it)
                    write(it)
                }
                try {
                    sleep(100)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }

        fun send(msg: String) {
            queue.put(msg)
        }

        @Synchronized
        private fun write(msg: String) {
            try {
                // msg must be hex text, two digits per byte, e.g. "AA55" becomes the bytes 0xAA
                // 0x55. A failed write is logged and the loop moves on to the next command.
                writer?.write(ConvertUtils.hexString2Bytes(msg))
                writer?.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("串口-写失败", e.localizedMessage)
            }
        }
    }

    /**
     * Inner so it can use dataSize, startTag and readHandler of the enclosing helper.
     */
    inner class ReadThread : Thread() {

        private var buffer: BufferedInputStream? = null
        /**
         * Starts at 0 so the first passing frame is reported at once.
         */
        private var lastTime = 0L
        /**
         * Minimum milliseconds between two readHandler calls.
         */
        private var interval = 10000L
        private var success = false

        /**
         * Bytes of the frame being collected.
         */
        private val appendTemp = arrayListOf<Byte>()
        /**
         * Last frame that passed the sum check.
         */
        private val result = arrayListOf<Byte>()

        fun start(input: InputStream) {
            buffer?.close()
            buffer = BufferedInputStream(input)
            start()
        }

        override fun run() {
            val buffer = ByteArray(20)
            while (!isInterrupted) {
                try {
                    // A null stream counts as no data, and a -1 end-of-stream result also skips
                    // the inner loop.
                    val size = this.buffer?.read(buffer) ?: 0
                    var off = 0
                    while (off < size) {
                        // Cuts the read into pieces no longer than the room left in the current
                        // frame, so appendTemp never grows past dataSize. E.g. with 5 bytes
                        // collected and 20 read, the pieces are 3, 8, 8 and 1.
                        val n = minOf(dataSize - appendTemp.size, size - off)
                        onDataReceive(buffer.copyOfRange(off, off + n), n)
                        off += n
                    }
                    // Waits a second between reads; bytes that arrive meanwhile stay in the stream
                    // for the next pass.
                    sleep(1000)
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogUtils.e("串口-读失败", e.localizedMessage)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }

        /**
         * Adds one piece to the partial frame. Once the frame reaches dataSize bytes, bytes 0 to 6
         * are summed and the low byte of the sum must equal byte 7. E.g. 2C 01 02 03 04 05 06 sums
         * to 0x41, so that frame passes only if byte 7 is 41.
         */
        private fun onDataReceive(received: ByteArray, size: Int) {
            val data: ByteArray = ByteArray(size).apply {
                System.arraycopy(received, 0, this, 0, size)
            }
            if (data.isEmpty() || data.size > dataSize) return
            // Only the first byte of each piece is compared, so a start tag in the middle of a
            // piece does not restart the frame.
            if (data.first() == startTag) appendTemp.clear()
            appendTemp.addAll(data.toList())
            if (appendTemp.size == dataSize) {
                // Each byte as an unsigned value from 0 to 255, taken from its hex form.
                val bs = appendTemp.map { ConvertUtils.bytes2HexString(byteArrayOf(it)).toInt(16) }
                val endTag = ConvertUtils.bytes2HexString(byteArrayOf(appendTemp[7]))
                val checkTag = ConvertUtils.bytes2HexString(
                    byteArrayOf(
                        (bs[0] + bs[1] + bs[2] + bs[3] + bs[4] + bs[5] + bs[6]).toByte()
                    )
                )
                // Both strings are two hex digits, so this is an exact match against the check
                // byte.
                success = checkTag.endsWith(endTag)
            }
            // A full frame is kept only if it passed; either way, collecting starts again from
            // empty.
            if (appendTemp.size >= dataSize) {
                if (success) {
                    result.clear()
                    result.addAll(appendTemp)
                }
                appendTemp.clear()
            }
            // result holds the last passing frame until a newer one replaces it. So after the
            // first one, any later piece can report it again once interval has passed.
            if (result.size != dataSize) return
            if (System.currentTimeMillis() - lastTime <= interval) return
            lastTime = System.currentTimeMillis()
            readHandler?.invoke(result.map { ConvertUtils.bytes2HexString(byteArrayOf(it)) })
        }
    }
}
