/*
 * Runs a DMS camera test on the first camera id. It opens the camera on its own handler thread,
 * creates a session with one 640×480 JPEG ImageReader surface and fires a single still capture.
 * The first image to arrive means success. An open, configure, capture or device error, or ten
 * seconds without a frame, means failure. All these paths meet in the local finish, whose
 * AtomicBoolean lets only the first caller reply and release the camera, reader and thread.
 * getCameraNumber reports how many camera ids the system lists.
 */
package com.dorrivan.setting.dms.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.dms.callback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Camera test for the DMS: passes when the first camera delivers a frame.
 */
object CameraTestKit {
    private const val TIMEOUT_MS = 10_000L

    /**
     * Looked up on each access rather than cached.
     */
    private val cameraManager: CameraManager
        get() = Utils.getApp().getSystemService(Context.CAMERA_SERVICE) as CameraManager

    fun getCameraNumber(): Int = cameraManager.cameraIdList.size

    @SuppressLint("MissingPermission")
    fun test(reqId: String) {
        // With no camera the test fails at once, before any thread or reader is created.
        val cameraId = cameraManager.cameraIdList.firstOrNull()
        if (cameraId == null) {
            callback(reqId, false)
            return
        }
        // Camera, session, image and timeout callbacks all run on this thread.
        val thread = HandlerThread("CameraTest").apply { start() }
        val handler = Handler(thread.looper)
        // A single image slot is enough, because one frame decides the test.
        val reader = ImageReader.newInstance(640, 480, ImageFormat.JPEG, 1)
        val done = AtomicBoolean(false)
        var camera: CameraDevice? = null

        // Replies once, then releases the camera and the thread.
        fun finish(ok: Boolean) {
            // Later calls from the timeout or an error callback return here without replying
            // again.
            if (!done.compareAndSet(false, true)) return
            LogUtils.a("摄像头测试", cameraId, ok)
            callback(reqId, ok)
            // Null when the test ends before onOpened.
            camera?.close()
            reader.close()
            thread.quitSafely()
        }

        reader.setOnImageAvailableListener({ r ->
            r.acquireLatestImage()?.close()
            finish(true)
        }, handler)
        // If finish has already quit the thread, quitSafely discards this delayed message; if it
        // still runs, the guard in finish ignores it.
        handler.postDelayed({ finish(false) }, TIMEOUT_MS)

        try {
            cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) {
                    // Kept so finish can close the device.
                    camera = device
                    @Suppress("DEPRECATION")
                    device.createCaptureSession(listOf(reader.surface), object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(session: CameraCaptureSession) {
                            runCatching {
                                // A single still-capture request with no repeating preview.
                                val request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                                request.addTarget(reader.surface)
                                session.capture(request.build(), null, handler)
                            }.onFailure { finish(false) }
                        }

                        override fun onConfigureFailed(session: CameraCaptureSession) {
                            finish(false)
                        }
                    }, handler)
                }

                override fun onDisconnected(device: CameraDevice) {
                    // Recorded so finish can close the device that dropped.
                    camera = device
                    finish(false)
                }

                override fun onError(device: CameraDevice, error: Int) {
                    camera = device
                    finish(false)
                }
            }, handler)
        } catch (e: Exception) {
            LogUtils.a("摄像头测试失败", e.localizedMessage)
            // openCamera can throw at once, for example without the camera permission, and the
            // test then fails immediately.
            finish(false)
        }
    }
}
