/*
 * Keeps a 500-entry LRU cache from user id to avatar record and fills misses from the network in
 * batched requests that send a comma-joined uid list. getAvatarUrl queues misses in mWorkList, and
 * acquireRunnable later drains them in requestFromNet, then tells the registered
 * OnNotifyListeners. displayImage collects ImageView targets in batch for a 200 ms window;
 * performBatchRequest binds each result only to views whose request tag still holds that uid. The
 * chat-list path adds uids to a capped sorted pending set, and resumeRequest posts
 * realRequestAvatar, which notifies per-uid ListAvatarRequestListeners. The paths share the cache
 * and one StringBuilder; none of the collections is synchronized.
 */
package com.obratec.ting.android.live.common.lib.avatarcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.async.TaskScheduler;
import callback.ResultCallback;
import chat.list.ChatListBiz;
import app.config.BuildConfig;
import app.ui.util.ImageHelper;
import app.log2.Log2;
import app.resources2.ViewIds;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * <p>
 * 聊天用户头像缓存，只缓存id和头像地址的映射
 * </p>
 */
public class ChatUserAvatarCache {

    public static final String TAG = "LiveChatUserAvatarCache";
    public static final String TAG2 = "LiveChatUserListRequest";
    public static final boolean SUCCESS = true;
    public static final boolean FAIL = false;
    /**
     * Type code that notifyAvatarListener passes to every OnNotifyListener.
     */
    public static final int TYPE_AVATAR = 1;
    public static final int TYPE_GIFT = 2;

    /**
     * Bound checked against the running loop index in requestFromNet and realRequestAvatar.
     */
    private static final int MAX_UID_COUNT = 50;
    /**
     * Once appendInner pushes mPendingList past this size, it drops the smallest uid, so the set
     * holds at most 15 after each add.
     */
    private static final int MAX_PENDING_SIZE = 15;

    private static final boolean DEBUG = false;
    /**
     * Milliseconds during which displayImage targets build up in batch before one request goes out
     * for all of them.
     */
    private static final int BATCH_DELAY = 200;
    /**
     * Message code on HANDLER that triggers performBatchRequest.
     */
    public static final int DELAY_NEXT_BATCH = 1;
    /**
     * Milliseconds between the first queued miss in getAvatarUrl and the run of acquireRunnable.
     */
    private static final long ACQUIRE_INTERVAL = 300L;

    /**
     * Uids waiting for the getAvatarUrl path; addRequestList keeps out duplicates and
     * requestFromNet drains it in place.
     */
    private ArrayList<Long> mWorkList = new ArrayList<>();
    /**
     * Runs acquireRunnable; post removes any earlier copy before posting again.
     */
    private Handler mHandler = TaskScheduler.mainHandler();
    /**
     * Scratch buffer for the uid list, reset with setLength(0) by each of the three request
     * builders. Each one calls toString before returning, so builds that run one after another on
     * a thread don't mix.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * True from the start of requestFromNet until its callback runs; while set, addRequestList
     * queues uids but schedules nothing.
     */
    private boolean isRequesting = false;
    /**
     * True between post and the run of acquireRunnable, so at most one acquire is pending.
     */
    private boolean isPosting = false;

    /**
     * Copy-on-write, so a listener may add or remove listeners while notifyAvatarListener
     * iterates.
     */
    private CopyOnWriteArrayList<OnNotifyListener> mAvatarNotifyListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<OnNotifyListener> mGiftPathNotifyListeners = new CopyOnWriteArrayList<>();

    /**
     * LruCache counts each entry as 1 by default, so up to 500 uids are kept and the least
     * recently used is evicted. entryRemoved also fires on remove and when put replaces a key.
     */
    private LruCache<Long, AvatarM> mCache = new LruCache<Long, AvatarM>(500) {

        @Override
        protected void entryRemoved(boolean evicted, Long key, AvatarM oldValue,
                                    AvatarM newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            Logger.i(TAG, "entryRemoved key " + key + "  oldValue " + oldValue +
                    "  newValue " + newValue);
        }

    };

    /**
     * Main-looper handler; batch() uses its hasMessages to tell whether a flush is already
     * scheduled.
     */
    private final Handler HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case DELAY_NEXT_BATCH:
                    performBatchRequest();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Targets collected since the last flush; performBatchRequest copies and clears it.
     */
    private List<UidAvatarImageTargeBean> batch = new ArrayList<>();

