/*
 * Holds the string names used to address data requests: four verbs at the top (get, set, register,
 * unregister), group names in System, Display, Audio, Net and Bluetooth, and nested classes of
 * action names. Each value in System and Display corresponds by name to a nested class further
 * down, for example System.DEVICE "device" with Device and Display.MEMC "memc" with MEMC. The
 * names thus form two levels, a group and then an action within it. Nothing here holds state or
 * logic: every member is a public static final String.
 */
package com.dorrivan.system.service.aidl;

/*定义接口 */
public class DataAction {
    /**
     * These verbs are compile-time constants, so javac copies their values into every class that
     * reads them. Changing a value here has no effect on an already built client or service until
     * both are recompiled against this class. All four are lowercase, and a case-sensitive match
     * such as String.equals accepts only that exact form.
     */
    public static final String GET = "get";
    public static final String SET = "set";
    public static final String REGISTER = "register";
    public static final String UNREGISTER = "unregister";

    /**
     * Inside DataAction and its nested classes, the simple name System refers to this nested class
     * and hides java.lang.System. Code placed here must write java.lang.System to reach standard
     * output or the clock. Its values name device-level groups, each matched by name to a class of
     * action names below, for example DEVICE with Device and SCREENOFF with ScreenOff.
     */
    public static class System {
        public static final String DEVICE = "device";
        public static final String RECOVERY = "recovery";
        /**
         * Values are not uniform in case: "timeZone" and "ScreenOff" carry capitals, while
         * "datetime" and "temperature" do not. Retyping one of them by hand in a different case
         * produces a different string from the constant.
         */
        public static final String ITMEZONE = "timeZone";
        public static final String DATEITME = "datetime";
        public static final String IME = "ime";
        public static final String LANGUAGE = "language";
        public static final String TEMP = "temperature";
        public static final String APP = "app";
        public static final String SIGNAL = "signal";
        public static final String POWER = "power";
        public static final String SCREENOFF = "ScreenOff";
    }

    /**
     * Each Display value, from BRIGHTNESS to DCI, corresponds by name to a nested class below that
     * holds that group's action names.
     */
    public static class Display {
        public static final String BRIGHTNESS = "brightness";
        public static final String COLOR = "color";
        public static final String RESOLUTION = "resolution";
        public static final String ZOOM = "zoom";
        public static final String PICTURE = "picture";
        public static final String MEMC = "memc";
        public static final String NR = "nr";
        public static final String HDR = "hdr";
        public static final String DCI = "dci";
    }

    public static class Audio {
        public static final String VOLUME = "volume";
    }

    /**
     * Net mixes two kinds of member. ETH, WIFI and AP are group names that correspond to the Eth,
     * Wifi and AP classes. The camelCase members are action names whose field name equals the
     * value, as in most of the classes below.
     */
    public static class Net {
        public static final String ETH = "eth";
        public static final String WIFI = "wifi";
        public static final String AP = "ap";

        public static final String getIpAddress="getIpAddress";
        public static final String getDns1="getDns1";
        public static final String getDns2="getDns2";
        public static final String getGateway="getGateway";
        public static final String getNetmask="getNetmask";
        public static final String getMac="getMac";

        public static final String getMode = "getMode";
        public static final String setStatic="setStatic";
        public static final String setDhcp="setDhcp";
    }

    /**
     * Unlike the System and Display groups, Bluetooth keeps its group name BT and its action names
     * in one class. BT is the only member here that is not an action name.
     */
    public static class Bluetooth {
        public static final String BT = "bluetooth";

        public static final String getBluetoothAddress="getBluetoothAddress";
        public static final String getBluetoothList="getBluetoothList";
        /**
         * Several action strings repeat across classes: "connect" is also Wifi.connect, and
         * "enable" and "disable" are also App.enable and App.disable. The string alone therefore
         * cannot tell which group an action belongs to; a receiver must also know the group.
         */
        public static final String connect="connect";
        public static final String disConnect="disConnect";
        public static final String bonded="bonded";
        public static final String unBonded="unBonded";
        public static final String reBluetoothName="reBluetoothName";
        public static final String getBluetoothName="getBluetoothName";
        public static final String getBluetoothState="getBluetoothState";
        public static final String enable="enable";
        public static final String disable="disable";
        public static final String discoverable="discoverable";
    }

    public static class Eth {
        public static final String getEthInfo="getEthInfo";
        public static final String getEthState="getEthState";
        public static final String setEthEnable="setEthEnable";
        public static final String setEthDisable="setEthDisable";
    }

    public static class AP {
        //获取WIFI AP名字
        public static final String getApSsid="getApSsid";
        //获取WIFI AP密文
        public static final String getAPPassword="getAPPassword";
        //获取WIFI AP加密类型
        public static final String getAPSecurityType="getAPSecurityType";
        //判断AP配置是否打开
        public static final String getApState="getApState";
        //关闭AP配置WIFI
        public static final String setApDisabled="setApDisabled";
        //打开AP配置WIFI
        public static final String setApEnabled="setApEnabled";
    }

