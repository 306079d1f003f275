/*
 * Holds the touch module's shared constants and mutable static state: hardware type codes and
 * device names, handler message codes, service launch modes, error thresholds, device data
 * buffers, the screen size and paging state. Many fields are non-final statics written by one
 * class and read by another. For example, CalibrationActivity writes the screen size and later
 * divides by it, so values depend on what ran before. The static helpers compute page counts, a
 * page label, and the absolute difference, maximum and minimum of two ints.
 */
package com.dorrivan.setting.equipment.touch;

import android.graphics.Point;
import android.util.SparseArray;

public class Constant {
    public static boolean m_bNewVersion;
    //版本号
    public static final int HW_MAIN_VERSION = 0x04;
    //电极对数值
    public static final int HW_VICK_VERSION = 0x29;

    public static final int HW_CUSTOM_VERSION = 0;
    //请求打开USB权限请求常量
    public static final String ACTION_USB_PERMISSION = "com.ixbero.hydrone.USB_PERMISSION";
    /**
     * 硬件（Q系列、Z系列）命令常量集合
     **/
    public static final int SEND_LENGTH = 60;
    /**
     * Non-final, so a change at run time is seen by every reader of this header byte.
     */
    public static byte reportId = 0x05;//HID命令头，


    public static boolean m_bReportId = false;

    /**
     * A fixed 307200-byte buffer (1024 * 300), allocated once when the class is first used and
     * shared by all readers.
     */
    public static byte[] m_updateData = new byte[1024 * 300];
    public static int m_updateLength = 0;

    public static byte[] m_hwData = new byte[200];

    public static final int FILE_TYPE_IAP_103 = 12024;
    public static final int FILE_TYPE_IAP_205 = 11088;
    public static final int FILE_TYPE_IAP_303 = 11206;
    public static final int FILE_TYPE_IAP_403 = 18403;
    public static final int FILE_TYPE_IAP_503 = 18503;
    public static final int FILE_TYPE_IAP_603 = 18603;
    public static final int FILE_TYPE_IAP_703 = 18703;
    public static final int FILE_TYPE_IAP_803 = 18803;
    public static final int FILE_TYPE_IAP_903 = 18903;
    public static final int FILE_TYPE_IAP_CH = 10088;

    public static final int MAX_OVER_TIME = 1000;

    //存储权限请求
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static final String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    //存储sp表名字
    public static final String SPRE_NAME = "screencalibrate";
    public static final String CHINESE = "zh_CN";
    public static final String ENGLISH = "en";
    public static final String Turkey = "tr";
    public static final String LANGUAGE = "language";
    //逻辑坐标
    public static final int MAX_POINT_MUN = 4;
    /**
     * Pixel margin between each calibration target and the screen edge. CalibrationActivity copies
     * it when created, so a change only reaches activities created afterwards.
     */
    public static int CALIBRATION_AREA = 110;
    public static int SCREEN_ROTATION = 0;
    public static SparseArray<Point> newSrcPoints = new SparseArray<>();
    public static SparseArray<Point> newDstPoints = new SparseArray<>();
    //屏幕尺寸（像素）
    public static int m_nScreenWidth = 0;
    /**
     * Like m_nScreenWidth above, stays 0 until CalibrationActivity.getScreenDisplay stores the
     * real display size, and the corner computation divides by both.
     */
    public static int m_nScreenHeight = 0;
    //硬件类型
    public static int m_nHwType = 0;

    //HID 输入框参数
    public static String m_hwPath = "";
    /**
     * Six names, the same count as hwTypeArr below.
     */
    public static final String[] mfNameArr = {
            "Touch p303",
            "Touch p403",
            "Touch p503",
            "Touch p603",
            "Touch p703",
            "Touch p803"
    };
    public static final int[] hwTypeArr = {0x03, 0x14, 0x15, 0x16, 0x17, 0x18};

    /**
     * Twelve names, the same count as hwNewTypeArr below; the trailing comma is allowed in a Java
     * array initializer.
     */
    public static final String[] mNewfNameArr = {
            "InfraredMultiTouch-61",
            "InfraredMultiTouch-62",
            "InfraredMultiTouch-63",
            "InfraredMultiTouch-64",
            "InfraredMultiTouch-65",
            "InfraredMultiTouch-66",
            "InfraredMultiTouch-67",
            "InfraredMultiTouch-68",
            "InfraredMultiTouch-69",
            "InfraredMultiTouch-70",
            "InfraredMultiTouch-71",
            "InfraredMultiTouch-72",
    };
    public static final int[] hwNewTypeArr = {
            0x3D,
            0x3E,
            0x3F,
            0x40,
            0x41,
            0x42,
            0x43,
            0x44,
            0x45,
            0x46,
            0x47,
            0x48
    };


    /*USB数据索引异常类型参数*/
    /*硬件类型Type*/
    public static final int PAIR_TYPE_TC4 = 0x00;
    public static final int PAIR_TYPE_TC8 = 0x03;
    public static final int PAIR_TYPE_Z1 = 0x01;
    public static final int PAIR_TYPE_Z2 = 0x02;
    public static final int PAIR_TYPE_Z4 = 0x04;
    public static final int PAIR_TYPE_Q9 = 0x05;
    public static final int PAIR_TYPE_Z6 = 0x06;
    public static final int PAIR_TYPE_Z7 = 0x07;
    public static final int PAIR_TYPE_Z8 = 0x08;
    public static final int PAIR_TYPE_Z9 = 0x09;
    public static final int PAIR_TYPE_ZA = 0x0A;
    public static final int PAIR_TYPE_ZB = 0x0B;
    public static final int PAIR_TYPE_ZC = 0x0C;
    public static final int PAIR_TYPE_ZD = 0x0D;
    public static final int PAIR_TYPE_ZE = 0x0E;
    /**
     * ZF ends the 0x00 to 0x0F range of these codes. PAIR_TYPE_NULL, 0x10, lies just outside it
     * and matches none of them.
     */
    public static final int PAIR_TYPE_ZF = 0x0F;
    //Type值为16，屏幕连接错误的位默认类型
    public static final int PAIR_TYPE_NULL = 0x10;

