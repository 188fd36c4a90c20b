/*
 * Keeps chat contact data (user profiles, group profiles, group member profiles and user live
 * status) in memory LRU caches backed by a local database and server requests. Reads check memory
 * first, then the database through async tasks, and then queue server loads. Server loads are
 * messages handled one by one on a single background HandlerThread: each fetches, saves to the
 * database, reads the stored rows back and posts them to registered listeners on the main thread.
 * Live status skips the database: each result is stamped with a check time and reused for ten
 * minutes, and a set of in-flight uids stops duplicate requests. As a follow-change listener, the
 * single instance also updates the cached follow flag and, on unfollow, removes that user's
 * messages.
 */
package app.chat.callback;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.imchat.database.BaseChatDbAsyncTask;
import com.obratec.ting.android.host.imchat.database.ChatIMDbUtils;
import com.obratec.ting.android.host.imchat.database.model.ChatIMGpMemberInfo;
import com.obratec.ting.android.host.imchat.database.model.ChatIMGroupInfo;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.xmutil.Logger;

import app.net.BaseStore;
import app.net.http.ConcurrentSet;
import app.chat.bridge.SingleChatManager;
import app.chat.util.ChatUtils;
import app.chat.util.SessionFilter;
import chatclient.ChatMessageManager;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Only one instance is made, through getInstance; the constructor registers it with
 * AnchorFollowManage, so onFollowChanged runs for every follow toggle.
 */
public class ChatContactManager implements AnchorFollowManage.FollowChangeListener {

    public static final String TAG = "e";
    private Context context;
    private Handler mainHandler;
    private Handler workerHandler;
    private HandlerThread workerThread;
    /**
     * One-shot flag read by getUserInfos. When it is set, the next call that reaches the database
     * path also re-requests the ids it found locally, then clears the flag. Calls served wholly
     * from memory leave it set.
     */
    private boolean needsRefresh = false;
    /**
     * LruCache counts each entry as 1 unless sizeOf is overridden, so the capacities are entry
     * counts: 500 users, 20 groups and 500 live statuses. Cached users are the same objects handed
     * to callers, so mergeUserInfo's in-place edits reach anyone holding them.
     */
    private LruCache<Long, ChatIMUserInfo> userInfoCache = new LruCache<>(500);
    private LruCache<Long, ChatIMGroupInfo> groupInfoCache = new LruCache<>(20);
    /**
     * Keyed by uid. Each value carries the checkTime set in fetchLiveStatuses, which
     * getLiveStatuses uses to expire it after ten minutes.
     */
    private LruCache<Long, ChatUserLiveStatus> liveStatusCache = new LruCache<>(500);
    /**
     * These lists are only iterated inside Runnables posted to mainHandler, so listener callbacks
     * run on the main thread. The add methods skip null and duplicate callbacks.
     */
    private List<ChatUsersCallback> userListeners = new ArrayList<>();
    private List<ChatGroupsCallback> groupListeners = new ArrayList<>();
    private List<ChatGroupMembersCallback> groupMemberListeners = new ArrayList<>();
    /**
     * 防止并发请求同一个人时，出现重复请求
     */
    private ConcurrentSet<Long> pendingLiveUids = new ConcurrentSet<>();
    /**
     * Obtained lazily by onFollowChanged the first time a follow change arrives, then reused.
     */
    private ChatMessageManager messageManager;
    private static ChatContactManager instance;

