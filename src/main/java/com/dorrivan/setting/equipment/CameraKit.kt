/*
 * Finds cameras from two sources: USB devices whose interfaces report video capture, and camera2
 * ids that are external and backward compatible. enumerateCameras builds a CameraInfo for each
 * such camera2 id. When fewer than two are found, it sorts them by id and pairs each by position
 * with a V4L2 device path to fill in its vendor id, product id and path. getUsbCameraDevicesList
 * uses isUsbCamera's interface-class test rather than hasVideoCapture.
 */
package com.dorrivan.setting.equipment

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.libcamera.V4L2Helper
import com.dorrivan.setting.utilsj.CameraDeviceItem

object CameraKit {
    /**
     * USB管理者
     */
    private val usbManager: UsbManager =
        Utils.getApp().getSystemService(Context.USB_SERVICE) as UsbManager

    private val cameraManager: CameraManager =
        Utils.getApp().getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /**
     * Replaced with a new list on each getListInput call; callers receive this same object, so a
     * later call does not change a list they already hold.
     */
    private var tabItemListInput: MutableList<CameraDeviceItem> = ArrayList<CameraDeviceItem>()

    fun getListInput(): List<CameraDeviceItem> {
        tabItemListInput = mutableListOf<CameraDeviceItem>()

        val deviceList: HashMap<String, UsbDevice> = usbManager.deviceList
        if (deviceList.size > 0) {
            val keys: Set<String> = deviceList.keys
            for (key in keys) {
                val usbDevice: UsbDevice = deviceList.get(key)!!

                val hasVideoCapture = usbDevice.hasVideoCapture
                val hasAudioPlayback: Boolean = usbDevice.hasAudioPlayback

                // Only devices reporting video capture become items, each titled by its product
                // name.
                if (hasVideoCapture) {
                    val itemInfo = CameraDeviceItem(
                        usbDevice.productName,
                        usbDevice
                    )
                    tabItemListInput.add(itemInfo)
                }
            }
        }
        return tabItemListInput
    }

    fun enumerateCameras(): List<CameraInfo> {
        val cameras = arrayListOf<CameraInfo>()
        cameras.clear()

        // An id is kept only when its capabilities include backward-compatible and its hardware
        // level is external; any other id maps to null and mapNotNull drops it.
        val availableCameraIds = cameraManager.getCameraIdList().mapNotNull { cameraId ->
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
            val capabilities =
                cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            val hardwareLevel =
                cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)

            when {
                capabilities != null &&
                        capabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) &&
                        hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL
                    -> cameraId
                else -> null
            }
        }
        availableCameraIds.forEachIndexed { index, cameraId ->
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
            val lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)!!
            val lensFacingString = lensOrientationString(lensFacing)
            val physicalSize = cameraCharacteristics[CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE]
            val hardwareLevelStr = physicalSize.toString()
            LogUtils.d("id = $cameraId, facing = $lensFacingString")
            // The title is the id parsed as an integer plus one, so id "0" becomes "Camera 1"; a
            // non-numeric id throws here. Vendor, product and path start empty.
            val cameraInfo = CameraInfo("Camera ${cameraId.toInt() + 1}", cameraId, 256, "", "", "")
            cameras.add(cameraInfo)
        }
        // With two or more cameras the list is returned without V4L2 data; zero or one camera goes
        // on to path matching.
        if (cameras.size > 1) {
            return cameras
        }

        val deviceList = V4L2Helper.findCameraDeviceList()
        LogUtils.d("deviceList", deviceList)

        // Sorting is by id string, so "10" comes before "2". The camera at position i takes the
        // i-th device path, and cameras beyond the path list or with a blank path keep empty USB
        // fields.
        cameras.sortedBy { it.cameraId }.toMutableList().let {
            it.forEachIndexed { index, cameraInfo ->
                deviceList.getOrNull(index)?.let { path ->
                    if (!path.isBlank()) {
                        val (vid, pid) = V4L2Helper.getCameraVipAndPid(path)
                        // copy keeps title, id and format and replaces only the three USB fields.
                        it[index] = cameraInfo.copy(vendorId = vid, productId = pid, devicePath = path)
                    }
                }
            }
            LogUtils.d("cameras", it)
            return it
        }
    }

    private fun lensOrientationString(value: Int): String {
        return when (value) {
            CameraCharacteristics.LENS_FACING_BACK -> "Back(后置)"
            CameraCharacteristics.LENS_FACING_FRONT -> "Front(前置)"
            CameraCharacteristics.LENS_FACING_EXTERNAL -> "External(外置)"
            else -> "Unknown"
        }
    }

    fun getUsbCameraDevicesList(): List<UsbDevice> {
        val list = arrayListOf<UsbDevice>()
        val deviceList: HashMap<String, UsbDevice> = usbManager.getDeviceList()
        for ((_, device) in deviceList) {
            if (isUsbCamera(device)) {
                list.add(device)
            }
        }
        return list
    }
    private fun isUsbCamera(device: UsbDevice): Boolean {
        // Stops at the first qualifying interface; a device with no interfaces is never counted.
        for (index in 0 until device.interfaceCount) {
            val iInterface = device.getInterface(index)
            // Interface class 14 is video; this one device also counts by its audio class 1 interface
            if (device.vendorId == 7531 && device.productId == 42151) {
                if (iInterface.interfaceClass == 1 || iInterface.interfaceClass == 14) {
                    return true
                }
            } else if (iInterface.interfaceClass == 14) {
                return true
            }
        }
        return false
    }

}
