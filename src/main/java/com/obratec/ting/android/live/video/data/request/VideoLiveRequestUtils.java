/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.obratec.ting.android.live.video.data.request;

public final class VideoLiveRequestUtils {
}
