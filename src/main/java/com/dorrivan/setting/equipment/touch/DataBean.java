/*
 * Holds four target points and four touched calibration points, flattening each set into an
 * eight-int array x0, y0, x1, y1 and so on. getParameter passes these arrays to
 * CalibrationNative.calculateParamsQ, target array first. getA9Parameter ignores the stored points
 * and forwards its four arrays to calculateParamsA.
 */
package com.dorrivan.setting.equipment.touch;

import android.graphics.Point;
import android.util.SparseArray;

import com.ixbero.hydrone.screencalibrate.service.CalibrationNative;

/**
 * 校准点坐标数据，用于计算校准参数
 */
public class DataBean {

    private final SparseArray<Point> sourcePoint;
    private final SparseArray<Point> targetPoint;
    //底层需要的坐标
    private final int[] srcPt;
    private final int[] tgtPt;

    /**
     * @param src：系统转换好的坐标
     * @param dst：触摸的真实坐标
     * */
    public DataBean(SparseArray<Point> src, SparseArray<Point> dst) {
        // The first argument becomes targetPoint and the second sourcePoint, so callers must pass
        // targets first.
        targetPoint = src;//系统目标坐标
        sourcePoint = dst;//真实触摸坐标
        // Keys 0 to 3 must exist in both arrays. SparseArray.get returns null for a missing key,
        // and reading x from it throws NullPointerException here.
        srcPt = new int[]{sourcePoint.get(0).x, sourcePoint.get(0).y, sourcePoint.get(1).x, sourcePoint.get(1).y,
                sourcePoint.get(2).x, sourcePoint.get(2).y, sourcePoint.get(3).x, sourcePoint.get(3).y};
        tgtPt = new int[]{targetPoint.get(0).x, targetPoint.get(0).y, targetPoint.get(1).x, targetPoint.get(1).y,
                targetPoint.get(2).x, targetPoint.get(2).y, targetPoint.get(3).x, targetPoint.get(3).y};

    }

    /**
     * @param type 数据来源
     * @return 计算返回矩阵数组
     */
    public byte[] getParameter(int type) {
        byte[] output = null;
        // Only types 1 and 2 reach the native call; any other type returns null.
        if (type >= 0x01 && type <= 0x02) {
            output = CalibrationNative.calculateParamsQ(type, tgtPt, srcPt);
        }
        return output;
    }

    public byte[] getA9Parameter(int[] targetX, int[] targetY, int[] sourceX, int[] sourceY) {
        return CalibrationNative.calculateParamsA(targetX, targetY, sourceX, sourceY);
    }

    public SparseArray<Point> getSourcePoint() {
        return this.sourcePoint;
    }

    public SparseArray<Point> getTargetPoint() {
        return this.targetPoint;
    }
}
