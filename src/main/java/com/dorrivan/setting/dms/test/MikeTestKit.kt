/*
 * Answers a DMS microphone test. testMedia records 16 kHz mono 16-bit PCM on a new thread for
 * three seconds, tracks the largest absolute sample value, and replies success only when that peak
 * is above the noise floor. A request made while a test is running fails at once. A record that
 * fails to initialise, or an error before any samples are read, leaves the peak at 0, so the test
 * fails.
 */
package com.dorrivan.setting.dms.test

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.setting.dms.callback
import kotlin.math.abs

/**
 * Microphone test for the DMS: records a few seconds and passes when the input is not silent.
 */
object MikeTestKit {
    private const val SAMPLE_RATE = 16000
    private const val DURATION_MS = 3000
    // Peak level (of 32767) a working microphone exceeds even in a quiet room.
    private const val NOISE_FLOOR = 100

    @Volatile
    private var running = false

    @SuppressLint("MissingPermission")
    fun testMedia(reqId: String) {
        if (running) {
            callback(reqId, false)
            return
        }
        running = true
        Thread {
            var peak = 0
            try {
                val bufferSize = AudioRecord.getMinBufferSize(
                    SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
                ).coerceAtLeast(SAMPLE_RATE / 10 * 2)
                val record = AudioRecord(
                    MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize
                )
                try {
                    if (record.state == AudioRecord.STATE_INITIALIZED) {
                        record.startRecording()
                        // Sized in shorts, since each 16-bit sample takes two bytes.
                        val buffer = ShortArray(bufferSize / 2)
                        val end = System.currentTimeMillis() + DURATION_MS
                        while (System.currentTimeMillis() < end) {
                            val read = record.read(buffer, 0, buffer.size)
                            // A negative count is an error code; the loop stops and keeps the peak
                            // found so far.
                            if (read < 0) break
                            // For example, samples -150 and 80 give a peak of 150, which passes
                            // because it is above 100.
                            for (i in 0 until read) peak = maxOf(peak, abs(buffer[i].toInt()))
                        }
                        record.stop()
                    }
                } finally {
                    // Released on every path, including read errors and a record that failed to
                    // initialise.
                    record.release()
                }
            } catch (e: Exception) {
                LogUtils.a("麦克风测试失败", e.localizedMessage)
            }
            LogUtils.a("麦克风测试", "peak=$peak")
            // Cleared before the reply, so a new test can start as soon as the result is out.
            running = false
            callback(reqId, peak > NOISE_FLOOR)
        }.start()
    }
}
