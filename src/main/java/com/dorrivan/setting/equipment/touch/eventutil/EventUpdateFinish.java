/*
 * Carries the message sent when an update finishes.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class  EventUpdateFinish
 {
 	
 	private String message;

 	public EventUpdateFinish(String msg) {
 		message = msg;
 	}

 	public String getResourceMsg() {
 		return message;
 	}
 }