    private ChatUserAvatarCache() {
    }

    /**
     * Returns the single instance, built when the holder class is first initialised, which the JVM
     * does once on first access.
     */
    public static ChatUserAvatarCache self() {
        return CacheClass.getInstance();
    }

    private static class CacheClass {
        private static ChatUserAvatarCache cache =
                new ChatUserAvatarCache();

        static ChatUserAvatarCache getInstance() {
            return cache;
        }
    }

    /**
     * Delegates with immediate false, so a miss schedules a delayed fetch.
     */
    public String getAvatarUrl(Long uid) {
        return getAvatarUrl(IdUtils.toLongOrZero(uid), false);
    }

    /**
     * Returns the cached URL, or null on a miss after queueing the uid. The fetched value arrives
     * later through the avatar listeners, so callers query again when notified. An entry with a
     * null avatar returns null without queueing. With immediate true the uid is only queued, and
     * the caller must call doRequest to send it.
     */
    public String getAvatarUrl(long uid, boolean immediate) {
        AvatarM info = getFromLocal(uid);
        if (info == null) {
            Logger.i(TAG, "could not find  " + uid + " avatar from cache");
            addRequestList(uid, immediate);
            return null;
        }
        return info.avatar;
    }

    /**
     * Sends queued uids at once; does nothing while a post is pending or when mWorkList is empty.
     */
    public void doRequest() {
        post(0);
    }

    /**
     * Linear contains check keeps each uid queued once, until requestFromNet removes it.
     */
    private void addRequestList(long uid, boolean immediate) {
        if (mWorkList.contains(uid)) {
            return;
        }
        mWorkList.add(uid);
        if (!isRequesting && !immediate) {
            post(ACQUIRE_INTERVAL);
        }
    }

    /**
     * 直接更新缓存头像
     */
    public void updateAvatar(long uid, LiveUserInfo avatarInfo) {
        // Inserts a new record when none exists or its avatar is empty; otherwise it replaces the
        // URL in place only if it differs. Listeners hear only of a real change: caching the same
        // middle URL twice notifies once.
        if (uid <= 0 || avatarInfo == null) {
            return;
        }
        if (isAvatarEmpty(avatarInfo)) {
            return;
        }
        // isAvatarEmpty has ruled out all-empty info, so this is non-null.
        String middle = getMiddleFirst(avatarInfo);
        AvatarM local = mCache.get(uid);
        if (local == null || TextUtils.isEmpty(local.avatar)) {
            AvatarM info = new AvatarM(uid, middle);
            mCache.put(uid, info);
            notifyAvatarListener(SUCCESS);
        } else {
            if (!TextUtils.equals(local.avatar, middle)) {
                // Mutates the cached object, so anyone holding this AvatarM sees the new URL; the
                // LruCache sees no put, and entryRemoved doesn't fire.
                local.avatar = middle;
                notifyAvatarListener(SUCCESS);
            }
        }
    }

