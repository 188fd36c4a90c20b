/*
 * Drives three room views for a scrolling list of live rooms: the current room and its previous
 * and next neighbours, each created on first use as a RoomBackgroundController bound to this
 * presenter. When the current room changes, all three views are reset. The current view is then
 * bound to the adapter's image view at currentPageIndex and to ScrollDataManager's current record.
 * The neighbours get the image views one page before and after, with the last and first records.
 * Only the current view reports scroll events here, and they are forwarded to an optional outer
 * listener. Background updates are debounced so that only the latest parameters reach the current
 * view.
 */
package app.live.roombackground;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.scroll.feed.ScrollDataManager;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;
import com.obratec.ting.android.live.host.view.RoomBackgroundView;

import live.scrollroom.presenter.BaseScrollRoomPresenter;

public class ScrollRoomPresenter extends BaseScrollRoomPresenter
    implements RoomPageListener, BackgroundHost {

    protected int mode = 1;
    /**
     * Latest values reported by the current view; each one is stored after pageListener has been
     * called with it.
     */
    protected int scrollOffset = 0;
    protected int scrollState = 0;
    protected ImageView backgroundView;
    protected RoomItemView prevView;
    protected RoomItemView currentView;
    protected RoomItemView nextView;
    protected RoomPageListener pageListener;
    protected boolean uiEnabled = true;

    // 收到更新房间背景图的消息，延迟更新Ui操作（防抖，只执行最后一次更新）
    protected Runnable delayUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (!getFragment().canUpdateUi()) {
                return;
            }
            log("mDelayUpdateTask run ");
            // pendingBackground is read when the task fires, not when it was posted: updates at 0
            // ms and 50 ms give one run at about 150 ms, carrying the second update's parameters.
            getCurrentView().setBackgroundParams(pendingBackground);
        }
    };

    private BackgroundParams pendingBackground;

    public ScrollRoomPresenter(BaseFragment2 fragment) {
        super(fragment);
    }

    /**
     * Fills both neighbour views with their loading indicators off. A side is skipped with a log
     * line when ScrollDataManager has no record for it, and nothing happens before pageAdapter
     * exists.
     */
    private void showAdjacentRooms() {
        if (pageAdapter == null) {
            return;
        }
        getPrevView().setLoadingEnabled(false);
        getNextView().setLoadingEnabled(false);
        RecommendLiveRecord last = ScrollDataManager.obtain().getLastRoom();
        if (last != null) {
            // The listener is cleared so that only the current view feeds scroll callbacks to this
            // presenter.
            getPrevView().setListener(null);
            getPrevView().setCoverView(pageAdapter.getImageView(currentPageIndex - 1));
            getPrevView().setRecord(last);
            getPrevView().load();
        } else {
            log("展示上一个房间，但是数据为空");
        }
        RecommendLiveRecord first = ScrollDataManager.obtain().getFirstRoom();
        if (first != null) {
            getNextView().setListener(null);
            getNextView().setCoverView(pageAdapter.getImageView(currentPageIndex + 1));
            getNextView().setRecord(first);
            getNextView().load();
        } else {
            log("展示下一个房间，但是数据为空");
        }
    }

    /**
     * Runs one second after a room switch, so the fragment is checked again. Bitmap, drawable and
     * background are all cleared so that no layer of the old image stays visible.
     */
    private void clearBackground() {
        if (!getFragment().canUpdateUi()) {
            return;
        }
        backgroundView.setImageBitmap(null);
        backgroundView.setImageDrawable(null);
        backgroundView.setBackground(null);
    }

    /**
     * Writes to the info log only when SchemeConfig.debugMode is set; otherwise the message is
     * dropped.
     */
    public static void log(String msg) {
        if (SchemeConfig.debugMode) {
            Log.i("qmc_19", msg);
        }
    }

    /**
     * Drops records and room details from all three views and rewires listeners so that only the
     * current view reports to this presenter; cover views are not touched here.
     */
    protected void resetViews() {
        getPrevView().setRecord(null);
        getPrevView().setRoomDetail(null);
        getPrevView().setListener(null);
        getCurrentView().setRecord(null);
        getCurrentView().setRoomDetail(null);
        getCurrentView().setListener(this);
        getNextView().setRecord(null);
        getNextView().setRoomDetail(null);
        getNextView().setListener(null);
    }

    public void setPageListener(RoomPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void reloadCurrent() {
        // Reload is skipped when there is no adapter yet or the adapter has no image view for the
        // current page.
        if (pageAdapter != null && pageAdapter.getImageView(currentPageIndex) != null) {
            getCurrentView().load();
        }
    }

    /**
     * Binds the current view to the current page's image view and record with loading enabled,
     * then refreshes both neighbours. It does nothing if the adapter or that image view is
     * missing.
     */
    public void showCurrentRoom() {
        if (pageAdapter != null) {
            ImageView cover = pageAdapter.getImageView(currentPageIndex);
            if (cover == null) {
                return;
            }
            getCurrentView().setLoadingEnabled(true);
            getCurrentView().setCoverView(cover);
            getCurrentView().setListener(this);
            getCurrentView().setRecord(ScrollDataManager.obtain().getRoomAt());
            getCurrentView().load();
            showAdjacentRooms();
        }
    }


    /**
     * Rebinds only the next view, and only when a next record exists; its listener and loading
     * flag are left as they were.
     */
    public void showNextRoom() {
        if (pageAdapter != null) {
            RecommendLiveRecord next = ScrollDataManager.obtain().getFirstRoom();
            if (next != null) {
                getNextView().setCoverView(pageAdapter.getImageView(currentPageIndex + 1));
                getNextView().setRecord(next);
                getNextView().load();
            }
        }
    }

    @Override
    public void onScrollOffset(int offset) {
        // The outer listener is called before the field is updated; a null pageListener only skips
        // the forwarding.
        if (pageListener != null)
            pageListener.onScrollOffset(offset);
        this.scrollOffset = offset;
    }

    @Override
    public void onScrollState(int state) {
        if (pageListener != null)
            pageListener.onScrollState(state);
        this.scrollState = state;
    }

    @Override
    public RoomBackgroundView getBackgroundView() {
        // Returns null when the fragment is not a LiveScrollFragment, so callers must handle a
        // missing background view.
        if (getFragment() instanceof LiveScrollFragment) {
            return ((LiveScrollFragment) getFragment()).getBackgroundView();
        }
        return null;
    }

    @Override
    public void onRoomSwitched(RoomItemView itemView) {
        // In both branches the fragment logs the delayed hiding of the previous fragment. Only
        // with UI disabled, and only for the current view with a bound background, is the
        // background also cleared one second later.
        if (isUiEnabled()) {
            if (getFragment() instanceof LiveScrollFragment) {
                ((LiveScrollFragment) getFragment()).logHidePreFragmentDelay();
            }
        } else {
            // 延迟清空当前房间背景
            if (itemView == getCurrentView() && backgroundView != null) {
                TaskScheduler.postMainDelayed(this::clearBackground, 1000);
            }
            if (getFragment() instanceof LiveScrollFragment) {
                ((LiveScrollFragment) getFragment()).logHidePreFragmentDelay();
            }
        }
    }

    @Override
    public void onCurrentRoomChanged(int pos, @Nullable RecommendLiveRecord last, @Nullable RecommendLiveRecord next) {
        // The base class handles the change first; then resetViews and showCurrentRoom rebind all
        // three views from currentPageIndex and ScrollDataManager.
        super.onCurrentRoomChanged(pos, last, next);
        resetViews();
        showCurrentRoom();
    }

    @Override
    public void onRoomDetailLoaded(BaseRoomDetail detail) {
        super.onRoomDetailLoaded(detail);
        // Room details go only to the current view; the neighbours keep the null detail set by
        // resetViews.
        getCurrentView().setRoomDetail(detail);
    }

    public void setCurrentVisible(boolean visible) {
        if (getCurrentView() != null) {
            getCurrentView().setVisible(visible);
        }
    }


    /**
     * Unlike showAdjacentRooms, this fills a neighbour only while its cover view is still null and
     * leaves its loading flag untouched, so an already bound neighbour is not reloaded.
     */
    public void fillAdjacentIfMissing() {
        if (pageAdapter == null) {
            return;
        }
        //填充上一个房间
        if (getPrevView().getCoverView() == null) {
            RecommendLiveRecord last = ScrollDataManager.obtain().getLastRoom();
            if (last != null) {
                getPrevView().setListener(null);
                getPrevView().setCoverView(pageAdapter.getImageView(currentPageIndex - 1));
                getPrevView().setRecord(last);
                getPrevView().load();
            } else {
                log("展示上一个房间，但是数据为空");
            }
        }
        //填充下一个房间
        if (getNextView().getCoverView() == null) {
            RecommendLiveRecord first = ScrollDataManager.obtain().getFirstRoom();
            if (first != null) {
                getNextView().setListener(null);
                getNextView().setCoverView(pageAdapter.getImageView(currentPageIndex + 1));
                getNextView().setRecord(first);
                getNextView().load();
            } else {
                log("展示下一个房间，但是数据为空");
            }
        }
    }

    /**
     * Each view gets a tag naming its role, is marked attached and shares this presenter's
     * fragment, with this presenter as its host.
     */
    protected RoomItemView createRoomView(String tag) {
        RoomBackgroundController i = new RoomBackgroundController(this);
        i.setRoomTag(tag);
        i.setAttached(true);
        i.setFragment(getFragment());
        return i;
    }

    /**
     * Each role's view is created on first access, and the same instance is returned afterwards.
     */
    protected RoomItemView getCurrentView() {
        if (currentView == null) {
            currentView = createRoomView("当前房间");
        }
        return currentView;
    }

    protected RoomItemView getNextView() {
        if (nextView == null) {
            nextView = createRoomView("下一个房间");
        }
        return nextView;
    }

    protected RoomItemView getPrevView() {
        if (prevView == null) {
            prevView = createRoomView("上一个房间");
        }
        return prevView;
    }

    /**
     * Binds the current view straight to a room id without the adapter. The record carries only
     * bizType and roomId, and bgView is also kept for clearBackground.
     */
    public void bindRoom(ImageView bgView, int bizType, long roomId) {
        backgroundView = bgView;
        getCurrentView().setBackgroundImage(bgView);
        RecommendLiveRecord record = new RecommendLiveRecord();
        record.bizType = bizType;
        record.roomId = roomId;//当前房间id
        // setRecord returns the view, so the listener is set on the same instance in one chain.
        getCurrentView().setRecord(record).setListener(this);
        getCurrentView().load();
    }

    public boolean isUiEnabled() {
        return uiEnabled;
    }

    public void refreshAdjacent() {
        showAdjacentRooms();
    }

    public void setCurrentOffset(int offset) {
        getCurrentView().setOffset(offset);
    }

    /**
     * @param backgroundUrl 背景图url
     * @param isHeroVideo   是否是动效背景
     * @param backEnable    是否打开背景图的开关
     */
    public void updateBackground(String backgroundUrl, boolean isHeroVideo, boolean backEnable) {
        log("onRoomBackgroundUpdate url " + backgroundUrl);
        BackgroundParams params = new BackgroundParams();
        params.url = backgroundUrl;
        params.animated = isHeroVideo;
        params.enabled = backEnable;
        // Only the newest params are kept. Removing the queued task before posting restarts the
        // 100 ms wait, so a burst of updates ends in a single call to setBackgroundParams.
        pendingBackground = params;
        TaskScheduler.removeMain(delayUpdateTask);
        TaskScheduler.postMainDelayed(delayUpdateTask, 100);
    }

}
