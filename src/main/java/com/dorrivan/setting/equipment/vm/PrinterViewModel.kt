/*
 * Exposes the device's print services and discovered printers to the UI as observable state. Print
 * services come from a LoaderManager loader; each finished result is stored in both a StateFlow
 * and a LiveData, while a loader reset clears only the flow. Printers come from one lazily created
 * discovery session whose change listener republishes the session's printer list. Printers only
 * appear after startDiscovery has run, and onCleared shuts the session down if one was ever
 * created.
 */
package com.dorrivan.setting.equipment.vm

import android.app.LoaderManager
import android.content.Loader
import android.os.Bundle
import android.print.PrintManager
import android.print.PrintServicesLoader
import android.print.PrinterDiscoverySession
import android.print.PrinterInfo
import android.printservice.PrintServiceInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.dorrivan.setting.base.BaseVM

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 打印机相关信息: 打印服务列表与已发现的打印机列表
 */
class PrinterViewModel : BaseVM() {
    /**
     * Set only by the first startDiscovery call, so every other use checks isInitialized first.
     */
    private lateinit var discoverySession: PrinterDiscoverySession
    private val _printServiceFlow = MutableStateFlow(emptyList<PrintServiceInfo>())
    val printServiceFlow = _printServiceFlow.asStateFlow()
    private val _printServiceLiveData = MutableLiveData(emptyList<PrintServiceInfo>())
    val printServiceLiveData: LiveData<List<PrintServiceInfo>> = _printServiceLiveData

    private val _printerInfoFlow = MutableStateFlow(emptyList<PrinterInfo>())
    val printerInfoFlow = _printerInfoFlow.asStateFlow()

    fun loadPrinterService(
        printServicesLoader: PrintServicesLoader,
        loaderManager: LoaderManager
    ) {
        // With loader id 0, onCreateLoader runs only when no loader with that id exists yet, so a
        // later call keeps the first loader.
        loaderManager.initLoader(0, null, object : LoaderManager.LoaderCallbacks<List<PrintServiceInfo>> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<PrintServiceInfo>> {
                return printServicesLoader
            }

            override fun onLoadFinished(loader: Loader<List<PrintServiceInfo>>, data: List<PrintServiceInfo>?) {
                viewModelScope.launch {
                    // A null result becomes an empty list, and toList stores a new list rather
                    // than the loader's own one.
                    val printServices = data?.toList() ?: emptyList()
                    _printServiceFlow.value = printServices
                    // 这里数据才是更新后的
                    LogUtils.d("$printServiceFlow loadFinished", _printServiceFlow.value.toString(), printServices)
                    _printServiceLiveData.postValue(printServices)
                }
            }

            override fun onLoaderReset(loader: Loader<List<PrintServiceInfo>>) {
                viewModelScope.launch {
                    _printServiceFlow.emit(emptyList())
                }
            }
        })
    }

    // system printer service
    fun startDiscovery(printManager: PrintManager) {
        // 会话只创建一次, 之后复用
        if (!::discoverySession.isInitialized) {
            discoverySession = printManager.createPrinterDiscoverySession()
            discoverySession.setOnPrintersChangeListener {
                viewModelScope.launch {
                    // Emits the session's whole current printer list on each change, not just the
                    // printers that changed.
                    _printerInfoFlow.emit(discoverySession.printers)
                }
            }
        }
        // Runs on every call, including when the existing session is reused.
        discoverySession.startPrinterDiscovery(null)
    }

    override fun onCleared() {
        if (::discoverySession.isInitialized) {
            // Discovery is stopped before the session is destroyed.
            discoverySession.stopPrinterDiscovery()
            discoverySession.destroy()
        }
        super.onCleared()
    }
}
