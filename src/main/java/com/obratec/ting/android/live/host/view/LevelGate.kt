/*
 * Accepts a level for a uid only when it is higher than the last level accepted for that uid.
 * Accepted values are kept in an in-memory map that gains one entry per new uid.
 */
package com.obratec.ting.android.live.host.view

import com.obratec.ting.android.xmutil.Logger

/**
 *  级别管理器
 *
 *
 * 记录每个 uid 对应的最新 level，只接受更高的 level
 */
class LevelGate {

    private val lastLevels =  mutableMapOf<Long,Int>()

    fun  checkLevel(uid:Long,level:Int) :Boolean{
        val lastLevel = lastLevels[uid]
        // Equal levels are rejected too: after 3 is accepted, 3 returns false and 4 returns true.
        // The first level for a uid always passes and is stored.
        if (lastLevel != null && lastLevel >=level) {
            Logger.d(LevelGate::class.java.simpleName,"isInValidLevel uid $uid level  $level  lastLevel $lastLevel")
            return false
        }
        Logger.d(LevelGate::class.java.simpleName,"isValidLevel uid $uid level $level")
        lastLevels[uid] =level
        return true
    }
}
