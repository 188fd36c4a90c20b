/*
 * Topic-change holder with type and text strings, a topic name and a media list that may be
 * absent.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import android.text.TextUtils;

import com.obratec.ting.android.live.common.lib.utils.ListUtil;
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo;

import java.util.List;

/**
 * 直播间话题修改的消息体
 */
public class CommonChatRoomTopicUpdateMessage {

    /**
     * 修改类型
     */
    public String txtType;

    /**
     * 对应的修改文本
     */
    public String txt;
    /**
     * 话题名称
     */
    public String topicName;

    /**
     * 话题媒体信息 可能为 空
     */
    public List<MediaInfo> mediaInfos;

    /**
     * True only when txt and topicName are both null or empty and mediaInfos is empty per
     * ListUtil; any one present value makes it false. txtType is not considered.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(txt) && TextUtils.isEmpty(topicName) && ListUtil.isEmpty(mediaInfos);
    }
}
