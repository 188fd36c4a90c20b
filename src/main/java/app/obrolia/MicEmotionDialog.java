/*
 * Bottom-sheet dialog that shows emoji from the shared emoji cache as pages of five-column grids,
 * with a page indicator, an empty-state view with reload, and a popup for emojis that carry
 * sub-emojis. showEmojiDialog starts a fetch, registers the animation-status receiver and the
 * cache listener, then shows the dialog; dismiss undoes these registrations and releases the
 * current adapter's cache observer. Pages are rebuilt in onShow and on every cache change. Taps
 * are debounced and blocked while offline or while an emoji animation is reported as playing;
 * selections go to the MicEmojiListener and are tracked.
 */
package app.obrolia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.pageindicator.LinePageIndicator;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.other.MyViewPager;
import com.obratec.ting.android.live.biz.adapter.MicEmojiPageGridViewAdapter;
import com.obratec.ting.android.live.biz.data.MicEmotionBean;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.gift.panel.view.ContentGridView;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.live.common.lib.utils.PopupPositioner;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.ids.LiveViewIds;
import app.ids.StyleIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import broadcast.LocalBroadcastHelper;
import display.DensityUtil;
import uihelper.GradientDrawableFactory;
import emoji.EmojiCache;

import java.util.ArrayList;
import java.util.List;