    /**
     * 直接更新缓存头像
     */
    public void updateAvatar(long uid, String avatarUrl) {
        // Same contract as the LiveUserInfo overload. A record with a null avatar is updated in
        // place and listeners are notified.
        if (uid <= 0 || TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        AvatarM local = mCache.get(uid);
        if (local != null && local.avatar != null) {
            if (TextUtils.equals(avatarUrl, local.avatar)) {
                return;
            }
        }
        if (local == null) {
            AvatarM info = new AvatarM(uid, avatarUrl);
            mCache.put(uid, info);
        } else {
            local.avatar = avatarUrl;
        }
        notifyAvatarListener(SUCCESS);
    }

    /**
     * 数据是否为空
     */
    public static boolean isAvatarEmpty(LiveUserInfo avatarInfo) {
        // && binds tighter than ||, so this is null OR all four fields empty; info with only
        // largeAvatar set is not empty.
        boolean isEmpty = avatarInfo == null || TextUtils.isEmpty(avatarInfo.avatar)
                && TextUtils.isEmpty(avatarInfo.smallAvatar)
                && TextUtils.isEmpty(avatarInfo.middleAvatar)
                && TextUtils.isEmpty(avatarInfo.largeAvatar);
        return isEmpty;
    }

    /**
     * Removing before postDelayed keeps a single acquireRunnable queued; isPosting blocks a second
     * call until it runs.
     */
    private void post(long delay) {
        if (isPosting || mWorkList.isEmpty()) {
            Logger.i(TAG, "doRequest but isPost " + isPosting + "  mWorkList " + mWorkList);
            return;
        }
        isPosting = true;
        mHandler.removeCallbacks(acquireRunnable);
        mHandler.postDelayed(acquireRunnable, delay);
    }

    /**
     * Preference order is middle, small, large, then avatar; null when info is null or all four
     * are empty.
     */
    public static String getMiddleFirst(LiveUserInfo avatarInfo) {
        if (avatarInfo == null) {
            return null;
        }
        if (!TextUtils.isEmpty(avatarInfo.middleAvatar)) {
            return avatarInfo.middleAvatar;
        } else if (!TextUtils.isEmpty(avatarInfo.smallAvatar)) {
            return avatarInfo.smallAvatar;
        } else if (!TextUtils.isEmpty(avatarInfo.largeAvatar)) {
            return avatarInfo.largeAvatar;
        } else if (!TextUtils.isEmpty(avatarInfo.avatar)) {
            return avatarInfo.avatar;
        }
        return null;
    }

    private Runnable acquireRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before the request so a later doRequest or addRequestList can schedule
            // again.
            isPosting = false;
            requestFromNet();
        }
    };

    /**
     * temp is the same list as mWorkList, not a copy, so iterator.remove drains the queue as ids
     * are appended. For a queue of [5, 7, 9] this sends "5,7,9" and leaves the queue empty. Taken
     * uids that fail are not re-queued; a later getAvatarUrl miss queues them again.
     */
    private void requestFromNet() {
        isRequesting = true;
        Logger.i(TAG, "requestFromNet " + mWorkList);
        HashMap<String, String> params = new HashMap<>();
        mStringBuilder.setLength(0);
        ArrayList<Long> temp = mWorkList;
        int size = temp.size();
        int i = 0;
        //可以处理完的话，在这个循环内完成数组复制和移除
        for (Iterator<Long> iterator = temp.iterator(); iterator.hasNext(); ) {
            if (i > MAX_UID_COUNT) {
                break;
            }
            Long next = iterator.next();
            iterator.remove();
            if (next != null) {
                mStringBuilder.append(next);
            }
            if (i < size - 1) {
                mStringBuilder.append(",");
            }
            i++;
        }
        if (mStringBuilder.length() <= 0) {
            return;
        }
        params.put("uids", mStringBuilder.toString());
        // Records are cached under the uid they carry, so uids the server omits stay missing and
        // will be queued again on the next lookup. Listeners are notified only for a non-empty
        // reply, and isRequesting is cleared on both outcomes.
        getAvatarBySplitUid(params, new ResultCallback<ChatUserAvatarList>() {
            @Override
            public void onSuccess(ChatUserAvatarList list) {
                Logger.i(TAG, "getAvatarBySplitUid  onSuccess " + list);
                if (!CommonUtils.isCollectionEmpty(list)) {
                    for (AvatarM info : list) {
                        mCache.put(info.uid, info);
                    }
                    notifyAvatarListener(SUCCESS);
                }
                isRequesting = false;
            }

            @Override
            public void onError(int code, String message) {
                Logger.i(TAG, "getAvatarBySplitUid  onError " + code + message);
                isRequesting = false;
            }
        });
    }

    /**
     * Logs and forwards to callBack when it is non-null; used by requestFromNet, DisplayRequest
     * and performBatchRequest.
     */
    private void getAvatarBySplitUid(HashMap<String, String> params,
                                     final ResultCallback<ChatUserAvatarList> callBack) {
        LiveLog.logInfo("LiveChatUserAvatarCache, getAvatarBySplitUid");
        CommonRequestForUserAvatar.getAvatarBySplitUid(params, new ResultCallback<ChatUserAvatarList>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable ChatUserAvatarList avatars) {
                LiveLog.logInfo("LiveChatUserAvatarCache, onSuccess " + avatars);
                if (callBack != null) {
                    callBack.onSuccess(avatars);
                }
            }

            @Override
            public void onError(int code, String message) {
                LiveLog.logInfo("LiveChatUserAvatarCache, onError " + message);
                if (callBack != null) {
                    callBack.onError(code, message);
                }
            }
        });
    }

    /**
     * The message is not per uid: every listener gets TYPE_AVATAR, and each call site passes
     * SUCCESS, so listeners must re-read the uids they show.
     */
    private void notifyAvatarListener(boolean b) {
        Iterator<OnNotifyListener> iterator = mAvatarNotifyListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().notify(TYPE_AVATAR, b);
        }
    }

    /**
     * LruCache.get also marks the entry as recently used, delaying its eviction.
     */
    private AvatarM getFromLocal(long uid) {
        AvatarM avatarM = mCache.get(uid);
        return avatarM;
    }

    /**
     * The next lookup misses, so getAvatarUrl will queue a fresh fetch.
     */
    public void removeAvatar(long cacheKey) {
        mCache.remove(cacheKey);
    }

    public void addAvatarNotifyListener(OnNotifyListener listener) {
        // Makes registration idempotent; the same listener is notified once per call.
        if (mAvatarNotifyListeners.contains(listener)) {
            return;
        }
        mAvatarNotifyListeners.add(listener);
    }

    public void removeAvatarNotifyListener(OnNotifyListener listener) {
        mAvatarNotifyListeners.remove(listener);
    }

    public interface OnNotifyListener {
        void notify(int type, boolean ok);
    }

    /**
     * Long.valueOf throws NumberFormatException on a null or non-numeric id; the catch logs it and
     * returns null. A cache miss also returns null and queues a fetch.
     */
    public String getMixStreamAvatarUrl(String uid) {
        String avatarUrl = null;
        try {
            avatarUrl = getAvatarUrl(IdUtils.toLongOrZero(Long.valueOf(uid)), false);
            if (TextUtils.isEmpty(avatarUrl)) {
                return avatarUrl;
            }
            // Each "!" becomes "?" so the tail reads as a query, magick is set to jpg, and every
            // "?" is turned back. "a.jpg!op=1&magick=webp" becomes "a.jpg?op=1&magick=webp", then
            // "a.jpg?op=1&magick=jpg", then "a.jpg!op=1&magick=jpg".
            if (avatarUrl.contains("!")) {
                avatarUrl = avatarUrl.replace("!", "?");
                avatarUrl = changeParamForKey(avatarUrl, "magick", "jpg");
                avatarUrl = avatarUrl.replace("?", "!");
            }
            return avatarUrl;
        } catch (Exception e) {
            LiveLog.logInfoWithTag(TAG, e.getMessage());
        }
        return avatarUrl;
    }

    /**
     * Presence is a plain substring test. When found, the regex rewrites every "key=" up to the
     * next "&"; otherwise LiveWebUtil appends "key=value".
     */
    private static String changeParamForKey(String url, String key, String value) {
        if (url.contains(key)) {
            String regReplacer = "(" + key + "=[^&]*)";
            url = url.replaceAll(regReplacer, key + "=" + value);
        } else {
            url = LiveWebUtil.appendQueryParam(url, key + "=" + value);
        }
        return url;
    }

    /**
     * Uses the cache when it has a URL.
     */
    public void displayImage(ImageView target, long uid, int defaultRes) {
        displayImage(target, uid, defaultRes, true);
    }

    /**
     * 热聊此接口展示头像
     */
    public void displayImage(ImageView target, long uid, int defaultRes, boolean useCache) {
        if (target == null) {
            // Throws only in debug builds; release builds return silently.
            if (BuildConfig.DEBUG) {
                throw new NullPointerException("target == null");
            }
            return;
        }
        // The tag is set before the cache check, so a reused view always names its newest uid and
        // a late batch reply for an older uid skips it.
        target.setTag(ViewIds.live_display_image_request, uid);
        AvatarM UserAvatar = mCache.get(uid);
        // With useCache false the view is fetched again even when a URL is cached.
        if (useCache && UserAvatar != null && !TextUtils.isEmpty(UserAvatar.avatar)) {
            ImageManager.getInstance(target.getContext()).displayImageSimple(target, UserAvatar.avatar, defaultRes, false);
            return;
        }
        // A negative defaultRes leaves the current image in place while the batch is pending.
        if (defaultRes >= 0) {
            target.setImageResource(defaultRes);
        }
        batch(new UidAvatarImageTargeBean(uid, target, defaultRes));
    }

    public void displayMiddleAvatar(final ImageView target, final long uid, final int defaultRes) {
        if (target == null) {
            if (BuildConfig.DEBUG) {
                throw new NullPointerException("target == null");
            }
            return;
        }
        // Non-positive uids return without touching the view or its tag.
        if (uid <= 0) {
            return;
        }
        AvatarM avatarM = mCache.get(uid);
        // Only a MiddleAvatar with a non-empty middle URL counts as a hit; a plain AvatarM from
        // the batch paths forces a single-uid request, and its reply replaces that entry with a
        // MiddleAvatar.
        if (!(avatarM instanceof MiddleAvatar) || TextUtils.isEmpty(((MiddleAvatar) avatarM).getMiddleAvatar())) {
            if (defaultRes >= 0) {
                target.setImageResource(defaultRes);
            }
            // Tagging before the request lets the callback find out whether the view has since
            // been bound to another uid.
            target.setTag(ViewIds.live_display_image_request, uid);
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", String.valueOf(uid));

            CommonRequestForUserAvatar.getMiddleAvatarBySingleUid(params, new ResultCallback<MiddleAvatar>() {
                @Override
                public void onSuccess(@androidx.annotation.Nullable MiddleAvatar avatar) {
                    if (avatar != null) {
                        // Cached even when the view has moved on, so a later call for this uid
                        // hits.
                        mCache.put(uid, avatar);
                        Object obj = target.getTag(ViewIds.live_display_image_request);
                        // The view is touched only if its tag still names this uid; a view reused
                        // for another uid is left alone.
                        if (obj instanceof Long && ((Long) obj).longValue() == uid && !TextUtils.isEmpty(avatar.getMiddleAvatar())) {
                            ImageManager.getInstance(target.getContext()).displayImageSimple(target, avatar.getMiddleAvatar(), defaultRes, false);
                        } else if (obj instanceof Long && ((Long) obj).longValue() == uid) {
                            // Middle URL empty but view still ours: shows the resource ImageHelper
                            // gives for this uid.
                            target.setImageResource(ImageHelper.getAvatarResId(uid));
                        }
                    }
                }

                // On error the placeholder set above stays.
                @Override
                public void onError(int code, String message) {

                }
            });
        } else {
            ImageManager.getInstance(target.getContext()).displayImageSimple(target, avatarM.avatar, defaultRes, false);
        }
    }

    /**
     * Reads the cache only; null unless the entry is a MiddleAvatar.
     */
    public String getLoadMiddleAvatarUrl(long uid) {
        AvatarM avatarM = mCache.get(uid);
        if (avatarM instanceof MiddleAvatar) {
            return ((MiddleAvatar) avatarM).getMiddleAvatar();
        }
        return null;
    }

    /**
     * Reads the cache without queueing a fetch; null both when there is no entry and when its
     * avatar is null. realRequestAvatar and appendInner use it to skip cached uids.
     */
    public String getLoadedAvatarUrl(long uid) {
        AvatarM avatarM = mCache.get(uid);
        if (avatarM != null) {
            return avatarM.avatar;
        }
        return null;
    }

    /**
     * A cached, non-empty URL is downloaded straight away; otherwise DisplayRequest first fetches
     * the record for this one uid, caches it, then downloads.
     */
    public void loadImageBitmap(Context context, long uid, @NonNull OnLoadBitmapCallback callback) {
        AvatarM avatarM = mCache.get(uid);
        if (avatarM != null && !TextUtils.isEmpty(avatarM.avatar)) {
            ImageManager.getInstance(context).downloadImageToListener(avatarM.avatar, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String url, Bitmap loadedBitmap) {
                    // A null bitmap is reported through onError.
                    if (loadedBitmap != null) {
                        callback.onSuccess(loadedBitmap);
                    } else {
                        callback.onError();
                    }
                }
            });
        } else {
            // run is called directly on the caller's thread, not posted; only the network reply is
            // deferred.
            new DisplayRequest(context, uid, callback).run();
        }
    }

    public interface OnLoadBitmapCallback {

        void onSuccess(Bitmap bitmap);

        void onError();

    }

    /**
     * One-shot fetch of a single uid followed by a bitmap download; mAvatarM holds the record from
     * the reply.
     */
    private class DisplayRequest implements Runnable {
        Context mContext;
        long uid;
        AvatarM mAvatarM;
        OnLoadBitmapCallback mLoadBitmapCallback;

        @Override
        public void run() {
            HashMap<String, String> params = new HashMap<>();
            params.put("uids", String.valueOf(uid));
            getAvatarBySplitUid(params, new ResultCallback<ChatUserAvatarList>() {
                @Override
                public void onSuccess(ChatUserAvatarList list) {
                    Logger.i(TAG, "DisplayRequest  onSuccess " + list);
                    if (!CommonUtils.isCollectionEmpty(list)) {
                        // Only the first record is used, and it is cached under the uid it
                        // carries.
                        mAvatarM = list.get(0);
                        mCache.put(mAvatarM.uid, mAvatarM);
                        updateCallBack();
                    } else {
                        if (mLoadBitmapCallback != null) {
                            mLoadBitmapCallback.onError();
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Logger.i(TAG, "DisplayRequest  onError " + code + message);
                    if (mLoadBitmapCallback != null) {
                        mLoadBitmapCallback.onError();
                    }
                }
            });

        }

        private void updateCallBack() {
            // Reports an error to the caller instead of downloading when no record was taken.
            if (mAvatarM == null) {
                if (mLoadBitmapCallback != null) {
                    mLoadBitmapCallback.onError();
                }
                return;
            }
            // The avatar may be empty; that outcome depends on downloadImageToListener.
            ImageManager.getInstance(mContext).downloadImageToListener(mAvatarM.avatar, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String url, Bitmap loadedBitmap) {
                    if (mLoadBitmapCallback != null) {
                        if (loadedBitmap != null) {
                            mLoadBitmapCallback.onSuccess(loadedBitmap);
                        } else {
                            mLoadBitmapCallback.onError();
                        }

                    }
                }
            });
        }

        private DisplayRequest(Context context, long uid, @NonNull OnLoadBitmapCallback callback) {
            mContext = context;
            this.uid = uid;
            mLoadBitmapCallback = callback;
        }
    }

    /**
     * The message is sent only if none is pending, so the window opens with the first target and
     * is not extended. Targets added at 0, 50 and 150 ms all go out in one request at 200 ms.
     */
    private void batch(UidAvatarImageTargeBean targetBean) {
        batch.add(targetBean);
        if (!HANDLER.hasMessages(DELAY_NEXT_BATCH)) {
            HANDLER.sendEmptyMessageDelayed(DELAY_NEXT_BATCH, BATCH_DELAY);
        }
    }

    private void performBatchRequest() {
        // Copying then clearing means targets added while this request is in flight wait for the
        // next batch.
        List<UidAvatarImageTargeBean> dataList = new ArrayList<>(batch);
        batch.clear();
        HashMap<String, String> params = new HashMap<>();
        mStringBuilder.setLength(0);
        int size = dataList.size();
        int i = 0;
        // Null beans and non-positive uids are skipped; a uid shown in two views appears twice.
        // Beans for uids 3 and 8 give "3,8".
        for (UidAvatarImageTargeBean bean : dataList) {
            if (bean == null || bean.uid <= 0) {
                continue;
            }
            mStringBuilder.append(bean.uid);
            if (i < size - 1) {
                mStringBuilder.append(",");
            }
            i++;
        }
        params.put("uids", mStringBuilder.toString());
        getAvatarBySplitUid(params, new ResultCallback<ChatUserAvatarList>() {
            @Override
            public void onSuccess(ChatUserAvatarList list) {
                Logger.i(TAG, "getAvatarBySplitUid  onSuccess " + list);
                if (!CommonUtils.isCollectionEmpty(list)) {
                    // Each record is cached, then bound to every target with that uid, so one
                    // reply can fill several views.
                    for (AvatarM avatarM : list) {
                        mCache.put(avatarM.uid, avatarM);
                        for (UidAvatarImageTargeBean bean : dataList) {
                            // A view is updated only if it is still alive, still attached to a
                            // parent, and its request tag still holds this uid; a recycled view
                            // tagged for another uid is skipped. The tag is set by displayImage
                            // and displayMiddleAvatar.
                            if (bean == null
                                    || bean.uid != avatarM.uid
                                    || bean.mWeakReference == null
                                    || bean.mWeakReference.get() == null
                                    || bean.mWeakReference.get().getParent() == null
                                    || !(bean.mWeakReference.get().getTag(ViewIds.live_display_image_request) instanceof Long)
                                    || ((Long) bean.mWeakReference.get().getTag(ViewIds.live_display_image_request)).longValue() != avatarM.uid) {
                                continue;
                            }
                            ImageManager.getInstance(bean.mWeakReference.get().getContext()).displayImageSimple(bean.mWeakReference.get(), avatarM.avatar, bean.defaultRes, false);
                        }
                    }
                    // Listeners are notified once for the whole reply, after all views are bound.
                    notifyAvatarListener(SUCCESS);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error no view is touched, so placeholders stay, and the batch is not retried.
                Logger.i(TAG, "getAvatarBySplitUid  onError " + code + message);
            }
        });
    }

    /**
     * Clears the posted flag after the run so resumeRequest knows nothing is queued.
     */
    private Runnable mListRequestRunnable = new Runnable() {
        @Override
        public void run() {
            realRequestAvatar();
            mListRequestPosted = false;
        }
    };
    /**
     * True while mListRequestRunnable is queued, so resume and pause know to remove it.
     */
    private boolean mListRequestPosted;

    /**
     * Walks pending uids in ascending order. Cached ones are reported at once through
     * avatarListUpdate; the rest are recorded in mRequestUidList and sent. Pending {4, 12},
     * neither cached, sends "4,12".
     */
    private void realRequestAvatar() {
        if (mPendingList.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        mStringBuilder.setLength(0);
        int size = mPendingList.size();
        Log2.warn(TAG2, "realRequestAvatar start size " + mPendingList.size() + " , list\n " + mPendingList);
        int i = 0;
        List<Long> cachedUid = new ArrayList<>();
        for (Long uid : mPendingList) {
            if (i > MAX_UID_COUNT) {
                break;
            }
            if (getLoadedAvatarUrl(uid) != null) {
                cachedUid.add(uid);
                continue;
            }
            mRequestUidList.add(uid);
            mStringBuilder.append(uid);
            if (i < size - 1) {
                mStringBuilder.append(",");
            }
            i++;
        }
        // Cleared in full whether or not each uid was sent; later appends start a new set.
        mPendingList.clear();
        if (!cachedUid.isEmpty()) {
            avatarListUpdate(cachedUid);
        }
        if (mStringBuilder.length() <= 0) {
            return;
        }
        params.put("uids", mStringBuilder.toString());
        // Calls the request directly, bypassing getAvatarBySplitUid. mRequestUidList is cleared on
        // both outcomes, so uids the server omitted can be appended again.
        CommonRequestForUserAvatar.getAvatarBySplitUid(params, new ResultCallback<ChatUserAvatarList>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable ChatUserAvatarList avatars) {
                Log2.warn(TAG2, "realRequestAvatar  onSuccess ");
                final String msg3 = "requestAvatarSuccess(" + avatars + "): " + mListAvatarListeners;
                ChatListBiz.INSTANCE.logWithModule(msg3, "ChatList_Avatar_Load");
                if (!CommonUtils.isCollectionEmpty(avatars)) {
                    List<Long> uids = new ArrayList<>();
                    for (AvatarM info : avatars) {
                        mCache.put(info.uid, info);
                        uids.add(info.uid);
                    }
                    avatarListUpdate(uids);
                }
                mRequestUidList.clear();
            }

            @Override
            public void onError(int code, String message) {
                Log2.warn(TAG2, "realRequestAvatar onError " + message);
                mRequestUidList.clear();
            }
        });
    }

    /**
     * Only uids with a registered set are signalled. Listeners stay registered after being told,
     * and they learn which uid changed only from how they were registered.
     */
    private void avatarListUpdate(List<Long> uids) {
        final String msg1 = "avatarListUpdate1(" + uids.toString() + "): " + mListAvatarListeners;
        ChatListBiz.INSTANCE.logWithModule(msg1, "ChatList_Avatar_Load");
        for (Long uid : uids) {
            CopyOnWriteArraySet<ListAvatarRequestListener> sets = mListAvatarListeners.get(uid);
            final String msg2 = "avatarListUpdate2(" + uid + ") 遍历通知: " + sets;
            ChatListBiz.INSTANCE.logWithModule(msg2, "ChatList_Avatar_Load");
            if (sets == null) {
                continue;
            }
            for (ListAvatarRequestListener listener : sets) {
                listener.onListAvatarRequestSuccess();
            }
        }
    }

    /**
     * Removing before posting with zero delay merges repeated calls into one run.
     */
    public void resumeRequest() {
        if (mListRequestPosted) {
            TaskScheduler.removeMain(mListRequestRunnable);
        }
        TaskScheduler.postMainDelayed(mListRequestRunnable, 0);
        mListRequestPosted = true;
    }

    /**
     * Cancels the queued run but keeps mPendingList, so the next resumeRequest sends the same
     * uids.
     */
    public void pauseRequest() {
        if (mListRequestPosted) {
            TaskScheduler.removeMain(mListRequestRunnable);
        }
        mListRequestPosted = false;
    }

    public interface ListAvatarRequestListener {

        void onListAvatarRequestSuccess();

    }

    /**
     * Per-uid listener sets; CopyOnWriteArraySet keeps one copy of each listener and allows
     * removal while avatarListUpdate iterates.
     */
    private final ConcurrentMap<Long, CopyOnWriteArraySet<ListAvatarRequestListener>> mListAvatarListeners = new ConcurrentHashMap<>();

    /**
     * Creates the set on first registration. ConcurrentHashMap rejects a null key, so a null uid
     * throws NullPointerException, which the catch prints.
     */
    public void addListAvatarListener(Long uid, ListAvatarRequestListener listener) {
        try {
            CopyOnWriteArraySet<ListAvatarRequestListener> sets = mListAvatarListeners.get(uid);
            if (sets == null) {
                sets = new CopyOnWriteArraySet<>();
            }
            sets.add(listener);
            mListAvatarListeners.put(uid, sets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An emptied set stays in the map; clearListAvatarListener is what drops keys.
     */
    public void removeListAvatarListener(Long uid, ListAvatarRequestListener listener) {
        try {
            CopyOnWriteArraySet<ListAvatarRequestListener> sets = mListAvatarListeners.get(uid);
            if (sets == null || sets.isEmpty()) {
                return;
            }
            sets.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every registration; uids that load afterwards notify no one.
     */
    public void clearListAvatarListener() {
        mListAvatarListeners.clear();
    }


    /**
     * TreeSet sorts uids ascending and ignores duplicates, so pollFirst in appendInner drops the
     * smallest uid, not the oldest.
     */
    private TreeSet<Long> mPendingList = new TreeSet<>();
    /**
     * Uids sent by realRequestAvatar whose reply hasn't come; appendInner ignores them to avoid a
     * second request.
     */
    private HashSet<Long> mRequestUidList = new HashSet<>();

    /**
     * Records the uid, then schedules realRequestAvatar.
     */
    public void appendUidWhenListIdle(long uid) {
        appendInner(uid);
        resumeRequest();
    }

    /**
     * 热聊列表处于数据加载中的情况下，需要记录回包的uid信息，因为列表这个时候还没有布局完成
     * 需要等列表数据处于稳定之后，再进行resume
     */
    public void appendUiWhenListNotIdle(long uid) {
        // Only records; nothing is sent until resumeRequest or appendUidWhenListIdle runs.
        appendInner(uid);
    }

    /**
     * Uids with a cached URL or a request in flight are ignored. With 15 pending uids 100 to 114,
     * adding 200 drops 100, but adding 50 drops 50 itself, because it is the smallest.
     */
    private void appendInner(long uid) {
        String loadedAvatarUrl = getLoadedAvatarUrl(uid);
        if (TextUtils.isEmpty(loadedAvatarUrl)) {
            if (mRequestUidList.contains(uid)) {
                Logger.i(TAG2, "appendUid " + uid + ", but mRequestUidList contains it ");
                return;
            }
            mPendingList.add(uid);
            Logger.i(TAG2, "appendUid " + uid + " treeSize " + mPendingList.size());
            if (mPendingList.size() > MAX_PENDING_SIZE) {
                mPendingList.pollFirst();
                Logger.i(TAG2, "appendUid " + uid + " but mPendingList over max size 15");
            }
        }
    }

}
