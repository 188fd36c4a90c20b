/*
 * Mute notice carrying a single flag that is true when speaking is forbidden.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.custom;

/**
 * 禁言
 */
public  class CustomShutUpMessage {
   public boolean forbidden;

}
