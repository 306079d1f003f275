/*
 * Publishes the Ethernet interface's IP, subnet, gateway and two DNS servers as one LiveData
 * record built from EthKit reads. A ConnectivityManager callback for Ethernet transport,
 * registered during construction, rereads on availability, posts an all-default record when no
 * network can be found, and on loss posts defaults and rereads after 500 ms. A main-looper handler
 * can also reread every 5 seconds, from startAutoRefresh until stopAutoRefresh.
 */
package com.dorrivan.setting.eth

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.base.BaseVM
import com.dorrivan.setting.utils.EthKit

class EthVm : BaseVM() {
    // 数据类用于打包以太网信息
    data class EthernetInfo(
        val ip: String = "0.0.0.0",
        val subnet: String = "0.0.0.0",
        val gateway: String = "0.0.0.0",
        val dns1: String = "0.0.0.0",
        val dns2: String = "0.0.0.0"
    )

    /**
     * Written only with postValue, so the connectivity callback thread and the main-thread timer
     * can both update it.
     */
    private val _ethernetData = MutableLiveData<EthernetInfo>()
    val ethernetData: LiveData<EthernetInfo> = _ethernetData

    private val connectivityManager: ConnectivityManager by lazy {
        // Lazy, so it is first resolved when init registers the callback; the non-null assertion
        // throws if the system service is missing.
        Utils.getApp().getSystemService(ConnectivityManager::class.java)!!
    }
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = refreshEthernetInfo()
        override fun onLost(network: Network) {
            // After the 500 ms delay the defaults are posted first and then EthKit is read again,
            // so whatever the interface reports once it is down replaces the defaults.
            refreshHandler.postDelayed({
                _ethernetData.postValue(EthernetInfo())
                refreshEthernetInfo()
            }, 500)
        }
        override fun onUnavailable() {
            _ethernetData.postValue(EthernetInfo())
        }
    }

    // 初始化调用
    init {
        registerNetworkCallback()
    }

    // 定时刷新任务
    private val refreshHandler = Handler(Looper.getMainLooper())
    private val refreshRunnable = object : Runnable {
        override fun run() {
            refreshEthernetInfo()
            // Reposting itself keeps the chain alive. Two startAutoRefresh calls run two chains,
            // and removeCallbacks in stopAutoRefresh cancels every pending copy.
            refreshHandler.postDelayed(this, 5000) // 每5秒刷新一次
        }
    }

    /**
     * Builds a fresh record from five separate EthKit reads and replaces the whole value, so
     * observers never see a mix of old and new fields.
     */
    fun refreshEthernetInfo() {
        _ethernetData.postValue(
            EthernetInfo(
                ip = EthKit.getEthernetIp(),
                subnet = EthKit.getEthernetSubnet(),
                gateway = EthKit.getEthernetGateway(),
                dns1 = EthKit.getEthernetDns1(),
                dns2 = EthKit.getEthernetDns2()
            )
        )
    }
    // 注册网络监听
    private fun registerNetworkCallback() {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build(),
            networkCallback
        )
    }


    // 释放资源
    override fun onCleared() {
        super.onCleared()
        // Only the network callback is released here; a running refresh chain keeps reposting
        // until stopAutoRefresh is called.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    // 开始定时刷新
    fun startAutoRefresh() {
        refreshHandler.post(refreshRunnable)
    }
// 该停的时候
    fun stopAutoRefresh() {
        refreshHandler.removeCallbacks(refreshRunnable)
    }
}
