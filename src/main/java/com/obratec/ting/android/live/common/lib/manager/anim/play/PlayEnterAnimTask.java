/*
 * Holds the data for one entry-animation playback task built from a chat user-join message. It
 * implements IPlayAnimTask, so a player can read its animation id, priority and creation
 * timestamp. Download status and the resource type/path pair start empty and are filled in later
 * through the setters. fromJoinMessage copies the nickname, the on-screen content and the style
 * type. It sets the priority to 20 when the joining user is the current user and to 60 otherwise.
 */
package com.obratec.ting.android.live.common.lib.manager.anim.play;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

/**
 * - 进场动画数据 : {@link CommonChatUserJoinMessage}
 */
public class PlayEnterAnimTask implements IPlayAnimTask {

    /* 进场提示所需信息 start */
    public String nickname;
    /**
     * 房间内的弹幕提示文案
     */
    public String animatedContent;
    public String carName;
    public long animationId;
    public LiveTemplateModel.TemplateDetail.EnterAnimation enterAnimation;
    /* 进场提示所需信息 end */

    /**
     * 进场弹幕的创建时间，单位 ms
     */
    public long createTimeMs = System.currentTimeMillis();

    /**
     * 资源下载状态
     */
    public int downloadStatus = 0;

    /**
     * 自己进场为 20，其他人进场为 60
     */
    private int showDuration;
    /**
     * 动画资源类型与路径
     */
    private Pair<Integer/*资源类型*/, String/*资源路径*/> resourceInfo;

    /**
     * A null message yields null rather than a task. carName and enterAnimation are not filled
     * here, so they stay null unless a caller sets them afterwards.
     */
    public static PlayEnterAnimTask fromJoinMessage(CommonChatUserJoinMessage message) {
        if (message == null) {
            return null;
        }
        PlayEnterAnimTask task = new PlayEnterAnimTask();
        task.nickname = message.nickname();
        task.animatedContent = message.mAnimatedContent;
        task.animationId = message.mAnimatedStyleType;
        // The sender uid is compared with the logged-in user's uid. For example, if the current
        // user (uid 100) joins, showDuration is 20; a join from uid 200 gives 60. This value is
        // what getPriority returns.
        if (message.uid() == UserInfoManager.getUid2()) {
            task.showDuration = 20;
        } else {
            task.showDuration = 60;
        }
        // Restamps the time at conversion, overwriting the value the field initializer set when
        // the object was constructed.
        task.createTimeMs = System.currentTimeMillis();
        return task;
    }

    @Override
    public long getAnimateId() {
        return animationId;
    }

    @Override
    public void setStatus(int status) {
        downloadStatus = status;
    }

    @Override
    public void setResourceInfo(@Nullable Pair<Integer, String> resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    @Nullable
    @Override
    public Pair<Integer, String> getResourceInfo() {
        return resourceInfo;
    }

    @Override
    public int getStatus() {
        return downloadStatus;
    }

    /**
     * Returns showDuration as the priority. That is 20 or 60 for tasks built by fromJoinMessage,
     * and 0 for tasks constructed directly.
     */
    @Override
    public int getPriority() {
        return showDuration;
    }

    @Override
    public long getTimestamp() {
        return createTimeMs;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlayEnterAnimTask{" +
                "nickname='" + nickname + '\'' +
                ", animatedContent='" + animatedContent + '\'' +
                ", carName='" + carName + '\'' +
                ", animationId=" + animationId +
                ", animation=" + enterAnimation +
                ", createTimeMs=" + createTimeMs +
                ", resourceTypeAndPath=" + resourceInfo +
                ", resourceDownloadStatus=" + downloadStatus +
                '}';
    }
}
