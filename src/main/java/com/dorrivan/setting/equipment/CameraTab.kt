/*
 * Runs a settings screen that lists cameras, shows a live Camera2 preview of the selected one on a
 * SurfaceView, and exposes V4L2 controls for gesture recognition, preview mode and firmware
 * upgrade. refreshData fills the list from CameraKit.enumerateCameras, and the USB receiver also
 * calls it. Tapping a list item, or the surface being created, calls startTest. startTest looks up
 * a V4L2Controller for mCameraInfo and opens the camera through callbacks on mCameraExecutor.
 * Those callbacks share mCameraDevice and isCameraClosed with releaseCamera, which the surface,
 * the device callbacks and teardown all call. A picked .brn file is flashed off the main thread,
 * after which the screen waits for a camera to reappear and restarts the preview.
 */
package com.dorrivan.setting.equipment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.os.Bundle
import android.os.SystemProperties
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ShellUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentCameraBinding
import com.dorrivan.setting.databinding.ItemCameraButtonBinding
import com.dorrivan.setting.dialog.CommonDialog
import com.dorrivan.setting.dialog.StatusDialog
import com.dorrivan.setting.libcamera.V4L2Helper
import com.dorrivan.setting.libcamera.controller.V4L2Controller
import com.dorrivan.setting.utils.FilePicker
import com.dorrivan.setting.view.SettingButtonView
import com.dorrivan.setting.view.SettingSwitchView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Serves as the listener for its own switch and button views, so onSwitch and onClick dispatch by
 * comparing the view against the bound widgets.
 */
