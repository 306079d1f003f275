/*
 * Event holding one message; TouchUsbService stops its reader loop when it receives one.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class  EventCalibrateFinish
 {
 	
 	private final String message;

 	public EventCalibrateFinish(String msg) {
 		this.message = msg;
 	}

 	public String getResourceMsg() {
 		return message;
 	}
 }
