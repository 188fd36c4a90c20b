/*
 * A lazily created, process-wide singleton that keeps one listener for each room event kind (mute,
 * mic, banned, rank and Pia status) and forwards notifications to it. Each setter replaces the
 * previous listener and returns this for chaining. Each notify method calls its listener only when
 * one is set, so events raised before registration are dropped. release clears every listener and
 * the instance, so the next getInstance call builds a fresh manager.
 */
package app.livechat;

import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;

import app.chatroom3.MemberListRsp;
import live.audience.tracking.ResultCallback;
import com.obratec.ting.android.live.common.lib.manager.AbsRoomDependentManager;

public final class ChatRoomManager extends AbsRoomDependentManager
{
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile ChatRoomManager instance = null;

    /**
     * The constructor is private, which forces every caller through getInstance.
     */
    private ChatRoomManager()
    {

    }

    public static ChatRoomManager getInstance()
    {
        if (null == instance)
        {
            synchronized (ChatRoomManager.class)
            {
                // The second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (null == instance)
                {
                    instance = new ChatRoomManager();
                }
            }
        }

        return instance;
    }

    private ResultCallback<Boolean> muteCallback;
    private ResultCallback<Boolean> micCallback;
    private ResultCallback<Boolean> bannedCallback;
    private ResultCallback<MemberListRsp> rankCallback;
    private ResultCallback<CommonPiaStatusRsp> piaStatusCallback;

    /**
     * Only one mute listener is kept; setting a new one silently drops the old one, and passing
     * null disables mute notifications.
     */
    public ChatRoomManager setMuteCallback(ResultCallback<Boolean> callback)
    {
        muteCallback = callback;
        return this;
    }

    public ChatRoomManager setRankCallback(ResultCallback<MemberListRsp> callback)
    {
        rankCallback = callback;
        return this;
    }

    public ChatRoomManager setPiaStatusCallback(ResultCallback<CommonPiaStatusRsp> callback)
    {
        piaStatusCallback = callback;
        return this;
    }

    public ChatRoomManager setMicCallback(ResultCallback<Boolean> callback)
    {
        micCallback = callback;
        return this;
    }

    public ChatRoomManager setBannedCallback(ResultCallback<Boolean> callback)
    {
        bannedCallback = callback;
        return this;
    }

    public void notifyMute(boolean muted)
    {
        // The listener runs synchronously on whichever thread calls notifyMute.
        if (null != muteCallback) muteCallback.onResult(muted);
    }

    public void notifyRank(MemberListRsp listRsp)
    {
        if (null != rankCallback) rankCallback.onResult(listRsp);
    }

    public void notifyPiaStatus(CommonPiaStatusRsp listRsp)
    {
        if (null != piaStatusCallback) piaStatusCallback.onResult(listRsp);
    }

    public void notifyMic(boolean opened)
    {
        if (null != micCallback) micCallback.onResult(opened);
    }

    public void notifyBanned(boolean banned)
    {
        if (null != bannedCallback) bannedCallback.onResult(banned);
    }

    @Override
    public void release()
    {
        micCallback = null;
        muteCallback = null;
        bannedCallback = null;
        rankCallback = null;
        piaStatusCallback = null;
        // Clearing instance means a caller still holding the old reference keeps an object with no
        // listeners, while getInstance returns a new one.
        instance = null;
    }

}
