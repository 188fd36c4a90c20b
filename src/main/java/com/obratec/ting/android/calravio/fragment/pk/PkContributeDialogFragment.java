/*
 * Shows a vertically sliding PK contribution dialog with two tabs, our side and the opponent's
 * side, each page a PkContributeItemFragment built on demand by the pager adapter's creator.
 * newInstance stores the room, both uids, PK state and gift id as plain fields, and setRankMode
 * must run before the pages are created, because the creator reads isRankMode at that moment.
 * Selecting a page, by swipe or tab click, recolours the header and indicator, shows or hides the
 * help view, and binds that page's list as the slide container's inner scroller. Tapping the help
 * view closes the dialog and opens the gift panel for the stored gift id.
 */
package com.obratec.ting.android.calravio.fragment.pk;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.async.TaskScheduler;
import app.stats2.ClickDebouncer;
import app.resources2.ColorResources;
import app.live.res.DrawableIds;
import app.resources4.LiveViewIds;
import app.fragment.pager.DataFragmentPagerAdapter;
import app.router.BundleRouter;

import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.view.other.MyViewPager;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.LiveTabIndicator;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * PK贡献榜弹窗
 */
public class PkContributeDialogFragment extends BaseVerticalSlideContentFragment implements View.OnClickListener {

    /***
     * 直播间 ID
     */
    private long liveRoomId;
    /***
     * 我方 uid
     */
    private long myUid;
    /***
     * 对方 uid
     */
    private long opponentUid;
    /***
     * 是否默认选中对方
     */
    private boolean isDefaultToOpponent;

    /***
     * 礼物id
     */
    private long giftId;

    /***
     * 是否是排行榜模式
     */
    private boolean isRankMode;

    /**
     * True while a PK is running; it feeds canSendGift and is passed to every page as its audience
     * flag.
     */
    private boolean isPkOngoing;
    private boolean isFinished;
    /**
     * Derived by refreshSendEnabled, never set directly; true only on our tab while the PK is
     * ongoing and not finished.
     */
    private boolean isSendEnabled;
    private ImageView topBgImage;
    private LiveTabIndicator tabIndicator;
    //ViewPager
    private MyViewPager viewPager;
    //贡献榜页面的ViewPager的适配器
    private DataFragmentPagerAdapter<PkContributeItemFragment, Integer> pagerAdapter;
    private TextView helpView;

