/*
 * Holds an activity type, mapped from the JSON key activeType, and its payload.
 */
package com.obratec.ting.android.host.imchat.model;

import com.google.gson.annotations.SerializedName;

public class ActivitiesModel {
	@SerializedName("activeType")
	public int activeType;

	public BaseActiveModel activeInfo;

}
