package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.lib.chatroom.entity.ReplaceFrameBean;

import java.util.List;

/**
 * Base of the chat-room full-screen animation messages whose template frames can be replaced
 * (the fields of the room protocol's Animate message): the animation type, its text, an image url
 * that replaces the template image, and the per-slot image/text replacements.
 */
@Keep
public class BigSvgReplaceFrameModel {
    /** The template image is replaced by {@link #replaceUrl}. */
    public static final int TYPE_NEED_REPLACE_IMAGE = 1;
    /** Several image and text slots are replaced, as {@link #replace} lists them. */
    public static final int TYPE_MULTIPLE_IMG_TXT = 2;

    public int type;
    public String txt;
    public String replaceUrl;
    public List<ReplaceFrameBean> replace;
}
