/*
 * Base class for chat services that share one connection manager owned by a bound
 * IConnectManagerService. bindConnectionService must come first: it either takes the manager right
 * away or subscribes to be told when the manager is created, and then registers this object for
 * push messages, room status and APM info. Incoming pushes go through parsePbMessage and then to
 * dispatchMessage or dispatchOriginalMessage. Status and APM events are passed on to copy-on-write
 * listener lists. Join, leave and send are all forwarded to the bound service.
 */
package com.obratec.ting.android.liveim.base;

import android.content.Context;
import android.text.TextUtils;

import app.chatroom.ValtaLio;
import app.chatroom.login.LoginUrlStore;
import environment.AppEnvironment;

import im.callback.ApmInfoListener;
import im.callback.ChatRoomStatusChangeListener;
import im.callback.ChatRoomStatusListener;
import im.callback.GenericCallback;
import im.callback.IMessageMarker;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.base.callback.IJoinChatRoomCallback;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;
import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveim.lib.connmanager.IConnManager;
import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * T is the listener type kept in mCommonMessageListeners; subclasses decide how messages reach
 * those listeners.
 */
public abstract class BaseChatService<T> implements ILoginService, IClientService, ISendMessageService, IBaseChatService<T>, IBindConnectionService,
        IConnectionCreateCallback, IChatMessageFilterListener, IConnectManagerProvider, ChatRoomStatusListener, ApmInfoListener {
    private static final String TAG = "BaseChatService";
    /**
     * Copy-on-write lists let a listener register or unregister from inside a callback loop
     * without a ConcurrentModificationException; each loop walks a snapshot of the list.
     */
    private final List<ChatRoomStatusChangeListener> mChatRoomStatusListeners = new CopyOnWriteArrayList<>();
    private final List<ApmInfoListener> mUploadApmListeners = new CopyOnWriteArrayList<>();
    /**
     * Stays null until initChatConnectManager or onConnectionCreate fills it; while it is null,
     * isConnected and isInJoinProcess report false and getIMJoinDataInUse reports null.
     */
    private IConnManager mChatConnectManager;
    private IConnectManagerService mConnectManagerService;
    /**
     * Both fields are protected and this class only reads them through getters, so subclasses are
     * responsible for assigning them.
     */
    protected long mLastSendWordMessageTimeInMillis;
    protected int mSendMessageCd;
    protected List<T> mCommonMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * While true, joinChatRoom returns at once; onConnectionCreate sets it back to false.
     */
    private boolean isJoining;
    private Context mAppContext;

    protected BaseChatService(Context context) {
        mAppContext = context;
        // The abstract hook runs before any subclass field initializers, so an override must not
        // depend on subclass fields.
        initPbMsgParseAdapter();
    }

    /**
     * Can be called any number of times: it does nothing once the manager is cached, and only logs
     * when no service is bound yet.
     */
    private void initChatConnectManager() {
        if (null != mChatConnectManager) {
            return;
        }
        if (mConnectManagerService == null) {
            Logger.d(TAG, "initChatConnectManager Fail! mConnectManagerService == null!");
            return;
        }
        mChatConnectManager = mConnectManagerService.getConnectManager();
        if (null != mChatConnectManager) {
            registerListeners();
        } else {
            // The service has no manager yet, so this object waits for onConnectionCreate to
            // receive it and register the listeners.
            mConnectManagerService.addConnectionCreateCallback(this);
        }
    }

    /**
     * Runs once per manager assignment, from initChatConnectManager or onConnectionCreate, and
     * registers this object on three listener channels of the manager.
     */
    private void registerListeners() {
        mChatConnectManager.registerGetNewProtoMsgListener(this);
        mChatConnectManager.registerChatRoomStatusListener(this);
        mChatConnectManager.registerGetApmInfoListener(this);
    }

    @Override
    public final void bindConnectionService(IClientService connectService) {
        // A null argument also fails the instanceof test, so it throws as well.
        if (connectService instanceof IConnectManagerService) {
            mConnectManagerService = (IConnectManagerService) connectService;
            initChatConnectManager();
        } else {
            throw new RuntimeException("connectService must an instance of IConnectManagerService");
        }
    }

    /**
     * Default does nothing; subclasses can override it to handle pushes that parsePbMessage could
     * not convert.
     */
    protected void dispatchOriginalMessage(Message originalMsg, String messageName) {

    }

    @Override
    public IConnManager getConnectManager() {
        // When nothing is cached, the manager is read straight from the service; that result is
        // neither cached nor registered with listeners.
        return mChatConnectManager != null ? mChatConnectManager : (mConnectManagerService != null ? mConnectManagerService.getConnectManager() : null);
    }

    @Override
    public ImJoinChatRoomData getIMJoinDataInUse() {
        return mChatConnectManager != null ? mChatConnectManager.getIMJoinDataInUse() : null;
    }

    @Override
    public long getLastSendWordMessageTimeInMillis() {
        return mLastSendWordMessageTimeInMillis;
    }

    @Override
    public String getMessageNameFilter() {
        return null;
    }

    @Override
    public int getSendMessageCdInSecond() {
        return mSendMessageCd;
    }

    @Override
    public boolean isConnected() {
        return mChatConnectManager != null && mChatConnectManager.isConnected();
    }

    @Override
    public boolean isInJoinProcess() {
        return mChatConnectManager != null && mChatConnectManager.isJoinProcessing();
    }

    @Override
    public void isTestEnvironment(boolean isTest) {
        // 4：测试环境，1：正式环境
        AppEnvironment.setEnvironment(isTest ? 4 : 1);
    }

    @Override
    public void joinChatRoom(JoinChatRoomConfig joinChatRoomConfig, final IJoinChatRoomCallback listener) {
        // The early return never calls listener, so a caller gets no callback for a skipped join.
        if (isJoining) {
            return;
        }

        Logger.e(TAG, "JoinChatRoomConfig: " + joinChatRoomConfig);
        if (mChatConnectManager == null) {
            initChatConnectManager();
        }
        // Without a bound service the join is only logged, and listener is never called.
        if (mConnectManagerService != null) {
            mConnectManagerService.joinChatRoom(joinChatRoomConfig, listener);
        } else {
            Logger.e(TAG, "mConnectManagerService null " + this);
        }
        Logger.i(TAG, "joinChatRoom " + this);
    }

    @Override
    public void leaveChatRoom(IMessageMarker messageMarker) {
        Logger.i(TAG, "leaveChatRoom " + this);
        if (mConnectManagerService != null) {
            mConnectManagerService.leaveChatRoom(messageMarker);
        }
    }

    @Override
    public void onConnectionCreate(IConnManager connectionInfo) {
        // A null manager is ignored, which leaves the cache and isJoining unchanged.
        if (null != connectionInfo) {
            mChatConnectManager = connectionInfo;
            registerListeners();
            isJoining = false;
        }
    }

    @Override
    public void onGetChatRoomStatus(long roomId, long subRoomId, int code, String statusMsg) {
        for (ChatRoomStatusChangeListener listener : mChatRoomStatusListeners) {
            listener.onChatRoomStatusChanged(roomId, subRoomId, code, statusMsg);
        }
    }

    @Override
    public void onGetIMApmInfo(ValtaLio uploadInfo) {
        if (mUploadApmListeners != null && !mUploadApmListeners.isEmpty()) {
            for (ApmInfoListener apmInfoListener : mUploadApmListeners) {
                apmInfoListener.onGetIMApmInfo(uploadInfo);
            }
        }
    }

    @Override
    public void onGetPushChatMsg(Message msgObject, String objName) {
        // Pushes with an empty name or a null message are dropped. The default parsePbMessage
        // returns null, so unless a subclass overrides it, every push goes to
        // dispatchOriginalMessage along with its name.
        if (!TextUtils.isEmpty(objName) && msgObject != null) {
            ImMessage msg = parsePbMessage(msgObject);
            if (msg != null) {
                dispatchMessage(msg);
            } else {
                dispatchOriginalMessage(msgObject, objName);
            }
        }
    }

    /**
     * Called from the constructor, before the subclass has finished initializing.
     */
    public abstract void initPbMsgParseAdapter();

    protected abstract void dispatchMessage(ImMessage imMessage);

    protected ImMessage parsePbMessage(Message originalMsg) {
        return null;
    }

    @Override
    public void addCommonMessageListener(T listener) {
        // Null and duplicate listeners are ignored; contains compares with equals.
        if (listener != null && !mCommonMessageListeners.contains(listener)) {
            mCommonMessageListeners.add(listener);
        }
    }

    @Override
    public void registerJoinStatusListener(ChatRoomStatusChangeListener listener) {
        if (listener != null && !mChatRoomStatusListeners.contains(listener)) {
            mChatRoomStatusListeners.add(listener);
        }
    }

    @Override
    public void registerUploadApmInfoListener(ApmInfoListener listener) {
        if (null != listener && !mUploadApmListeners.contains(listener)) {
            mUploadApmListeners.add(listener);
        }
    }

    /**
     * Releases the manager but keeps the reference and all listener lists; isConnected then
     * depends on what the released manager reports.
     */
    @Override
    public void release() {
        if (mChatConnectManager != null) {
            mChatConnectManager.release();
        }
    }

    @Override
    public <K extends Message> void sendIMMessage(long roomId, Message imSendPack, GenericCallback<K> callback) {
        if (mConnectManagerService == null) {
            initChatConnectManager();
        }
        // If no service is bound, the pack is dropped with a log entry and callback is never
        // called.
        if (mConnectManagerService != null) {
            mConnectManagerService.sendIMMessage(roomId, imSendPack, callback);
        } else {
            Logger.e(TAG, "please joinChatRoom first");
        }
    }

    @Override
    public void sendIMNotify(long roomId, Message imSendPack, GenericCallback<Boolean> callback) {
        if (mConnectManagerService == null) {
            initChatConnectManager();
        }
        // Same rule as sendIMMessage: with no bound service, nothing is sent and callback is not
        // called.
        if (mConnectManagerService != null) {
            mConnectManagerService.sendIMNotify(roomId, imSendPack, callback);
        } else {
            Logger.e(TAG, "please joinChatRoom first");
        }
    }

    @Override
    public void removeCommonMessageListener(T listener) {
        // The registration methods reject null, so a null listener can never be in the list.
        if (listener == null) {
            return;
        }
        mCommonMessageListeners.remove(listener);
    }

    @Override
    public void unregisterJoinChatStatusListener(ChatRoomStatusChangeListener l) {
        if (l == null) {
            return;
        }
        mChatRoomStatusListeners.remove(l);
    }

    @Override
    public void unregisterUploadApmInfoListener(ApmInfoListener l) {
        // There is no null guard, but registration rejects nulls, so passing null simply removes
        // nothing.
        mUploadApmListeners.remove(l);
    }

    @Override
    public void urlForLogin(String url, String backupUrl) {
        // A static call, so the URLs are not tied to this instance.
        LoginUrlStore.setLoginUrls(url, backupUrl);
    }

}
