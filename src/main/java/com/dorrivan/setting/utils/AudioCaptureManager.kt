/*
 * Records audio and turns it into 30 bar heights for an AudioVisualizerView. startCapture first
 * ends any earlier session, opens an AudioRecord whose source depends on the device id, then
 * schedules a task every 50 ms on one background thread that reads samples, averages them into
 * bars and posts the bars to the main thread. stopCapture ends a session and can be called
 * repeatedly; release also shuts down the executor, after which startCapture's scheduling throws
 * inside its try block and is only logged.
 */
package com.dorrivan.setting.utils

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.util.Log

import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.view.AudioVisualizerView

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlin.math.abs

class AudioCaptureManager {
    private val TAG = "AudioCaptureManager"

    private val SAMPLE_RATE = 44100
    private val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
    private val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    private val BUFFER_SIZE = AudioRecord.getMinBufferSize(
        SAMPLE_RATE,
        CHANNEL_CONFIG,
        AUDIO_FORMAT
    )

    private val VISUALIZATION_SIZE = 30

    private var isRecording = false
    private var audioRecord: AudioRecord? = null
    private var currentDeviceId: String? = null
    private var visualizerView: AudioVisualizerView? = null
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var captureTask: ScheduledFuture<*>? = null

    fun startCapture(deviceId: String, visualizer: AudioVisualizerView) {
        stopCapture()
        
        currentDeviceId = deviceId
        visualizerView = visualizer
        visualizer.setActive(true)
        
        try {
            val audioSource = when {
                // Checked in order, so an id holding both "usb" and "bt" gets CAMCORDER; matching
                // ignores case.
                deviceId.contains("usb", ignoreCase = true) -> MediaRecorder.AudioSource.CAMCORDER
                deviceId.contains("bt", ignoreCase = true) -> MediaRecorder.AudioSource.VOICE_RECOGNITION
                else -> MediaRecorder.AudioSource.MIC
            }

            audioRecord = AudioRecord(
                audioSource,
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                BUFFER_SIZE * 2
            )

            // If the recorder did not initialise, nothing is scheduled, yet the visualizer stays
            // active and audioRecord stays set until the next stopCapture releases it.
            if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                audioRecord?.startRecording()
                isRecording = true
                
                captureTask = executor.scheduleWithFixedDelay({
                    // Each task checks the device id, so tasks from an earlier startCapture stop
                    // producing output once a new device is chosen; stopCapture also cancels them
                    // on the shared executor.
                    if (isRecording && currentDeviceId == deviceId) {
                        val buffer = ShortArray(BUFFER_SIZE)
                        val readSize = audioRecord?.read(buffer, 0, buffer.size) ?: 0
                        
                        if (readSize > 0) {
                            val amplitudes = FloatArray(VISUALIZATION_SIZE)
                            // Example: 3000 samples give 100 per bar, bar i averaging samples
                            // i*100 to i*100+99; with 3010 samples the last 10 go unused.
                            val samplesPerBar = readSize / VISUALIZATION_SIZE
                            
                            for (i in 0 until VISUALIZATION_SIZE) {
                                var sum = 0f
                                for (j in 0 until samplesPerBar) {
                                    val index = i * samplesPerBar + j
                                    if (index < readSize) {
                                        sum += abs(buffer[index].toFloat())
                                    }
                                }
                                // Mean absolute value divided by 32768, the size of the most
                                // negative 16-bit sample, so each bar lies between 0 and 1.
                                amplitudes[i] = (sum / samplesPerBar) / 32768f
                            }
                            
                            Handler(Utils.getApp().mainLooper).post {
                                // Checked again on the main thread because the post runs later,
                                // after a newer startCapture may have switched devices.
                                if (currentDeviceId == deviceId) {
                                    visualizerView?.setAmplitudes(amplitudes)
                                }
                            }
                        }
                    }
                }, 0, 50, TimeUnit.MILLISECONDS)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start audio capture: ${e.message}")
        }
    }

    fun stopCapture() {
        // Cleared first so tasks still queued skip their read; cancel(false) lets a read already
        // running finish.
        isRecording = false
        captureTask?.cancel(false)
        captureTask = null
        try {
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
        } catch (e: Exception) {
            Log.e(TAG, "Failed to stop audio capture: ${e.message}")
        }
    }

    fun release() {
        stopCapture()
        executor.shutdown()
    }
}
