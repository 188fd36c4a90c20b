/*
 * Routes live-room audio/video calls and mic-queue signalling through one object that implements
 * IXmRtcService. The constructor builds three collaborators from their default factories: an AV
 * service, a mic message service and a stream session bound to that AV service. Most public
 * methods only forward to the AV service and return a neutral value when it is absent.
 * Message-service callbacks keep the cached user status and the wait, invited and online user
 * lists up to date. They also drive updatePublishState, which initialises the AV SDK on demand and
 * joins or leaves the media room when the user moves onto or off the mic. AV events come back
 * through mAVEventListener and go on to the stream manager and the app's IXmLiveEventListener,
 * while unInit clears the identity fields that init or setInitConfig filled in.
 */
package com.obratec.ting.android.liveimbase.mic;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.callback.ChatRoomStatusChangeListener;
import im.callback.IMessageMarker;

import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.constant.VideoBeautifyType;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.cylenia.lib.constant.XmVideoViewMode;
import com.obratec.ting.android.cylenia.lib.data.IMUser;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.SoundLevelInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.cylenia.lib.data.VideoAvConfig;
import com.obratec.ting.android.cylenia.lib.data.XmAudioRecordConfig;
import com.obratec.ting.android.cylenia.lib.impl.zego.data.ZegoJoinRoomConfig;
import com.obratec.ting.android.liveim.base.IClientService;
import com.obratec.ting.android.liveim.base.callback.IJoinChatRoomCallback;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;
import com.obratec.ting.android.liveimbase.mic.api.IXmMultiRoomMicService;
import com.obratec.ting.android.liveimbase.mic.api.IXmRtcService;
import com.obratec.ting.android.liveimbase.mic.api.IXmSingleRoomMicService;
import com.obratec.ting.android.liveimbase.mic.factory.AVServiceFactory;
import com.obratec.ting.android.liveimbase.mic.factory.MicMessageServiceFactory;
import com.obratec.ting.android.liveimbase.mic.factory.StreamServiceFactory;
import com.obratec.ting.android.liveimbase.mic.listener.IXmLiveEventListener;
import android.util.Base64;
import com.obratec.ting.android.liveimbase.mic.utils.Utils;
import com.obratec.ting.android.liveimbase.micmessage.IMicMessageListener;
import com.obratec.ting.android.liveimbase.micmessage.IXmMicMessageService;
import com.obratec.ting.android.liveimbase.micmessage.constants.MicNoType;
import com.obratec.ting.android.liveimbase.micmessage.constants.MicType;
import com.obratec.ting.android.liveimbase.micmessage.constants.Mode;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveimbase.micmessage.entity.AgoraSdkInfo;
import com.obratec.ting.android.liveimbase.micmessage.entity.CustomMessage;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteNotify;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteUserList;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteUserUpdate;
import com.obratec.ting.android.liveimbase.micmessage.entity.InvitedUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.MicMode;
import com.obratec.ting.android.liveimbase.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveimbase.micmessage.entity.OnlineUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.OnlineUsersList;
import com.obratec.ting.android.liveimbase.micmessage.entity.SdkInfo;
import com.obratec.ting.android.liveimbase.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUserList;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUserUpdate;

import app.cylenia.CyleNiaService;
import app.cylenia.RoomSession;
import app.cylenia.LibraryLoader;

import app.lifecycle.Destroyable;
import app.lifecycle.AudioEffectController;
import app.lifecycle.AudioFrameProcessor;

import app.live.material.BeautyManager;

import av.FrameSource;

import app.core2.LogHelper2;
import app.livelog.LiveLogger;

import im.callback.GenericCallback;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.livecall.LiveBaseCallback;
import app.livecall.MessageListener;
import app.livecall.LiveStateCallback;
import app.livecall.MixStreamInfoProvider;
import app.livecall.StreamPlayListener;
import app.livecall.LiveRoomListener;
import app.livecall.FailureCallback;
import app.livecall.ResultCallback;
import app.livecall.IntCallback;

import app.stream.AnchorStreamListener;
import app.stream.ViewerStreamListener;
import app.stream.BaseStreamListener;

public class XmRtcServiceImpl implements IXmRtcService {

    /**
     * Log tag passed to LiveLogger.logInfoTag; the private log method writes the same text as a
     * literal rather than reading this field.
     */
    public final String TAG = "XmMicServiceImpl";

    private Application mApplication;

    /**
     * Application context taken in the constructor and handed to the message-service factory.
     */
    private Context mContext;

    /**
     * Created by the AV factory in the constructor; every forwarding method checks it for null
     * through checkNoAVService before use.
     */
    private CyleNiaService mAVService;

    /**
     * Set true by onJoinRoom and false by onLeaveRoom and unInit; when the chat room reconnects, a
     * non-audience user resyncs mic status only while this is true.
     */
    private boolean isJoinRoom = false;

    /**
     * Starts as AUDIENCE and is overwritten by setRole and by each joinRoom from its config; it
     * selects the stream-manager type, the onJoinRoom branch, error handling in onError and mix
     * refresh in setPlayVolume.
     */
    private Role mRole = Role.AUDIENCE;

    /**
     * Taken from any non-zero chatId in the room-status callback, or from a positive
     * broadcastGroupId in startMic, and passed to the message service's start call.
     */
    private long mChatId;

    /**
     * Used only when an ANCHOR joins through updatePublishState, and only if it is non-empty.
     */
    private String mMixId;

    /**
     * Picks how updateMuteState mutes: 1 toggles the microphone, 2 mutes published audio only, and
     * any other value mutes the published audio stream; 0 also changes how onUserStateChanged
     * treats a muted on-mic user.
     */
    private int mMuteStrategy;

    /**
     * Last mute state applied; updateMuteState does nothing when the incoming value equals it, so
     * updatePublishState resets it to UNMUTE before each join so that it matches a freshly started
     * publish.
     */
    private MuteType mMuteType = MuteType.MUTE_TYPE_UNMUTE;

    /**
     * Mic type stored by the last updatePublishState; it is reused when a room-status or mic-close
     * event forces the user offline.
     */
    private UserMicType mUserMicType = UserMicType.USER_MIC_TYPE_AUDIO;

    /**
     * Cached status that changeToOnline and changeToOffline compare against the incoming status;
     * updatePublishState writes it only after choosing a transition, so the comparison always sees
     * the previous value.
     */
    @NonNull
    private UserStatus mUserStatus = UserStatus.USER_STATUS_OFFLINE;

    /**
     * Last roomStatus reported by the chat-room listener; value 2 is checked by onJoinRoom and by
     * reconnected.
     */
    private int mConnectedStatus = 0;

    private HashMap<String, String> mPlayingStreams = new HashMap<>();

    private IXmLiveEventListener mXmLiveEventListener;

    private IXmSingleRoomMicService.IXmSingleRoomMicEventListener mSingleRoomMicEventListener;

    private IXmMultiRoomMicService.IXmMultiRoomMicEventListener mMultiRoomMicEventListener;

    /**
     * Kept from init so that checkAndInitAvService can pass the same loader when it initialises
     * the SDK later.
     */
    private LibraryLoader mZegoSoLoader;

    /**
     * Replaced on every user-state sync; it supplies the app id, key, stream id and channel name
     * that lazy init and the room join read.
     */
    private SdkInfo mSdkInfo;

    /**
     * Zero in mAppId or mGroupId means not configured: syncMicStatus and the join path in
     * updatePublishState stop when either is zero, and unInit sets all four identity fields back
     * to empty values.
     */
    private int mAppId = 0;
    private long mGroupId = 0L;
    private long mUid = 0L;
    private String mNickname;

    private AgoraSdkInfo mAgoraSdkInfo;

    private IXmMicMessageService mMessageService;

    private MicMessageServiceFactory mMessageServiceFactory;

    private AVServiceFactory mAVServiceFactory;

    private RoomSession mStreamService;

    private StreamServiceFactory mStreamServiceFactory;

    /**
     * Decides which registered listener supplies the mix layout in mMixLayoutInfoCallback; unInit
     * sets it back to false.
     */
    private boolean isMultiRoomMic;

    private long mGroupMicId;

