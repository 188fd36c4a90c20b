/*
 * Groups integer codes for live room types inside a source-only annotation, which acts as a
 * namespace for the constants.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BaseScrollConstant {

	//各类直播间类型
	@Retention(RetentionPolicy.SOURCE)
	@interface LiveRoomBizType {
		/**
		 * -1 marks the type as not set. The other codes are not contiguous, so they cannot be used
		 * as a range.
		 */
		int LIVE_TYPE_UNSET = -1;
		int LIVE_TYPE_AUDIO = 1;
		int LIVE_TYPE_VIDEO = 4;
		int LIVE_TYPE_PGC = 5;
		int LIVE_TYPE_COURSE = 10000;
		int LIVE_TYPE_MYCLUB = 9999;
	}

}
