/*
 * Immutable bundle of screen parameters: size, X and Y PCB counts, X and Y pair counts, per-board
 * count arrays for each axis and a hardware version held as a long.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class EventScreenParam {

    private byte[] hwName;
    private byte[] xAmp;
    private byte[] yAmp;
    private int m_screenSize;
    private int m_xPcbCount;
    private int m_yPcbCount;
    private int m_xPairCount;
    private int m_yPairCount;
    private int[] m_boardCountX;
    private int[] m_boardCountY;
    private long m_hwVer;

    /**
     * The arrays are stored by reference. hwName, xAmp and yAmp start as zero-filled arrays of 32,
     * 15 and 15 bytes, and xPai_rCount becomes the X pair count.
     */
    public EventScreenParam(int screen_size, int xPcbCount, int yPcbCount, int xPai_rCount, int yPairCount, int[] boardCountX, int[] boardCountY, long hwVer) {
    hwName = new byte[32];
    xAmp = new byte[15];
    yAmp = new byte[15];
    this.m_screenSize = screen_size;
    this.m_xPcbCount = xPcbCount;
    this.m_yPcbCount = yPcbCount;
    this.m_xPairCount = xPai_rCount;
    this.m_yPairCount = yPairCount;
    this.m_boardCountX = boardCountX;
    this.m_boardCountY = boardCountY;
    this.m_hwVer = hwVer;
    }

    public int getScreenSize() {
        return m_screenSize;
    }

    public int getXPcbCount() {
	    return m_xPcbCount;
    }

    public int getYPcbCount() {
        return m_yPcbCount;
    }

    public int getXPairCount() {
        return m_xPairCount;
    }

    public int getYPairCount() {
        return m_yPairCount;
    }

    /**
     * Returns the same array passed to the constructor.
     */
    public int[] getXBoardCount() {
        return m_boardCountX;
    }

    public int[] getYBoardCount(){
        return m_boardCountY;
    }

    public long getHwVer(){
        return m_hwVer;
    }

}