    /**
     * Cached user lists: a full-list message replaces their contents, and an update message adds
     * or removes one entry; mOnlineUserList is also read by onStreamAdd to mark audio-only
     * streams.
     */
    private List<WaitUser> mWaitUserList = new ArrayList<>();
    private List<InvitedUser> mInvitedUserList = new ArrayList<>();
    private List<OnlineUser> mOnlineUserList = new ArrayList<>();

    /**
     * Created on the first joinRoom according to role and cleared by unInit; events such as stream
     * add, delete and login completion are passed on only while it is non-null.
     */
    private BaseStreamListener mAvStreamManager;

    /**
     * Stored when bound and passed to the message service if that service exists at bind time.
     */
    private IClientService mConnectionService;

    /**
     * Set by init and overwritten by the rtcVendor of any MEETING mode in a mic status;
     * checkAndInitAvService can initialise the SDK only when it is 0.
     */
    private int mRtcProviderType = 0;

    /**
     * Stores the application context rather than the context passed in, then builds the services
     * before registering the IM listeners, because initImListener needs mMessageService to exist.
     */
    public XmRtcServiceImpl(Context context){
        mContext = context.getApplicationContext();
        initService();
        initImListener();
    }

    /**
     * The config is parsed after validation. A userId that does not parse as a long is reported
     * through the failure callback.
     */
    @Override
    public void init(int rtcProviderType,Application context, InitConfig innerConfig, LibraryLoader soLoader, FailureCallback failureCallback) {
        mApplication = context;
        // Message listeners are registered here as well as in the constructor, so a call to init
        // after unInit registers them again.
        initImListener();
        mRtcProviderType = rtcProviderType;
        mZegoSoLoader = soLoader;
        // Fails with -1 when there is no AV service or the config lacks a key, SDK app id or user
        // id; no stored field has changed at this point.
        if (checkNoAVService() || !checkInitConfig(innerConfig)) {
            if (failureCallback != null) {
                failureCallback.onFailed(-1, "初始化参数错误");
            }
            return;
        }
        mAppId = innerConfig.appId;
        try {
            mUid = Long.parseLong(innerConfig.userId);
        } catch (NumberFormatException e) {
            if (failureCallback != null) {
                failureCallback.onFailed(-1, "初始化参数错误");
            }
            return;
        }
        mGroupId = innerConfig.roomId;
        mNickname = innerConfig.nickName;
        mMuteStrategy = innerConfig.muteStrategy;
        // The internal listener is registered only after the init parameters are accepted.
        mAVService.addAvEventListener(mAVEventListener);
        // The result callback is empty, so the outcome of this SDK init can only be seen later
        // through getInitStatus.
        mAVService.initAvService(rtcProviderType, context, innerConfig, soLoader, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    public void bindConnectionService(IClientService baseClientService) {
        // Only stored if no message service exists yet; otherwise it is also passed to that
        // service at once.
        mConnectionService = baseClientService;
        if (mMessageService != null) {
            mMessageService.bindConnectionService(baseClientService);
        }
    }

    @Override
    public void setVideoFilterFactory(Object filterFactory, int textureCnt) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setVideoFilterFactory(filterFactory, textureCnt);
    }

    @Override
    public Destroyable getAgoraMusicPlayer() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getAgoraMusicPlayer();
    }

