/*
 * Holds a list of VideoLiveChatUserInfo entries and a total size.
 */
package com.obratec.ting.android.live.video.data.model;

import java.util.List;

public class ForbiddenUserListInfo {
    public int totalSize;
    public List<VideoLiveChatUserInfo> userInfos;
}
