/*
 * Holds one silk bag result: a winner status that takes one of three constant values, and an
 * optional list of prizes, each with an avatar, name, count, price and a flag that says whether to
 * show the price.
 */
package com.obratec.ting.android.live.common.lib.entity

class LiveLuckySilkBagMessage {
    companion object {
        const val STATUS_LOSE = 0
        const val STATUS_WIN = 1
        const val STATUS_WEEK = 2
    }

    /**
     * Starts as STATUS_LOSE (0) until it is set.
     */
    var winnerStatus: Int = STATUS_LOSE
    /**
     * Stays null until assigned; toString then prints prizeList=null.
     */
    var prizeList: ArrayList<SilkBagWinModel>? = null

    override fun toString(): String {
        return "LiveLuckySilkBagModel(winnerStatus=$winnerStatus, prizeList=$prizeList)"
    }


    class SilkBagWinModel {
        var avatar: String = ""
        var count: Int = 0
        var name: String = ""
        var price: Int = 0
        var showPrice: Boolean = false

        var packageItemId: Long = 0

        override fun toString(): String {
            return "SilkBagWinModel(avatar='$avatar', count=$count, name='$name', price=$price, showPrice=$showPrice, packageItemId=$packageItemId)"
        }


    }

}
