/*
 * Start and end notifications for a seat gift animation.
 */
package live.giftseat

/**
 * 座位礼物动画View
 */
interface ObvaRiaCallback {
    fun onGiftStart()
    fun onGiftEnd()
}
