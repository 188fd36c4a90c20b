/*
 * An empty final class with no members, state or behaviour.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

public final class SystemMessageHolder {
}