    @Override
    public void setAuxVolume(int vol) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setAuxVolume(vol);
    }

    @Override
    public Destroyable getZegoKtvPlayer() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getZegoKtvPlayer();
    }

    @Override
    public void startPublishOnAuxChannelForBgm() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.startPublishOnAuxChannelForBgm();
    }

    @Override
    public boolean getHeadsetAECEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getHeadsetAECEnabled();
    }

    @Override
    public void enableAux(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableAux(enable);
    }

    @Override
    public void setRecvBufferLevelLimit(int i, int i1) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setRecvBufferLevelLimit(i, i1);
    }

    @Override
    public int getCurrentAudioDeviceMode() {
        if (checkNoAVService()) {
            return -1;
        }
        return mAVService.getCurrentAudioDeviceMode();
    }

    private void initService() {
        // Order matters: the AV factory must run before the stream factory, because the stream
        // session binds to mAVService and would otherwise bind null.
        setCustomMessageServiceFactory(MicMessageServiceFactory.Default)
                .setCustomAVServiceFactory(AVServiceFactory.Default)
                .setCustomStreamServiceFactory(StreamServiceFactory.Default);
    }

    private XmRtcServiceImpl setCustomMessageServiceFactory(MicMessageServiceFactory messageServiceFactory) {
        mMessageServiceFactory = messageServiceFactory;
        // Built with mContext, so the constructor must set the context before calling initService.
        mMessageService = Utils.createMessageServiceProxy(mMessageServiceFactory, mContext);
        return this;
    }

    private XmRtcServiceImpl setCustomAVServiceFactory(AVServiceFactory avServiceFactory) {
        mAVServiceFactory = avServiceFactory;
        mAVService = Utils.createAvServiceProxy(mAVServiceFactory);
        if (mAVService != null) {
            // The internal listener is attached as soon as the proxy exists, so AV events are
            // forwarded even before init runs.
            mAVService.addAvEventListener(mAVEventListener);
        }
        return this;
    }

    private XmRtcServiceImpl setCustomStreamServiceFactory(StreamServiceFactory streamServiceFactory) {
        mStreamServiceFactory = streamServiceFactory;
        mStreamService = Utils.createStreamServiceProxy(mStreamServiceFactory);
        if (mStreamService != null) {
            // Binds whatever mAVService holds at this moment; replacing the AV service later does
            // not rebind the session.
            mStreamService.bindAvService(mAVService);
        }
        return this;
    }

    @Override
    public void initImListener() {
        if (checkNoMessageService()) {
            return;
        }
        // Both proxies are private fields, so unInit can remove exactly these instances.
        mMessageService.registerJoinStatusListener(mProxyRoomStatusListener);
        mMessageService.addCommonMessageListener(mProxyMicMessageListener);
    }

    /**
     * Only the three strings are checked; appId and roomId may be zero and still pass.
     */
    private boolean checkInitConfig(InitConfig config) {
        return !(config == null ||
                TextUtils.isEmpty(config.sdkAppKey) ||
                TextUtils.isEmpty(config.sdkAppId) ||
                TextUtils.isEmpty(config.userId));
    }

    private boolean checkNoAVService() {
        return mAVService == null;
    }

    private boolean checkNoMessageService() {
        return mMessageService == null;
    }

    /**
     * Precondition: mAVService is non-null, since it is read without a check. It reports success
     * at once if the SDK is already INIT_DONE; otherwise it builds an InitConfig from mSdkInfo and
     * mUid and reports through the callback when the AV service answers.
     */
    private void checkAndInitAvService(ResultCallback<Boolean> callBack) {
        if (mAVService.getInitStatus() == SDKInitStatus.INIT_DONE) {
            callBack.onSuccess(true);
            return;
        }
        // Only provider type 0 can be initialised here; any other type fails with -1 unless the
        // SDK was already initialised.
        if (mRtcProviderType != 0) {
            callBack.onError(-1, "mRtcProviderType有误");
            return;
        }
        if (mSdkInfo == null || TextUtils.isEmpty(mSdkInfo.sdkAppId) || TextUtils.isEmpty(mSdkInfo.sdkAppKey)) {
            callBack.onError(-1, "未拿到初始化zego sdk必要参数");
            return;
        }
        // ISO-8859-1 maps each byte 0 to 255 to the char with the same value, so every decoded
        // byte passes into the string unchanged.
        String signKey = new String(decryptSignKey(mSdkInfo.sdkAppKey), Charset.forName("ISO-8859-1"));
        InitConfig initConfig = new InitConfig();
        initConfig.sdkAppKey = signKey;
        initConfig.sdkAppId = mSdkInfo.sdkAppId;
        // The user id is sent as a decimal string, for example mUid 1001 becomes "1001".
        initConfig.userId = mUid + "";
        mAVService.initAvService(mRtcProviderType, mApplication, initConfig, mZegoSoLoader, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only a result of exactly 0 counts as success; null or any other code becomes
                // error -2 with an empty message.
                if (result == null || result != 0) {
                    callBack.onError(-2,"");
                } else {
                    callBack.onSuccess(true);
                }
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }
        });
    }

    @Override
    public void addAvEventListener(LiveRoomListener avEventListener) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.addAvEventListener(avEventListener);
    }

    @Override
    public void removeAvEventListener(LiveRoomListener avEventListener) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.removeAvEventListener(avEventListener);
    }

    /**
     * Asks the multi-room listener when isMultiRoomMic is set and the single-room listener
     * otherwise; if the chosen listener is missing it returns null and never falls back to the
     * other one.
     */
    private final MixStreamInfoProvider mMixLayoutInfoCallback = new MixStreamInfoProvider() {
        @Override
        public MixStreamLayoutInfo[] getMixStreamInfo(StreamInfo mixStream, List<StreamInfo> playStreamList) {
            MixStreamLayoutInfo[] layoutInfos = null;
            if (isMultiRoomMic) {
                if (mMultiRoomMicEventListener != null) {
                    layoutInfos = mMultiRoomMicEventListener.getMultiRoomMicMixStreamInfo(mixStream, playStreamList);
                }
            } else {
                if (mSingleRoomMicEventListener != null) {
                    layoutInfos = mSingleRoomMicEventListener.getSingleRoomMicMixStreamInfo(mixStream, playStreamList);
                }
            }
            return layoutInfos;
        }
    };

    @Override
    public void useCurrentMixLayoutMode() {
        if (checkNoAVService()) {
            return;
        }
        // Installs the internal provider above; setMixLayoutInfoCallback uses the same AV call to
        // install a caller's provider instead.
        mAVService.setMixLayoutInfoCallback(mMixLayoutInfoCallback);
    }

    @Override
    public AudioEffectController getAudioEffectManager() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getAudioEffectManager();
    }

    @Override
    public void enableLoopback(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableLoopback(enable);
    }

    @Override
    public boolean getLoopbackEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getLoopbackEnabled();
    }

    @Override
    public BeautyManager getBeautyManager() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getBeautyManager();
    }

    @Override
    public void enableDTX(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableDTX(enable);
    }

    @Override
    public void setLoopbackVolume(int vol) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setLoopbackVolume(vol);
    }

    @Override
    public void enableHeadsetAEC(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableHeadsetAEC(enable);
    }

    @Override
    public void initAvService(int providerType,Application context, InitConfig config, LibraryLoader soLoader, ResultCallback callback) {
        if (checkNoAVService()) {
            if (callback != null) {
                callback.onError(-1, "AVService is NULL!");
            }
            return;
        }
        mAVService.initAvService(providerType,context, config, soLoader, callback);
    }

    @Override
    public void setInitConfig(InitConfig config) {
        mAppId = config.appId;
        mUid = Long.parseLong(config.userId);
        mGroupId = config.roomId;
        mNickname = config.nickName;
        mMuteStrategy = config.muteStrategy;
    }

    @Override
    public void setMessageListener(MessageListener messageListener) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setMessageListener(messageListener);
    }

    @Override
    public void registerSingleRoomMicEventListener(IXmSingleRoomMicService.IXmSingleRoomMicEventListener musicEventListener) {
        mSingleRoomMicEventListener = musicEventListener;
    }

    @Override
    public void enableAEC(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableAEC(enable);
    }

    @Override
    public boolean setPlayVolume(int vol, String streamId) {
        if (checkNoAVService()) {
            return false;
        }
        boolean result = mAVService.setPlayVolume(vol, streamId);
        if (mRole == Role.ANCHOR && mAvStreamManager != null && result) {
            mAvStreamManager.refreshMixStreamIfAnchor();
        }
        return result;
    }

    @Override
    public String getUserId() {
        if (checkNoAVService()) {
            return mUid + "";
        }
        return mAVService.getUserId();
    }

    @Override
    public boolean getCameraFrontEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getCameraFrontEnabled();
    }

    @Override
    public void enablePreviewMirror(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enablePreviewMirror(enable);
    }

    @Override
    public boolean getPreviewMirrorEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getPreviewMirrorEnabled();
    }

    @Override
    public void setCaptureVolume(int vol) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setCaptureVolume(vol);
    }

    @Override
    public boolean sendCustomCommand(IMUser[] arrIMUsers, String command, LiveBaseCallback callback) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.sendCustomCommand(arrIMUsers, command, callback);
    }

    @Override
    public void enableNoiseSuppress(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableNoiseSuppress(enable);
    }

    @Override
    public UserStatus getUserStatus() {
        return mUserStatus;
    }

    @Override
    public void startPlayVideoStream(String streamId, View renderView) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.startPlayVideoStream(streamId, renderView);
    }

    @Override
    public void setAudioSource(int dataType, int audioDataHandleType) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setAudioSource(dataType, audioDataHandleType);
    }

    @Override
    public void sendMediaSideInfo(String text) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.sendMediaSideInfo(text);
    }

    @Override
    public boolean startPlayFlvStreamCdnOnly(String pullUrl) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.startPlayFlvStreamCdnOnly(pullUrl);
    }

    @Override
    public CyleNiaService getXmAVService() {
        return mAVService;
    }

    @Override
    public boolean enableMicOffPublish(boolean enable) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.enableMicOffPublish(enable);
    }

    @Override
    public void stopMixStreams() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.stopMixStreams();
    }

    @Override
    public VideoBeautifyType getCameraBeautifyEnabled() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getCameraBeautifyEnabled();
    }

    @Override
    public void queryWaitUsers(GenericCallback<WaitUserList> callback) {
        if (checkNoMessageService()) {
            if (callback != null) {
                callback.onFail(-1, "MessageService is NULL!");
            }
            return;
        }
        LiveLogger.logMicMessage("queryWaitUsers");
        mMessageService.queryWaitUsers(mAppId, mGroupId, callback);
    }

    @Override
    public void setSendTimestampInterval(long interval) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setSendTimestampInterval(interval);
    }

    @Override
    public void leaveChatRoom(IMessageMarker sendCallback){
        if(mMessageService != null){
            mMessageService.leaveChatRoom(sendCallback);
        }
    }

    @Override
    public void leaveRoom(boolean sendBye) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.leaveRoom(sendBye);
    }

    @Override
    public void leaveRoom(boolean sendBye, boolean audioOnly) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.leaveRoom(sendBye, audioOnly);
    }

    @Override
    public void urlForLogin(String ipAddress,String businessType){
        if(mMessageService != null){
            mMessageService.urlForLogin(ipAddress, businessType);
        }
    }

    @Override
    public void setRole(Role role) {
        mRole = role;
    }

    @Override
    public void setAudioFramePreProcessor(AudioFrameProcessor processor) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setAudioFramePreProcessor(processor);
    }

    @Override
    public void cancelInviteJoinMic(long toUserId, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("cancel invite userId=" + toUserId + " to join mic");
        mMessageService.cancelInviteJoinMic(mAppId, mUid, toUserId, callback);
    }

    @Override
    public void joinRoom(JoinRoomConfig joinRoomConfig) {
        if (checkNoAVService()) {
            return;
        }
        mRole = joinRoomConfig.getRole();
        mAVService.joinRoom(joinRoomConfig);
        // Created only when null, so the first join's role fixes the listener class until unInit
        // clears it; for example, joining as AUDIENCE and later as ANCHOR keeps the
        // ViewerStreamListener and only setRole changes.
        if (mAvStreamManager == null) {
            if (mRole == Role.AUDIENCE) {
                mAvStreamManager = new ViewerStreamListener();
            } else {
                mAvStreamManager = new AnchorStreamListener();
            }
        }

        mAvStreamManager.setStreamManager(mStreamService);

        mAvStreamManager.setRole(mRole);
        // The play callback never forbids auto play, supplies no render view, and ignores every
        // start, stop, failure and extra-info event.
        mAvStreamManager.setRoomCallback(new StreamPlayListener() {
            @Override
            public boolean isForbidAutoStreamPlay() {
                return false;
            }

            @Override
            public View getRenderViewByStreamInfo(StreamInfo streamInfo) {
                return null;
            }

            @Override
            public void onStreamStopPlay(StreamInfo streamInfo) {

            }

            @Override
            public void onStreamExtraInfoUpdate(StreamInfo streamInfo) {

            }

            @Override
            public void onStreamStartPlay(StreamInfo ZegoStreamInfo) {

            }

            @Override
            public void onStreamPlayFailed(StreamInfo streamInfo) {

            }
        });
    }

    @Override
    public void joinRoom(JoinRoomConfig joinRoomConfig, boolean onlyAudioPublish) {
        // Only ZegoJoinRoomConfig carries the audio-only flag; for any other config type the flag
        // is dropped and the join goes ahead unchanged.
        if (joinRoomConfig instanceof ZegoJoinRoomConfig) {
            ((ZegoJoinRoomConfig) joinRoomConfig).setOnlyAudioPublish(onlyAudioPublish);
        }
        joinRoom(joinRoomConfig);
    }

    @Override
    public void joinChatRoom(JoinChatRoomConfig config, IJoinChatRoomCallback joinChatRoomCallback) {
        if (mMessageService != null) {
            mMessageService.joinChatRoom(config, joinChatRoomCallback);
        }
    }

    @Override
    public void syncMicStatus() {
        if (checkNoMessageService() || mAppId == 0 ||
                mGroupId == 0L) {
            return;
        }
        LiveLogger.logInfoTag(TAG, "syncMicStatus:appId=" + mAppId + "" +
                "  groupId:" + mGroupId);
        mMessageService.queryMicStatus(mAppId, mGroupId, new GenericCallback<MicStatus>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                LiveLogger.logInfoTag(TAG, "syncMicStatus failed:errorCode=" + errorCode + "  errMsg=" + errorMessage);
            }

            @Override
            public void onSuccess(@Nullable MicStatus micStatus) {
                // Checked again inside the callback, which runs after the query returns rather
                // than at call time.
                if (checkNoMessageService()) {
                    return;
                }
                LiveLogger.logInfoTag(TAG, "syncMicStatus success:" + micStatus.toString());
                if (micStatus.isOpen) {
                    List<MicMode> modes = micStatus.micModes;
                    if (modes != null) {
                        for (MicMode mode : modes) {
                            if (mode.mode == Mode.MODE_TYPE_MEETING) {
                                mRtcProviderType = mode.rtcVendor;
                                // These overloads pass no callback, so their results can only
                                // arrive through the registered message listeners; with two
                                // MEETING modes the four queries go out twice.
                                mMessageService.queryWaitUsers(mAppId, mGroupId);
                                mMessageService.queryOnlineUsers(mAppId, mGroupId);
                                mMessageService.queryInviteUsers(mAppId, mGroupId, mUid);
                                mMessageService.queryUserStatus(mAppId, mUid);
                                if (mSingleRoomMicEventListener != null) {
                                    mSingleRoomMicEventListener.onRoomMicOpen(mode);
                                }
                            }
                        }
                    }
                } else {
                    if (mSingleRoomMicEventListener != null) {
                        mSingleRoomMicEventListener.onRoomMicClose();
                    }
                }
            }
        });
    }

    @Override
    public void startLocalPreview(View previewView) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.startLocalPreview(previewView);
    }

    @Override
    public void lockPosition(int positionNo, boolean isLock, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("lock position=" + positionNo + " isLock=" + isLock);
        mMessageService.lockPosition(mAppId, mGroupId, mUid, positionNo, isLock, callback);
    }

    @Override
    public void stopPlayAudioStream(String streamId) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.stopPlayAudioStream(streamId);
    }

    @Override
    public void release() {
        unInit();
    }

    @Override
    public void setVideoAvConfig(VideoAvConfig videoAvConfig) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setVideoAvConfig(videoAvConfig);
    }

    @Override
    public void updatePlayView(String streamId, View renderView) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.updatePlayView(streamId, renderView);
    }

    @Override
    public boolean isPublish() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.isPublish();
    }

    @Override
    public void setTestEnv(boolean testEnv) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setTestEnv(testEnv);
    }

    @Override
    public void isTestEnvironment(boolean test){
        if(mMessageService != null){
            mMessageService.isTestEnvironment(test);
        }
    }

    @Override
    public boolean setWaterMarkImagePath(String filePath) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setWaterMarkImagePath(filePath);
    }

    @Override
    public boolean setViewMode(XmVideoViewMode mode, String streamId) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setViewMode(mode, streamId);
    }

    @Override
    public void setUserDataCallback(FrameSource captureCustomVideoPreProcessHandler) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setUserDataCallback(captureCustomVideoPreProcessHandler);
    }

    @Override
    public void enableAudioRecordCallback(XmAudioRecordConfig config) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableAudioRecordCallback(config);
    }

    @Override
    public void updateNickname(String nickName) {
        mNickname = nickName;
    }

    @Override
    public void startPlayAudioStream(String streamId) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.startPlayAudioStream(streamId);
    }

    @Override
    public void pausePublish() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.pausePublish();
    }

    @Override
    public void sendRoomMessage(String text, LiveStateCallback callback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.sendRoomMessage(text, callback);
    }

    @Override
    public boolean stopPlayingFlvStream() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.stopPlayingFlvStream();
    }

    @Override
    public void hostUpdateMixInputStream(List streamInfos) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.hostUpdateMixInputStream(streamInfos);
    }

    @Override
    public void enableSpeaker(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableSpeaker(enable);
    }

    @Override
    public void setXmLiveEventListener(IXmLiveEventListener listener) {
        mXmLiveEventListener = listener;
        if (mAVService != null) {
            mAVService.addAvEventListener(mAVEventListener);
        }
    }

    @Override
    public SDKInitStatus getInitStatus() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getInitStatus();
    }

    @Override
    public void mutePublishStreamVideo(boolean mute) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.mutePublishStreamVideo(mute);
    }

    @Override
    public void enableMic(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableMic(enable);
    }

    @Override
    public boolean getNoiseSuppressEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getNoiseSuppressEnabled();
    }

    @Override
    public void stopPlayVideoStream(String streamId) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.stopPlayVideoStream(streamId);
    }

    @Override
    public boolean isAnchor() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.isAnchor();
    }

    @Override
    public boolean updateVideoAvConfig(VideoAvConfig videoAvConfig) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.updateVideoAvConfig(videoAvConfig);
    }

    @Override
    public boolean setPreviewWaterMarkRect(Rect rect) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setPreviewWaterMarkRect(rect);
    }

    @Override
    public boolean setPublishWaterMarkRect(Rect rect) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setPublishWaterMarkRect(rect);
    }

    @Override
    public boolean setVideoMirrorMode(int mode) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setVideoMirrorMode(mode);
    }

    @Override
    public void enableCamera(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableCamera(enable);
    }

    @Override
    public void stopLocalPreview() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.stopLocalPreview();
    }

    @Override
    public boolean getAGCEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getAGCEnabled();
    }

    @Override
    public void refreshToken(String newToken) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.refreshToken(newToken);
    }

    @Override
    public void resumePublish() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.resumePublish();
    }

    @Override
    public void enableAGC(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableAGC(enable);
    }

    @Override
    public int getCaptureSoundLevel() {
        if (checkNoAVService()) {
            return 0;
        }
        return mAVService.getCaptureSoundLevel();
    }

    @Override
    public void addPublishCdnUrl(String url, String featureType, IntCallback callback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.addPublishCdnUrl(url, featureType, callback);
    }

    @Override
    public void removePublishCdnUrl(String url, String featureType, IntCallback callback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.removePublishCdnUrl(url, featureType, callback);
    }

    @Override
    public void enableCaptureSoundLevel(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableCaptureSoundLevel(enable);
    }

    @Override
    public void unInit() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.unInit();
        mAVService.removeAvEventListener(mAVEventListener);
        if (mUserStatus == UserStatus.USER_STATUS_MICING && (mRole == Role.ANCHOR)) {
        }
        if (mMessageService != null) {
            // A null marker is passed, so the result of leaving the chat room is not observed.
            mMessageService.leaveChatRoom(null);
            mMessageService.removeCommonMessageListener(mProxyMicMessageListener);
            mMessageService.unregisterJoinChatStatusListener(mProxyRoomStatusListener);
        }
        mAppId = 0;
        mGroupId = 0L;
        mUid = 0L;
        mNickname = "";
        mRole = Role.AUDIENCE;
        mChatId = 0L;
        mMixId = "";
        mMuteStrategy = 0;
        isJoinRoom = false;
        isMultiRoomMic = false;
        mGroupMicId = 0L;
        // Fresh collections are assigned rather than cleared.
        mPlayingStreams = new HashMap<>();
        mApplication = null;
        mAgoraSdkInfo = null;
        mAvStreamManager = null;
        mWaitUserList = new ArrayList<>();
        mInvitedUserList = new ArrayList<>();
        mOnlineUserList = new ArrayList<>();
    }

    @Override
    public void setSingleStreamPassThrough(boolean pass) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setSingleStreamPassThrough(pass);
    }

    @Override
    public void enableCameraFront(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableCameraFront(enable);
    }

    @Override
    public void pauseModule() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.pauseModule();
    }

    @Override
    public void enableCameraBeautify(VideoBeautifyType beautifyType) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableCameraBeautify(beautifyType);
    }

    @Override
    public void sendSEI(String seiContent) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.sendSEI(seiContent);
    }

    @Override
    public void mutePublishStreamAudio(boolean mute) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.mutePublishStreamAudio(mute);
    }

    @Override
    public boolean getMicEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getMicEnabled();
    }

    @Override
    public void sendRoomMessage(int type, int subType, String text, LiveStateCallback callback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.sendRoomMessage(type, subType, text, callback);
    }

    @Override
    public boolean getCameraEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getCameraEnabled();
    }

    @Override
    public void setAudioDeviceMode(int audioDeviceMode) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setAudioDeviceMode(audioDeviceMode);
    }

    @Override
    public void mutePublishStreamAudioOnly(boolean mute) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.mutePublishStreamAudioOnly(mute);
    }

    @Override
    public boolean getAECEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getAECEnabled();
    }

    @Override
    public void resumeModule() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.resumeModule();
    }

    @Override
    public boolean getSpeakerEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getSpeakerEnabled();
    }

    @Override
    public void setMixId(String mixStreamId) {
        mMixId = mixStreamId;
    }

    @Override
    public void setMixLayoutInfoCallback(MixStreamInfoProvider infoCallback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setMixLayoutInfoCallback(infoCallback);
    }

    @Override
    public void uploadLog() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.uploadLog();
    }

    /**
     * Internal AV listener: it forwards quality, connection and error events to
     * mXmLiveEventListener, passes stream events to mAvStreamManager, and updates isJoinRoom and
     * mUserStatus on join and leave.
     */
    private final LiveRoomListener mAVEventListener = new LiveRoomListener() {
        @Override
        public void onPushNetworkQuality(int avType, float renderFps, int quality) {
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onPushNetworkQuality(avType, renderFps, quality);
            }
        }

        @Override
        public void onKickOut() {
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onKickOut();
            }
        }

        @Override
        public void onCapturedVoiceVADStateUpdate() {
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onCapturedVoiceVADStateUpdate();
            }
        }

        @Override
        public void onRecvMediaSideInfo(String info) {
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onRecvMediaSideInfo(info);
            }
        }

        @Override
        public void onPlayNetworkQuality(int avType, float loseRate, int quality) {
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onPlayNetworkQuality(avType, loseRate, quality);
            }
        }

        @Override
        public void onLoginRoomCompletion(List<StreamInfo> streamInfoList) {
            if (streamInfoList != null) {
                LiveLogger.logStreamPush("login room succes, streamInfos of current room are " + streamInfoList.toString());
            }
            if (mAvStreamManager != null) {
                mAvStreamManager.onLoginRoomCompletion(streamInfoList);
            }
        }

        @Override
        public void onJoinRoom() {
            isJoinRoom = true;
            if (mRole == Role.ANCHOR) {
                if (mConnectedStatus == 2) {
                    syncMicStatus();
                }
            } else {
                if (mSingleRoomMicEventListener != null) {
                    mSingleRoomMicEventListener.onUserJoinMicSuccess();
                }
            }
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onPublishSuccess();
            }
            if (mAvStreamManager != null) {
                mAvStreamManager.updateMixStreamIfAnchor();
            }
        }

        @Override
        public void onLeaveRoom() {
            isJoinRoom = false;
            mUserStatus = UserStatus.USER_STATUS_OFFLINE;
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onLeaveMic();
            }
            if (mAvStreamManager != null) {
                mAvStreamManager.clearStreams();
            }
        }

        @Override
        public void onDisconnect(int stateCode, String msg) {
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onDisconnect();
            }
        }

        @Override
        public void onReconnect() {
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onReconnect();
            }
        }

        @Override
        public void onStreamAdd(List<StreamInfo> streamInfoList) {
            if (streamInfoList != null) {
                LiveLogger.logStreamPush("streams added, streamInfos are " + streamInfoList.toString());
            }
            if (mAvStreamManager != null) {
                for (StreamInfo info : streamInfoList) {
                    for (OnlineUser user : mOnlineUserList) {
                        if (info.userId.equals("" + user.userId)) {
                            info.isOnlyAudioPublish = user.userMicType == UserMicType.USER_MIC_TYPE_AUDIO;
                            break;
                        }
                    }
                }
                mAvStreamManager.onStreamAdd(streamInfoList);
            }
        }

        @Override
        public void onStreamExtraInfoUpdate(StreamInfo streamInfo) {
            if (mAvStreamManager != null) {
                mAvStreamManager.notifyExtraInfo(streamInfo);
            }
        }

        @Override
        public void onStreamDelete(List<StreamInfo> streamInfoList) {
            if (streamInfoList != null) {
                LiveLogger.logStreamPush("streams deleted, streamInfos are " + streamInfoList.toString());
            }
            if (mAvStreamManager != null) {
                mAvStreamManager.onStreamDelete(streamInfoList);
            }
        }

        @Override
        public void onStreamPlaySuccess(String streamId) {

        }

        @Override
        public void onStreamPlayFailed(String str) {
            if (mAvStreamManager != null) {
                mAvStreamManager.retryStream(str);
            } else {
                mStreamService.setUserId(str);
            }
        }

        @Override
        public void onCaptureOtherSoundLevel(List<SoundLevelInfo> list) {

        }

        @Override
        public void onMixStreamConfigUpdate(int i) {

        }

        @Override
        public void onError(int errorCode, int stateCode, String errorMessage) {
            switch (errorCode) {
                case 3:
                case 4:
                case 100001:
                    if (mRole == Role.AUDIENCE) {
                        if (!checkNoMessageService() && mAppId != 6) {
                            mMessageService.leave(mAppId, mUid, null);
                        }
                        if (mSingleRoomMicEventListener != null) {
                            mSingleRoomMicEventListener.onUserJoinMicError();
                        }
                    }
                    break;
                case 7:
                case 8:
                    // Without a message service no refresh is possible, so the break lets the
                    // error be forwarded below.
                    if (checkNoMessageService()) {
                        break;
                    }
                    // For example, code 7 followed by a successful refresh hands the new token to
                    // the AV service and the app listener never sees the error; a failed refresh
                    // or a missing AV service forwards the original error instead.
                    mMessageService.refreshAgoraToken(mAppId, mUid, new GenericCallback<String>() {
                        @Override
                        public void onFail(int failCode, String failMessage) {
                            LiveLogger.logInfoTag(TAG, "refreshAgoraToken failed:errCode=" +
                                    failCode + "  errMsg=" + failMessage);
                            if (mXmLiveEventListener != null) {
                                mXmLiveEventListener.onError(errorCode, stateCode, errorMessage);
                            }
                        }

                        @Override
                        public void onSuccess(@Nullable String newToken) {
                            if (checkNoAVService()) {
                                if (mXmLiveEventListener != null) {
                                    mXmLiveEventListener.onError(errorCode, stateCode, errorMessage);
                                }
                                return;
                            }
                            mAVService.refreshToken(newToken);
                        }
                    });
                    return;
                default:
                    break;
            }
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onError(errorCode, stateCode, errorMessage);
            }
        }

        @Override
        public void onAudioRecordCallback(int recordDataType, byte[] recordBuffers, int recordDataLength, int bits, int channelId) {

        }

        @Override
        public void onNetworkQuality(String streamId, int upQuality, int downQuality) {
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onNetworkQuality(streamId, upQuality, downQuality);
            }
        }

        @Override
        public void onMixNotExitStreams(List<String> notExistStreams) {
            if (mAvStreamManager != null) {
                mAvStreamManager.deleteBadStreams(notExistStreams);
            }
        }

        @Override
        public void onCaptureSoundLevel(int soundLevel) {
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onCaptureSoundLevel(soundLevel);
            }
        }
    };

    /**
     * True only on the step into status 2 from any other status: previous 1 and new 2 gives true,
     * previous 2 and new 2 gives false.
     */
    private boolean reconnected(int connectedStatus) {
        return mConnectedStatus != 2 && connectedStatus == 2;
    }

    /**
     * Room-status listener: it keeps the non-zero chatId, resyncs mic status on reconnect, forces
     * the user offline on statuses 5, 4 and 1, stores the new status and forwards it to the app
     * listener.
     */
    private ChatRoomStatusChangeListener mProxyRoomStatusListener = new ChatRoomStatusChangeListener() {
        @Override
        public void onChatRoomStatusChanged(long chatId, long appId, int roomStatus, String errMsg) {
            if (chatId != 0L) {
                mChatId = chatId;
            }
            // On reconnect an audience user always resyncs, while any other role resyncs only once
            // it has joined the AV room.
            if (reconnected(roomStatus) && ((mRole == Role.AUDIENCE) || isJoinRoom)) {
                syncMicStatus();
            }
            if (roomStatus == 5) {
                // Status 5 also ends publishing: if the user was on mic, updatePublishState leaves
                // the AV room before the status is set to offline.
                if (changeToOffline(UserStatus.USER_STATUS_OFFLINE)) {
                    updatePublishState(UserStatus.USER_STATUS_OFFLINE, mUserMicType);
                }
                mUserStatus = UserStatus.USER_STATUS_OFFLINE;
            }
            // Statuses 4 and 1 only change the cached status; the AV room is not left here.
            if (roomStatus == 4 || roomStatus == 1) {
                mUserStatus = UserStatus.USER_STATUS_OFFLINE;
            }
            LiveLogger.logInfoTag(TAG, "onChatRoomStatusChanged: " + mConnectedStatus + ", " + roomStatus);
            // Stored only after reconnected has compared it with the new value; updating it
            // earlier would make every status-2 event look like a repeat.
            mConnectedStatus = roomStatus;
            if (mXmLiveEventListener != null) {
                mXmLiveEventListener.onChatRoomStatusChanged(roomStatus, errMsg);
            }
        }
    };

    /**
     * True when the cached status is MICING and the new one is not; for example, MICING to WAITING
     * gives true and WAITING to OFFLINE gives false.
     */
    private boolean changeToOffline(UserStatus curStatus) {
        return UserStatus.USER_STATUS_MICING.equals(mUserStatus) && !UserStatus.USER_STATUS_MICING.equals(curStatus);
    }

    /**
     * True when the cached status is not MICING and the new one is; for example, WAITING to MICING
     * gives true and MICING to MICING gives false.
     */
    private boolean changeToOnline(UserStatus curStatus) {
        return !UserStatus.USER_STATUS_MICING.equals(mUserStatus) && UserStatus.USER_STATUS_MICING.equals(curStatus);
    }

    /**
     * Core transition: moving onto the mic initialises the SDK if needed and joins the media room,
     * while moving off it leaves the room. Any other change, such as OFFLINE to WAITING, only
     * records the new status and mic type.
     */
    private void updatePublishState(UserStatus curStatus, UserMicType userMicType) {
        if (changeToOnline(curStatus)) {
            // 被接通 初始化AVService并加入房间
            log("被接通，去加入聊天");
            LiveLogger.logStreamPush("Mic request is accepted, ready to login room and push stream");
            // Returns before recording the status, so the cached status stays off-mic and a later
            // MICING sync tries the join again.
            if (mAppId == 0 || mGroupId == 0 || mApplication == null) {
                LiveLogger.logStreamPush("参数不合法！" + "mAppId=" + mAppId + "  mGroupId=" + mGroupId + "  mApplication为null:" + (mApplication == null));
                return;
            }

            // Runs asynchronously; by the time it succeeds, mUserStatus already holds MICING
            // because it is set right after this call.
            checkAndInitAvService(new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    LiveLogger.logZegoInit("checkAndInitAvService result:" + result +
                            "  rtcProviderTypee=" + mRtcProviderType + "  mSdkInfo=" + mSdkInfo +
                            "  mAgoraSdkInfo=" + mAgoraSdkInfo);
                    if (result == null || !result) {
                        return;
                    }
                    mMuteType = MuteType.MUTE_TYPE_UNMUTE;
                    // Only provider 0 builds a join config; for any other provider nothing is
                    // joined here even when init succeeded.
                    if (mRtcProviderType == 0) {
                        if (mSdkInfo == null) {
                            return;
                        }
                        ZegoJoinRoomConfig joinRoomConfig = new ZegoJoinRoomConfig();
                        joinRoomConfig.setRole(mRole);
                        joinRoomConfig.setStreamId(mSdkInfo.streamId);
                        joinRoomConfig.setUserId("" + mUid);
                        joinRoomConfig.setRoomId(mSdkInfo.channelName);
                        if (mXmLiveEventListener != null) {
                            joinRoomConfig.setExtraInfo(mXmLiveEventListener.buildPublishStreamExtraInfo(userMicType));
                        }
                        // Video is left out of the publish when the user asked for an audio-only
                        // mic.
                        joinRoomConfig.setOnlyAudioPublish(userMicType == UserMicType.USER_MIC_TYPE_AUDIO);
                        // The mix id is sent only by an anchor and only when setMixId gave a
                        // non-empty value.
                        if (mRole == Role.ANCHOR && !TextUtils.isEmpty(mMixId)) {
                            joinRoomConfig.setMixId(mMixId);
                        }
                        joinRoom(joinRoomConfig);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    LiveLogger.logZegoInit("checkAndInitAvService failed!" + "code=" + code + "  message=" + desc);
                }
            });
        } else if (changeToOffline(curStatus)) {
            // 断开连麦 退出房间
            log("断开连麦，退出聊天");
            LiveLogger.logStreamPush("Leave room, stop publishing stream");
            // Leaves without sending bye, passing audio-only according to the stored mic type.
            leaveRoom(false, userMicType == UserMicType.USER_MIC_TYPE_AUDIO);
        }
        mUserStatus = curStatus;
        mUserMicType = userMicType;
    }

    @SuppressLint("SwitchIntDef")
    private void updateMuteState(MuteType muteType, String tipStr) {
        if (checkNoAVService() || (muteType == mMuteType)) {
            return;
        }
        mMuteType = muteType;
        switch (mMuteStrategy) {
            // 设置麦克风
            case 1:
                enableMic(MuteType.MUTE_TYPE_UNMUTE.equals(mMuteType));
                break;
            // 停止音频推流
            case 2:
                mutePublishStreamAudioOnly(!MuteType.MUTE_TYPE_UNMUTE.equals(mMuteType));
                break;
            default:
                mutePublishStreamAudio(!MuteType.MUTE_TYPE_UNMUTE.equals(mMuteType));
                break;
        }

        if (mSingleRoomMicEventListener != null) {
            mSingleRoomMicEventListener.onUserMuteChanged(mMuteType, tipStr);
        }
        LiveLogger.logMicMessage("mute status changed: muteType=" + mMuteType);
    }

    /**
     * Message listener: it keeps the cached lists and the user's mic state in step with server
     * pushes and passes each event on to the single-room listener.
     */
    private final IMicMessageListener mProxyMicMessageListener = new IMicMessageListener() {
        @Override
        public void onRecMicStatus(MicStatus micStatus) {
            if (micStatus != null) {
                LiveLogger.logMicMessage("receive mic status:" + micStatus.toString());
            }
            if (micStatus.isOpen) {
                List<MicMode> modes = micStatus.micModes;
                if (modes != null) {
                    for (MicMode mode : modes) {
                        if (mode.mode == Mode.MODE_TYPE_MEETING) {
                            mRtcProviderType = mode.rtcVendor;
                            if (mSingleRoomMicEventListener != null) {
                                mSingleRoomMicEventListener.onRoomMicOpen(mode);
                            }
                        }
                    }
                }
                // A groupId of 0 or less leaves the stored group id unchanged.
                long groupId = micStatus.groupId;
                if (groupId > 0) {
                    mGroupId = groupId;
                }
            } else {
                if (mSingleRoomMicEventListener != null) {
                    mSingleRoomMicEventListener.onRoomMicClose();
                    if (mUserStatus != UserStatus.USER_STATUS_OFFLINE) {
                        mSingleRoomMicEventListener.onUserStatusChanged(UserStatus.USER_STATUS_OFFLINE, "");
                    }
                }
                // Leaves the AV room first if the user was on mic, since updatePublishState needs
                // the old MICING value to see a transition.
                if (changeToOffline(UserStatus.USER_STATUS_OFFLINE)) {
                    updatePublishState(UserStatus.USER_STATUS_OFFLINE, mUserMicType);
                }
                mUserStatus = UserStatus.USER_STATUS_OFFLINE;
                // Empty lists go through the same handlers so the listener receives them; the
                // invited list is not cleared here.
                onRecvOnlineUsers(new OnlineUsersList(new ArrayList<OnlineUser>(), System.currentTimeMillis(), ""));
                onRecvWaitUsers(new WaitUserList());
            }
        }

        @Override
        public void onRecvWaitUsers(WaitUserList waitUserList) {
            if (mWaitUserList == null) {
                mWaitUserList = new ArrayList<>();
            }
            if (waitUserList != null) {
                LiveLogger.logMicMessage("receive wait users:" + waitUserList.mWaitUserList);
            }
            mWaitUserList.clear();
            if (waitUserList != null && waitUserList.mWaitUserList != null) {
                mWaitUserList.addAll(waitUserList.mWaitUserList);
            }
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onRecvWaitUsersInfo(mWaitUserList);
            }
        }

        @Override
        public void onRecvWaitUserUpdate(WaitUserUpdate waitUserUpdate) {
            if (mWaitUserList == null) {
                mWaitUserList = new ArrayList<>();
            }
            if (waitUserUpdate != null) {
                LiveLogger.logMicMessage("receive waituser update:isJoin=" + waitUserUpdate.isJoin + " " + waitUserUpdate.waitUser);
            }
            if (waitUserUpdate.isJoin) {
                boolean shouldNotGet = false;
                for (WaitUser waitUser : mWaitUserList) {
                    if (waitUser.userId == waitUserUpdate.waitUser.userId) {
                        shouldNotGet = true;
                        break;
                    }
                }
                if (!shouldNotGet) {
                    mWaitUserList.add(waitUserUpdate.waitUser);
                }
            } else {
                for (Iterator<WaitUser> it = mWaitUserList.listIterator(); it.hasNext(); ) {
                    WaitUser user = it.next();
                    if (user.userId == waitUserUpdate.waitUser.userId) {
                        it.remove();
                        break;
                    }
                }
            }
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onRecvWaitUserUpdate(waitUserUpdate);
                mSingleRoomMicEventListener.onRecvWaitUsersInfo(mWaitUserList);
            }
        }

        @Override
        public void onRecvInvitedUsers(InviteUserList inviteUserList) {
            if (mInvitedUserList == null) {
                mInvitedUserList = new ArrayList<>();
            }
            if (inviteUserList != null) {
                LiveLogger.logMicMessage("receive invited users:" + inviteUserList.invitedUsers);
            }
            mInvitedUserList.clear();
            if (inviteUserList != null && inviteUserList.invitedUsers != null) {
                mInvitedUserList.addAll(inviteUserList.invitedUsers);
            }
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onInvitedUsersInfo(mInvitedUserList);
            }
        }

        @Override
        public void onRecvInviteUserUpdate(InviteUserUpdate inviteUserUpdate) {
            if (mInvitedUserList == null) {
                mInvitedUserList = new ArrayList<>();
            }
            if (inviteUserUpdate != null) {
                LiveLogger.logMicMessage("receive invite user update:isJoin=" + inviteUserUpdate.toString());
            }
            if (inviteUserUpdate.isJoin) {
                boolean shouldNotAdd = false;
                for (InvitedUser user : mInvitedUserList) {
                    if (user.uid == inviteUserUpdate.inviteUser.uid) {
                        shouldNotAdd = true;
                        break;
                    }
                }
                if (!shouldNotAdd) {
                    mInvitedUserList.add(inviteUserUpdate.inviteUser);
                }
            } else {
                for (Iterator<InvitedUser> it = mInvitedUserList.listIterator(); it.hasNext(); ) {
                    InvitedUser user = it.next();
                    if (user.uid == inviteUserUpdate.inviteUser.uid) {
                        it.remove();
                        break;
                    }
                }
            }
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onInvitedUsersInfo(mInvitedUserList);
            }
        }

        @Override
        public void onUserStateChanged(UserStatusSyncResult result) {
            if (result == null || result.userStatus == null || checkNoAVService()) {
                return;
            }
            LiveLogger.logMicMessage("receive user state changed:" + result.toString());
            mSdkInfo = result.sdkInfo;
            mAgoraSdkInfo = result.agoraSdkInfo;
            // The publish change is skipped only when the strategy is 0, the status is MICING and
            // the user is muted. For example, MICING with MUTE under strategy 0 does not join, so
            // a later MICING with UNMUTE makes the join happen.
            if (mMuteStrategy != 0 ||
                    result.userStatus != UserStatus.USER_STATUS_MICING ||
                    result.muteType == MuteType.MUTE_TYPE_UNMUTE) {
                updatePublishState(result.userStatus, result.userMicType);
            }
            updateMuteState(result.muteType, result.extend);
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onUserStatusChanged(result.userStatus, result.extend);
            }
        }

        @Override
        public void onRecvGroupOnlineUsers(GroupOnlineUserListSyncResult onlineUserListSyncResult) {

        }

        @Override
        public void onRecvGroupInviteInfo(GroupInviteInfo groupInviteInfo) {

        }

        @Override
        public void onRecvGroupInviteResult(GroupInviteResult groupInviteResult) {

        }

        @Override
        public void onRecvOnlineUsers(OnlineUsersList usersList) {
            if (mOnlineUserList == null) {
                mOnlineUserList = new ArrayList<>();
            }
            if (usersList != null) {
                LiveLogger.logMicMessage("receive online users:" + usersList.onlineUsers);
            }
            mOnlineUserList.clear();
            if (usersList != null && usersList.onlineUsers != null) {
                mOnlineUserList.addAll(usersList.onlineUsers);
            }
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onOnlineUsersInfo(mOnlineUserList, usersList.extend);
            }
        }

        @Override
        public void onRecvOnlineUserChange(OnlineUser changeOnlineUser) {
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onOnlineUserChanged(changeOnlineUser);
            }
        }

        @Override
        public void onRecvCustomMessage(CustomMessage customMessage) {
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onRecvCustomMsg(customMessage);
            }
        }

        @Override
        public void onRecvInviteNotify(InviteNotify inviteNotify) {
            if (inviteNotify != null) {
                LiveLogger.logMicMessage("receive invite notify:" + inviteNotify.uid);
            }
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onRecvInviteMicNotify(inviteNotify);
            }
        }

        @Override
        public void onRecvInviteResultNotify(InviteResultNotify inviteResultNotify) {
            if (inviteResultNotify != null) {
                LiveLogger.logMicMessage("receive invite result:" + inviteResultNotify.inviteResult);
            }
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onRecvInviteResultNotify(inviteResultNotify);
            }
        }
    };

    /**
     * Swaps in place and returns the same array; both indexes must be inside its bounds.
     */
    private byte[] swapArray(byte[] arr, int a, int b) {
        byte temp = arr[a];
        arr[a] = arr[b];
        arr[b] = temp;
        return arr;
    }

    // Base64解码后交换两组字节，还原签名密钥
    private byte[] decryptSignKey(String encryptSignKey) {
        // Null for empty input; Base64.decode rejects malformed input with
        // IllegalArgumentException, which is not caught here.
        if (TextUtils.isEmpty(encryptSignKey)) {
            return null;
        }
        byte[] data = Base64.decode(encryptSignKey, Base64.DEFAULT);
        // At least 4 bytes keeps every index in range: length 8 swaps 1 with 6 and 3 with 4, and
        // length 4 swaps 1 with 2 and 3 with 0. Shorter data gives null.
        if (data != null && data.length >= 4) {
            int len = data.length;
            swapArray(data, 1, len - 2);
            swapArray(data, 3, len - 4);
        } else {
            return null;
        }
        return data;
    }

    @Override
    public void requestJoinMic(UserMicType userMicType, String text, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("request join to mic" + ",  userMicType=" + userMicType);
        mMessageService.join(mAppId, mGroupId, mUid, mNickname, null, userMicType.getValue(), text, new ISendCallback() {
            @Override
            public void onSendError(int code, String msg) {
                if (callback != null) {
                    callback.onSendError(code, msg);
                }
            }

            @Override
            public void onSendSuccess() {
                if (mSingleRoomMicEventListener != null && mUserStatus != UserStatus.USER_STATUS_WAITING) {
                    mSingleRoomMicEventListener.onUserStatusChanged(UserStatus.USER_STATUS_WAITING, "");
                }
                if (checkNoAVService()) {
                    return;
                }
                updatePublishState(UserStatus.USER_STATUS_WAITING, userMicType);
                if (callback != null) {
                    callback.onSendSuccess();
                }
            }
        });
    }

    @Override
    public void fastJoinMic(MicType micType, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("fast join to mic, " + " micType=" + micType);
        mMessageService.fastConnectMic(mAppId, mGroupId, mUid, mNickname, null, null, micType.getValue(), callback);
    }

    @Override
    public void fastJoinMic(int micNo, MicType micType, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("fast join to mic, " + " micType=" + micType);
        mMessageService.fastConnectMic(mAppId, mGroupId, mUid, mNickname, micNo, null, micType.getValue(), callback);
    }

    @Override
    public void fastJoinMic(boolean isMute, MicType micType, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("fast join to mic, " + " micType=" + micType);
        mMessageService.fastConnectMic(mAppId, mGroupId, mUid, mNickname, null, isMute, micType.getValue(), callback);
    }

    @Override
    public void leaveMic(ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        if (checkNoAVService()) {
            if (callback != null) {
                callback.onSendError(-1,"AVService is NULL!");
            }
            return;
        }
        LiveLogger.logMicMessage("quite mic");
        mMessageService.leave(mAppId, mUid, new ISendCallback() {
            @Override
            public void onSendError(int code, String msg) {
                if (callback != null) {
                    callback.onSendError(code, msg);
                }
            }

            @Override
            public void onSendSuccess() {
                if (callback != null) {
                    callback.onSendSuccess();
                }
            }
        });
    }

    @Override
    public void startMic(int totalNumber, MicNoType micNoType, long bizData, long broadcastGroupId, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        if ((broadcastGroupId > 0) && (mChatId != broadcastGroupId)) {
            mChatId = broadcastGroupId;
        }
        LiveLogger.logMicMessage("start mic," +
                " micNoType=" + micNoType +
                " maxCount=" + totalNumber +
                " bizId=" + bizData +
                " broadId=" + broadcastGroupId);
        mMessageService.start(mAppId, mGroupId, mUid, micNoType.getValue(), bizData,
                mChatId, totalNumber, callback);
    }

    @Override
    public void stopMic(ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("stop mic");
        mMessageService.stop(mAppId, mGroupId, mUid, callback);
    }

    @Override
    public void muteSelf(boolean isMute, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("muteSelf,  mute=" + isMute);
        mMessageService.muteSelf(mAppId, mUid, isMute, null, callback);
    }

    @Override
    public void inviteJoinMic(long uid, String extra, UserMicType userMicType, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("invite userId=" + uid + " to join mic" + ", micType=" + userMicType);
        mMessageService.inviteJoinMic(mAppId, mGroupId, mUid, mNickname, uid, extra, userMicType.getValue(), callback);
    }

    @Override
    public void acceptUserMic(long userId, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("accept userId=" + userId + " to join mic");
        mMessageService.connect(mAppId, mUid, userId, null, callback);
    }

    @Override
    public void connectInviteMic(long inviteUid, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("connect inviting mic, inviteUid=" + inviteUid);
        mMessageService.acceptInviteMic(mAppId, mUid, inviteUid, null, callback);
    }

    @Override
    public void rejectInviteMic(long inviteUid, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("reject inviting mic, inviteUid=" + inviteUid);
        mMessageService.rejectInviteMic(mAppId, mUid, inviteUid, callback);
    }

    @Override
    public void mute(long toUserId, boolean isMute, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("mute uid=" + toUserId + " mute=" + isMute);
        mMessageService.mute(mAppId, mUid, toUserId, isMute, (Boolean) null, callback);
    }

    @Override
    public void mute(long toUserId, boolean isMute, boolean tempMute, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("mute uid=" + toUserId + " mute=" + isMute + "  isLimit=" + tempMute);
        mMessageService.mute(mAppId, mUid, toUserId, isMute, tempMute, callback);
    }

    @Override
    public void hangUpUserMic(long toUserId, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("hang up userId=" + toUserId);
        mMessageService.hangUp(mAppId, mUid, toUserId, callback);
    }

    @Override
    public void acceptUserMic(long userId, boolean isMute, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("accept userId=" + userId + " to join mic, mute=" + isMute);
        mMessageService.connect(mAppId, mUid, userId, isMute, callback);
    }

    @Override
    public void connectInviteMic(long inviteUid, boolean isMute, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("connect inviting mic, inviteUid=" + inviteUid);
        mMessageService.acceptInviteMic(mAppId, mUid, inviteUid, isMute, callback);
    }

    @Override
    public void fastJoinMic(int micNo, boolean isMute, MicType micType, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("fast join to mic, " + " micType=" + micType);
        mMessageService.fastConnectMic(mAppId, mGroupId, mUid, mNickname, micNo, isMute, micType.getValue(), callback);
    }

    @Override
    public void requestJoinMic(int micNo, UserMicType userMicType, String extra, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        LiveLogger.logMicMessage("request join to mic, micNo=" + micNo + "  userMicType=" + userMicType);
        mMessageService.join(mAppId, mGroupId, mUid, mNickname, micNo, userMicType.getValue(), extra, new ISendCallback() {
            @Override
            public void onSendError(int code, String msg) {
                if (callback != null) {
                    callback.onSendError(code, msg);
                }
            }

            @Override
            public void onSendSuccess() {
                if (mSingleRoomMicEventListener != null && mUserStatus != UserStatus.USER_STATUS_WAITING) {
                    mSingleRoomMicEventListener.onUserStatusChanged(UserStatus.USER_STATUS_WAITING, "");
                }
                if (checkNoAVService()) {
                    return;
                }
                updatePublishState(UserStatus.USER_STATUS_WAITING, userMicType);
                if (callback != null) {
                    callback.onSendSuccess();
                }
            }
        });
    }

    @Override
    public void muteSelf(boolean isMute, boolean tempMute, ISendCallback iSendCallback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(iSendCallback);
            return;
        }
        LiveLogger.logMicMessage("muteSelf,  mute=" + isMute);
        mMessageService.muteSelf(mAppId, mUid, isMute, tempMute, iSendCallback);
    }

    /**
     * Error code -1 is used for a missing message service by every signalling method.
     */
    private void noticeNoMessageService(ISendCallback callback) {
        if (callback != null) {
            callback.onSendError(-1,"MessageService is NULL!");
        }
    }

    /**
     * Written through LogHelper2 with its first argument false, which is separate from the
     * LiveLogger calls used elsewhere.
     */
    private void log(String msg) {
        LogHelper2.output(false, "XmMicServiceImpl" + ", " + msg);
    }

    @Override
    public void setBusinessMode(XmBusinessMode businessMode) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setBusinessMode(businessMode);
    }


}
