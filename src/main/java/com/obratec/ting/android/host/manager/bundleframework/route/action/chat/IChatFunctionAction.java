/*
 * Gives the host one entry point into the chat module's behaviour: instant-messaging session setup
 * and teardown, message sending, unread counts, chat sounds and voice recording. Results such as
 * unread counts and send outcomes come back through callback parameters rather than return values.
 * A fragment obtained from IChatFragmentAction is wired to its listener through the set...Listener
 * methods, which take the fragment and the listener together. Unread-count subscribers are
 * registered and later unregistered with the same callback object.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.chat;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.NotifyUnreadNumRsp;
import com.obratec.ting.android.host.model.imchat.UnreadModel;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;

import chatlistener.ChatMessageListener;
import action.FragmentAction;
import app.player3.MediaPlayerController;
import callback.ResultCallback;
import app.callback7.ReadyListener;

public interface IChatFunctionAction extends FragmentAction {


    /**
     * The fragment and the listener are passed together, so the caller must already hold the
     * fragment, for example one from newPrivateChatForLive, before making this call.
     */
    void setPrivateChatForLiveListener(BaseFragment2 fragment, PrivateChatLiveListener listener);

    /**
     * Implemented by the host to hear about status changes, success reports and a change of talk
     * id from the live-room private chat page.
     */
    public interface PrivateChatLiveListener {

        void onStatusChanged(int status);

        /**
         * Works in the reverse direction: the host receives a SuccessCallback and calls its
         * onSuccess to answer back.
         */
        void notifySuccess(SuccessCallback successCallback);

        void onTalkIdChanged(long id);

    }

    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Receives what the live room's chat list page (PrivateChatMsgCenterFragmentForLive) hands
     * on instead of navigating itself.
     */
    public interface ChatFunctionListener {
        void onChatOpen(Bundle bundle);

        void onStrangerListOpen();

        void onNewbieSquareOpen();
    }

    /**
     * Receives what the live room's stranger list page (StrangerSessionFragmentV3ForLive) hands
     * on instead of navigating itself.
     */
    public interface StrangerSessionListener {
        void onSettingsOpen();

        void onChatOpen(Bundle bundle);
    }

    void setTalkSettingFragmentForLiveListener(BaseFragment2 fragment, TalkSettingListener listener);

    public interface TalkSettingListener {

    }

    interface BundleCallback {
        void onBundle(Bundle bundle);

        void onBegin();

        void onEnd();
    }

    /**
     * Pairs with releaseClientManager and doGalnoRenOut; call it before registering callbacks or
     * sending messages.
     */
    void initIMLoginManage(Context context);

    void releaseClientManager(Context context);

    void doGalnoRenOut();

    void registerRenveRa(Context context, ChatMessageListener callback);

    /**
     * Reports the outcome through the ReadyListener rather than through a return value.
     */
    void sendSingleMessage(Context context, SingleChatMessage message, ReadyListener callback);

    /**
     * The count arrives as a Long in the callback; the method returns nothing, so callers cannot
     * read the count inline.
     */
    void queryPrivateChatNoReadMsgNum(Context context, long uid, ResultCallback<Long> callback);

    void queryVoiceFriendNoReadMsgNum(Context context, long uid, ResultCallback<Long> callback);

    /** 订阅新的消息更新通知 */
    void registerUnreadMsgUpdateCallback(Context context, UnreadMsgUpdateCallback callback);
    /** 注销订阅 */
    void unregisterUnreadMsgUpdateCallback(Context context, UnreadMsgUpdateCallback callback);

    /**
     * Sends a text greeting to uid with no callback, so the caller gets neither a result nor an
     * error from it.
     */
    void sendVoiceFriendHelloMsg(Context context, long uid, String msg);

    /**
     * Takes no Context or uid, unlike the other unread queries; the result comes back as a
     * NotifyUnreadNumRsp.
     */
    void checkNewscenterNotifyUnreadNum(ResultCallback<NotifyUnreadNumRsp> callback);

    void loadChatSoundFromServer(String filePath, ChatSoundLoadListener loadListener);
    String getChatSoundLocalPath(String fileName);

    /** 录音机 */
    AmrRecorder getAmrRecorder(Context context);

    /** 播放器 */
    MediaPlayerController getRecordPlayer(Context context);

    /** 回调更新 */
    interface UnreadMsgUpdateCallback {
        void onUnreadChanged(UnreadModel model);
    }

    /**
     * What the private-chat pages (session list, contact search, newbie page) ask their host for:
     * onReceive opens a chat with the given arguments, onStart2 shows the newbie page, onFinish the
     * contact search.
     */
    interface ChatVoiceCallback {
        void onReceive(Bundle args);

        void onStart2();

        void onFinish();
    }

    /** 录音机 */
    interface AmrRecorder {

    }

    interface ChatSoundLoadListener {
        void onLoadFinished();
        void onLoaded(String str);
    }

    void environmentChanged(Context context);

    @Nullable
    M4aRecorder getM4aRecorder(final Context context, final int maxWithSecond, final int maxWithoutPermission);

    /**
     * Per-recording results reach the caller only through the RecorderCallback given to start,
     * since none of the other methods returns a value.
     */
    public interface M4aRecorder {
        /**
         * 录音时使用
         */
        void start(RecorderCallback recorderCallback);

        void stop();

        void setOutputPath(String name);

        void cancel();

        /**
         * 释放资源
         */
        void release();
    }

    interface RecorderCallback {
        void onProgress(long ddd);
        void onStart();
        void onError(String reason);
        void onFinishedWithDuration(String filePath, long duration);
        void onFileSaved(String filePath);
    }

    /** ======== 私聊 ======== */
    /** 群分享失败 */
    int RET_SHARE_GROUP_FAIL = 11;
    /** json解析错误 */
    int RET_SHARE_GROUP_FAIL_JSON = 12;
    /** 解析的type不符合规定 */
    int RET_SHARE_GROUP_FAIL_ERROR_TYPE = 13;

    /** 群分享成功 */
    int RET_SHARE_GROUP_SUCCESS = 10;
    /**成功的社群分享 */
    int RET_SHARE_COMMUNITY_SUCCESS = 20;
}
