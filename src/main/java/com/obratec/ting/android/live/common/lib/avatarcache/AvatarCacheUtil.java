/*
 * Holds no members; declared final so it cannot be subclassed.
 */
package com.obratec.ting.android.live.common.lib.avatarcache;

public final class AvatarCacheUtil {
}
