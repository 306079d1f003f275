/*
 * Builds a list of removable, non-primary storage volumes with their used and total space and
 * publishes it through listData. flush queries StorageManager, formats each volume's sizes and
 * posts the complete list once at the end. A volume that throws is logged and left out while the
 * others are still listed.
 */
package com.dorrivan.setting.vm

import android.content.Context
import android.os.storage.StorageManager
import android.text.format.Formatter
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.base.BaseVM
import com.dorrivan.setting.funtion.about.data.UsbDevice
import java.io.File

class AboutVm : BaseVM() {
    private val _listData = MutableLiveData<List<UsbDevice>>()
    val listData: MutableLiveData<List<UsbDevice>> = _listData


    fun flush() {
        val usbDevices = mutableListOf<UsbDevice>()
        val storageManager =
            Utils.getApp().getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val storageVolumes =
            storageManager.storageVolumes.filter { it.isRemovable && !it.isPrimary }
        // 为每个 StorageVolume 创建 UsbDevice 对像
        storageVolumes.forEach { storageVolume ->
            try {
                val mountPoint = storageVolume.path
                val file = File(mountPoint)
                val usbSize = file.totalSpace
                val usbFreeSpace = file.freeSpace

                // 转换为适当的单位并格式化
                val usbSizeFormatted = Formatter.formatFileSize(Utils.getApp(), usbSize)
                // Used space is total minus free. For 16 GB total and 6 GB free, the entry reads
                // about 10 GB/16 GB.
                val usbOccupied = usbSize - usbFreeSpace
                val usbOccupiedFormatted = Formatter.formatFileSize(Utils.getApp(), usbOccupied)

                usbDevices.add(
                    UsbDevice(
                        storageVolume.getDescription(act),
                        "${usbOccupiedFormatted}/${usbSizeFormatted}"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // postValue lets flush run off the main thread. With no matching volumes, an empty list is
        // posted.
        _listData.postValue(usbDevices)
    }
}
