package com.obratec.ting.android.live.host.adapter;

/**
 * Reports text chosen in the chat room pager.
 */
public interface ChatRoomPagerCallback {
    /**
     * 文本被选中触发
     *
     * @param text 文本
     */
    void onTextSelected(String text);
}