class CameraTab : BaseBindFrag<EmptyVM, FragmentCameraBinding>(), SettingSwitchView.OnSwitchListener,
    SettingButtonView.OnButtonClickListener {

    /**
     * Taken from the application context at construction. The same manager opens cameras and holds
     * the availability callback.
     */
    private val mCameraManager: CameraManager = Utils.getApp().getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /**
     * Set by startTest from the selected camera's vendor id, product id and device path. When
     * mCameraInfo is null at that point, it keeps its previous value.
     */
    private var mController: V4L2Controller? = null

    private var cameraAdapter: CameraAdapter = CameraAdapter()

    /**
     * Created in init and shut down in destroy. The availability, device-state, session-state and
     * capture callbacks all run on this pool, so they read and write these fields off the main
     * thread.
     */
    private lateinit var mCameraExecutor: ExecutorService

    private var mCameraDevice: CameraDevice? = null
    /**
     * Set to true by releaseCamera and false by onOpened. Session creation and onConfigured check
     * it, so a session that finishes configuring after the device was released starts no repeating
     * request.
     */
    private var isCameraClosed = true

    /**
     * Set true when the surface is created, false on destroy or on a capture failure of the
     * selected camera. startTest uses it only to choose whether the no-preview overlay shows.
     */
    var isPreview = false

    /**
     * The selected camera. refreshData resets it to the first enumerated camera, or null on an
     * empty list, and a list tap replaces it. onOpened closes any device whose id does not match
     * it.
     */
    var mCameraInfo: CameraInfo? = null

    /**
     * Reused for every upgrade: LOADING and non-cancelable while flashing, then SUCCESS or FAILURE
     * and cancelable again.
     */
    val mStatusDialog = StatusDialog.newInstance()
    private var cameraDialog: Dialog? = null

    /**
     * Sets titles and listeners, then registers the availability callback and the USB receiver.
     * destroy undoes each registration.
     */
    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)

        mCameraExecutor = Executors.newCachedThreadPool()

        bind.tvHeadline.text = LangKit.getString("equipment_camera")
        bind.back.setOnClickListener { mActivity.popBackStack() }

        bind.btnHorizontalFlip.setTitle(LangKit.getString("equipment_camera_horizontal_flip"))
        bind.btnPreviewMode.setTitle(LangKit.getString("equipment_camera_preview_mode"))
        bind.btnGesture.setTitle(LangKit.getString("equipment_camera_gesture"))
        bind.btnUpgrade.setTitle(LangKit.getString("update_local"))

        bind.btnPreviewMode.setOnSwitchListener(this)
        bind.btnGesture.setOnSwitchListener(this)
        bind.btnHorizontalFlip.setOnSwitchListener(this)
        bind.btnUpgrade.setOnButtonClickListener(this)

        bind.listCamera.setAdapter(cameraAdapter)
        bind.surfaceView.holder.setKeepScreenOn(false)
        // Fixes the surface buffer size independently of the view's laid-out size. The preview
        // output stream uses this buffer.
        bind.surfaceView.holder.setFixedSize(960, 560)
        bind.surfaceView.holder.addCallback(mSurfaceCallback)

        // The switch starts on only when the property is exactly "back"; any other or missing
        // value shows it off.
        val lensFacing = SystemProperties.get("persist.vendor.lens.facing", "")
        val isBack = TextUtils.equals(lensFacing, "back")
        bind.btnHorizontalFlip.setIsOn(isBack)

        // Seeds ro.camera.flip with the current facing only when it is unset, giving onSwitch a
        // value to compare against. A throwing set call is caught and only printed.
        runCatching {
            val value = SystemProperties.get("ro.camera.flip", "")
            if (value.isNullOrEmpty()) {
                SystemProperties.set("ro.camera.flip", isBack.toString())
            }
        }.onFailure {
            it.printStackTrace()
        }

        // Lets onCameraAvailable complete availabilityDeferred while an upgrade waits.
        mCameraManager.registerAvailabilityCallback(mCameraExecutor, availabilityCallback)
        // Each delivery re-enumerates cameras, which also resets the selection to the first
        // camera.
        usbReceiver.register(requireContext()) { _, _ ->
            refreshData()
        }
        isReceiverRegistered = true
    }

    /**
     * Tracks registration so destroy unregisters at most once.
     */
    private var isReceiverRegistered = false

    /**
     * Handles the result of FilePicker.startFragForPickFile. Only RESULT_OK is processed, and only
     * the first picked path is used. The extension check ignores case, so "fw.BRN" passes, while
     * an empty path fails and shows the mismatch toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("FilePicker", resultCode, data?.toUri(0))
        if (resultCode == Activity.RESULT_OK) {
            val path = FilePicker.parseOnActivityResultToPath(data).firstOrNull() ?: ""
            if (path.endsWith(".brn", true)) {
                mStatusDialog.status = StatusDialog.Status.LOADING
                mStatusDialog.setCancelable(false)
                mStatusDialog.show(childFragmentManager, "StatusDialog")
                lifecycleScope.launch(Dispatchers.IO + SupervisorJob()) {
                    // The open camera device is closed before flashing starts.
                    stopTest()
                    // Evaluates to false when there is no controller or it has no firmwareUpgrade.
                    // The callback only logs, so the dialog shows no progress.
                    val isUpgradeSuccess = mController?.firmwareUpgrade?.startFirmwareUpgrade(path,
                            object : V4L2Controller.FirmwareUpgrade.UpgradeCallback {
                                override fun onProgressUpdate(progress: Int) {
                                    LogUtils.d("progress: $progress")
                                }

                                override fun onUpgradeError(error: String) {
                                    LogUtils.d("onUpgradeError: $error")
                                }

                                override fun onUpgradeComplete(success: Boolean, message: String) {
                                    LogUtils.d("onUpgradeComplete: $success, $message")
                                }
                            }) ?: false
                    LogUtils.d("Upgrade result = $isUpgradeSuccess")
                    // Wait until a camera becomes available again before refreshing, at most 30 s,
                    // as it may have come back before the deferred was set
                    availabilityDeferred = CompletableDeferred()
                    // A failed upgrade skips the wait entirely. A timeout yields null and the code
                    // carries on without treating it as an error.
                    if (isUpgradeSuccess) {
                        withTimeoutOrNull(30_000L) { availabilityDeferred!!.await() }
                    }
                    availabilityDeferred = null

                    // UI work goes back to the main thread: re-enumerate, restart the preview,
                    // then switch the dialog to its final status.
                    withContext(Dispatchers.Main) {
                        refreshData()
                        // refreshData has just reset mCameraInfo to the first enumerated camera,
                        // so the preview restarts on that camera rather than the one tested
                        // before.
                        mCameraInfo?.cameraId?.also(::startTest)
                        LogUtils.d("refresh Camera", mCameraInfo)
                        mStatusDialog.status = (
                                if (isUpgradeSuccess) {
                                    StatusDialog.Status.SUCCESS
                                } else {
                                    StatusDialog.Status.FAILURE
                                }
                        )
                        mStatusDialog.setCancelable(true)
                    }
                }
            } else {
                ToastUtils.showLong(LangKit.getString("equipment_file_mismatch"))
            }
        }
    }

    /**
     * Order: the preview flag is cleared and the camera closed first, then the receiver is
     * unregistered, the executor shut down and the availability callback removed.
     */
    override fun destroy() {
        isPreview = false
        stopTest()

        if (isReceiverRegistered) {
            try {
                usbReceiver.unregister(requireContext())
            } catch (e: IllegalArgumentException) {
                // 接收器可能已经被取消注册
                LogUtils.d("USB接收器已取消注册")
            } catch (e: Exception) {
                LogUtils.e("取消注册失败: ${e.message}")
            } finally {
                // Cleared even when unregister throws, so a later destroy does not try again.
                isReceiverRegistered = false
            }
        }

        // Covers destroy running before init has created the executor.
        if (::mCameraExecutor.isInitialized) {
            mCameraExecutor.shutdown()
        }
        mCameraManager.unregisterAvailabilityCallback(availabilityCallback)
    }

    /**
     * Always selects the first camera of the new list, dropping any earlier choice, then updates
     * the control rows with the current controller.
     */
    override fun refreshData() {
        val cameras = CameraKit.enumerateCameras()
        mCameraInfo = cameras.firstOrNull()
        cameraAdapter.setDate(cameras)

        updateControlUi()
    }

    /**
     * The controller comes from mCameraInfo, not from the cameraId argument; the id only picks
     * which device to open. The open runs on IO, while the overlay is set immediately from
     * isPreview.
     */
    fun startTest(cameraId: String) {
        mCameraInfo?.let {
            mController = V4L2Helper.getController(it.vendorId, it.productId, it.devicePath)
        }
        LogUtils.d("Camera Version = ${mController?.firmwareUpgrade?.getCurrentFirmwareVersion()}")
        updateControlUi()

        lifecycleScope.launch(Dispatchers.IO) { openCamera(cameraId) }
        if (isPreview) {
            bind.flNoPreview.visibility = View.GONE
        } else {
            bind.flNoPreview.visibility = View.VISIBLE
        }
    }

    /**
     * Created only after flashing returns and reset to null after the wait. Any camera id
     * completes it, not necessarily the upgraded one; CompletableDeferred ignores later
     * completions.
     */
    private var availabilityDeferred: CompletableDeferred<String>? = null
    /**
     * Runs on mCameraExecutor; unavailability is only logged.
     */
    private val availabilityCallback = object : CameraManager.AvailabilityCallback() {
        override fun onCameraAvailable(cameraId: String) {
            super.onCameraAvailable(cameraId)
            LogUtils.d("onCameraAvailable: $cameraId")
            availabilityDeferred?.complete(cameraId)
        }

        override fun onCameraUnavailable(cameraId: String) {
            super.onCameraUnavailable(cameraId)
            LogUtils.d("onCameraUnavailable: $cameraId")
        }
    }

    /**
     * Each optional row is shown only when the controller offers that feature. For example, a
     * controller with gestureControl but no previewControl shows the gesture row only. A null
     * controller hides all three rows, while the flip row depends only on a camera being selected.
     */
    private fun updateControlUi() {
        val controller = mController

        bind.btnHorizontalFlip.isVisible = (mCameraInfo != null)

        bind.btnGesture.isVisible = (controller?.gestureControl != null)
        bind.btnPreviewMode.isVisible = (controller?.previewControl != null)
        bind.btnUpgrade.isVisible = (controller?.firmwareUpgrade != null)

        if (controller == null) {
            return
        }

        // Switch states are read back from the device; a missing control reads as off.
        bind.btnGesture.setIsOn(controller.gestureControl?.isGestureRecognitionEnabled() ?: false)
        bind.btnPreviewMode.setIsOn(controller.previewControl?.isPreviewEnabled() ?: false)
    }

    private fun stopTest() {
        releaseCamera()
    }

    /**
     * Opens asynchronously. onOpened keeps the device only while it is still the selected camera,
     * so a late open from an earlier selection is closed instead of replacing the current one.
     */
    private fun openCamera(cameraId: String) {
        mCameraManager.openCamera(cameraId, mCameraExecutor, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) {
                if (device.id != mCameraInfo?.cameraId) {
                    device.close()
                    return
                }
                mCameraDevice = device
                isCameraClosed = false

                mCameraDevice?.also { createCaptureSession(it) }
            }

            // Disconnects and errors both release the device, which also sets isCameraClosed so
            // pending session setup stops.
            override fun onDisconnected(camera: CameraDevice) {
                LogUtils.d("onDisconnected: $camera")
                releaseCamera()
            }


            override fun onError(device: CameraDevice, error: Int) {
                LogUtils.a("开启相机失败：error = $error", device?.id)

                releaseCamera()
            }
        })
    }

    /**
     * The holder's current surface is the only session output and the only target of the repeating
     * preview request.
     */
    private fun createCaptureSession(cameraDevice: CameraDevice) {
        if (isCameraClosed) {
            LogUtils.a("相机已关闭，无法创建预览会话")
            return
        }

        cameraDevice.createCaptureSession(
            SessionConfiguration(
                SessionConfiguration.SESSION_REGULAR,
                listOf(OutputConfiguration(bind.surfaceView.holder.surface)),
                mCameraExecutor,
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        // Checked again because release can happen between session creation and
                        // configuration.
                        if (isCameraClosed) {
                            LogUtils.a("相机已关闭，无法开始预览")
                            return
                        }
                        try {
                            val requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                            requestBuilder.addTarget(bind.surfaceView.holder.surface)
                            val request = requestBuilder.build()
                            // Keeps streaming preview frames until the session or device closes.
                            // Exceptions while building or submitting the request are caught and
                            // only logged.
                            session.setSingleRepeatingRequest(request, mCameraExecutor, object : CameraCaptureSession.CaptureCallback() {
                                override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
                                    super.onCaptureFailed(session, request, failure)
                                    // Only a failure on the selected camera clears isPreview;
                                    // failures from a stale session leave it alone.
                                    if (session.device?.id == mCameraInfo?.cameraId) {
                                        isPreview = false
                                    }
                                    LogUtils.w("onCaptureFailed: ${request.logicalCameraId}")
                                }

                                override fun onCaptureBufferLost(session: CameraCaptureSession, request: CaptureRequest, target: Surface, frameNumber: Long) {
                                    super.onCaptureBufferLost(session, request, target, frameNumber)
                                    LogUtils.w("onCaptureBufferLost: ${request.logicalCameraId}")
                                }
                            })
                        } catch (e: Exception) {
                            LogUtils.a("设置重复请求失败: ${e.message}")
                        }
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        LogUtils.a("开启预览会话失败")
                    }
                }
            )
        )
    }

    /**
     * With no open device this only resets the field and flag. Closing the device also ends its
     * capture session.
     */
    private fun releaseCamera() {
        mCameraDevice?.close()
        mCameraDevice = null
        isCameraClosed = true
    }

    override fun msg(code: Int, msg: String) {
    }

    /**
     * Flip writes persist.vendor.lens.facing at once and offers a reboot when the new state
     * differs from ro.camera.flip read as a boolean. For example, with ro.camera.flip "true",
     * switching off compares true with false and shows the dialog; switching back on shows none.
     * An empty value reads as false.
     */
    override fun onSwitch(view: View?, isOn: Boolean) {
        if (view == bind.btnHorizontalFlip) {
            val isFlip = SystemProperties.get("ro.camera.flip", "")
            if (isOn) {
                SystemProperties.set("persist.vendor.lens.facing", "back")
            } else {
                SystemProperties.set("persist.vendor.lens.facing", "front")
            }
            if (isFlip.toBoolean() != isOn) {
                // An earlier dialog still open is dismissed, so only one shows.
                cameraDialog?.dismiss()
                cameraDialog = CommonDialog(requireContext()).also { dialog ->
                    dialog.onConfirmButtonClickListener = { _, _ ->
                        ShellUtils.execCmd("reboot", false)
                    }
                }
                cameraDialog?.show()
            }
        } else if (view == bind.btnGesture) {
            // Gesture and preview-mode switches go straight to the controller; with no controller
            // the toggle changes nothing on the device.
            mController?.gestureControl?.setGestureRecognitionEnabled(isOn)
        } else if (view == bind.btnPreviewMode) {
            mController?.previewControl?.setPreviewEnabled(isOn)
        }
    }

    override fun onClick(view: View, isTouch: Boolean) {
        if (view == bind.btnUpgrade) {
            FilePicker.startFragForPickFile(this)
        }
    }

    /**
     * Inner, so item taps reach the fragment's selection and start and stop methods.
     */
    inner class CameraAdapter : RecyclerView.Adapter<CameraAdapter.ViewHolder>() {

        private val cameraInfoList: ArrayList<CameraInfo> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(bind = ItemCameraButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = cameraInfoList[position]
            holder.bindView(item)
        }

        override fun getItemCount(): Int {
            return cameraInfoList.size
        }

        /**
         * Replaces the whole list and rebinds every row.
         */
        fun setDate(data: List<CameraInfo>) {
            cameraInfoList.run {
                clear()
                addAll(data)
            }
            notifyDataSetChanged()
        }

        inner class ViewHolder(private val bind: ItemCameraButtonBinding) : RecyclerView.ViewHolder(bind.root) {
            fun bindView(cameraInfo: CameraInfo) {
                bind.btnTest.setText(cameraInfo.title)
                bind.btnTest.setOnClickListener {
                    // Tapping the camera whose device is already open does nothing, so the open
                    // preview is not torn down and reopened.
                    if (mCameraInfo != cameraInfo || mCameraDevice?.id != cameraInfo.cameraId) {
                        // The current device is closed before the selection changes, then the new
                        // camera is started.
                        stopTest()

                        mCameraInfo = cameraInfo

                        startTest(cameraInfo.cameraId)
                    }
                }
            }
        }
    }

    private val usbReceiver: UsbReceiver = UsbReceiver()

    /**
     * Ties the camera's lifetime to the surface, which is the session's only output. Creating it
     * marks preview on and restarts the selected camera; destroying it closes the device.
     */
    private val mSurfaceCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            isPreview = true
            mCameraInfo?.cameraId?.also(::startTest)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            releaseCamera()
        }
    }
}