    //PK 贡献榜的Tab
    private static final String[] tabTitles = new String[]{"我方贡献", "对方贡献"};
    /**
     * Page types matching tabTitles by index: 1 builds our page from myUid, 2 builds the opponent
     * page from opponentUid.
     */
    private static final List<Integer> tabTypes = Arrays.asList(1, 2);

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        // Runs on every page change after the first layout, so the header, colour, help view and
        // scroller follow the visible page.
        @Override
        public void onPageSelected(final int position) {
            topBgImage.setBackgroundResource(position == 0 ? DrawableIds.live_bg_dialog_pk_contribute_top_mine : DrawableIds.live_bg_dialog_pk_contribute_top_other);

            int indicatorColor = position == 0 ? ColorResources.live_color_FF5E65 : ColorResources.live_color_2ECEF8;
            // Recomputed before the indicator update so the help view hides on the opponent tab
            // (position 1) and returns on ours only when sending is allowed.
            refreshSendEnabled(position == 0);
            tabIndicator.setIndicatorColor(ContextCompat.getColor(mContext, indicatorColor));
            tabIndicator.setCurrentTab(position, true);

            bindScrollerForPage(position);
        }
    };

    /**
     * Takes the page's refreshable view from the adapter and hands it to bindSubScrollerView, so
     * vertical drags inside the list scroll it instead of sliding the dialog. It does nothing if
     * the adapter is not a FragmentPagerAdapter, the item is another type, or the view is not yet
     * created.
     */
    private void bindScrollerForPage(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof FragmentPagerAdapter) {
            Fragment fragment = ((FragmentPagerAdapter) adapter).getItem(position);
            if (fragment instanceof PkContributeItemFragment) {
                View recyclerView = ((PkContributeItemFragment) fragment).getRefreshableView();
                if (recyclerView != null) {
                    bindSubScrollerView(recyclerView);
                }
            }
        }
    }

    /**
     * Writes the arguments straight into fields instead of a Bundle, so they are set only for an
     * instance made here.
     */
    public static PkContributeDialogFragment newInstance(long liveRoomId, long myUid, long opponentUid,
                                                         boolean isPkOngoing, boolean isDefaultToOpponent,
                                                         long giftId, boolean isFinished) {
        PkContributeDialogFragment dialog = new PkContributeDialogFragment();
        dialog.liveRoomId = liveRoomId;
        dialog.myUid = myUid;
        dialog.opponentUid = opponentUid;
        dialog.isPkOngoing = isPkOngoing;
        dialog.isDefaultToOpponent = isDefaultToOpponent;
        dialog.giftId = giftId;
        dialog.isFinished = isFinished;
        return dialog;
    }

    public void setRankMode(boolean rankMode) {
        isRankMode = rankMode;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_pk_contribute_list;
    }

    @Override
    protected String getPageLogicName() {
        return "PkContributeDialogFragment";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        tabIndicator = (LiveTabIndicator) findViewById(LiveViewIds.live_pk_contribute_indicator);
        topBgImage = (ImageView) findViewById(LiveViewIds.live_iv_top_bg);
        viewPager = (MyViewPager) findViewById(LiveViewIds.live_pk_contribute_view_pager);
        helpView = (TextView) findViewById(LiveViewIds.live_tv_pk_help);
        helpView.setOnClickListener(this);
        // Called before the adapter exists so isSendEnabled already holds our-side state when the
        // creator builds our page with it.
        refreshSendEnabled(true);
        // Keeps both pages (2) alive, so neither list is rebuilt while the user switches tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabIndicator.setTitles(tabTitles);
        tabIndicator.setOnTabClickListener(new LiveTabIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(int oldIndex, int newIndex) {
                // Moves the pager only for a real change; the pager's listener then updates the
                // indicator itself.
                if (oldIndex != newIndex && viewPager != null) {
                    viewPager.setCurrentItem(newIndex);
                }
            }
        });

        pagerAdapter = new DataFragmentPagerAdapter<>(getChildFragmentManager());

        //创建 PkContributeItemFragment 的工厂并设置给适配器
        pagerAdapter.setCreator(new DataFragmentPagerAdapter.FragmentCreator<PkContributeItemFragment, Integer>() {
            @Override
            public PkContributeItemFragment create(Integer data, int position) {
                Logger.d("pkContributeList", "newInstanceWithData: " + position + ", " + data);
                PkContributeItemFragment pkContributeItemFragment;
                // Type 2 is the opponent's list and always gets send disabled; any other value,
                // here only 1, gets our uid and the current isSendEnabled.
                if (data == 2) {
                    pkContributeItemFragment = PkContributeItemFragment.newInstance(liveRoomId,
                            opponentUid, data, false);
                    pkContributeItemFragment.setHostRestricted(isRankMode);

                } else {
                    pkContributeItemFragment = PkContributeItemFragment.newInstance(liveRoomId,
                            myUid, data, isSendEnabled);
                    pkContributeItemFragment.setHostRestricted(isRankMode);
                }
                pkContributeItemFragment.setAudience(isPkOngoing);

                return pkContributeItemFragment;
            }
        });

        pagerAdapter.setData(tabTypes);
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        // Delayed so the page fragments have built their views before the scroller is bound,
        // because the initial page does not go through onPageSelected. Example:
        // isDefaultToOpponent false binds page 0 about 500 ms after initUi.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDefaultToOpponent) {
                    bindScrollerForPage(1);
                } else {
                    bindScrollerForPage(0);
                }
            }
        }, 500L);
        if (isDefaultToOpponent) {
            // Posted so the switch to page 1 happens after the adapter is attached; it then fires
            // onPageSelected(1) and sets the opponent colours.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(1);
                }
            });
        }

    }

    @Override
    protected void loadData() {

    }

    private void refreshSendEnabled(boolean isOurSide) {
        isSendEnabled = isOurSide
                && canSendGift();
        ViewUtils.setViewsVisibleOrGone(isSendEnabled, helpView);
    }

    /**
     * Gifts are sendable only during a running PK that has not ended; e.g. isPkOngoing true with
     * isFinished true gives false.
     */
    private boolean canSendGift() {
        return isPkOngoing && !isFinished;
    }

    @Override
    public void onClick(View v) {
        // The debouncer drops repeated taps, so a fast double tap cannot open the gift panel
        // twice.
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (v.getId() == LiveViewIds.live_tv_pk_help) {
                // The dialog closes before the gift panel opens, and stays closed even if the
                // router call below fails.
                dismiss();
                try {
                    ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction()
                            .openGiftPanel(getActivity(), 0L, 0L, 0L, giftId, 1);
                } catch (Exception e) {
                    // A failed router lookup, cast or call is only printed, so the tap ends
                    // quietly with the dialog already closed.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed here because the pager and the fragment's views go away, and a
        // later callback would touch cleared views.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroyView();
    }
}
