/*
 * Caches emoji groups fetched through EmojiRepository, keyed by group id, and answers lookups by
 * template and emotion id across every cached group. fetchGroup lets one request run at a time.
 * Callers for the group being fetched wait in readyCallbacks, and callers for other groups wait in
 * deferredCallbacks. When the request ends, all waiters get onReady and fetchDeferred starts the
 * next group. A non-empty group is reused without a request for ten minutes after its fetch began;
 * EmojiCacheListener instances hear onChanged when a non-empty group is stored.
 */
package emoji;

import android.util.SparseArray;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.biz.data.MicEmotionBean;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRoomEmojiMessage;

import app.stats2.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.ResultCallback;
import request.EmojiRepository;
import app.callback7.ReadyListener;

public class EmojiCache {

    private static volatile EmojiCache instance;
    /**
     * Maps group id to the beans returned for it. An empty response is stored as an empty list,
     * and a failed one leaves the entry untouched.
     */
    private final SparseArray<List<MicEmotionBean>> emojiGroups = new SparseArray<>();
    private final CopyOnWriteArrayList<EmojiCacheListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Maps group id to the time, in milliseconds, when its latest request started.
     */
    private final HashMap<Integer, Long> lastLoadTime = new HashMap<>();

    /**
     * Type 1 messages are looked up with findSubEmoji and all others with findEmoji. When no item
     * is found, a toast shows both ids and null is returned.
     */
    public static CommonChatMessage toChatMessage(CommonChatRoomEmojiMessage emoji) {
        if (emoji == null) {
            return null;
        }
        int templateId = emoji.emojiTemplateId;
        int emotionId = emoji.showTemplateId;
        boolean isRandomGift = isSpecialType(emoji.emojiType);
        final IEmojiItem emojiItem;
        if (isRandomGift) {
            emojiItem = getInstance().findSubEmoji(templateId, emotionId);
        } else {
            emojiItem = getInstance().findEmoji(templateId, emotionId);
        }
        if (emojiItem == null) {
            ToastUtil.showToast("没找到表情，" + templateId + "/" + emotionId);
            return null;
        }
        // The flag is set on the cached item itself, not on a copy.
        emojiItem.isRandomGift(isRandomGift);
        CommonChatMessage message = new CommonChatMessage();
        message.mMsgContent = emojiItem.getEmotionGifUrl();
        message.mMsgType = 4;
        message.mClientType = 0;
        message.mSender = emoji.userInfo;
        message.mUniqueId = emoji.uniqueId;
        message.mMsgId = emoji.msgId;
        message.extendInfo = emojiItem;
        return message;
    }

    private EmojiCache() {
    }

    public static EmojiCache getInstance() {
        if (instance == null) {
            synchronized (EmojiCache.class) {
                if (instance == null) {
                    instance = new EmojiCache();
                }
            }
        }
        return instance;
    }

    public static boolean isSpecialType(int type) {
        if (type == 1) {
            return true;
        }
        return false;
    }

    private void notifyListeners() {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may add or remove
        // listeners inside onChanged.
        if (!CommonUtils.isCollectionEmpty(listeners)) {
            for (EmojiCacheListener listener : listeners) {
                listener.onChanged();
            }
        }
    }

