/*
 * Holds the accepted VID/PID pairs and manufacturer names. checkMfName also records the matched
 * hardware type and protocol generation in Constant, which the report handlers read to choose
 * between the packing methods.
 */
package com.dorrivan.setting.equipment.touch;

import java.util.HashMap;

public class IDMap {

    private static final HashMap<Integer, Integer> ID_MAP = new HashMap<Integer, Integer>();

    static {
        ID_MAP.put(0x483, 0xBA18);
        ID_MAP.put(0x4B4, 0xc001);
        ID_MAP.put(0x1101, 0x0010);
        ID_MAP.put(0x28E1, 0xB000);
        // PID 为 0 表示该 VID 下任意 PID 均可
        ID_MAP.put(0x1FF7, 0x0000);
        ID_MAP.put(0x285F, 0x0000);
    }

    /**
     * Each VID maps to a single PID, so one VID cannot list two products; an unknown VID returns
     * false.
     */
    public static boolean checkVidPid(int vid, int pid) {
        if (ID_MAP.containsKey(vid)) {
            if (ID_MAP.get(vid).equals(0)){
                return true;
            }
            if (ID_MAP.get(vid).equals(pid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The old-name list is searched first. A match takes the hardware type from the parallel array
     * at the same index, so each name list must stay aligned with its type array.
     */
    public static boolean checkMfName(String mfName) {
        for (int i=0;i<Constant.mfNameArr.length;i++){
            if (mfName.equals(Constant.mfNameArr[i])){
                Constant.setHwType(Constant.hwTypeArr[i]);
                Constant.m_bNewVersion = false;
                return true;
            }
        }
        for (int i=0;i<Constant.mNewfNameArr.length;i++){
            if (mfName.equals(Constant.mNewfNameArr[i])){
                Constant.setHwType(Constant.hwNewTypeArr[i]);
                Constant.m_bNewVersion = true;
                return true;
            }
        }
        return false;
    }
}
