/*
 * An empty abstract base type for the payload held in ActivitiesModel.activeInfo.
 */
package com.obratec.ting.android.host.imchat.model;

public abstract class BaseActiveModel {
}
