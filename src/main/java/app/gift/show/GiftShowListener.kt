/*
 * Callback that receives each GiftShowTask through onGiftShowTask.
 */
package app.gift.show

/**
 * 礼物秀任务监听
 */
interface GiftShowListener {

    fun onGiftShowTask(giftShowTask: GiftShowTask)
}
