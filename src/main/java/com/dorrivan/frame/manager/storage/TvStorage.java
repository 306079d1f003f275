/*
 * Plain holder for one storage location: integer type codes (0, then codes in the 100s, 200s and
 * 300s) plus public fields that the storage manager and utility classes fill in.
 */
package com.dorrivan.frame.manager.storage;

public class TvStorage {
    public static final int STORAGE_UNKNOWN_TYPE=0;//未知类型

    public static final int STORAGE_INSDCARD_TYPE=101;//内置 sdcard

    public static final int STORAGE_EXSDCARD_TYPE=102;//外置 sdcard

    public static final int STORAGE_USB_TYPE=103;  //USB

    public static final int STORAGE_SATA_TYPE=104;  //SATA

    public static final int STORAGE_SMB_TYPE=200;  //SMB

    public static final int STORAGE_NFS_TYPE=201;  //NFS

    public static final int STORAGE_DLNA_TYPE=202; //DLNA

    public static final int STORAGE_UPNP_TYPE=203; //UPnP

    public static final int STORAGE_CAST_TYPE=204;  //CAST

    public static final int STORAGE_NET_TYPE=300;  //NET

    public static final int STORAGE_FTP_TYPE=301;  //FTP

    public int position;
    public String tag;
    public String size;
    public String label;
    public String path;
    /**
     * Only the emulated-volume branch of the manager sets this, keeping the reported mount path
     * before path is replaced with a fixed emulated path.
     */
    public String rawPath;
    public int type; // 取值为上面的 STORAGE_*_TYPE
}
