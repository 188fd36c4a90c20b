/*
 * Holds the emoji data for the live input panel: the full catalog of emoji packages and the user's
 * own packages, both fetched through CommonRequestForInputPanel. From the user's packages plus the
 * built-in set it builds, on the main thread, a flat list of pages and a list of tabs. Each tab
 * records its first page index and its page count, so readers can map a page index back to its
 * tab. Listeners are notified after each rebuild. The static buildChatRoomMessage resolves an
 * incoming emoji chat message against the loaded packages and starts a throttled catalog reload
 * when the lookup fails.
 */
package com.obratec.ting.android.live.common.input.manager;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import app.async.TaskScheduler;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.input.emoji.EmotionPackage;
import com.obratec.ting.android.live.common.input.emoji.EmotionPage;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.input.emoji.IEmojiManager;
import com.obratec.ting.android.live.common.input.emoji.IEmojiPage;
import com.obratec.ting.android.live.common.input.emoji.IEmojiTab;
import com.obratec.ting.android.live.common.input.request.CommonRequestForInputPanel;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRoomEmojiMessage;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import app.ui.util.EmotionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.ResultCallback;

public class LiveCommonEmojiManager implements IEmojiManager {
    /**
     * getInstance uses double-checked locking, which relies on this field being volatile so other
     * threads see a fully built instance.
     */
    protected static volatile LiveCommonEmojiManager instance;
    public final String TAG = "LiveEmojiManager";
    /**
     * Minimum gap of 10 seconds between catalog reloads that buildChatRoomMessage triggers after a
     * failed lookup.
     */
    private static final long RELOAD_EMOJI_DATA_INTERVAL = 10 * 1000L;
    /**
     * Full catalog from loadAllEmoji. It is used only for lookups and never feeds the pages or
     * tabs.
     */
    protected List<EmotionPackage> mAllEmojiPackage;
    /**
     * Published page list read by getEmojiPageCount and getEmojiPage, and rebuilt in
     * buildMyEmojiDataInternal.
     */
    protected List<IEmojiPage> mEmojiPageMap;
    protected List<IEmojiTab> mEmojiTabs;
    /**
     * The user's packages from loadMyEmojiData. When this is null (in portrait, or before any
     * load), the rebuild yields only the default tab.
     */
    protected List<EmotionPackage> myEmojiPackage;
    /**
     * Page list that buildMyEmojiDataInternal fills and then assigns to mEmojiPageMap.
     */
    protected List<IEmojiPage> mTempEmojiPageMap;
    protected CopyOnWriteArrayList<IEmojiManager.OnEmojiDataChangeListener> mDataChangeListener;
    /**
     * Static so the static buildChatRoomMessage can compare against it. It is set at the start of
     * each loadAllEmoji, whether or not the request later succeeds.
     */
    private static long mLastUpdateTimeInMills = 0;

    protected LiveCommonEmojiManager() {
    }

