/*
 * Collects calibration points in static storage and schedules USB service work by posting
 * HANDLER_SERVICE_USB to the given handler with a 100 ms delay. resetData must run before addData,
 * since cabData is null until then. cabData, dataCount, record and callback are static, so all
 * instances share them and each constructor call replaces callback.
 */
package com.dorrivan.setting.equipment.touch;

/**
 * 点击触发USB服务，命令发送
 */
public class Calibrate {
    //校准点数据存储
    public static byte[][] cabData;
    public static int dataCount;
    public static int record;
    private final ServiceUsbHandler handler;
    public static CalibrateRun callback;

    public Calibrate(CalibrateRun command, ServiceUsbHandler handler) {
        callback = command;
        this.handler = handler;
    }

    public int getDataCount() {
        return dataCount;
    }

    public int getRecord() {
        return record;
    }

    /**
     * 数据重置
     */
    public void resetData() {
        // Allocates MAX_POINT_MUN * 4 slots, 16 with the current value of 4. A seventeenth addData
        // without a reset throws ArrayIndexOutOfBoundsException.
        cabData = new byte[Constant.MAX_POINT_MUN * 4][];
        dataCount = 0;
    }

    /**
     * 添加校准点
     */
    public void addData(byte[] data) {
        // Stores a copy, so later changes to the caller's array leave the stored point unchanged.
        // record follows dataCount after every add.
        cabData[dataCount++] = data.clone();
        record = dataCount;
    }

    /**
     * 校准开始，数据重置，开始校准响应
     */
    public void sendStart() {
        // Only dataCount is cleared; record and cabData keep their earlier values.
        dataCount = 0;
        handler.sendEmptyMessageDelayed(Constant.HANDLER_SERVICE_USB, 100);
    }

    /**
     * 发送命令校准
     */
    public void respond() {
        // Nothing is posted while dataCount equals record, for example right after addData has set
        // both to the same count.
        if (dataCount == record) {
            return;
        }
        handler.sendEmptyMessageDelayed(Constant.HANDLER_SERVICE_USB, 100);
    }

    public interface CalibrateRun {
        void sendData(byte[] data);

        void finish();
    }
}
