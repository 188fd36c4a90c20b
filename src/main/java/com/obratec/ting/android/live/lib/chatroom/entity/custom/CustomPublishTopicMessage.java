/*
 * Published topic with a title, tag id, topic name, text and a raw rt code.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.custom;

/**
 * 发布主题
 */
public class CustomPublishTopicMessage {
    public int  rt;
    public String   title;
    public long     tagId;
    public String topicName;
    public String   txt;
}
