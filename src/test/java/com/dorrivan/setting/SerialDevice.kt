package com.dorrivan.setting

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The device end of a serial line for tests: the serial port stand-in connects to the Unix socket
 * named as the device (serialport.dir, under target/). Received bytes queue up as hex.
 */
class SerialDevice(name: String) : AutoCloseable {
    private val dir = File("target/serial").apply { mkdirs() }
    /**
     * A socket file left by a run that stopped early would make bind fail.
     */
    private val path = File(dir, name).apply { delete() }
    private val server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).apply {
        bind(UnixDomainSocketAddress.of(path.path))
    }
    @Volatile private var line: SocketChannel? = null
    val received = LinkedBlockingQueue<String>()
    @Volatile var closedByApp = false

    init {
        System.setProperty("serialport.dir", dir.absolutePath)
        // The thread accepts one connection only. It is a daemon, so a device that is never closed
        // does not keep the JVM alive.
        Thread {
            runCatching {
                val ch = server.accept()
                line = ch
                val buffer = ByteBuffer.allocate(256)
                while (true) {
                    buffer.clear()
                    val n = ch.read(buffer)
                    // -1 means the app closed its end. An exception, such as from close(), ends
                    // the thread without setting closedByApp.
                    if (n < 0) break
                    // One queue entry per read, copied to n bytes. A byte of -1 reads as "FF".
                    received.put(buffer.array().copyOf(n).joinToString("") { "%02X".format(it) })
                }
                closedByApp = true
            }
        }.apply { isDaemon = true }.start()
    }

    /**
     * "0A1B" is sent as the bytes 0x0A and 0x1B.
     */
    fun write(hex: String) = write(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())

    fun write(bytes: ByteArray) {
        // Waits for the app to connect. If it never does within ten seconds, line!! throws.
        waitFor { line != null }
        line!!.write(ByteBuffer.wrap(bytes))
    }

    /**
     * Returns null after five seconds with nothing received.
     */
    fun next(): String? = received.poll(5, TimeUnit.SECONDS)

    override fun close() {
        runCatching { line?.close() }
        server.close()
        path.delete()
    }

    companion object {
        /** Runs the main looper until done() holds, for up to ten seconds. */
        fun waitFor(done: () -> Boolean): Boolean {
            // Counted in real sleeps: the sandbox's clock moves only as the looper is advanced.
            repeat(200) {
                // The looper is idled only from the main thread. Elsewhere this only polls.
                if (Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(50)
            }
            return false
        }
    }
}