public class MicEmotionDialog extends LiveXmBaseDialog implements View.OnClickListener,
    DialogInterface.OnShowListener {
    private final Context context;
    private final BaseFragment2 fragment;
    /**
     * Set through setEmojiListener and may stay null; direct selections are then dropped, though a
     * type 0 emoji with sub-emojis still opens its popup.
     */
    private MicEmojiListener listener;
    private LinePageIndicator indicator;
    /**
     * Replaced with a new instance over freshly built pages in onShow and on each cache change.
     */
    private MicEmojiPagerAdapter pagerAdapter;
    private PopupWindow subEmojiPopup;
    private RelativeLayout noContentView;
    private MyViewPager viewPager;
    /**
     * Any value other than 1 enables click tracking in trackEmojiClick.
     */
    private final int sourceType;
    /**
     * Driven by the animation-status broadcast; while true, emoji and sub-emoji taps only show a
     * wait toast. dismiss resets it so a later show does not start blocked.
     */
    private boolean mIsAnimation = false;

    public MicEmotionDialog(Context ctx, BaseFragment2 fragment, int sourceType) {
        super(ctx, StyleIds.live_bottom_action_dialog_transparent);
        this.context = ctx;
        this.fragment = fragment;
        this.sourceType = sourceType;
    }

    /**
     * The one emoji group this dialog fetches and reads; every cache call passes this value.
     */
    private int getPageType() {
        return 0;
    }

    /**
     * Runs from onCreate, so these view fields stay null until the dialog is first created, which
     * is why the cache callback null-checks viewPager and indicator.
     */
    private View createContentView() {
        View panel = LayoutInflater.from(context).inflate(
            com.obratec.ting.android.live.common.biz.R.layout.livebiz_layout_mic_emotion_dialog, null);
        Drawable bg = createPanelBackground();
        panel.setBackground(bg);
        viewPager = panel.findViewById(LiveViewIds.live_mic_emotion_viewpager);
        indicator = panel.findViewById(LiveViewIds.live_mic_emtion_indicator);
        noContentView = panel.findViewById(LiveViewIds.live_rl_no_content);
        reloadButton = panel.findViewById(LiveViewIds.live_tv_reload);
        loadingView = panel.findViewById(LiveViewIds.live_emotion_loading);
        reloadButton.setOnClickListener(this);
        return panel;
    }

    /**
     * White fill with the two top corners rounded by 15 dp and square bottom corners, matching a
     * sheet anchored to the bottom of the screen.
     */
    private Drawable createPanelBackground() {
        GradientDrawable gd = GradientDrawableFactory.createSolid(Color.WHITE);
        float topRadius = DensityUtil.dpToPx(15);
        float bottomRadius = 0;
        gd.setCornerRadii(new float[] {
            topRadius, topRadius, //top-left
            topRadius, topRadius, //top-right
            bottomRadius, bottomRadius, //bottom-right
            bottomRadius, bottomRadius  //bottom-left
        });
        return gd;
    }

    /**
     * The fetch is requested and the cache listener added before show, so a cache change while or
     * after showing rebuilds the pages; dismiss removes the listener and the receiver again.
     */
    public void showEmojiDialog() {
        EmojiCache.getInstance().fetchGroup(getPageType(), true, null);
        this.registerAnimationReceiver();
        EmojiCache.getInstance().addListener(micEmotionCallback);
        super.show();
    }

    public void setEmojiListener(MicEmojiListener listener) {
        this.listener = listener;
    }

    /**
     * Releases the current adapter's observer, clears the animation flag, and removes the receiver
     * and cache listener before the base dismiss runs.
     */
    @Override
    public void dismiss() {
        if (pagerAdapter != null) {
            pagerAdapter.releaseObserver();
        }
        mIsAnimation = false;
        this.unregisterAnimationReceiver();
        EmojiCache.getInstance().removeListener(micEmotionCallback);
        super.dismiss();
    }

    /**
     * Runs on every cache change: toggles the empty-state view, rebuilds the pages into a new
     * adapter, and re-binds the indicator to the pager's current item.
     */
    private final EmojiCache.EmojiCacheListener micEmotionCallback
        = new EmojiCache.EmojiCacheListener() {
        @Override
        public void onChanged() {
            if (CommonUtils.isCollectionEmpty(EmojiCache.getInstance().getEmojis(getPageType()))) {
                ViewUtils.showViews(noContentView);
            } else {
                ViewUtils.hideViews(noContentView);
            }
            // Unlike onShow, an empty cache still gets a new adapter here, with zero pages, so old
            // pages are replaced in the pager.
            pagerAdapter = new MicEmojiPagerAdapter(buildEmojiPages());
            if (viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                if (indicator != null) {
                    indicator.setViewPager(viewPager);
                    indicator.setCurrentItem(viewPager.getCurrentItem());
                }
            }
        }
    };

    /**
     * Registered in onCreate. With no emojis it shows the empty state and returns, leaving the
     * pager untouched; a later cache change rebuilds it through micEmotionCallback.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (CommonUtils.isCollectionEmpty(EmojiCache.getInstance().getEmojis(getPageType()))) {
            ViewUtils.showViews(noContentView);
            return;
        }
        ViewUtils.hideViews(noContentView);
        pagerAdapter = new MicEmojiPagerAdapter(buildEmojiPages());
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        if (indicator != null) {
            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(viewPager.getCurrentItem());
        }
    }

    /**
     * Cuts the cached list into pages of getPageSize items, each page a grid over its own slice.
     * For example 23 emojis with a page size of 10 and a page count of 3 give pages of 10, 10 and
     * 3.
     */
    private List<View> buildEmojiPages() {
        List<View> pages = new ArrayList<>();
        List<MicEmotionBean.EmojiBean> emotions = EmojiCache.getInstance().getEmojis(
            getPageType());
        if (!CommonUtils.isCollectionEmpty(emotions)) {
            int pageAmount = EmojiCache.getInstance().getPageCount(getPageType());
            // The indicator shows only when there is more than one page.
            ViewUtils.setViewsVisibleOrGone(pageAmount > 1, indicator);
            int pageSize = EmojiCache.getInstance().getPageSize();
            for (int i = 0; i < pageAmount; i++) {
                final int pageNo = i;
                // subList returns a view backed by the cached list, so page items are the cached
                // beans themselves; the last page is cut at the list size.
                final List<MicEmotionBean.EmojiBean> pageEmojis = emotions.subList(i * pageSize,
                    Math.min((i + 1) * pageSize, emotions.size()));
                ContentGridView pageContent = new ContentGridView(context);
                // Five columns; createIndicatorParams relies on this when it treats position % 5
                // == 4 as the last column.
                pageContent.setNumColumns(5);
                pageContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Only taps accepted by the debouncer go on, then pass the network check
                        // and the animation check in that order.
                        if (ClickDebouncer.getInstance().onClick(view)) {
                            if (!NetworkType.isConnectTONetWork(context)) {
                                ToastUtil.showToast(R.string.host_network_error);
                                return;
                            }
                            if (mIsAnimation) {
                                ToastUtil.showToast("请稍等，动作还未结束");
                                return;
                            }
                            if (!CommonUtils.isCollectionEmpty(pageEmojis)) {
                                // position indexes this page's slice, not the full list; pageNo
                                // tells the listener which page it came from.
                                MicEmotionBean.EmojiBean emoji = (MicEmotionBean.EmojiBean)
                                    pageEmojis.get(position);
                                if (emoji != null) {
                                    // Type 0 sends an emoji without sub-emojis directly and opens
                                    // the chooser popup for one with sub-emojis; the choice then
                                    // goes out through onSubEmojiSelected. Types other than 0 and
                                    // 1 do nothing.
                                    if (emoji.expressionUseType == 0) {
                                        if (CommonUtils.isCollectionEmpty(emoji.subEmojis)) {
                                            // As in the type 1 branch, listener is
                                            // null-checked here.
                                            if (listener != null) {
                                                listener.onEmojiSelected(pageNo, position, emoji);
                                                trackEmojiClick(emoji);
                                            }
                                        } else {
                                            showPopupAt(view, emoji, position);
                                        }
                                    } else if (emoji.expressionUseType == 1) {
                                        // Type 1 with sub-emojis sends one picked by
                                        // getRandomEmoji, flagged random and given the parent's
                                        // allowedUserType, so the listener and tracking both see
                                        // the pick rather than the parent.
                                        if (listener != null) {
                                            if (!CommonUtils.isCollectionEmpty(emoji.subEmojis)) {
                                                emoji.isRandomGift(true);
                                                MicEmotionBean.EmojiBean randomEmoji = (MicEmotionBean.EmojiBean) emoji.getRandomEmoji();
                                                randomEmoji.setAllowedUserType(emoji.allowedUserType);
                                                randomEmoji.isRandomGift(true);
                                                listener.onEmojiSelected(pageNo, position, randomEmoji);
                                                trackEmojiClick(randomEmoji);
                                            } else {
                                                listener.onEmojiSelected(pageNo, position, emoji);
                                                trackEmojiClick(emoji);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                pageContent.setAdapter(new MicEmojiPageGridViewAdapter(context, pageEmojis));
                pages.add(pageContent);
            }
        }
        return pages;
    }

    /**
     * Only the reload button is handled: it shows the spinner and refetches, and the fetch
     * completion hides the spinner again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == LiveViewIds.live_tv_reload) {
            ViewUtils.showViews(loadingView);
            MicEmotionDialog self = this;
            EmojiCache.getInstance().fetchGroup(getPageType(), true, () -> {
                self.hideLoading();
            });
        }
    }

    private ProgressBar loadingView;
    private TextView reloadButton;

    private void hideLoading() {
        ViewUtils.hideViews(loadingView);
    }

    /**
     * The content view is set first so the view fields exist, then the window is sized to full
     * width and wrap-content height at the bottom. Without a window it returns before
     * setOnShowListener, so onShow is never called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setWindowAnimations(com.obratec.ting.android.host.StyleIds.host_bottom_slide_and_fade_animation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        setOnShowListener(this);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Creates a new popup on each call, overwriting the field, with one fixed-width item per
     * non-null sub-emoji. Up to three items use 46 dp each and the popup is 46 dp times the count;
     * above three each item is 2/7 of 161 dp, which is 46 dp, inside a 161 dp popup, so three and
     * a half items are visible.
     */
    private void buildSubEmojiPopup(MicEmotionBean.EmojiBean emoji) {
        subEmojiPopup = new PopupWindow(context);
        View container = LayoutInflater.from(context).inflate(
            com.obratec.ting.android.live.common.biz.R.layout.livebiz_layout_choose_sub_emoji_popwindow, null);
        LinearLayout contentContainer = (LinearLayout) container.findViewById(
            LiveViewIds.live_sub_emoji_container);
        contentContainer.removeAllViews();
        int itemWidth = DensityUtils.dp2px(context, 46);
        if (emoji.subEmojis.size() > 3) {
            int windWidth = DensityUtils.dp2px(context, 161);
            itemWidth = windWidth * 2 / 7;
        }
        for (int j = 0; j < emoji.subEmojis.size(); j++) {
            if (emoji.subEmojis.get(j) == null) {
                continue;
            }
            // position keeps the item's original index into subEmojis, even though null entries
            // are skipped and produce no item.
            final int position = j;
            View child = LayoutInflater.from(getContext()).inflate(
                com.obratec.ting.android.live.common.biz.R.layout.livebiz_item_mic_emoji_sub_choose, contentContainer,
                false);
            ImageView emotion = (ImageView) child.findViewById(LiveViewIds.live_iv_item_sub_choose);
            LinearLayout.LayoutParams list = (LinearLayout.LayoutParams) child.getLayoutParams();
            list.width = itemWidth;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickDebouncer.getInstance().onClick(v)) {
                        if (!NetworkType.isConnectTONetWork(context)) {
                            ToastUtil.showToast(R.string.host_network_error);
                            return;
                        }
                        if (mIsAnimation) {
                            ToastUtil.showToast("请稍等，动作还未结束");
                            return;
                        }
                        // The index is re-checked against the list at click time before it is
                        // used.
                        if (listener != null && null != emoji.subEmojis
                            && position < emoji.subEmojis.size()) {
                            // The chosen sub-emoji bean is changed in place, taking the parent's
                            // allowedUserType and the random flag before it is sent.
                            emoji.subEmojis.get(position).setAllowedUserType(emoji.allowedUserType);
                            emoji.subEmojis.get(position).isRandomGift(true);
                            listener.onSubEmojiSelected(emoji.subEmojis.get(position));
                            trackEmojiClick(emoji.subEmojis.get(position));
                        }
                    }
                }
            });
            child.setTag(emoji.subEmojis.get(j));
            ImageManager.getInstance(context).displayImageDefault(emotion,
                emoji.subEmojis.get(j).iconPath, DrawableIds.host_image_default_202);
            contentContainer.addView(child, list);
        }
        subEmojiPopup.setContentView(container);
        int amount = emoji.subEmojis.size();
        if (amount > 3) {
            subEmojiPopup.setWidth(DensityUtils.dp2px(context, 161));
        } else {
            subEmojiPopup.setWidth(DensityUtils.dp2px(context, 46) * amount);
        }
        subEmojiPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable, so a touch outside closes it, and that runs the dismiss
        // listener that hides the cell's cover view.
        subEmojiPopup.setOutsideTouchable(true);
        subEmojiPopup.setFocusable(true);
        subEmojiPopup.setAnimationStyle(0);
        subEmojiPopup.setBackgroundDrawable(new ColorDrawable(
            Color.parseColor("#00000000")));
    }

    /**
     * Places the pointer arrow inside the popup under the tapped cell. For a last-column cell the
     * arrow sits half a cell in from the popup's right edge, otherwise half a cell from the left;
     * a single sub-emoji moves it to a third of a cell. Each case subtracts 5 dp, e.g. a 90 px
     * cell at density 3 gives 45 - 15 = 30 px in the default case.
     */
    private RelativeLayout.LayoutParams createIndicatorParams(View view, int position,
                                                              MicEmotionBean.EmojiBean emoji) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (position % 5 == 4) {
            params.leftMargin = subEmojiPopup.getWidth() - view.getMeasuredWidth() / 2 - DensityUtils.dp2px(context, 5);
        } else {
            params.leftMargin = view.getMeasuredWidth() / 2 - DensityUtils.dp2px(context, 5);
        }
        if (emoji.subEmojis.size() == 1) {
            params.leftMargin = view.getMeasuredWidth() / 3 - DensityUtils.dp2px(context, 5);
        }
        // The arrow sits 43 dp down from the popup's top.
        params.topMargin = DensityUtils.dp2px(context, 43);
        return params;
    }

    /**
     * Builds the popup, shows the cell's cover view until the popup closes, and places the popup
     * at the tapped cell's window coordinates raised by 32 dp.
     */
    private void showPopupAt(View view, MicEmotionBean.EmojiBean emoji, int position) {
        if (view == null || emoji == null || CommonUtils.isCollectionEmpty(emoji.subEmojis)) {
            return;
        }
        buildSubEmojiPopup(emoji);
        if (subEmojiPopup == null) {
            return;
        }
        final View coverView = view.findViewById(LiveViewIds.live_iv_mic_emoji_cover);
        ViewUtils.showViews(coverView);
        // The dismiss listener clears itself after hiding the cover, so it runs once per popup.
        subEmojiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.hideViews(coverView);
                if (subEmojiPopup != null) {
                    subEmojiPopup.setOnDismissListener(null);
                }
            }
        });
        View indicatorView = subEmojiPopup.getContentView().findViewById(
            LiveViewIds.live_iv_indicate);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        indicatorView.setLayoutParams(createIndicatorParams(view, position, emoji));

        // Without a dialog window there is no decor view to anchor the popup to, so nothing is
        // shown.
        if (getWindow() == null) {
            return;
        }
        int xOffset = DensityUtils.dp2px(context, 0);
        int yOffset = DensityUtils.dp2px(context, 32);
        PopupPositioner.showAtLocation(subEmojiPopup,
            getWindow().getDecorView(), 0, location[0] - xOffset,
            location[1] - yOffset);
    }

    /**
     * Sends a click event carrying the emotion id only when sourceType is not 1 and the attribute
     * record already has its base data; otherwise nothing is sent.
     */
    private void trackEmojiClick(MicEmotionBean.EmojiBean emoji) {
        if (emoji == null) {
            return;
        }
        if (sourceType != 1) {
            if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
                LiveBaseAttributeRecord.getInstance().getBaseTrace().click(
                    15795)
                    .put("currPage", "fmMainScreen")
                    .put("Item", String.valueOf(emoji.getEmotionId()))
                    .createTrace();
            }
        }
    }

    /**
     * Registered in showEmojiDialog and unregistered in dismiss through the same local broadcast
     * helper.
     */
    private void registerAnimationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obratec.ting.android.action.ACTION_EMOJI_ANIMATION_STATUS");
        LocalBroadcastHelper.getInstance(getContext()).registerReceiver(mReceiverAnimationStatus, filter);
    }

    private void unregisterAnimationReceiver() {
        LocalBroadcastHelper.getInstance(getContext()).unregisterReceiver(mReceiverAnimationStatus);
    }

    /**
     * A missing extra clears the flag, so only an explicit true blocks taps.
     */
    private final BroadcastReceiver mReceiverAnimationStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean isPlay = (Boolean) intent.getSerializableExtra(
                "mic_emotion_key_animation_status");
            if (isPlay != null) {
                mIsAnimation = isPlay;
            } else {
                mIsAnimation = false;
            }
            Logger.log("onReceiverAnimationStatus =  mIsAnimation = " + mIsAnimation);
        }
    };
}