    //其他常量
    public static final int m_directError = 0;//点对直接坐标差值异常次数
    public static final int m_continueError = 5;//点对连续坐标差值异常次数
    public static final int m_totalError = 10;//零点数总异常次数

    //服务处理数据常量
    public static final int TIMER_TASK_SPACE = 100;//普通单点下指令间间隔
    public static final int TIMER_TASK_SIGNAL = 200;//告警信号灯闪烁间隔

    /**
     * Launch modes are passed under the launch_mode key. -1 lies outside the 0 to 4 range of the
     * others, and LAUNCH_MODE_UPDATE (3) is declared further down among the handler codes.
     */
    public static final int LAUNCH_MODE_DEFAULT = -1;
    public static final String LAUNCH_MODE_NAME = "launch_mode";
    public static final int LAUNCH_MODE_CALIBRATION = 0;
    public static final int LAUNCH_MODE_REPORT = 1;
    public static final int LAUNCH_MODE_SIGNAL = 2;
    public static final int LAUNCH_MODEL_CHECK_DEV = 4;

    //电极故障相关请求码
    public static final int AGC_WARING = 7;
    public static final int AGC_ERROR = 8;
    /**
     * handler 常量定义
     */
    //校准点
    public static final int HANDLER_TIMEOUT = 0x3E9;//超时
    /**
     * HANDLER_TIMEOUT, this code and HANDLER_TIMEOUT_A9 are handled by CalibrationActivity's
     * handler. HANDLER_SERVICE_USB is what Calibrate posts with a 100 ms delay.
     */
    public static final int HANDLER_MAIN_EVENTCALCl = 0x3EA;//主界面的calc
    public static final int HANDLER_SERVICE_USB = 0x3EB;//服务的
    public static final int HANDLER_TIMECOUNT_ONE = 0x2742;//time 4个点，1，2，3，4
    public static final int HANDLER_TIMECOUNT_TWO = 0x2743;
    public static final int HANDLER_TIMECOUNT_THREE = 0x2744;
    public static final int HANDLER_TIMEOUT_A9 = 0x2745;
    public static final int LAUNCH_MODE_UPDATE = 3;

    //信息面板
    public static final int SIGNAL_CHART = 6;

    /**
     * Plain accessors over the static m_nHwType, so every caller sees the last value set.
     */
    public static void setHwType(int type) {
        m_nHwType = type;
    }

    public static int getHwType() {
        return m_nHwType;
    }

    //是否显示比值
    public static int SPARSE = 0;
    //屏幕扫描对数
    public static int m_nXScanPairs = 0;
    public static int m_nYScanPairs = 0;
    //电极对电压值接收
    public static int AGC_1 = 0;
    public static int AGC_2 = 0;
    public static int AGC_3 = 0;
    public static int AGC_4 = 0;
    public static int AGC_5 = 0;
    public static int AGC_6 = 0;
    //分页显示计算
    public static int m_nTotalPage = 0;
    public static int m_nCurrentPage = 0;
    public static int m_nMaxPair = 0;

    /*计算页码显示*/
    public static String showPageInfo() {
        // A total of 0, whether setPage has not run or found no pairs, still shows one page.
        // Otherwise the zero-based current page is shown one-based, so current 0 of 3 gives 1/3.
        if (m_nTotalPage == 0) {
            return "1/1";
        } else {
            return String.valueOf(m_nCurrentPage + 1) + "/" + String.valueOf(m_nTotalPage);
        }
    }

    //根据分页值，计算最大点对值
    public static void setPage(int b1, int b2, int b3, int b4, int b5, int b6, int pageCount) {
        // Takes the largest of the six counts and divides by pageCount, rounding up. Counts 30,
        // 45, 12, 0, 0, 0 with pageCount 20 give 45 / 20 = 2 remainder 5, so 3 pages. A pageCount
        // of 0 throws ArithmeticException.
        m_nMaxPair = b1;
        m_nMaxPair = MAX(m_nMaxPair, b2);
        m_nMaxPair = MAX(m_nMaxPair, b3);
        m_nMaxPair = MAX(m_nMaxPair, b4);
        m_nMaxPair = MAX(m_nMaxPair, b5);
        m_nMaxPair = MAX(m_nMaxPair, b6);
        m_nTotalPage = m_nMaxPair / pageCount;
        if (m_nMaxPair % pageCount > 0)
            m_nTotalPage++;
    }

    /**
     * Absolute difference; DIF(3, 7) and DIF(7, 3) both give 4.
     */
    public static int DIF(int a, int b) {
        return a > b ? a - b : b - a;
    }

    /**
     * On equal inputs MAX returns b and MIN returns a, which are the same value.
     */
    public static int MAX(int a, int b) {
        return a <= b ? b : a;
    }

    public static int MIN(int a, int b) {
        return a > b ? b : a;
    }
}
