/*
 * An empty final class; it declares no members or behaviour.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

public final class SystemMessageRegistry {
}