    public static class Wifi {
        public static final String getSsid="getSsid";
        public static final String getDongleState="getDongleState";
        public static final String getWifiState="getWifiState";
        public static final String setWifiEnable="setWifiEnable";
        public static final String setWifiDisable="setWifiDisable";
        public static final String getWifiList="getWifiList";
        public static final String connect="connect";
        public static final String forget="forget";
        public static final String getConnectedHz="getConnectedHz";
        public static final String addSsid="addSsid";
    }

    public static class Temp {
        public static final String getTemp="getTemp";
    }

    public static class Ime {
        public static final String getIme="getIme";
        public static final String setIme="setIme";
    }

    public static class Language {
        public static final String getLanguage="getLanguage";
        public static final String setLanguage="setLanguage";
    }

    public static class TimeZone {
        public static final String getTimeZone="getTimeZone";
        public static final String setTimeZone="setTimeZone";
    }

    public static class DateTime {
        public static final String getAutoTime="getAutoTime";
        public static final String setAutoTime="setAutoTime";
        public static final String set24Hour="set24Hour";
        public static final String is24HourFormat="is24HourFormat";
        public static final String setDate="setDate";
        public static final String setTime="setTime";
        public static final String getDate="getDate";
        public static final String getTime="getTime";
    }

    public static class Device {
        public static final String getDeviceName="getDeviceName";
        public static final String setDeviceName="setDeviceName";

        public static final String getAndroidVersion="getAndroidVersion";
        public static final String getKernelVersion="getKernelVersion";
        public static final String getSoftWareVersion="getSoftWareVersion";

        public static final String getDeviceNo="getDeviceNo";
        public static final String getCPUCore="getCPUCore";
        public static final String getGPUCore="getGPUCore";

        public static final String getStorageAllSize="getStorageAllSize";
        public static final String getStorageAvailSize="getStorageAvailSize";
        public static final String getMemorySize="getMemorySize";
    }

    public static class Recovery {
        public static final String update="update";
        public static final String reboot="reboot";
        public static final String factoryReset="factoryReset";
    }

    public static class Power {
        public static final String powerOff="powerOff";
    }

    public static class Signal {
        public static final String getOpsState="getOpsState";
        public static final String getSignalList="getSignalList";

        public static final String getOpsPreview="getOpsPreview";
    }

    public static class App {
        public static final String getSize="getSize";
        public static final String getCacheBytes="getCacheBytes";
        public static final String getCodeBytes="getCodeBytes";
        public static final String getDataBytes="getDataBytes";
        public static final String clearCache="clearCache";
        public static final String clearDefaults="clearDefaults";
        public static final String clearData="clearData";
        public static final String enable="enable";
        public static final String disable="disable";
        public static final String forceStop="forceStop";
        public static final String areNotificationsEnabled="areNotificationsEnabled";
        public static final String setNotificationsDisable="setNotificationsDisable";
        public static final String setNotificationsEnabled="setNotificationsEnabled";
        public static final String startSplitScreen="startSplitScreen";
        public static final String existSplitScreen="existSplitScreen";
        public static final String isSplitActive="isSplitActive";

        public static final String execCommand="execCommand";
        public static final String install="install";
        public static final String uninstall="uninstall";
    }

    public static class ScreenOff {
        public static final String getScreenOffTimeOut="getScreenOffTimeOut";
        public static final String setScreenOffTimeOut="setScreenOffTimeOut";
        public static final String setScreenOffEnable="setScreenOffEnable";
        public static final String setScreenOffDisable="setScreenOffDisable";
        public static final String fastSleepScreen="fastSleepScreen";
    }

    public static class Zoom {
        public static final String getDisplayZoom="getDisplayZoom";
        public static final String setDisplayZoom="getDisplayZoom";
        public static final String isHDSignal="isHDSignal";
    }

    public static class Picture {
        public static final String setPicture="setPicture";
        public static final String getPicture="getPicture";
        public static final String getCustomValueList="getCustomValueList";
        public static final String setCustomValueList="setCustomValueList";
    }

    public static class NR {
        public static final String getImageNoise="getImageNoise";
        public static final String setImageNoise="setImageNoise";
    }

    public static class MEMC {
        public static final String setMemc="setMemc";
        public static final String getMemc="getMemc";
    }

    /**
     * DCI and HDR hold the same three values. Code that handles these action strings can be shared
     * by both groups, but the string by itself cannot decide which of the two is meant.
     */
    public static class DCI {
        public static final String setEnable="setEnable";
        public static final String setDisable="setDisable";
        public static final String isEnable="isEnable";
    }

    public static class HDR {
        public static final String setEnable="setEnable";
        public static final String setDisable="setDisable";
        public static final String isEnable="isEnable";
    }

    /**
     * Color repeats Picture's getCustomValueList and setCustomValueList strings exactly, so those
     * two actions are told apart only by their group.
     */
    public static class Color {
        public static final String setColorTemp="setColorTemp";
        public static final String getColorTemp="getColorTemp";
        public static final String getCustomValueList="getCustomValueList";
        public static final String setCustomValueList="setCustomValueList";
    }

    public static class Resolution {
        public static final String setResolution="setResolution";
        public static final String getResolution="getResolution";
        public static final String getOutputChannel="getOutputChannel";
        public static final String saveParam="saveParam";
    }

    public static class Brightness {
        public static final String setLightSensorEnable="setLightSensorEnable";
        public static final String getLightSensorEnable="getLightSensorEnable";
    }

}
