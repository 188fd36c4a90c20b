/*
 * Compares the users currently joined to the mic with a map from uid string to stream id for
 * streams being played, and turns the difference into StreamInfo lists of streams to start and
 * streams to stop. Both methods change the passed playingStreams map in place, so later calls see
 * the updated set of played uids. The single instance is built lazily through a private holder
 * object.
 */
package com.obratec.ting.android.liveimbase.mic.utils

import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.liveimbase.mic.data.JoinMicUserInfo

/**
 * 拉流管理工具
 */
class StreamManageUtil private constructor() {
    companion object {
        @JvmStatic
        val instance = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = StreamManageUtil()
    }

    /**
     * Picks users whose uid string is not yet a key in playingStreams and who are not currentUid.
     * For example, users 1, 2 and 3 with map {"1"} and currentUid 2 yield a stream for 3 only, and
     * "3" is then added to the map. Keys already present keep their old stream id, even if that
     * user's stream id has changed.
     */
    fun getAddStreams(
        joinMicUserInfos: List<JoinMicUserInfo>,
        playingStreams: HashMap<String, String>,
        currentUid: Long
    ): List<StreamInfo> {
        //判断A 中是否有在B中没有的-》新添加的
        val removeFilters =
            joinMicUserInfos.filter { !playingStreams.keys.contains(it.uid.toString()) && it.uid != currentUid }
        val addMap = hashMapOf<String, String>()
        val addStreams = arrayListOf<StreamInfo>()
        if (removeFilters.isNotEmpty()) {
            removeFilters.forEach {
                addMap[it.uid.toString()] = it.streamId
                addStreams.add(StreamInfo(it.uid.toString(), it.streamId, "", false))
            }
        }
        playingStreams.putAll(addMap)
        return addStreams
    }

    /**
     * Removes every key that matches no user's uid string and returns those entries. For example,
     * map {"1","4"} with users 1 and 2 loses and returns "4". An empty user list clears the whole
     * map.
     */
    fun getDeleteStreams(
        joinMicUserInfos: List<JoinMicUserInfo>,
        playingStreams: HashMap<String, String>
    ): List<StreamInfo> {
        //先取出A中的key的集合
        val playingUser = joinMicUserInfos.map {
            it.uid.toString()
        }
        //先取出B中要删除的流  uid streamId
        val removeMap = playingStreams.filterKeys {
            !playingUser.contains(it)
        }
        //删除展示流中对应的键值对
        val deleteStreams = arrayListOf<StreamInfo>()
        // removeMap is a separate map built by filterKeys, so removing from playingStreams while
        // looping over it does not disturb the loop.
        removeMap.forEach { (key, value) ->
            playingStreams.remove(key)
            deleteStreams.add(StreamInfo(key, value, "", false))
        }
        return deleteStreams
    }
}
