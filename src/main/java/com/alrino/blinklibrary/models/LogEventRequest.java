/*
 * Describes a named event with an attached JSON payload, prefilled with identifiers from Global
 * and Utility when each instance is created. Field initializers run first, then the constructor
 * fills deviceId, and any setter can override these values afterwards.
 */
package com.alrino.blinklibrary.models;

import com.google.gson.JsonObject;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

public class LogEventRequest {
	public String deviceId, deviceType = "ANDROID", eventName;
	public JsonObject object;
	/**
	 * Global and Utility are read once per instance, at construction, so later changes to them do
	 * not reach requests already built.
	 */
	public int rest_brId = Global.BRANCH_ID;
	public int restId = Global.REST_ID;
	public String sessionId = Utility.getAppSession();

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getEventName() {
		return eventName;
	}

	public JsonObject getObject() {
		return object;
	}

	public int getRestId() {
		return restId;
	}

	public int getRest_brId() {
		return rest_brId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public LogEventRequest() {
		this.deviceId = Utility.getDeviceId();
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setObject(JsonObject object) {
		this.object = object;
	}

	public void setRestId(int restId) {
		this.restId = restId;
	}

	public void setRest_brId(int rest_brId) {
		this.rest_brId = rest_brId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