    /**
     * A null context falls back to BaseApplication.mAppInstance; otherwise the application context
     * is kept, not the one passed in. The worker thread and its handler are ready before any
     * request can be queued.
     */
    private ChatContactManager(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = BaseApplication.mAppInstance;
        }
        startWorkerThread();
        mainHandler = new Handler(Looper.getMainLooper());
        AnchorFollowManage.getInstance().addListener(this);
    }

    /**
     * Routes worker messages by what. 8193 carries a List<Long> of user ids for loadUserInfos,
     * 8194 a List<Long> of group ids for loadGroupInfos, and 8195 a GroupMemberIds for
     * loadGroupMembers; other codes are ignored. Messages run one at a time in send order on the
     * worker looper, so the blocking network and database calls in those methods never overlap.
     */
    private void initWorkerHandler(Looper looper) {
        workerHandler = new Handler(looper) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 8193: {
                        loadUserInfos((List<Long>) msg.obj);
                        break;
                    }
                    case 8194: {
                        loadGroupInfos((List<Long>) msg.obj);
                        break;
                    }
                    case 8195: {
                        // An obj of any other type is dropped without a ClassCastException.
                        if (msg.obj instanceof GroupMemberIds) {
                            GroupMemberIds groupMemberIds = (GroupMemberIds) msg.obj;
                            loadGroupMembers(groupMemberIds.groupId, groupMemberIds.memberIds);
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
    }

    /**
     * HandlerThread.getLooper waits until the thread has prepared its looper, so workerHandler
     * exists once this returns.
     */
    private void startWorkerThread() {
        workerThread = new HandlerThread("IMContactsManager");
        workerThread.start();
        initWorkerHandler(workerThread.getLooper());
    }

    /**
     * 同步获取群资料
     *
     * @param ids 群组 ID 列表，使用 , 分开
     * @return 群组资料列表
     */
    @WorkerThread
    private List<ChatIMGroupInfo> requestGroupInfos(String ids) {
        // Sends all ids as one comma-joined groupIds query parameter to the same settings endpoint
        // that requestUserInfos uses. The current time is appended to the URL, so each request URL
        // differs.
        HashMap<String, String> param = new HashMap<>();
        param.put("groupIds", ids);
        String url = ServerUrlConfig.getInstanse().getAllTalkSettingInfoUrlV2() + System.currentTimeMillis();
        String rs = CommonRequestM.baseGetSync(url, param, 3000);
        if (TextUtils.isEmpty(rs)) {
            return null;
        }
        IxdaVanSettingModelV2 models = null;
        try {
            JSONObject jobject = new JSONObject(rs);
            // If data is absent, optJSONObject returns null and getString on it throws. That and
            // any other parse error is caught, models stays null, and the method returns null.
            String data = jobject.optJSONObject("data").getString("chatlist");
            models = new Gson().fromJson(data, new TypeToken<IxdaVanSettingModelV2>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (models != null) {
            List<ChatIMGroupInfo> groupInfos = ChatUtils.toChatIMGroupInfos(models);
            return groupInfos;
        }
        return null;
    }

    /**
     * 同步获取群成员资料
     *
     * @param groupId 群组 ID
     * @param uids    要获取的群成员资料的用户 ID 列表
     * @return 成员资料列表
     */
    @WorkerThread
    private List<ChatIMGpMemberInfo> requestGroupMembers(long groupId, List<Long> uids) {
        // Builds a JSON body such as {"groupId":12,"uidList":[5,6]} and posts it as
        // application/json.
        HashMap<String, Object> param = new HashMap<>();
        param.put("groupId", groupId);
        param.put("uidList", uids);
        String url = getMemberNicknameUrl();
        String rs = CommonRequestM.basePostRequestSync(url, null, new Gson().toJson(param), "application/json", null, true);
        if (TextUtils.isEmpty(rs)) {
            return null;
        }
        List<ChatIMGpMemberInfo> members = null;
        try {
            JSONObject jobject = new JSONObject(rs);
            String data = jobject.getString("data");
            members = new Gson().fromJson(data, new TypeToken<List<ChatIMGpMemberInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each returned row gets verifyStatus 1 or 0 from the isVerify boolean and is stamped with
        // the requested groupId, so loadGroupMembers saves it under that group. An empty list
        // becomes null, so callers only need a null check.
        if (members != null && !members.isEmpty()) {
            for (ChatIMGpMemberInfo info : members) {
                info.verifyStatus = info.isVerify ? 1 : 0;
                info.groupId = groupId;
            }
        } else {
            members = null;
        }
        return members;
    }

    /**
     * 同步获取用户资料
     *
     * @param ids 用户 ID 列表，使用 , 分开
     * @return 用户资料列表
     */
    @WorkerThread
    private List<ChatIMUserInfo> requestUserInfos(String ids) {
        HashMap<String, String> param = new HashMap<>();
        param.put("uids", ids);
        String url = ServerUrlConfig.getInstanse().getAllTalkSettingInfoUrlV2() + System.currentTimeMillis();
        String rs = CommonRequestM.baseGetSync(url, param, 3000);
        if (TextUtils.isEmpty(rs)) {
            return null;
        }
        IxdaVanSettingModelV2 models = null;
        try {
            JSONObject jo = new JSONObject(rs);
            // Unlike requestGroupInfos, a missing data object returns null here before any
            // exception.
            JSONObject object = jo.optJSONObject("data");
            if (object == null) {
                return null;
            }
            String data = object.getString("chatlist");
            models = new Gson().fromJson(data, new TypeToken<IxdaVanSettingModelV2>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (models != null) {
            List<ChatIMUserInfo> userInfos = ChatUtils.toChatIMUserInfos(models);
            return userInfos;
        }
        return null;
    }

    /**
     * 同步加载群资料
     *
     * @param ids 要加载的群 ID 列表
     */
    @WorkerThread
    private void loadGroupInfos(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        // After saving, rows are read back from the database by the requested ids. The cache and
        // listeners therefore get the stored records, including ids the server left out but the
        // database already held.
        String idStr = joinIds(ids);
        List<ChatIMGroupInfo> groupInfos = requestGroupInfos(idStr);
        if (groupInfos != null) {
            ChatIMDbUtils.saveOrUpdateGroupInfoList(context, groupInfos);
            List<ChatIMGroupInfo> realInfos = ChatIMDbUtils.getGroupInfoListByUidList(context, ids);
            if (realInfos != null && !realInfos.isEmpty()) {
                for (ChatIMGroupInfo info : realInfos) {
                    // Replaces any cached group with the same groupId; past 20 entries the least
                    // recently used group is evicted.
                    groupInfoCache.put(info.groupId, info);
                }
            }
            notifyGroupInfoChanged(realInfos);
        }
    }

    /**
     * 同步加载群成员资料
     *
     * @param groupId 群组 ID
     * @param ids     要加载的群成员 ID 列表
     */
    @WorkerThread
    private void loadGroupMembers(long groupId, List<Long> ids) {
        // A group id of zero or below, or an empty member list, makes no request.
        if (groupId <= 0 || ids == null || ids.isEmpty()) {
            return;
        }
        List<ChatIMGpMemberInfo> infos = requestGroupMembers(groupId, ids);
        if (infos != null && !infos.isEmpty()) {
            ChatIMDbUtils.saveOrUpdateGroupMemberList(context, infos);
            // Listeners receive the database rows for just the requested members, not the raw
            // response.
            List<ChatIMGpMemberInfo> list = ChatIMDbUtils.getGpMemberInfoListByUidList(context, groupId, ids);
            notifyGroupMembersChanged(groupId, list);
        }
    }

    /**
     * 同步加载用户资料
     *
     * @param ids 要加载的用户 ID 列表
     */
    @WorkerThread
    private void loadUserInfos(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        String idStr = joinIds(ids);
        List<ChatIMUserInfo> userInfos = requestUserInfos(idStr);
        // A null response leaves memory and the database untouched and notifies nobody.
        if (userInfos != null) {
            // Merging into memory before the database write lets getCachedUserInfo see the data at
            // once. The merge keeps cached fields that the response leaves empty or negative.
            for (ChatIMUserInfo info : userInfos) {
                mergeUserInfo(info);
            }
            ChatIMDbUtils.saveOrUpdateUserInfoList(context, userInfos);
            // Listeners get the database rows for the requested ids; if none are found, nothing is
            // posted.
            List<ChatIMUserInfo> realInfos = ChatIMDbUtils.getUserInfoListByUidList(context, ids);
            if (realInfos != null && !realInfos.isEmpty()) {
                notifyUserInfoChanged(realInfos);
            }
        }
    }

    private void noop() {
    }

    /**
     * Adds info to userInfoCache when its uid is not cached. Otherwise it copies onto the cached
     * object only the fields info supplies, and info itself is not stored. Empty strings and
     * negative ints count as absent. Example: cached nickName "A" and isMyFollow 1, incoming
     * nickName "", isMyFollow -1 and avatar "x", keeps "A" and 1 and sets avatar to "x". A null
     * info or a uid of zero or below is ignored.
     */
    private void mergeUserInfo(ChatIMUserInfo info) {
        if (info == null || info.uid <= 0) {
            return;
        }

        ChatIMUserInfo cache = userInfoCache.get(info.uid);
        if (cache == null) {
            userInfoCache.put(info.uid, info);
            return;
        }

        if (!TextUtils.isEmpty(info.nickName)) {
            cache.nickName = info.nickName;
        }

        if (!TextUtils.isEmpty(info.avatar)) {
            cache.avatar = info.avatar;
        }

        if (!TextUtils.isEmpty(info.personalDescrible)) {
            cache.personalDescrible = info.personalDescrible;
        }

        if (info.isMyFollow >= 0) {
            cache.isMyFollow = info.isMyFollow;
        }

        if (info.isMyFan >= 0) {
            cache.isMyFan = info.isMyFan;
        }

        if (info.isOfficial >= 0) {
            cache.isOfficial = info.isOfficial;
        }

        if (info.isNoReadNum >= 0) {
            cache.isNoReadNum = info.isNoReadNum;
        }

        if (info.isInBlacklist >= 0) {
            cache.isInBlacklist = info.isInBlacklist;
        }

        if (info.isVerified >= 0) {
            cache.isVerified = info.isVerified;
        }

        if (info.anchorGrade >= 0) {
            cache.anchorGrade = info.anchorGrade;
        }

        if (info.verifyType >= 0) {
            cache.verifyType = info.verifyType;
        }

        if (info.vlogoType >= 0) {
            cache.vlogoType = info.vlogoType;
        }

        if (info.topType >= 0) {
            cache.topType = info.topType;
        }

        if (info.isMyTarget >= 0) {
            cache.isMyTarget = info.isMyTarget;
        }

        if (info.isReplied >= 0) {
            cache.isReplied = info.isReplied;
        }
    }

    /**
     * 将群资料的变化通知给监听者
     *
     * @param infos 变化的群资料
     */
    private void notifyGroupInfoChanged(List<ChatIMGroupInfo> infos) {
        // Returns without posting when the list is null or empty or no one is listening. The same
        // list object is handed to every listener on the main thread.
        if (infos == null || infos.isEmpty() || groupListeners.isEmpty() || mainHandler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ChatGroupsCallback callback : groupListeners) {
                    callback.onGroupsLoaded(infos);
                }
            }
        });
    }

    /**
     * 将群成员资料的变化通知给监听者
     *
     * @param groupId 群成员所在群的ID
     * @param infos   变化的群成员资料
     */
    private void notifyGroupMembersChanged(long groupId, List<ChatIMGpMemberInfo> infos) {
        // Listeners receive the groupId alongside the rows, on the main thread. Empty input or no
        // listeners posts nothing.
        if (infos == null || infos.isEmpty() || groupMemberListeners.isEmpty() || mainHandler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ChatGroupMembersCallback callback : groupMemberListeners) {
                    callback.onGroupMembersLoaded(groupId, infos);
                }
            }
        });
    }

    /**
     * 将用户资料的变化通知给监听者
     *
     * @param infos 变化的用户资料
     */
    private void notifyUserInfoChanged(List<ChatIMUserInfo> infos) {
        // Called from the worker thread and from async task callbacks alike. Posting to
        // mainHandler keeps every onUsersLoaded call on the main thread.
        if (infos == null || infos.isEmpty() || userListeners.isEmpty()) {
            return;
        }
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ChatUsersCallback callback : userListeners) {
                        callback.onUsersLoaded(infos);
                    }
                }
            });
        }
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument and return the same object.
     */
    public static ChatContactManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatContactManager.class) {
                instance = new ChatContactManager(context);
            }
        }
        return instance;
    }

    /**
     * 使用,拼接 ID 列表
     *
     * @param ids 要拼接的 ID 列表
     * @return 使用,拼接后的 ID 字符串
     */
    private String joinIds(List<Long> ids) {
        // Example: [3, 7, 9] becomes "3,7,9," in the loop, and the trailing comma is then dropped,
        // giving "3,7,9". An empty list yields an empty string.
        StringBuilder builder = new StringBuilder();
        for (Long id : ids) {
            builder.append(id);
            builder.append(",");
        }
        if (builder.toString().endsWith(",")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Splits uids into fresh cache hits, ids another call is already fetching, and ids to fetch
     * now. The callback always receives success, with the cache hits plus whatever the fetch
     * returned. Example: for uids [1, 2, 3], with 1 cached four minutes ago and 2 in flight, only
     * 3 is requested, and the callback gets status 1 plus status 3 if the server returns it; 2 is
     * left out. Null or empty uids give onSuccess(null).
     */
    public void getLiveStatuses(List<Long> uids, final ResultCallback<List<ChatUserLiveStatus>> callback) {
        if (uids != null && !uids.isEmpty()) {
            final long now = System.currentTimeMillis();
            final List<ChatUserLiveStatus> cached = new ArrayList<>(uids.size());
            final List<Long> hitCache = new ArrayList<>();

            ChatUserLiveStatus status = null;
            for (final Long uid : uids) {
                status = liveStatusCache.get(uid);
                // 缓存 10 分钟内有效
                if (status != null && (now - status.checkTime) < 600000L) {
                    cached.add(status);
                    continue;
                }
                // Skipping in-flight ids means two overlapping calls never request the same uid,
                // so the later call's result simply lacks that uid.
                if (pendingLiveUids.contains(uid)) {
                    continue;
                }
                hitCache.add(uid);
            }
            if (!hitCache.isEmpty()) {
                // Ids are marked in flight before the request and released in both outcomes, so a
                // finished or failed request never blocks a later retry.
                pendingLiveUids.addAll(hitCache);
                fetchLiveStatuses(hitCache, new ResultCallback<List<ChatUserLiveStatus>>() {

                    @Override
                    public void onSuccess(@Nullable List<ChatUserLiveStatus> liveStatuses) {
                        pendingLiveUids.removeAll(hitCache);
                        if (liveStatuses != null && !liveStatuses.isEmpty()) {
                            cached.addAll(liveStatuses);
                        }

                        if (callback != null) {
                            callback.onSuccess(cached);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed request still reports success with the cache hits alone, so
                        // callers of this method never see onError.
                        pendingLiveUids.removeAll(hitCache);
                        if (callback != null) {
                            callback.onSuccess(cached);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onSuccess(cached);
                }
            }
        } else {
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * 获取用户资料信息，先返回内存缓存，继而返回数据库缓存，最后会通过服务器刷新
     *
     * @param uids     要获取资料的用户 ID 列表
     * @param callback 用于返回资料的回调
     */
    public void getUserInfos(final List<Long> uids, final ResultCallback<List<ChatIMUserInfo>> callback) {
        // Memory hits are collected first. If any id misses, a database read fills the gaps, and
        // the callback fires once with memory rows followed by database rows, not in input order.
        // Ids still missing after the database are queued for the server, and those results reach
        // listeners, not this callback. Null or empty uids report onError(-1).
        if (uids != null && !uids.isEmpty()) {
            final List<ChatIMUserInfo> cached = new ArrayList<>();
            final List<Long> hitCache = new ArrayList<>();

            for (Long uid : uids) {
                if (userInfoCache.get(uid) != null) {
                    cached.add(userInfoCache.get(uid));
                } else {
                    hitCache.add(uid);
                }
            }
            if (!hitCache.isEmpty()) {
                // Logs the list size with the current stack trace before the database read.
                BaseStore.INSTANCE.log("ChatRequest_info", "idList" + uids.size() + " " + Log.getStackTraceString(new Throwable()));
                BaseChatDbAsyncTask<List<ChatIMUserInfo>> asyncTask = new BaseChatDbAsyncTask<List<ChatIMUserInfo>>() {

                    @Override
                    protected List<ChatIMUserInfo> doInBackground() {
                        return ChatIMDbUtils.getUserInfoListByUidList(context, hitCache);
                    }

                    @Override
                    protected void onPostExecute(List<ChatIMUserInfo> userInfos) {
                        if (userInfos != null) {
                            cached.addAll(userInfos);
                            for (ChatIMUserInfo info : userInfos) {
                                mergeUserInfo(info);
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess(cached);
                        }
                        // Removing each found uid leaves hitCache holding only ids absent from
                        // both memory and the database. info.uid is boxed to Long, so remove
                        // matches by value, not by index.
                        if (userInfos != null && !userInfos.isEmpty()) {
                            for (ChatIMUserInfo info : userInfos) {
                                hitCache.remove(info.uid);
                            }
                        }
                        if (!hitCache.isEmpty()) {
                            queueUserInfoRequest(hitCache);
                        }
                        // When needsRefresh is set, the ids that were found in memory or the
                        // database are re-requested as well; the caller's uids list is modified in
                        // place. Example: for uids [1, 2, 3], with 1 in memory, 2 in the database
                        // and 3 nowhere, [3] is queued and then [1, 2].
                        if (needsRefresh) {
                            uids.removeAll(hitCache);
                            if (!uids.isEmpty()) {
                                queueUserInfoRequest(uids);
                            }
                            needsRefresh = false;
                        }
                    }
                };
                asyncTask.execute();
            } else {
                if (callback != null) {
                    callback.onSuccess(cached);
                }
            }
        } else {
            if (callback != null) {
                callback.onError(-1, "uid input error");
            }
        }
    }

    /**
     * 将用户资料请求按每 50 个一批加入到请求队列
     *
     * @param uids 要加入队列的用户 ID 列表
     */
    public void queueUserInfoRequest(List<Long> uids) {
        // A list of 50 or fewer ids goes out as one message carrying the caller's own list; longer
        // lists are copied into new sublists.
        if (uids == null || uids.isEmpty()) {
            return;
        }
        if (uids.size() <= 50) {
            sendUserIdRequest(uids);
            return;
        }
//        将用户列表每 50 个作为一个元素划分到子列表中
        int pageNum = (uids.size() + 49) / 50;
        // pageNum rounds up. For 120 ids, (120 + 49) / 50 = 3 pages, covering indices 0 to 49, 50
        // to 99 and 100 to 119. The last page always ends at uids.size(), so the remainder is
        // included.
        for (int i = 0; i < pageNum; ++i) {
            int end = (i == pageNum - 1) ? uids.size() : (i * 50 + 50);
            List<Long> subList = new ArrayList<>();
            for (int idx = i * 50; idx < end; ++idx) {
                subList.add(uids.get(idx));
            }
            sendUserIdRequest(subList);
        }
    }

    /**
     * Hands the list to the worker thread as message 8193; with no workerHandler the request is
     * dropped. The list object itself is queued and read later on the worker thread, so it must
     * not change after this call.
     */
    private void sendUserIdRequest(List<Long> uids) {
        if (workerHandler != null) {
            if (uids != null) {
                BaseStore.INSTANCE.log("ChatRequest_info", "idList" + uids.size() + " " + Log.getStackTraceString(new Throwable()));
            }
            Message msg = workerHandler.obtainMessage(8193, uids);
            workerHandler.sendMessage(msg);
        }
    }

    /**
     * 获取用户直播状态
     *
     * @param idList   要获取直播状态的用户 ID 列表
     * @param callback 用于返回用户直播状态的回调
     */
    public void fetchLiveStatuses(final List<Long> idList, final ResultCallback<List<ChatUserLiveStatus>> callback) {
        // Always asks the server; the cache is written here but never read. Null or empty input
        // reports onSuccess(null) without a request.
        if (idList == null || idList.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>(1);
        params.put("uids", joinIds(idList));
        BaseStore.INSTANCE.log("ChatRequest_live", "idList" + idList.size() + " " + Log.getStackTraceString(new Throwable()));
        CommonRequestM.getUserLiveStatusList(params, new ResultCallback<List<ChatUserLiveStatus>>() {
            @Override
            public void onSuccess(@Nullable List<ChatUserLiveStatus> liveStatuses) {
                if (liveStatuses != null && !liveStatuses.isEmpty()) {
                    // One timestamp is shared by the whole batch, so its entries all expire
                    // together in getLiveStatuses.
                    long checkTime = System.currentTimeMillis();
                    for (ChatUserLiveStatus status : liveStatuses) {
                        // 加个时间，便于后面校验
                        status.checkTime = checkTime;
                        liveStatusCache.put(status.uid, status);
                    }
                    if (callback != null) {
                        callback.onSuccess(liveStatuses);
                    }
                } else {
                    // An empty or null server list is reported as onSuccess(null), not as an empty
                    // list.
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // The error reaches the callback before it is logged.
                if (callback != null) {
                    callback.onError(code, message);
                }
                Logger.d(TAG, "QuerySessionUserLiveStatusByIdList Fail! code=" + code + ", msg=" + message);
            }
        });
    }

    /**
     * 设置单向好友
     *
     * @param uid        用户ID
     * @param isMyTarget 是否单向好友
     */
    public void setMyTarget(final long uid, final boolean isMyTarget) {
        // The memory copy changes at once, and the database row is updated in the async task.
        // Listeners are told only when a database row exists; otherwise only the cached copy, if
        // any, changes.
        if (userInfoCache.get(uid) != null) {
            userInfoCache.get(uid).isMyTarget = isMyTarget ? 1 : 0;
        }
        new BaseChatDbAsyncTask<ChatIMUserInfo>() {

            @Override
            protected ChatIMUserInfo doInBackground() {
                ChatIMUserInfo info = ChatIMDbUtils.getUserInfoByUid(context, uid);
                if (info != null) {
                    info.isMyTarget = isMyTarget ? 1 : 0;
                    ChatIMDbUtils.saveOrUpdateUserInfo(context, info);
                    return info;
                }
                return null;
            }

            @Override
            protected void onPostExecute(ChatIMUserInfo info) {
                if (info != null) {
                    List<ChatIMUserInfo> list = new ArrayList<>(1);
                    list.add(info);
                    notifyUserInfoChanged(list);
                }
            }
        }.execute();
    }

    public void addGroupListener(ChatGroupsCallback callback) {
        if (callback != null && !groupListeners.contains(callback)) {
            groupListeners.add(callback);
        }
    }

    /**
     * 添加用户资料监听者
     *
     * @param callback 用于接收资料变化的回调
     */
    public void addUserListener(ChatUsersCallback callback) {
        if (callback != null && !userListeners.contains(callback)) {
            userListeners.add(callback);
        }
    }

    /**
     * 保存用户资料
     *
     * @param info 要保存的用户资料
     */
    public void saveUserInfo(final ChatIMUserInfo info) {
        // Wraps one record so it takes the same merge, save and notify path as saveUserInfos.
        if (info == null) {
            return;
        }
        List<ChatIMUserInfo> list = new ArrayList<>(1);
        list.add(info);
        saveUserInfos(list);
    }

    /**
     * 保存用户资料
     *
     * @param infos 要保存的资料列表
     */
    public void saveUserInfos(final List<ChatIMUserInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        // Merging first makes the data visible to getCachedUserInfo before the database write
        // finishes.
        for (ChatIMUserInfo info : infos) {
            mergeUserInfo(info);
        }
        new BaseChatDbAsyncTask<List<ChatIMUserInfo>>() {

            @Override
            protected List<ChatIMUserInfo> doInBackground() {
                ChatIMDbUtils.saveOrUpdateUserInfoList(context, infos);
                return infos;
            }

            @Override
            protected void onPostExecute(List<ChatIMUserInfo> infos) {
                // Listeners get the rows read back from the database for the saved uids, so they
                // see what the database now holds.
                ArrayList<Long> uids = new ArrayList<>(infos.size());
                for (ChatIMUserInfo info : infos) {
                    uids.add(info.uid);
                }
                List<ChatIMUserInfo> list = ChatIMDbUtils.getUserInfoListByUidList(context, uids);
                if (list != null && !list.isEmpty()) {
                    notifyUserInfoChanged(list);
                }
            }
        }.execute();
    }

    /**
     * Takes effect on the next getUserInfos call that has to read the database.
     */
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /**
     * Built from the host in ServerUrlConfig plus the group API path; requestGroupMembers posts to
     * it.
     */
    public String getMemberNicknameUrl() {
        return getGroupApiUrl() + "member/nickname/multi/";
    }

    public String getGroupApiUrl() {
        return ServerUrlConfig.getInstanse().getServerNetAddressHost() + "trump-web/v1/group/";
    }

    /**
     * 获取用户资料信息，先返回内存缓存，没有继而返回数据库缓存，最后会通过服务器刷新。
     *
     * @param uid     要获取资料的用户 ID
     * @param refresh 是否通过服务器刷新
     * @return 用户资料信息，没有缓存时返回 null
     */
    public ChatIMUserInfo getCachedUserInfo(long uid, boolean refresh) {
        // Uids of zero or below, and ids SessionFilter marks as special sessions, are never looked
        // up. On a memory miss this reads the database synchronously on the calling thread.
        if (uid <= 0 || SessionFilter.isSpecialSession(uid)) {
            return null;
        }
        ChatIMUserInfo info = userInfoCache.get(uid);
        if (info != null) {
            return info;
        }
        info = ChatIMDbUtils.getUserInfoByUid(context, uid);
//        如果昵称或者头像为空，则通过网络重新刷新
        if (info == null) {
            if (refresh) {
                List<Long> uids = new ArrayList<>(1);
                uids.add(uid);
                queueUserInfoRequest(uids);
            }
            return null;
        }
        // Such an incomplete row is neither returned nor cached; the caller gets null, just as for
        // a missing row.
        if (TextUtils.isEmpty(info.nickName) || TextUtils.isEmpty(info.avatar)) {
            if (refresh) {
                List<Long> uids = new ArrayList<>(1);
                uids.add(uid);
                queueUserInfoRequest(uids);
            }
            return null;
        }
        // Only a complete database row is copied into memory, so later calls hit userInfoCache.
        mergeUserInfo(info);
        return info;
    }

    /**
     * 直接拉取用户资料，此方法直接拉取用户资料
     *
     * @param uid        要获取资料的用户 ID
     * @param ntCallback 用于返回资料的回调
     */
    public void fetchUserInfo(final long uid, final ResultCallback<ChatIMUserInfo> ntCallback) {
        // Requests one uid straight from the server, skipping both caches, and uses only the first
        // user in the response. An empty response reports onError(-1, "").
        HashMap<String, String> param = new HashMap<>();
        param.put("uids", uid + "");
        CommonRequestM.getAllTalkSettingInfoV2(param, new ResultCallback<IxdaVanSettingModelV2>() {

            @Override
            public void onSuccess(@Nullable IxdaVanSettingModelV2 model) {
                if (model == null || model.getUsers() == null || model.getUsers().isEmpty()) {
                    if (ntCallback != null) {
                        ntCallback.onError(-1, "");
                    }
                    return;
                }
                ChatIMUserInfo info = ChatUtils.toChatIMUserInfo(model.getUsers().get(0));
                IxdaVanSettingModelV2.SingleUserRelationListInfo relationListInfo = model.relationList;
                // Each relation list sets its flag to 1 when it contains the uid and to 0
                // otherwise. Without relationList, the three flags keep what toChatIMUserInfo set,
                // and mergeUserInfo skips any that are negative.
                if (relationListInfo != null) {
                    if (relationListInfo.topList != null && !relationListInfo.topList.isEmpty() && relationListInfo.topList.contains(info.uid)) {
                        info.topType = 1;
                    } else {
                        info.topType = 0;
                    }
                    if (relationListInfo.blackList != null && !relationListInfo.blackList.isEmpty() && relationListInfo.blackList.contains(info.uid)) {
                        info.isInBlacklist = 1;
                    } else {
                        info.isInBlacklist = 0;
                    }
                    if (relationListInfo.noDisturbList != null && !relationListInfo.noDisturbList.isEmpty() && relationListInfo.noDisturbList.contains(info.uid)) {
                        info.isNoReadNum = 1;
                    } else {
                        info.isNoReadNum = 0;
                    }
                }
                // The record goes into memory, then to the database through saveUserInfo, then to
                // the caller and the listeners.
                mergeUserInfo(info);
                saveUserInfo(info);
                if (ntCallback != null) {
                    ntCallback.onSuccess(info);
                }
                List<ChatIMUserInfo> list = new ArrayList<>(1);
                list.add(info);
                notifyUserInfoChanged(list);
            }

            @Override
            public void onError(int code, String message) {
                if (ntCallback != null) {
                    ntCallback.onError(code, message);
                }
            }
        });
    }

    @Override
    public void onFollowChanged(final long uid, final boolean new_followStatus) {
        ChatIMUserInfo info = this.getCachedUserInfo(uid, false);
        if (info != null) {
            info.isMyFollow = new_followStatus ? 1 : 0;
            this.saveUserInfo(info);
        }
        if (messageManager == null) {
            messageManager = SingleChatManager.getInstance(context).obtainClient(null);
        }
        if (!new_followStatus) {
            messageManager.removeMessages(uid, null);
            mainHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    noop();
                }
            }, 1000);
        }
    }

    /**
     * 获取用户直播状态，直接从服务器获取
     *
     * @param uid      要获取直播状态的用户 ID
     * @param callback 用于获取用户直播状态结果的回调
     */
    public void getLiveStatus(long uid, final ResultCallback<ChatUserLiveStatus> callback) {
        // Skips the ten-minute cache and the in-flight set, though fetchLiveStatuses still caches
        // the result. An empty result gives onSuccess(null).
        List<Long> uids = new ArrayList<>(1);
        uids.add(uid);
        fetchLiveStatuses(uids, new ResultCallback<List<ChatUserLiveStatus>>() {

            @Override
            public void onSuccess(@Nullable List<ChatUserLiveStatus> liveStatuses) {
                if (liveStatuses == null || liveStatuses.isEmpty()) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(liveStatuses.get(0));
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Removing a callback that was never added does nothing.
     */
    public void removeUserListener(ChatUsersCallback callback) {
        userListeners.remove(callback);
    }

    /**
     * 清除内存缓存
     */
    public void clearUserCaches() {
        // Empties all three memory caches but leaves pendingLiveUids, so in-flight live requests
        // still block duplicates. The database is untouched, so later reads refill memory from it.
        if (userInfoCache != null) {
            userInfoCache.evictAll();
        }
        if (groupInfoCache != null) {
            groupInfoCache.evictAll();
        }
        if (liveStatusCache != null) {
            liveStatusCache.evictAll();
        }
    }

    /**
     * Also clears the in-flight set, so ids whose requests are still running can be requested
     * again at once.
     */
    public void clearLiveCaches() {
        if (liveStatusCache != null) {
            liveStatusCache.evictAll();
        }
        pendingLiveUids.clear();
    }
}
