/*
 * A singleton that compares the current mic user list with a caller-owned map of playing streams,
 * keyed by uid string with stream ids as values. getAddStreams returns streams for users not yet
 * in the map, skips the current user, and adds the new entries to the map. getDeleteStreams
 * returns streams whose uid is no longer listed and removes those entries. Both calls change the
 * passed map, so it stays the running record between calls.
 */
package com.obratec.ting.android.liveim.mic.utils

import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.liveim.mic.data.JoinMicUserInfo

/**
 * 拉流、停流帮助类
 * 拉流时过滤自己和播放中的流，并同步更新存活流的列表
 */
class StreamManageUtil private constructor() {

    /**
     * 获取需要新增的流，同时也会更新存活流的列表
     */
    fun getAddStreams(joinMicUserInfos: List<JoinMicUserInfo>, playingStreams: HashMap<String, String>,
                      currentUid: Long): List<StreamInfo> {
        // 需要拉取的流
        val addUidList: MutableList<JoinMicUserInfo> = mutableListOf()
        // 过滤自己，和播放中的流
        for (info in joinMicUserInfos) {
            // Keys are uid strings, so uid 42 matches the key "42".
            if (playingStreams.keys.contains(info.uid.toString())) continue
            // 本人uid不拉流
            if (info.uid != currentUid) {
                addUidList.add(info)
            }
        }
        val playingStreamList: MutableMap<String, String> = HashMap()
        val needPlayStreamList: MutableList<StreamInfo> = mutableListOf()
        // 需要拉流直接放进任务列表中
        if (addUidList.size > 0) {
            // A uid listed twice and not yet playing is added twice to the result. The map keeps
            // the last stream id for it.
            for (info in addUidList) {
                playingStreamList[info.uid.toString()] = info.streamId
                needPlayStreamList.add(StreamInfo(info.uid.toString(), info.streamId, "", info.isOnlyAudioPublish))
            }
        }
        // 全部播放的流
        playingStreams.putAll(playingStreamList)
        return needPlayStreamList
    }

    /**
     * 获取本次需要停止拉取的流
     */
    fun getDeleteStreams(joinMicUserInfos: List<JoinMicUserInfo>, playingStreams: HashMap<String, String>):  List<StreamInfo> {
        val activeUidList: MutableList<String> = ArrayList()
        for (userInfo in joinMicUserInfos) {
            activeUidList.add(userInfo.uid.toString())
        }
        // Removals are collected first and applied in a second loop, because removing from a
        // HashMap while iterating it throws ConcurrentModificationException.
        val deletedPlayingStreamPair = LinkedHashMap<String, String>()
        for ((uid, streamId) in playingStreams) {
            if (!activeUidList.contains(uid)) {
                deletedPlayingStreamPair[uid] = streamId
            }
        }
        val streamInfos = mutableListOf<StreamInfo>()
        for ((uid, streamId) in deletedPlayingStreamPair) {
            playingStreams.remove(uid)
            streamInfos.add(StreamInfo(uid, streamId, ""))
        }
        return streamInfos
    }

    private object SingletonHolder {
        /**
         * The private constructor makes this holder the only instance, reached through the
         * companion's instance.
         */
        val holder = StreamManageUtil()
    }

    companion object {

        @JvmStatic
        val instance: StreamManageUtil = SingletonHolder.holder
    }
}
