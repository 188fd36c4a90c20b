/*
 * Holds a silk bag's current and total blessing values with a list of prize entries, and builds
 * those entries from a lucky silk bag message. convert copies each prize in the message into a new
 * PrizeDtoList and appends it to the model passed in, not to the receiver, then returns that same
 * model. prizeDtoList starts as null, so the caller must assign a list before calling convert or
 * no entries are kept.
 */
package com.obratec.ting.android.live.common.lib.entity

import java.util.ArrayList

class LiveSilkBagPrizeModel {

    /**
     * currentProgress : 27
     * totalProgress : 200
     */

    /** 当前丝袋的祝福值 */
    var currentProgress = 0

    /** 总祝福值 */
    var totalProgress = 0

    /** 奖品详情 */
    var prizeDtoList: ArrayList<PrizeDtoList>? = null

    /**
     * 天降转化器
     */
    fun convert(prizeModel: LiveSilkBagPrizeModel, luckySilkBagMessage: LiveLuckySilkBagMessage) : LiveSilkBagPrizeModel {
        // The !! throws a NullPointerException when the message's prizeList is null; an empty list
        // leaves the model unchanged.
        luckySilkBagMessage.prizeList!!.forEach {
            val prizeEntity = PrizeDtoList()
            prizeEntity.avatar = it.avatar
            prizeEntity.price = it.price
            prizeEntity.count = it.count
            prizeEntity.name = it.name
            prizeEntity.showPrice = it.showPrice
            // The message's packageItemId becomes the prize id; description, hide, rare, sort,
            // type and version keep their defaults.
            prizeEntity.id=it.packageItemId

            // With the safe call, a null prizeDtoList makes this add a no-op, so each new entry is
            // silently discarded.
            prizeModel.prizeDtoList?.add(prizeEntity)
        }
        return prizeModel
    }

    override fun toString(): String {
        return "LiveSilkBagPrizeModel(currentProgress=$currentProgress, totalProgress=$totalProgress, prizeDtoList=$prizeDtoList)"
    }

    /**
     * One prize entry, whose fields default to empty strings, zero or false.
     */
    class PrizeDtoList {
        /** 奖品图片 */
        var avatar: String = ""

        /*
        count : 0
        */
        /** 该奖品是第几个丝袋奖品，（1，2，3，4...） */
        var count: Int = 0

        /*
        description :
        */
        /**
         * @Description 奖品描述
         */
        var description: String = ""

        /*
        hide : false
        */
        var hide: Boolean = false

        /*
        id : 45314
        */
        /**
         * @Description 奖品ID
         */
        var id: Long = 0

        /**
         * @Description 奖品名称
         */
        var name: String = ""

        /*
        price : 30
        */
        /**
         * @Description 奖品价格
         */
        var price: Int = 0

        /*
        rare : false
        */
        var rare: Boolean = false

        /*
        showPrice : false
        */
        /**
         * @Description 是否显示奖品价格
         */
        var showPrice: Boolean = false

        /*
        sort : 0
        */
        var sort: Int = 0

        /*
        type : 2
        */
        /** 1为直播间内可直接获取的道具；2为需要定制 */
        var type: Int = 0

        /*
        version : 0
        */
        var version: Int = 0

        override fun toString(): String {
            return "PrizeDtoList(avatar='$avatar', count=$count, description='$description', hide=$hide, id=$id, name='$name', price=$price, rare=$rare, showPrice=$showPrice, sort=$sort, type=$type, version=$version)"
        }
    }
}
