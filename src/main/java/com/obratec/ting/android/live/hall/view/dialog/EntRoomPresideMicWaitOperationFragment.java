/*
 * Shows a host's mic waiting lists as tabbed pages inside a vertical slide panel and routes live
 * list data to the right page. onCreate reads the mode from the arguments, initUi creates the
 * pager adapter around the shared tabs list, and loadData fills that list and refreshes the pager:
 * mode 2 gets two tabs, and every other mode gets one. Full wait-list responses and single-user
 * updates are sent to page 0 or page 1 through the adapter's getFragmentAt. getFragmentAt only
 * returns a page fragment that is still alive and still has its tab's title, so data that arrives
 * before loadData, or for a page that has no live fragment, is dropped.
 */
package com.obratec.ting.android.live.hall.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.view.widget.LiveTabLayout;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.hall.fragment.EntRoomMicWaitFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.resources7.LiveViewIds;

import app.fragment.pager.BaseFragmentPagerAdapter;

public class EntRoomPresideMicWaitOperationFragment extends BaseVerticalSlideContentFragment {

    /**
     * The length of each array fixes the tab count: two tabs in mode 2, one tab in every other
     * mode.
     */
    private static final String[] tabTitlesAll = {"连线申请","嘉宾上座"};
    private static final String[] tabTitlesWait = {"连线申请"};

    private LiveTabLayout tabLayout;
    private ViewPager viewPager;
    private MicWaitPagerAdapter pagerAdapter;

    /**
     * Filled from the arguments in onCreate; it is 0 when no arguments were given.
     */
    private int mode ;

    /**
     * Passed to the adapter in initUi and from there to each page fragment it creates, so
     * setListener has to be called before initUi for the pages to receive it.
     */
    private EntHallSeatView listener;

    /**
     * The adapter is given this same list object in initUi, and the fill methods clear and refill
     * it in place.
     */
    private List<TabItem> tabs = new ArrayList();

    /**
     * 更新等待列表
     */
    public void updateWaitUserRsp( CommonEntWaitUserRsp waitUserResp) {
        if (!canUpdateUi()) {
            return;
        }
        // pagerAdapter stays null until initUi runs, so responses that arrive earlier are ignored.
        if (pagerAdapter == null || waitUserResp == null) {
            return;
        }

        // 模式2下，类型1的数据分发到第二个页签
        if (mode == 2) {
            // For example, in mode 2 a response with mWaitType 1 goes to page 1 and any other type
            // goes to page 0. In every other mode, all responses go to page 0, type 1 included.
            if (waitUserResp.mWaitType == 1) {
                dispatchWaitUserRsp(1, waitUserResp);
            }else {
                dispatchWaitUserRsp(0, waitUserResp);
            }
        }else {
            dispatchWaitUserRsp(0, waitUserResp);
        }
    }

    private void dispatchWaitUserRsp(int pageIndex,  CommonEntWaitUserRsp waitUserResp) {
        // The result is null when the page's fragment was never created or has been destroyed, and
        // the response is then silently dropped.
        EntRoomMicWaitFragment fragment = pagerAdapter.getFragmentAt(pageIndex);
        if (fragment != null) {
            fragment.updateWaitList(waitUserResp);
        }
    }

    /**
     * 更新某一个人
     */
    public void updateWaitUserUpdate( CommonEntWaitUserUpdateMessage waitUserUpdate) {
        if (!canUpdateUi() || pagerAdapter == null){
            return;
        }
        if (waitUserUpdate == null || waitUserUpdate.mWaitUser == null) {
            return;
        }

        // 模式2下，类型1的数据分发到第二个页签
        if (mode == 2) {
            // Single-user updates choose their page by mUserType rather than mWaitType, but use
            // the same 1 to page 1 rule in mode 2.
            if (waitUserUpdate.mUserType == 1) {
                dispatchWaitUserUpdate(1, waitUserUpdate);
            }else {
                dispatchWaitUserUpdate(0, waitUserUpdate);
            }
        }else {
            dispatchWaitUserUpdate(0, waitUserUpdate);
        }
    }

    private void dispatchWaitUserUpdate(int pageIndex, CommonEntWaitUserUpdateMessage waitUserUpdate) {
        EntRoomMicWaitFragment fragment = pagerAdapter.getFragmentAt(pageIndex);
        if (fragment != null) {
            fragment.updateWaitUser(waitUserUpdate);
        }
    }

    public static EntRoomPresideMicWaitOperationFragment newInstance(int mode) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate.
        bundle.putInt("key_ent_mode", mode);
        EntRoomPresideMicWaitOperationFragment instance = new EntRoomPresideMicWaitOperationFragment();
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public int getContainerLayoutId() {
        return R.layout.live_dialog_ent_preside_operation;
    }

