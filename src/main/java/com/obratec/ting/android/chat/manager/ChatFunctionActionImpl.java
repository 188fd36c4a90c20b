/*
 * Connects the host's chat interface to the chat bundle's shared managers. Client lifecycle calls
 * go to SingleChatManager, with getInstance to obtain it, release to tear it down, and both in
 * turn on an environment change. Unread queries and listeners go to UnreadMessageManager, and
 * sound files go through SoundMessageCache. Recording goes through an AudioRecorder wrapped in
 * ChatM4aRecorder. Callbacks are either passed straight on or adapted from one callback type to
 * another, with a null check before each call.
 */
package com.obratec.ting.android.chat.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.chat.fragment.privatechat.live.TalkSettingFragmentForLive;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.NotifyUnreadNumRsp;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;

import java.io.File;
import java.util.HashMap;

import app.audio.FocusPlayer;
import app.audio.SoundMessageCache;
import app.callback7.ReadyListener;
import app.chat.bridge.SingleChatManager;
import app.chat.unread.UnreadMessageManager;
import app.format.AudioRecorder;
import app.player3.MediaPlayerController;
import callback.ResultCallback;
import chat.request.ChatRequest;
import chatlistener.ChatMessageListener;
import chatlistener.ChatSingleSendCallback;

/**
 * The chat bundle's functions for the host and the live bundle: the private chat client
 * (SingleChatManager), unread counts, chat sounds, the recorder and the voice player.
 */
public class ChatFunctionActionImpl implements IChatFunctionAction {

    /** Message type of a text message (1 = text, as MessageServiceImpl maps it). */
    private static final int MSG_TYPE_TEXT = 1;

    @Override
    public void setPrivateChatForLiveListener(BaseFragment2 fragment, PrivateChatLiveListener listener) {
    }

    @Override
    public void setTalkSettingFragmentForLiveListener(BaseFragment2 fragment, TalkSettingListener listener) {
        // A null fragment or any other fragment type fails the instanceof test, so the listener is
        // silently dropped.
        if (fragment instanceof TalkSettingFragmentForLive) {
            ((TalkSettingFragmentForLive) fragment).setListener(listener);
        }
    }

    @Override
    public void initIMLoginManage(Context context) {
        // Only the getInstance call is made and its result is not kept, so the call matters only
        // for obtaining the shared manager for this context.
        SingleChatManager.getInstance(context);
    }

    @Override
    public void releaseClientManager(Context context) {
        SingleChatManager.release(context);
    }

    @Override
    public void doGalnoRenOut() {
        // Uses the application context, so this can be called without a caller's context.
        SingleChatManager.getInstance(BaseApplication.getMyApplicationContext()).disconnect();
    }

    @Override
    public void registerRenveRa(Context context, ChatMessageListener callback) {
        SingleChatManager.getInstance(context).obtainClient(callback);
    }

    @Override
    public void sendSingleMessage(Context context, SingleChatMessage message, final ReadyListener callback) {
        // The ReadyListener hears only about a successful send, and a null listener is allowed.
        SingleChatManager.getInstance(context).sendSingleMessage(message, new ChatSingleSendCallback() {
            @Override
            public void onSendSuccess(long uniqueId, long messageId, String content) {
                if (callback != null) {
                    callback.onReady();
                }
            }

            @Override
            public void onSendError(long uniqueId, int code, String msg) {
            }
        });
    }

    @Override
    public void queryPrivateChatNoReadMsgNum(Context context, long uid, ResultCallback<Long> callback) {
        if (callback != null) {
            // The answer does not depend on uid. It is the model's total unread count, widened to
            // long and delivered synchronously before this method returns.
            callback.onSuccess((long) UnreadMessageManager.getInstance(context).getUnreadModel().totalUnreadCount());
        }
    }

    @Override
    public void queryVoiceFriendNoReadMsgNum(Context context, long uid, ResultCallback<Long> callback) {
        // Gives the same total as queryPrivateChatNoReadMsgNum, uid included.
        queryPrivateChatNoReadMsgNum(context, uid, callback);
    }

    @Override
    public void registerUnreadMsgUpdateCallback(Context context, UnreadMsgUpdateCallback callback) {
        UnreadMessageManager.getInstance(context).addListener(callback);
    }

    @Override
    public void unregisterUnreadMsgUpdateCallback(Context context, UnreadMsgUpdateCallback callback) {
        UnreadMessageManager.getInstance(context).removeListener(callback);
    }