    public static LiveCommonEmojiManager getInstance() {
        if (instance == null) {
            synchronized (LiveCommonEmojiManager.class) {
                if (instance == null) {
                    instance = new LiveCommonEmojiManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadData(long anchorId, long roomId, int broadcastType) {
        // The two requests run independently, and neither waits for the other.
        loadAllEmoji();
        loadMyEmojiData(anchorId, roomId, broadcastType);
    }

    @Override
    public void loadAllEmoji() {
        mLastUpdateTimeInMills = System.currentTimeMillis();
        CommonRequestForInputPanel.getAllEmoji(new ResultCallback<List<EmotionPackage>>() {
            @Override
            public void onSuccess(@Nullable List<EmotionPackage> result) {
                // An empty or null result leaves the previous catalog in place, so lookups keep
                // running on the older data.
                if (CommonUtils.isCollectionEmpty(result)) {
                    return;
                }
                mAllEmojiPackage = result;
            }

            @Override
            public void onError(int code, String message) {
                Logger.i(TAG, "getAllEmoji error, code = " + code + ", message = " + message);
            }
        });
    }

    @Override
    public void loadMyEmojiData(long anchorId, long roomId, int broadcastType) {
        // For logged-out users nothing changes: the tabs and pages stay as they were.
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }

        boolean portraitRotation = DeviceUtil.isPortraitRotation(BaseApplication.getTopActivity());
        // 竖屏
        if (portraitRotation) {
            // In portrait rotation the user's packages are dropped and only the default tab and
            // pages are rebuilt, without any request.
            myEmojiPackage = null;
            buildMyEmojiData();
            return;
        }

        Map<String, String> loadEmojiParams = buildLoadMyEmojiParams();
        // Zero values are treated as absent and left out of the request.
        if (anchorId != 0) {
            loadEmojiParams.put("roomId", String.valueOf(anchorId));
        }
        if (roomId != 0) {
            loadEmojiParams.put("anchorId", String.valueOf(roomId));
        }
        if (broadcastType != 0) {
            loadEmojiParams.put("bizType", String.valueOf(broadcastType));
        }
        Logger.i(TAG, "loadMyEmojiData, roomId = " + anchorId + ",anchorId = " + roomId + ",bizType = " + broadcastType);
        CommonRequestForInputPanel.getMyEmoji(loadEmojiParams,
                new ResultCallback<List<EmotionPackage>>() {
                    @Override
                    public void onError(int code, String message) {
                        // On error the rebuild reuses whatever myEmojiPackage already held.
                        buildMyEmojiData();
                    }

                    @Override
                    public void onSuccess(@Nullable List<EmotionPackage> result) {
                        // A null result is stored as it is, so the rebuild then yields only the
                        // default tab.
                        myEmojiPackage = result;
                        buildMyEmojiData();
                    }
                });
    }

    @Override
    public Map<String, String> buildLoadMyEmojiParams() {
        return LiveCommonUtils2.createNoCacheParams();
    }

    protected void buildMyEmojiData() {
        // Callbacks may arrive off the main thread. In that case the rebuild is posted to the main
        // looper, so the tab and page lists are only changed there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            buildMyEmojiDataInternal();
        } else {
            TaskScheduler.postMain(new Runnable() {
                @Override
                public void run() {
                    buildMyEmojiDataInternal();
                }
            });
        }
    }

    @MainThread
    private void buildMyEmojiDataInternal() {
        if (mEmojiTabs == null) {
            mEmojiTabs = new ArrayList<>();
        }

        mEmojiTabs.clear();
        if (mEmojiPageMap == null) {
            mEmojiPageMap = new ArrayList<>();
            mTempEmojiPageMap = new ArrayList<>();
        }
        mTempEmojiPageMap.clear();
        // Default pages go first, so the default tab sits at tab index 0 ahead of every package
        // tab. setOtherEmojiData then derives each package's start page and tab index from the
        // sizes built so far.
        setDefaultEmojiData();
        setOtherEmojiData();
        // After this assignment both fields refer to the same list.
        mEmojiPageMap = mTempEmojiPageMap;

        notifyDataChanged();
    }

    private void setDefaultEmojiData() {
        int emotionCount = EmotionUtil.getInstance().getEmotionCount();
        log("default emotionCount: " + emotionCount);
        // Each default page holds one fewer emoji than LIVE_DEFAULT_COUNT_PER_PAGE, and the page
        // count is rounded up. For example, with 21 per page (20 usable) and 45 emotions, 45/20 =
        // 2 with remainder 5, giving 3 pages. With zero emotions the tab is still added, with 0
        // pages.
        int total_count_page = EmotionPage.LIVE_DEFAULT_COUNT_PER_PAGE - 1;
        int remain = emotionCount % total_count_page;
        int page = emotionCount / total_count_page;
        if (0 != remain) {
            page++;
        }
        for (int i = 0; i < page; ++i) {
            mTempEmojiPageMap.add(EmotionPage.newDefaultEmoji());
        }
        IEmojiTab defaultEmojiTab = EmotionPackage.newDefaultTab();
        defaultEmojiTab.setPageCount(page);
        mEmojiTabs.add(defaultEmojiTab);
    }

    private void setOtherEmojiData() {
        // A package is skipped when it is null, has no emojis or has an empty head cover path. A
        // skipped package gets no tab and no pages.
        if (CommonUtils.isCollectionEmpty(myEmojiPackage)) {
            return;
        }

        for (EmotionPackage emotionPackage : myEmojiPackage) {
            if (emotionPackage == null || CommonUtils.isCollectionEmpty(emotionPackage.getEmojis())) {
                continue;
            }

            if (TextUtils.isEmpty(emotionPackage.getHeadCoverPath())) {
                continue;
            }

            //设置起始页
            emotionPackage.setStartPosition(mTempEmojiPageMap.size());
            emotionPackage.setPositionInTab(mEmojiTabs.size());
            mEmojiTabs.add(emotionPackage);
            List<EmotionPackage.EmojiBean> emojis = emotionPackage.getEmojis();
            int emotionCount = CommonUtils.isCollectionEmpty(emojis) ? 0 : emojis.size();
            // A package that fits on one page is added whole as a single page.
            if (emotionCount <= EmotionPage.LIVE_DYNAMIC_COUNT_PER_PAGE) {
                addToPage(emotionPackage.getEmojis());
                emotionPackage.setPageCount(1);
                continue;
            }
            //向上取整
            int pageCount = emotionCount / EmotionPage.LIVE_DYNAMIC_COUNT_PER_PAGE;
            int remain = emotionCount % EmotionPage.LIVE_DYNAMIC_COUNT_PER_PAGE;
            if (remain != 0) {
                pageCount += 1;
            }
            emotionPackage.setPageCount(pageCount);
            for (int i = 0; i < pageCount; ++i) {
                //最后一页
                int startPosition = i * EmotionPage.LIVE_DYNAMIC_COUNT_PER_PAGE;
                // Every page except the last spans a full page. The last spans the remainder, or a
                // full page when the count divides evenly, so on the last page endPosition lands
                // exactly on emotionCount.
                int endPosition = startPosition
                        + (i == pageCount - 1
                        ?
                        (remain != 0 ? remain : EmotionPage.LIVE_DYNAMIC_COUNT_PER_PAGE)
                        : EmotionPage.LIVE_DYNAMIC_COUNT_PER_PAGE);
                if (endPosition > emotionCount) {
                    continue;
                }
                // subList is a view over the package's list; adapter copies its items into a new
                // list for the page.
                List<EmotionPackage.EmojiBean> subList = emojis.subList(startPosition, endPosition);
                if (!CommonUtils.isCollectionEmpty(subList)) {
                    addToPage(subList);
                }
            }
        }
    }

    private void addToPage(List<EmotionPackage.EmojiBean> emojis) {
        EmotionPage newPage = new EmotionPage();
        newPage.isDefault = false;
        // Every dynamic page uses the same grid shape and emoji size constants.
        newPage.columnsNum = EmotionPage.LIVE_DYNAMIC_EMOJI_COLUMN;
        newPage.rowNum = EmotionPage.LIVE_DYNAMIC_EMOJI_ROW;
        newPage.height = EmotionPage.LIVE_DYNAMIC_EMOJI_SIZE_DP;
        newPage.mEmojiBeanList = adapter(emojis);
        mTempEmojiPageMap.add(newPage);
    }

    private List<IEmojiItem> adapter(List<EmotionPackage.EmojiBean> emojis) {
        if (CommonUtils.isCollectionEmpty(emojis)) {
            return null;
        }

        List<IEmojiItem> list = new ArrayList<>();
        for (EmotionPackage.EmojiBean emojiBean : emojis) {
            // The value returned by setSize is what gets stored, so each bean is sized to
            // LIVE_DYNAMIC_EMOJI_SIZE_DP as it is converted.
            list.add(emojiBean.setSize(EmotionPage.LIVE_DYNAMIC_EMOJI_SIZE_DP));
        }
        return list;
    }

    @Override
    public int getEmojiPageCount() {
        return mEmojiPageMap != null ? mEmojiPageMap.size() : 0;
    }

    @Override
    public List<IEmojiTab> getTabList() {
        return mEmojiTabs;
    }

    @Override
    public IEmojiPage getEmojiPage(int position) {
        // A position past the end yields null instead of throwing.
        return (mEmojiPageMap != null && position < mEmojiPageMap.size()) ? mEmojiPageMap.get(position) : null;
    }

    @Nullable
    @Override
    public IEmojiItem getEmojiItem(int packageId, int emojiId) {
        // The catalog is searched before the user's packages. The first package whose group id
        // matches decides the result, even when its getItem returns null, so later packages with
        // the same id are never tried.
        if (!CommonUtils.isCollectionEmpty(mAllEmojiPackage)) {
            for (EmotionPackage emojiPackage : mAllEmojiPackage) {
                if (emojiPackage.getGroupId() == packageId) {
                    return emojiPackage.getItem(emojiId);
                }
            }
        }

        if (!CommonUtils.isCollectionEmpty(myEmojiPackage)) {
            for (EmotionPackage emojiPackage : myEmojiPackage) {
                if (emojiPackage.getGroupId() == packageId) {
                    return emojiPackage.getItem(emojiId);
                }
            }
        }

        return null;
    }

    @Nullable
    @Override
    public IEmojiItem getMyEmojiItem(int packageId, int emojiId) {
        if (!CommonUtils.isCollectionEmpty(myEmojiPackage)) {
            for (EmotionPackage emojiPackage : myEmojiPackage) {
                if (emojiPackage.getGroupId() == packageId) {
                    return emojiPackage.getItem(emojiId);
                }
            }
        }

        return null;
    }

    @Override
    public IEmojiItem getSubEmojiItem(int emojiId) {
        // Random emoji lookup scans only the catalog and returns the first sub item found for the
        // id.
        if (CommonUtils.isCollectionEmpty(mAllEmojiPackage)) {
            return null;
        }
        for (EmotionPackage emojiPackage : mAllEmojiPackage) {
            IEmojiItem subItem = emojiPackage.getSubItem(emojiId);
            if (subItem != null) {
                return subItem;
            }
        }
        return null;
    }

    @Override
    public IEmojiTab getTabByEmojiPageIndex(int emojiPageIndex) {
        // Tabs are stored in page order by the rebuild, so a page belongs to tab i when it falls
        // in [start of tab i, start of tab i+1). Example: with starts 0, 3 and 5, page 4 maps to
        // tab 1 and page 7 maps to the last tab. A single tab is returned for any index.
        if (CommonUtils.isCollectionEmpty(mEmojiTabs)) {
            return null;
        }

        if (mEmojiTabs.size() == 1) {
            return mEmojiTabs.get(0);
        }

        IEmojiTab res = null;
        for (int i = 0; i < mEmojiTabs.size() - 1; i++) {
            IEmojiTab currentTab = mEmojiTabs.get(i);
            IEmojiTab nextTab = mEmojiTabs.get(i + 1);
            LiveCommonUtils2.LiveLog.logInfo("getTabByEmojiPageIndex: " + emojiPageIndex + ", current setRoomId: " + currentTab.getStartPosition() + ", next " + nextTab.getStartPosition());

            if (emojiPageIndex >= currentTab.getStartPosition() && emojiPageIndex < nextTab.getStartPosition()) {
                res = currentTab;
                break;
            }
        }

        // Pages at or past the last tab's start go to the last tab. An index below every start
        // returns null.
        if (res == null) {
            IEmojiTab lastTab = mEmojiTabs.get(mEmojiTabs.size() - 1);
            if (emojiPageIndex >= lastTab.getStartPosition()) {
                res = lastTab;
            }
        }

        return res;
    }

    private void log(String message) {
        LiveCommonUtils2.LiveLog.logInfo(TAG + " " + message);
    }

    @Override
    public void addEmojiChangeListener(IEmojiManager.OnEmojiDataChangeListener listener) {
        if (listener == null) {
            return;
        }

        if (mDataChangeListener == null) {
            mDataChangeListener = new CopyOnWriteArrayList<>();
        }
        // A listener that contains already finds is ignored, so each listener is notified once per
        // rebuild.
        if (!mDataChangeListener.contains(listener)) {
            mDataChangeListener.add(listener);
        }
    }

    private void notifyDataChanged() {
        // The copy-on-write list lets listeners be added or removed during notification without
        // disturbing this loop.
        if (mDataChangeListener != null) {
            for (IEmojiManager.OnEmojiDataChangeListener listener : mDataChangeListener) {
                if (listener != null) {
                    listener.onEmojiDataChanged();
                }
            }
        }
    }

    @Override
    public void release() {
        // Only the listeners are dropped; the loaded packages, pages and tabs remain.
        if (mDataChangeListener != null) {
            mDataChangeListener.clear();
        }
    }

    private static boolean isRandomEmoji(int emojiType) {
        // emojiType 1 marks a random emoji, and any other value takes the normal lookup path.
        return emojiType == 1;
    }

    /**
     * 普通ChatRoom消息转化成统一的ChatMessage消息体
     */
    public static CommonChatMessage buildChatRoomMessage(CommonChatRoomEmojiMessage chatRoomMessage) {
        if (chatRoomMessage == null) {
            return null;
        }
        IEmojiItem emojiItem;
        int emojiTemplateId = chatRoomMessage.emojiTemplateId;
        int showTemplateId = chatRoomMessage.showTemplateId;
        int emojiType = chatRoomMessage.emojiType;

        // Random emojis are found by showTemplateId alone among sub items. Others need both the
        // package id emojiTemplateId and the item id showTemplateId.
        if (isRandomEmoji(emojiType)) {
            emojiItem = getInstance().getSubEmojiItem(showTemplateId);
        } else {
            emojiItem = getInstance().getEmojiItem(emojiTemplateId, showTemplateId);
        }
        // On a miss the user sees a toast with both ids. The catalog is reloaded only if the last
        // load began more than 10 seconds ago: with a load at t, a miss at t+4s reloads nothing,
        // while a miss at t+12s reloads. The reload is asynchronous, so this message still returns
        // null.
        if (emojiItem == null) {
            ToastUtil.showToast("没找到表情，" + emojiTemplateId + "/" + showTemplateId);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - mLastUpdateTimeInMills > RELOAD_EMOJI_DATA_INTERVAL) {
                getInstance().loadAllEmoji();
            }
            return null;
        }
        // The random flag is written on the item returned by the lookup before it is attached as
        // extendInfo.
        emojiItem.isRandomGift(isRandomEmoji(emojiType));

        CommonChatMessage message = new CommonChatMessage();
        // The content is the item's GIF URL, and the item itself travels in extendInfo. Type 4 and
        // client type 0 are fixed for every emoji message built here.
        message.mMsgContent = emojiItem.getEmotionGifUrl();
        message.mMsgType = 4;
        message.mClientType = 0;
        message.mSender = chatRoomMessage.userInfo;
        message.mUniqueId = chatRoomMessage.uniqueId;
        message.mMsgId = chatRoomMessage.msgId;
        message.emojiPayType = chatRoomMessage.emojiPayType;
        message.extendInfo = emojiItem;
        return message;
    }
}
