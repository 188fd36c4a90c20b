/*
 * Contract pushing mic and live state into a goods panel.
 */
package app.live.goods

interface GoodsStateCallback {
    fun onMicingChanged(micing: Boolean)

    fun onLivingChanged(isLiving: Boolean)

    fun getGoodsShown(): Boolean?

    fun refresh()
}
