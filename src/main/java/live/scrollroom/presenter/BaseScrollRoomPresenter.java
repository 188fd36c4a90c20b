package live.scrollroom.presenter;

import android.content.Context;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.view.viewpager.LiveScrollViewPager;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;

import pager.RecyclingPagerAdapter;

/**
 * A presenter or guide of the scroll room page: the page hands it its pager, the page that became
 * current, the room pool and the room detail, back presses and its end; subclasses hook in
 * through onBackPressed, onCurrentRoomChanged, onNextRoomRecordUpdate and onRoomDetailLoaded.
 */
public class BaseScrollRoomPresenter implements ScrollGuide {

    private final BaseFragment2 fragment;
    protected RecyclingPagerAdapter pageAdapter;
    protected LiveScrollViewPager viewPager;
    /** The position of the current page; -1 before the first one is selected. */
    protected int currentPageIndex = -1;
    protected RecommendLiveRecord currentRecord;
    protected RecommendLiveRecord nextRecord;
    protected BaseRoomDetail roomDetail;
    private boolean switchEnabled = true;

    public BaseScrollRoomPresenter(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    public BaseFragment2 getFragment() {
        return fragment;
    }

    public Context getContext() {
        Context context = fragment != null ? fragment.getContext() : null;
        return context != null ? context : BaseApplication.getMyApplicationContext();
    }

    public void attachAdapter(RecyclingPagerAdapter adapter) {
        this.pageAdapter = adapter;
    }

    public void attachViewPager(LiveScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /** Whether the presenter may switch its views with the pages (off while another view shows). */
    public void setSwitchEnabled(boolean enabled) {
        switchEnabled = enabled;
    }

    public boolean isSwitchEnabled() {
        return switchEnabled;
    }

    @Override
    public boolean handleBackPress() {
        return onBackPressed();
    }

    /** True consumes the back press; nothing is consumed by default. */
    protected boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPageSelected(int position, RecommendLiveRecord current, RecommendLiveRecord next) {
        onCurrentRoomChanged(position, current, next);
    }

    /** The page at position became current. */
    public void onCurrentRoomChanged(int position, RecommendLiveRecord current, RecommendLiveRecord next) {
        onPageRecordsChanged(position, current, next);
    }

    /** Keeps the position and the rooms of the current page. */
    public void onPageRecordsChanged(int position, RecommendLiveRecord current, RecommendLiveRecord next) {
        currentPageIndex = position;
        currentRecord = current;
        nextRecord = next;
    }

    /** The room pool changed: lastIndex is its last position, isFirstLoad its first fill. */
    public void updatePool(int lastIndex, boolean isFirstLoad, RecommendLiveRecord current, RecommendLiveRecord next) {
        onNextRoomRecordUpdate(lastIndex, isFirstLoad, current, next);
    }

    public void onNextRoomRecordUpdate(int position, boolean isFirstScroll, RecommendLiveRecord current,
                                       RecommendLiveRecord next) {
    }

    public void setRoomDetail(BaseRoomDetail detail) {
        roomDetail = detail;
        onRoomDetailLoaded(detail);
    }

    /** The current room's detail arrived. */
    public void onRoomDetailLoaded(BaseRoomDetail detail) {
    }

    /** A page view of the pager was created. */
    public void onPageInstantiated() {
    }

    @Override
    public void destroy() {
    }
}