    @Override
    protected String getPageLogicName() {
        return "EntRoomPresideMicWaitOperationFragment";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        tabLayout = (LiveTabLayout) findViewById(LiveViewIds.live_tab);
        viewPager = (ViewPager) findViewById(LiveViewIds.live_view_pager);
        // The tab layout is linked to the pager before the pager has an adapter, because the
        // adapter is only attached in loadData.
        tabLayout.setViewPager(viewPager);
        pagerAdapter = new MicWaitPagerAdapter(getChildFragmentManager(), tabs, listener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page's RecyclerView is bound as the sub-scroller, so the
                // slide panel's drag handling follows the list that is currently visible.
                Fragment fragment = pagerAdapter.getFragmentAt(position);
                if (fragment instanceof EntRoomMicWaitFragment) {
                    RecyclerView recyclerView = ((EntRoomMicWaitFragment) fragment).getRecyclerView();
                    if (recyclerView != null) {
                        bindSubScrollerView(recyclerView);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void loadData() {
        // Modes 4 and the default branch do the same thing, so only mode 2 produces the second
        // tab.
        if (mode == 2) {
            tabLayout.setTitle(tabTitlesAll);
            viewPager.setAdapter(pagerAdapter);
            fillTabsFromAll();
        }else if (mode == 4) {
            tabLayout.setTitle(tabTitlesWait);
            viewPager.setAdapter(pagerAdapter);
            fillTabsFromWait();
        } else {
            tabLayout.setTitle(tabTitlesWait);
            viewPager.setAdapter(pagerAdapter);
            fillTabsFromWait();
        }
        // The adapter is attached before the tabs are filled, so this notify is what makes the
        // pager pick up the new tab count.
        pagerAdapter.notifyDataSetChanged();
    }

    private void fillTabsFromAll() {
        // Clearing first stops a repeated loadData from adding duplicate tabs.
        tabs.clear();
        for (int i = 0; i < tabTitlesAll.length; i++) {
            TabItem entity = new TabItem();
            entity.title = tabTitlesAll[i];
            tabs.add(entity);
        }
    }

    private void fillTabsFromWait() {
        tabs.clear();
        for (int i = 0; i < tabTitlesWait.length; i++) {
            TabItem entity = new TabItem();
            entity.title = tabTitlesWait[i];
            tabs.add(entity);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getInt("key_ent_mode", 0);
        }else {
            mode = 0;
        }
    }

    public void setListener(EntHallSeatView listener) {
        this.listener = listener;
    }

    static class TabItem {
        public String title;
    }

    static class MicWaitPagerAdapter extends  BaseFragmentPagerAdapter<TabItem> {

        /**
         * Keyed by page position. createFragment adds an entry and destroyItem removes it, so only
         * pages currently held by the pager can be found.
         */
        private SparseArray<PageHolder> holders = new SparseArray();
        private EntHallSeatView listener;
        public MicWaitPagerAdapter(FragmentManager fm, List<TabItem> items, EntHallSeatView listener) {
            super(fm, items);
            this.listener = listener;
        }

        @Override
        protected Fragment createFragment(List<TabItem> items, int position) {
            EntRoomMicWaitFragment fragment = null;
            // Position 1 gets seat type 1, and every other position gets seat type 0.
            if (position == 1) {
                fragment = EntRoomMicWaitFragment.newSeatInstance(1);
            }else {
                fragment = EntRoomMicWaitFragment.newSeatInstance(0);
            }
            fragment.setCallback(listener);
            PageHolder pageHolder = new PageHolder();
            // The weak reference keeps the holder from keeping a fragment alive, so get() may
            // return null after the fragment is collected.
            pageHolder.fragment = new WeakReference<>(fragment);
            // The title is stored at creation time, which lets getFragmentAt detect a page whose
            // tab has since changed.
            pageHolder.title = getPageTitle(position);
            holders.put(position, pageHolder);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removing the entry stops getFragmentAt from handing out a page the pager has already
            // destroyed.
            holders.remove(position);
        }

        public EntRoomMicWaitFragment getFragmentAt(int index) {
            // The index must fall within the current tab list, and at least one holder must exist;
            // otherwise the result is null.
            if (!CommonUtils.isCollectionEmpty(items) && index >= 0 && index < items.size()) {
                if (holders != null && holders.size() > 0) {
                    PageHolder pageHolder = holders.get(index);
                    if (pageHolder == null) return null;
                    // If the tabs were refilled with a different title at this position after the
                    // fragment was created, the titles differ and the result is null.
                    return pageHolder.getFragmentByTitle(getPageTitle(index));
                }
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions at or past the end of the list return a null title; negative positions are
            // not checked here.
            if (position < items.size()) {
                return items.get(position).title;
            }
            return null;
        }

        static class PageHolder {
            public CharSequence title;
            public WeakReference<EntRoomMicWaitFragment> fragment;

            public EntRoomMicWaitFragment getFragmentByTitle(CharSequence title) {
                // A holder with no fragment reference or an empty stored title never matches.
                if (fragment == null || TextUtils.isEmpty(this.title)) return null;
                if (TextUtils.equals(this.title,  title)) {
                    return fragment.get();
                }
                return null;
            }
        }
    }
}
