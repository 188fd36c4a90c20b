/*
 * Callback telling listeners whether the goods panel is now shown.
 */
package app.live.goods

interface GoodsShowListener {
    fun onGoodsShowChanged(goodsShow: Boolean)
}
