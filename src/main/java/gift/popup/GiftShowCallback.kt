/*
 * Callbacks for a show ending, second-level view visibility changes and enqueueing further
 * GiftShowTask items.
 */
package gift.popup

import app.gift.show.GiftShowTask

interface GiftShowCallback{

	fun onShowEnd()

	/**
	 * 二级礼物显隐状态变化
	 * @param secondPopViewShowing true显示，false隐藏
	 */
	fun onSecondPopVisibilityChanged(secondPopViewShowing:Boolean)

	fun enqueueGiftShowTask(giftShowTask:GiftShowTask)

}