    public void addListener(EmojiCacheListener listener) {
        // Duplicates, judged by equals, are ignored.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Searches every cached group, not a single group id. templateId is matched against a bean's
     * groupId, and each emoji is checked before its sub emojis, so the first match in that order
     * wins.
     */
    public IEmojiItem findEmoji(int templateId, int emotionId) {
        for (int i = 0; i < emojiGroups.size(); i++) {
            List<MicEmotionBean> group = emojiGroups.valueAt(i);
            if (!CommonUtils.isCollectionEmpty(group)) {
                for (MicEmotionBean emotionBean : group) {
                    if (emotionBean == null || emotionBean.groupId != templateId) {
                        continue;
                    }
                    if (CommonUtils.isCollectionEmpty(emotionBean.emojis)) {
                        continue;
                    }
                    for (MicEmotionBean.EmojiBean e : emotionBean.emojis) {
                        if (e == null) {
                            continue;
                        }
                        if (e.getEmotionId() == emotionId) {
                            return e;
                        }
                        if (!CommonUtils.isCollectionEmpty(e.subEmojis)) {
                            for (MicEmotionBean.EmojiBean subEmoji : e.subEmojis) {
                                if (subEmoji.getEmotionId() == emotionId) {
                                    return subEmoji;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public List<MicEmotionBean.EmojiBean> getEmojis(int groupId) {
        // Null when the group was never stored, and an empty list when it was stored empty or its
        // beans hold no emojis. Otherwise a new list joins the emojis of all beans in the group.
        List<MicEmotionBean> group = emojiGroups.get(groupId);
        if (group == null) {
            return null;
        }
        List<MicEmotionBean.EmojiBean> emojis = new ArrayList<>();

        for (MicEmotionBean emotionBean : group) {
            if (emotionBean == null) {
                continue;
            }
            if (CommonUtils.isCollectionEmpty(emotionBean.emojis)) {
                continue;
            }
            emojis.addAll(emotionBean.emojis);
        }

        return emojis;
    }

    public int getPageSize() {
        return 10;
    }

    public int getPageCount(int groupId) {
        List<MicEmotionBean.EmojiBean> emojis = getEmojis(groupId);
        if (CommonUtils.isCollectionEmpty(emojis)) {
            return 0;
        }
        int pageSize = getPageSize();
        // Rounds up: 23 emojis with page size 10 give (23 + 9) / 10 = 3 pages.
        int pageCount = (emojis.size() + pageSize - 1) / pageSize;
        return pageCount;
    }

    /**
     * Unlike findEmoji, templateId is matched against a parent emoji's emotion id. Only that
     * parent's sub emojis can be returned, never the parent itself.
     */
    public IEmojiItem findSubEmoji(int templateId, int emotionId) {
        for (int i = 0; i < emojiGroups.size(); i++) {
            List<MicEmotionBean> group = emojiGroups.valueAt(i);
            if (!CommonUtils.isCollectionEmpty(group)) {
                for (MicEmotionBean emotionBean : group) {
                    if (emotionBean == null) {
                        continue;
                    }
                    if (CommonUtils.isCollectionEmpty(emotionBean.emojis)) {
                        continue;
                    }
                    for (MicEmotionBean.EmojiBean e : emotionBean.emojis) {
                        if (e.getEmotionId() != templateId) {
                            continue;
                        }
                        if (CommonUtils.isCollectionEmpty(e.subEmojis)) {
                            continue;
                        }
                        for (MicEmotionBean.EmojiBean subEmoji : e.subEmojis) {
                            if (subEmoji.getEmotionId() == emotionId) {
                                return subEmoji;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public void refresh() {
        // Loads group 0, subject to the ten-minute reuse check.
        loadGroup(0);
    }

    public void loadGroup(final int groupId) {
        fetchGroup(groupId, false, null);
    }

    private final CopyOnWriteArrayList<WeakReference<ReadyListener>> readyCallbacks = new CopyOnWriteArrayList<>();
    private boolean loading;
    private int loadingGroupId;
    private final SparseArray<List<WeakReference<ReadyListener>>> deferredCallbacks = new SparseArray<>();

    public void fetchGroup(final int groupId, boolean force, final ReadyListener listener) {
        // While a fetch is in flight, a later call for the same group id, even with force set,
        // only queues its listener; a call for another group is deferred until that fetch ends.
        if (loading) {
            if (groupId == loadingGroupId) {
                readyCallbacks.add(new WeakReference<>(listener));
            } else {
                List<WeakReference<ReadyListener>> deferred = deferredCallbacks.get(groupId);
                if (deferred == null) {
                    deferred = new ArrayList<>();
                    deferredCallbacks.put(groupId, deferred);
                }
                deferred.add(new WeakReference<>(listener));
            }
            return;
        }
        if (!force) {
            // Reuse the cached group if it was loaded within the last ten minutes
            Long lastLoadTime = this.lastLoadTime.get(groupId);
            // A group stored empty does not count as cached, so it is requested again on every
            // call.
            if (lastLoadTime != null && !CommonUtils.isCollectionEmpty(emojiGroups.get(groupId))) {
                // Example: for a group fetched at minute 0, a call at minute 9 is answered at
                // once, while one at minute 11 fetches again.
                if (System.currentTimeMillis() - lastLoadTime < 10 * 60 * 1000) {
                    if (listener != null) {
                        listener.onReady();
                    }
                    return;
                }
            }
        }

        // The time is taken when the request starts and is kept even if it fails, so the window
        // counts from the request, not from its result.
        lastLoadTime.put(groupId, System.currentTimeMillis());
        // Set before the request, so calls made while it runs are queued by the branch above.
        loading = true;
        loadingGroupId = groupId;
        EmojiRepository.requestMicEmotions(groupId, new ResultCallback<List<MicEmotionBean>>() {
            @Override
            public void onSuccess(List<MicEmotionBean> emojiGroups) {
                // Cleared before any listener runs, so a listener that calls fetchGroup starts a
                // new fetch rather than being queued.
                loading = false;

                if (CommonUtils.isCollectionEmpty(emojiGroups)) {
                    // An empty result is stored without notifying EmojiCacheListener instances.
                    EmojiCache.this.emojiGroups.put(groupId, Collections.emptyList());
                } else {
                    EmojiCache.this.emojiGroups.put(groupId, emojiGroups);
                    notifyListeners();
                }

                // Waiting listeners are told they are ready after the new group is stored, so
                // they run against the new contents.
                if (listener != null) {
                    listener.onReady();
                }
                for (WeakReference<ReadyListener> callback : readyCallbacks) {
                    if (callback.get() != null) {
                        callback.get().onReady();
                    }
                }
                readyCallbacks.clear();
                fetchDeferred();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On error the cache is left as it was, yet every waiter still gets onReady, so
                // onReady means the fetch ended, not that it succeeded.
                loading = false;
                if (listener != null) {
                    listener.onReady();
                }
                for (WeakReference<ReadyListener> callback : readyCallbacks) {
                    if (callback.get() != null) {
                        callback.get().onReady();
                    }
                }
                readyCallbacks.clear();
                fetchDeferred();
            }
        });
    }

    private void fetchDeferred() {
        if (deferredCallbacks.size() == 0) {
            return;
        }
        // SparseArray keeps its keys sorted, so the smallest waiting group id is fetched next.
        int groupId = deferredCallbacks.keyAt(0);
        List<WeakReference<ReadyListener>> deferred = deferredCallbacks.valueAt(0);
        deferredCallbacks.removeAt(0);
        for (WeakReference<ReadyListener> callback : deferred) {
            // The first call starts the request or is answered from cache, and once a request
            // runs, the remaining listeners join readyCallbacks; a collected listener arrives as
            // null and only triggers the fetch. Example: deferred {3: [a, b], 7: [c]} fetches
            // group 3 with a while b waits, and group 7 follows when that request ends.
            fetchGroup(groupId, false, callback.get());
        }
        // If every listener was answered from cache, no request is running, so the next deferred
        // group is handled at once.
        if (!loading) {
            fetchDeferred();
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * onChanged follows the storing of a non-empty group.
     */
    public interface EmojiCacheListener {
        void onChanged();
    }

    public void removeListener(EmojiCacheListener listener) {
        listeners.remove(listener);
    }
}
