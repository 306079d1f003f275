/*
 * Finds SMB and NFS network mounts by running the mount command and parsing its output lines, and
 * extracts the last segment of a path. Both public list methods go through getMountedList, which
 * runs mount once per call and keeps only the lines whose filesystem field matches the requested
 * type.
 */
package com.dorrivan.frame.manager.storage;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TvStorageUtil {


    /**
     * 返回smb已挂载的目录列表
     */
    public static List<TvStorage> getSMBMountedList() {
        return getMountedList(TvStorage.STORAGE_SMB_TYPE);
    }

    /**
     * 返回nfs的目录列表
     */
    public static List<TvStorage> getNFSMountedList() {
        return getMountedList(TvStorage.STORAGE_NFS_TYPE);
    }

    /**
     * 返回挂载的网络目录列表
     * @param type STORAGE_SMB_TYPE 或 STORAGE_NFS_TYPE
     */
    private static List<TvStorage> getMountedList(int type) {
        // getMountMsg returns null when running mount fails, so an empty list is
        // returned in that case.
        List<String> mountedList = getMountMsg();
        List<TvStorage> returnList = new ArrayList<>();
        if (mountedList == null) {
            return returnList;
        }
        for (String msg : mountedList) {
            String[] sArray = msg.split(" ");
            if (sArray.length > 5 && sArray[1].equalsIgnoreCase("on")) {
                if ("cifs".equals(sArray[4]) && type == TvStorage.STORAGE_SMB_TYPE) {
                    TvStorage storage = new TvStorage();
                    storage.label = "SMB:"+sArray[0];
                    storage.path = sArray[2];
                    storage.type = type;
                    returnList.add(storage);
                } else if ("nfs".equals(sArray[4]) && type == TvStorage.STORAGE_NFS_TYPE) {
                    TvStorage storage = new TvStorage();
                    storage.label = "NFS:"+sArray[0];
                    storage.path = sArray[2];
                    storage.type = type;
                    returnList.add(storage);
                }
            }
        }
        return returnList;
    }

    /**
     * 返回已挂载的目录列表信息, 执行 mount 失败时返回 null
     */
    private static ArrayList<String> getMountMsg() {
        // Only standard output is read, one list entry per output line.
        ArrayList<String> returnList = new ArrayList<>();
        try {
            Process process = null;
            process = Runtime.getRuntime().exec("mount");
            InputStream is = process.getInputStream();
            BufferedReader bis = new BufferedReader(new InputStreamReader(is));
            String str = null;
            while ((str = bis.readLine()) != null) {
                returnList.add(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
            returnList = null;
        }
        return returnList;
    }

    public static String getPathLastName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Returns the text after the last slash: /mnt/usb/sda1 gives sda1, a path ending in /
        // gives an empty string, and a path with no slash comes back whole because lastIndexOf
        // yields -1 and substring then starts at 0.
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

}
