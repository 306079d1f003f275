package com.dorrivan.frame.manager.net;

/**
 * Plain holder for a network snapshot; the constants are the values TvNetManager writes into type,
 * state and mode.
 */
public class TvNet {

    public int type;
    public int state;
    public String ip = "0.0.0.0";
    public String mac;
    public int mode;

    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_ETHERNET = 2;

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISABLED = 3;
    public static final int STATE_ERROR = 4;

    public static final int MODE_DHCP = 0;
    public static final int MODE_STATIC = 1;
}
