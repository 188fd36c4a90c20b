/*
 * Subclass of CommonQuaveTraMessage that adds no fields, so it carries the same data.
 */
package com.obratec.ting.android.live.hall.entity.proto;

public class CommonQuaveTraComboOverMessage extends CommonQuaveTraMessage {

}
