/*
 * Reports the device's current network as a TvNet, reading ConnectivityManager, WifiManager,
 * java.net interfaces and /sys/class/net address files. getType picks Ethernet or Wi-Fi, and getIp
 * and getMac call it again to choose their source, so one getTvNet call asks for the type three
 * times. MAC lookups fall back from a sysfs file to ConnectivityManager or WifiInfo data and then
 * to the wlan0 interface. A single process-wide instance keeps the first Context it receives and
 * one shared TvNet.
 */
package com.dorrivan.frame.manager.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class TvNetManager {

    /**
     * Shared result object; getTvNet refills and returns this same instance, so a caller holding
     * an earlier result sees it change.
     */
    private TvNet mTvNet = new TvNet();
    public ConnectivityManager mConnectivityManager;
    private static TvNetManager instance;
    private Context context;

    /**
     * Only the first call creates the manager; the Context passed on later calls is ignored.
     */
    public static synchronized TvNetManager getInstance(Context context){
        if(instance==null){
            instance = new TvNetManager(context);
        }
        return instance;
    }

    private TvNetManager(Context context){
        this.context= context;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    public TvNet getTvNet(){
        mTvNet.type = getType();
        mTvNet.state = getState();
        mTvNet.ip = getIp();
        mTvNet.mac = getMac();
        return mTvNet;
    }

    public int getType() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        NetworkInfo ethNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A connected Ethernet link wins over a connected Wi-Fi link; only when neither is
        // connected does the active network's type decide, and any other active type gives
        // TYPE_UNKNOWN.
        if (ethNetInfo != null && ethNetInfo.isConnected()) {
            return TvNet.TYPE_ETHERNET;
        }else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            return TvNet.TYPE_WIFI;
        }
        if (networkInfo == null) {
            return TvNet.TYPE_NONE;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return TvNet.TYPE_ETHERNET;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return TvNet.TYPE_WIFI;
        }
        return TvNet.TYPE_UNKNOWN;
    }

    public int getState() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return TvNet.STATE_NONE;
        }
        // isConnected is tested before isConnectedOrConnecting because the latter is also true for
        // a connected network; swapping them would never report STATE_CONNECTED.
        if (networkInfo.isConnected()) {
            return TvNet.STATE_CONNECTED;
        }
        if (networkInfo.isConnectedOrConnecting()) {
            return TvNet.STATE_CONNECTING;
        }
        if (networkInfo.isFailover()) {
            return TvNet.STATE_ERROR;
        }
        return TvNet.STATE_DISABLED;
    }


    public String getIp() {
        if(getType()== TvNet.TYPE_WIFI){
            WifiManager wfManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // WifiManager gives the address as an int with the first octet in the low byte, which
            // intToIp unpacks.
            int wipAddress = wfManager.getConnectionInfo().getIpAddress();
            return TvNetUtil.intToIp(wipAddress);
        }else{
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Returns the first non-loopback IPv4 address of any interface, which can
                        // belong to a different interface than the active one.
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException e) {

            }
            return "0.0.0.0";
        }

    }

    public String getMac() {
        // Any type other than Wi-Fi, including none and unknown, reads the Ethernet MAC.
        if(getType()==TvNet.TYPE_WIFI){
            return getWifiMac();
        }else{
            return getEthMac();
        }
    }

    public String getEthMac() {

        try {
            // The first 17 characters are exactly an "AA:BB:CC:DD:EE:FF" address without the
            // trailing newline; a missing file or shorter content throws and falls back to
            // getMAC2.
            return TvNetUtil.loadFileAsString("/sys/class/net/eth0/address")
                    .toUpperCase().substring(0, 17);
        } catch (Exception e) {
            return getMAC2();
        }
    }

    public String getWifiMac() {
        String mac = null;
        try {
            return TvNetUtil.loadFileAsString("/sys/class/net/wlan0/address")
                    .toUpperCase().substring(0, 17);
        } catch (Exception e) {
            // Any failure reading the wlan0 file, including content shorter than 17 characters,
            // falls back to the WifiInfo lookup.
            mac = getWifiMac(context);
        }
        return mac;
    }


    private String getMAC2() {
        Network networkArr[] = mConnectivityManager.getAllNetworks();
        // Returned unchanged when no network reports TYPE_ETHERNET; otherwise the first Ethernet
        // network found supplies its extra info, upper-cased.
        String mac = "00:00:00:00:00:00";
        for(Network network : networkArr){
            NetworkInfo ni = mConnectivityManager.getNetworkInfo(network);
            if(ni != null && ni.getType() == ConnectivityManager.TYPE_ETHERNET){
                mac = network != null ? mConnectivityManager.getNetworkInfo(network).getExtraInfo().toUpperCase() : null;
                break;
            }
        }
        return mac;
    }

    /**
     * 根据wifi信息获取本地Mac
     */
    public String getWifiMac(Context context) {
        String macAddress = null;
        WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // The condition reduces to wifiInfo being non-null with a non-null MAC; otherwise the
        // placeholder below is set so the next check sends the lookup to the wlan0 interface.
        if (null != wifiInfo&&(wifiInfo==null||wifiInfo.getMacAddress()!=null)) {
            macAddress = wifiInfo.getMacAddress();
        } else {
            macAddress ="02:00:00:00:00:00";
        }
        if(macAddress!=null&&macAddress.endsWith("02:00:00:00:00:00")){
            macAddress = TvNetUtil.getWifiMac6();
        }
        return macAddress;
    }



}
