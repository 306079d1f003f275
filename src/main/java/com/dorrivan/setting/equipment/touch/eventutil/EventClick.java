/*
 * Click event made of one code from the constants 0x0A to 0x0E and the index of the current point.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class EventClick {

	/**
	 * These codes are the values expected in the event field.
	 */
	public static final int EVENT_CLICK = 0x0A;
	public static final int EVENT_LONG_CLICK = 0x0B;
	public static final int EVENT_TIME_OUT = 0x0C;
	public static final int EVENT_FINISH = 0x0D;
    public static final int EVENT_RESTART = 0x0E;
	
	private int event;
	private int currentPoint;

	public EventClick(int event, int currentPoint) {
		this.event = event;
		this.currentPoint = currentPoint;
	}

	public int getEvent() {
		return event;
	}
	
	public int getCurrentPoint() {
		return currentPoint;
	}

}
