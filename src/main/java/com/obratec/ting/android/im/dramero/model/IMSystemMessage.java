/*
 * Plain holder pairing a numeric message type with its JSON text body.
 */
package com.obratec.ting.android.im.dramero.model;

public class IMSystemMessage {
	/**
	 * 消息类型
	 */
	public int mType;
	/**
	 * 消息体（Json字符串）
	 **/
	public String mAttachment;
}