    @Override
    public void sendVoiceFriendHelloMsg(Context context, long uid, String msg) {
        // Sends msg as a type-1 text message to uid. The null callback means the send result is
        // not reported to anyone.
        SingleChatManager.getInstance(context).sendMessageByType(msg, MSG_TYPE_TEXT, uid, null);
    }

    @Override
    public void checkNewscenterNotifyUnreadNum(final ResultCallback<NotifyUnreadNumRsp> callback) {
        // The request carries an empty parameter map, and the callback goes to ChatRequest
        // unchanged.
        ChatRequest.getNotifyUnreadNum(new HashMap<String, String>(), callback);
    }

    /**
     * Downloads the sound into the chat sound cache; onLoaded gets the local path, onLoadFinished
     * tells of a failed load.
     */
    @Override
    public void loadChatSoundFromServer(String filePath, final ChatSoundLoadListener loadListener) {
        SoundMessageCache.getInstance(BaseApplication.getMyApplicationContext()).download(filePath, new SoundMessageCache.Callback() {
            @Override
            public void onSuccess(String cachePath) {
                // Each listener call is guarded, so a null loadListener still lets the download
                // run.
                if (loadListener != null) {
                    loadListener.onLoaded(cachePath);
                }
            }

            @Override
            public void onFailure2() {
                if (loadListener != null) {
                    loadListener.onLoadFinished();
                }
            }
        });
    }

    /**
     * The cached file of the sound at this url, or null while it is not downloaded.
     */
    @Override
    public String getChatSoundLocalPath(String fileName) {
        // A null or empty name returns null before the cache is asked.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        String path = SoundMessageCache.getInstance(BaseApplication.getMyApplicationContext()).getCachePath(fileName);
        // A cached path is returned only if the file exists on disk, so a cache entry whose file
        // was deleted gives null.
        return path != null && new File(path).exists() ? path : null;
    }

    @Override
    public AmrRecorder getAmrRecorder(Context context) {
        return new AmrRecorder() {
        };
    }

    @Override
    public MediaPlayerController getRecordPlayer(Context context) {
        return FocusPlayer.getInstance(context);
    }

    /**
     * The server environment changed: the private chat client is released and started again.
     */
    @Override
    public void environmentChanged(Context context) {
        // release must come before getInstance; in the reverse order, the instance just obtained
        // would be the one released.
        SingleChatManager.release(context);
        SingleChatManager.getInstance(context);
    }

    /**
     * An AAC (m4a) recorder; the two ints are the bit rate and the sample rate
     * (RecordLayout asks for 64000 and 16000).
     */
    @Nullable
    @Override
    public M4aRecorder getM4aRecorder(Context context, int maxWithSecond, int maxWithoutPermission) {
        // A new AudioRecorder is created on every call with both ints passed through unchanged, so
        // recorders are not shared between callers.
        return new ChatM4aRecorder(AudioRecorder.create(context, maxWithSecond, maxWithoutPermission));
    }

    /**
     * start hands over the callback, setOutputPath starts recording into that file.
     */
    private static class ChatM4aRecorder implements M4aRecorder {
        /**
         * Owned by this wrapper; stop, cancel and release are forwarded to it unchanged.
         */
        private final AudioRecorder recorder;

        ChatM4aRecorder(AudioRecorder recorder) {
            this.recorder = recorder;
        }

        @Override
        public void start(final RecorderCallback recorderCallback) {
            // A null callback clears the recorder's listener. Otherwise each recorder event is
            // forwarded: onStopped swaps its arguments to path then duration, and onProgress drops
            // the amplitude.
            recorder.setListener(recorderCallback == null ? null : new AudioRecorder.RecorderListener() {
                @Override
                public void onSaved(String filePath) {
                    recorderCallback.onFileSaved(filePath);
                }

                @Override
                public void onStopped(long durationMs, String filePath) {
                    recorderCallback.onFinishedWithDuration(filePath, durationMs);
                }

                @Override
                public void onStart() {
                    recorderCallback.onStart();
                }

                @Override
                public void onProgress(int amplitude, long durationMs) {
                    recorderCallback.onProgress(durationMs);
                }

                @Override
                public void onError(String errorCode) {
                    recorderCallback.onError(errorCode);
                }
            });
        }

        @Override
        public void stop() {
            recorder.stop();
        }

        @Override
        public void setOutputPath(String name) {
            // This is what actually starts recording, via start4 with the given name. start must
            // therefore be called first, or the early events reach no callback.
            recorder.start4(name);
        }

        @Override
        public void cancel() {
            recorder.cancel();
        }

        @Override
        public void release() {
            // After release, the wrapped recorder is not expected to be reused; getM4aRecorder
            // creates a fresh one.
            recorder.release();
        }
    }
}
