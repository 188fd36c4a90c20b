/*
 * Shows a queue of one-off hint bubbles next to anchor views, one at a time, in a full-width popup
 * with an up or down arrow. Callers add TipInfo entries with addTips and start the queue with
 * showIfIdle. showNextTip drops stale entries and styles the head tip. It then either anchors the
 * popup directly (mode 1) or first lays a dimming ShadowView over the window (mode 2), and
 * computeOffsetAndShow and showAnchoredTip work out the vertical offset, flipping above or below
 * when space runs out. Each dismissal removes the head tip, records its key as shown, and 500 ms
 * later shows the next one, until the list is empty and isShowing resets.
 */
package com.obratec.ting.android.host.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.GlobalGrayManager;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;

import app.stats2.DensityUtils;
import app.stats2.ScreenUtil;

import app.callback7.ReadyListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TipsPopupWindow extends PopupWindow {
    /**
     * Log tag used only when the anchor has no window token yet.
     */
    private static final String TAG = "f";
    /**
     * Weak references to every window ever constructed, so dismissAll can reach them without
     * keeping them or their activity alive.
     */
    private static List<WeakReference<TipsPopupWindow>> sInstances = new ArrayList<>();
    private Activity activity;
    private OnDismissListener dismissListener;

    /**
     * Arrow theme override applied after the mode styling in showNextTip: 0 picks the dark theme
     * arrow, 1 picks a light arrow by mode, and any other value leaves the mode arrows.
     */
    private int style = -1;

    private View rootView;
    private TextView contentText;
    private FrameLayout contentLayout;
    private View container;
    private ImageView upArrow;
    private ImageView downArrow;
    /**
     * Screen x the arrow and bubble are centered on, set in showAnchoredTip and read later by
     * adjustHorizontalMargins.
     */
    private int anchorX;

    /**
     * Queue state kept separate from PopupWindow.isShowing(): true from the first showNextTip
     * until the queue is found empty, including the 500 ms gaps between tips.
     */
    private boolean isShowing = false;

    private boolean dismissable = true;

    /**
     * The head of this list is the tip on screen, and dismiss removes it. The copy-on-write list
     * lets removeInvalidTips remove entries while iterating its snapshot.
     */
    private List<TipInfo> tips = new CopyOnWriteArrayList<>();
    private int layoutRes = R.layout.host_layout_tips;

    private Handler handler;
    private ReadyListener readyListener;
    private TipInfo currentTip;


    private View customView;

    /**
     * When true, any touch on the popup root or a miss on the shadow closes the current tip.
     */
    private boolean dismissOnTouch = true;

    //箭头偏移量
    private int offset;
    /**
     * Created once and registered again on each show, so its one-shot re-centering runs after
     * every new layout.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Builds the views at once, so the window is ready before any tips are added.
     */
    public TipsPopupWindow(@NonNull Activity activity) {
        this.activity = activity;
        initView(activity);
        sInstances.add(new WeakReference<>(this));
    }

    /**
     * The container's measured width is only final after layout, so horizontal centering is
     * deferred to the next global layout. The listener removes itself first, which keeps it to one
     * run per registration.
     */
    private void addLayoutListener() {
        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getContentView() != null && getContentView().getViewTreeObserver() != null) {
                        CommonUtils.removeGlobalLayoutListener(
                                getContentView().getViewTreeObserver(), this);
                        adjustHorizontalMargins();
                    }
                }
            };
        }

        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Recomputes tip.margin for mode-2 tips from offset and anchor size, then shows. Example with
     * a 100x40 anchor and offset 10: above with position 1 gives 10+max(50,20)+20=80; below with
     * position 1 gives max(50,20)-20+10=40; above otherwise gives 10+40=50; below otherwise gives
     * 10. Mode-1 tips keep their margin as given.
     */
    private void computeOffsetAndShow(TipInfo tipInfo, int deep) {
        // mode 2: tip shown over a shadow mask
        if (!tipInfo.skipPosition && tipInfo.mode == 2) {
            tipInfo.margin = 0;
            if (tipInfo.placement == 1) {
                tipInfo.margin = tipInfo.offset;
                if (tipInfo.position == 1) {
                    tipInfo.margin =
                            tipInfo.margin + Math.max(
                                    tipInfo.anchor.getWidth() / 2, tipInfo.anchor.getHeight() / 2)
                                    + tipInfo.anchor.getHeight() / 2;
                } else {
                    tipInfo.margin = tipInfo.margin + tipInfo.anchor.getHeight();
                }

            } else if (tipInfo.placement == 2) {

                if (tipInfo.position == 1) {
                    tipInfo.margin = Math.max(tipInfo.anchor.getWidth() / 2, tipInfo.anchor.getHeight() / 2)
                            - tipInfo.anchor.getHeight() / 2;
                }

                tipInfo.margin = tipInfo.margin + tipInfo.offset;
            }
        }

        showAnchoredTip(tipInfo, tipInfo.anchor, tipInfo.placement, tipInfo.margin, deep);
    }

    /**
     * Drops a tip when its anchor is missing or not VISIBLE, or when it is persistent, cancelable
     * and its key is already stored as shown. A non-cancelable tip therefore repeats even after
     * being shown once.
     */
    private void removeInvalidTips() {
        if (tips != null && tips.size() > 0) {
            int isShow;
            boolean noAnchor;
            for (TipInfo tipInfo : tips) {

                isShow = TingDataHelper.getInstance(activity.getApplicationContext()).getBoolean(tipInfo.key) && tipInfo.persistent
                        ? 1 : 0;
                noAnchor = tipInfo.anchor == null || tipInfo.anchor.getVisibility() != View.VISIBLE;
                if (!noAnchor && (isShow == 0 || !tipInfo.cancelable)) {
                } else {
                    tips.remove(tipInfo);
                }
            }
        }
    }

    private void initView(Activity activity) {
        // Main-looper handler used for the 500 ms delay between tips.
        handler = new Handler(activity.getMainLooper());
        rootView = LayoutInflater.from(activity).inflate(layoutRes, null);
        // Inflated without a parent, so layout params from the root of the XML are not applied
        // until setContentView.
        GlobalGrayManager.applyGrayscaleIfEnabled(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside touches may close the popup. showNextTip overrides this per tip from
        // outsideResponse.
        setOutsideTouchable(true);
        update();

        contentText = (TextView) rootView.findViewById(HostResourceIds.host_tv_content);
        container = rootView.findViewById(HostResourceIds.host_layout_container);
        contentLayout = (FrameLayout) rootView.findViewById(HostResourceIds.host_fl_content);

        if (customView != null) {
            contentLayout.addView(customView);
            contentText =
                    (TextView) customView.findViewById(HostResourceIds.host_tv_content_inner);
        } else {
            contentText.setVisibility(View.VISIBLE);
        }

        upArrow = (ImageView) rootView.findViewById(HostResourceIds.host_iv_up);
        downArrow = (ImageView) rootView.findViewById(HostResourceIds.host_iv_down);
        if (offset != 0) {
            // Lifts the up arrow by offset minus 5 dp, so offset 10 gives a 5 dp bottom margin,
            // and offset 5 gives none.
            int margin = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), offset - 5);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) upArrow.getLayoutParams();
            lp.bottomMargin = margin;
            upArrow.setLayoutParams(lp);
        }

        setContentView(rootView);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only a touch whose raw x lies horizontally inside the bubble counts as a tap on
                // the tip. It fires the head tip's callback and the window-wide listener before
                // any dismissal.
                if (container != null && event.getRawX() < container.getX() + container.getWidth()
                        && event.getRawX() > container.getX()) {
                    if (tips != null && !tips.isEmpty()) {
                        TipInfo tipInfo = tips.get(0);
                        if (tipInfo != null && tipInfo.readyCallback != null) {
                            tipInfo.readyCallback.onReady();
                        }
                    }

                    if (readyListener != null) {
                        readyListener.onReady();
                    }
                }

                if (dismissOnTouch) {
                    dismiss();
                }

                // Consumes every touch so it does not reach views under the popup.
                return true;
            }
        });

        // Installs the internal dismiss wrapper even with no external listener, so onTipDismissed
        // runs on every dismissal.
        resetDismissListener();
    }

    /**
     * Closes and empties every live window, then drops every reference, dead or alive, so the
     * static list ends empty. A failing remove is only logged, and iteration continues.
     */
    public static void dismissAll() {
        for (Iterator<WeakReference<TipsPopupWindow>> iterator = sInstances.iterator();
             iterator.hasNext(); ) {
            WeakReference<TipsPopupWindow> tipsPopupWindowWeakReference = iterator.next();
            if (tipsPopupWindowWeakReference.get() != null) {
                tipsPopupWindowWeakReference.get().dismissAndClear();
            }
            try {
                iterator.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on each popup dismissal. Marking a persistent key as shown makes removeInvalidTips skip
     * a cancelable tip from then on.
     */
    private void onTipDismissed() {
        CommonUtils.removeGlobalLayoutListener(
                getContentView().getViewTreeObserver(), layoutListener);
        if (currentTip != null && currentTip.persistent) {
            TingDataHelper.getInstance(activity.getApplicationContext()).putBoolean2(currentTip.key, true);
        }

        // Posted rather than called directly, so dismiss() finishes removing the head tip before
        // the next tip is picked.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNextTip();
            }
        }, 500);
    }

    /**
     * Centers the bubble on anchorX, then clamps it on screen. Example with a 1080 px screen, 400
     * px bubble and right margin 8: anchorX 1000 gives x=800, which overflows (800+400+8>1080), so
     * x becomes 672. anchorX 100 gives x=-100, clamped to a left margin of 8.
     */
    private void adjustHorizontalMargins() {
        if (container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            int x = anchorX - container.getMeasuredWidth() / 2;

            int rightMargin =
                    currentTip != null && currentTip.rightMargin > 0 ? currentTip.rightMargin : 8;

            if (x + container.getMeasuredWidth() + rightMargin > DensityUtils.getScreenWidth(activity)) {
                x = DensityUtils.getScreenWidth(activity) - container.getMeasuredWidth() - rightMargin;
            }

            params.leftMargin = x < 8 ? 8 : x;
            params.rightMargin = rightMargin;
            container.setLayoutParams(params);
        }
    }

    /**
     * Empty or null text leaves whatever text the view already held.
     */
    private void setTipText(String text) {
        if (!TextUtils.isEmpty(text)) {
            contentText.setText(text);
        }
    }

    private void resetDismissListener() {
        setOnDismissListener(null);
    }

    private void showNextTip() {
        // Set before pruning so a showIfIdle call during this run does not start a second pass.
        isShowing = true;
        removeInvalidTips();
        if (tips != null && tips.size() > 0) {
            try {
                // The head is read but not removed here. Removal happens in dismiss(), so the head
                // stays the current tip while it is visible.
                TipInfo tipInfo = tips.get(0);
                currentTip = tipInfo;
                if (tipInfo != null) {
                    Logger.i("CustomTipsView", "展示tip: " + tipInfo.text);
                    boolean outsideTouchable;
                    if (tipInfo.mode == 1) {
                        // Mode 1 lets outside touches through unless outsideResponse is exactly 0
                        // or another non-default value. Mode 2 below allows them only when it is
                        // 1.
                        outsideTouchable =
                                tipInfo.outsideResponse == -1
                                        || tipInfo.outsideResponse == 1;
                        Logger.i("CustomTipsView", "外部响应: " + outsideTouchable);
                        setOutsideTouchable(outsideTouchable);
                        if (customView == null) {
                            contentText.setBackgroundResource(
                                    DrawableIds.host_bg_rect_c0000000_radius_10);
                            contentText.setTextColor(
                                    BaseFragmentActivity.sIsDarkMode ? 0xff111111 : 0xffffffff);
                        }
                        upArrow.setImageResource(DrawableIds.host_tip_triangle_dark);
                        downArrow.setImageResource(DrawableIds.host_tip_triangle_dark);
                        showAnchoredTip(tipInfo, tipInfo.anchor, tipInfo.placement, tipInfo.margin,
                                0);
                    } else if (tipInfo.mode == 2) {
                        outsideTouchable = tipInfo.outsideResponse != -1
                                && tipInfo.outsideResponse == 1;
                        Logger.i("CustomTipsView", "外部响应: " + outsideTouchable);
                        setOutsideTouchable(outsideTouchable);
                        // -1 means no custom background, so the default mask-style drawable is
                        // used.
                        if (tipInfo.backgroundRes != -1) {
                            contentText.setBackgroundResource(tipInfo.backgroundRes);
                        } else {
                            contentText.setBackgroundResource(
                                    DrawableIds.host_bg_rect_mask_radius_4);
                        }
                        contentText.setTextColor(
                                BaseFragmentActivity.sIsDarkMode ? 0xff111111 : 0xff000000);
                        upArrow.setImageResource(DrawableIds.host_tip_triangle_light2);
                        downArrow.setImageResource(DrawableIds.host_tip_triangle_light2);
                        showShadowTip(tipInfo);
                    }

                    // Arrow drawables are chosen in layers: mode first, then style, then the tip's
                    // own arrowRes, so the last matching override wins.
                    if (style == 0) {
                        upArrow.setImageResource(DrawableIds.host_tip_triangle_theme_dark);
                        downArrow.setImageResource(DrawableIds.host_tip_triangle_theme_dark);
                    } else if (style == 1) {
                        if (tipInfo.mode == 1) {
                            upArrow.setImageResource(DrawableIds.host_tip_triangle_light1);
                            downArrow.setImageResource(DrawableIds.host_tip_triangle_light1);
                        } else if (tipInfo.mode == 2) {
                            upArrow.setImageResource(DrawableIds.host_tip_triangle_light2);
                            downArrow.setImageResource(DrawableIds.host_tip_triangle_light2);
                        }
                    }

                    if (tipInfo.arrowRes != -1) {
                        upArrow.setImageResource(tipInfo.arrowRes);
                        downArrow.setImageResource(tipInfo.arrowRes);
                    }

                    if (tipInfo.autoDismiss) {
                        // The key check stops a late timer from closing a different tip that has
                        // taken the head after a manual dismiss. It also skips dismissal once the
                        // activity is finishing.
                        rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tips != null && !tips.isEmpty()) {
                                    TipInfo currentTip = tips.get(0);
                                    if (currentTip != null && currentTip.key != null && tipInfo.key != null
                                            && currentTip.key.equals(tipInfo.key) && activity != null
                                            && !activity.isFinishing()) {
                                        try {
                                            dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }, tipInfo.duration);
                    }
                }
            } catch (Exception e) {
                // Any failure while showing is only logged. isShowing stays true in that case, and
                // currentTip keeps the head.
                e.printStackTrace();
            }
        } else {
            // Reset here lets the next showIfIdle start the queue again.
            currentTip = null;
            isShowing = false;
        }
    }

    /**
     * Not shown on tablets, where neither the shadow nor the tip appears, and the head tip stays
     * queued. The shadow is added to the decor view so it covers the whole window under the popup.
     */
    private void showShadowTip(TipInfo tipInfo) {
        if (activity != null && activity.getWindow() != null && !ScreenUtil.isTablet(activity)) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                if (decorView instanceof ViewGroup) {
                    ShadowView shadowView = new ShadowView(activity);
                    int[] location = new int[2];
                    tipInfo.anchor.getLocationInWindow(location);
                    shadowView.setMode(1);
                    shadowView.setBackgroundColor(
                            Color.parseColor(BaseFragmentActivity.sIsDarkMode ? "#cc000000" : "#b3000000"));
                    // A size or center of -1 falls back to the anchor's own size and its center in
                    // window coordinates.
                    int width = tipInfo.width == -1 ? tipInfo.anchor.getWidth() : tipInfo.width;
                    int height = tipInfo.height == -1 ? tipInfo.anchor.getHeight() : tipInfo.height;
                    int anchorX =
                            tipInfo.anchorX == -1 ? location[0] + tipInfo.anchor.getWidth() / 2
                                    : tipInfo.anchorX;
                    int anchorY =
                            tipInfo.anchorY == -1 ? location[1] + tipInfo.anchor.getHeight() / 2
                                    : tipInfo.anchorY;
                    ShadowView.ShadowShape shape = shadowView.new ShadowShape(tipInfo.position,
                            anchorX, anchorY, width, height);
                    shape.offsetX = tipInfo.shadowOffsetX;
                    // The shape's vertical offset reuses the tip offset, the same value
                    // computeOffsetAndShow adds to the margin.
                    shape.offsetY = tipInfo.offset;
                    // position 3 uses a circular shape
                    if (tipInfo.position == 3) {
                        shape.radius = tipInfo.radius;
                    }
                    // A tap inside the shape always closes the tip. A tap outside it closes the
                    // tip only when dismissOnTouch is set.
                    shape.listener = new ShadowView.ShadowTouchListener() {
                        @Override
                        public void onClick() {
                            dismiss();
                        }

                        @Override
                        public void onMiss() {
                            if (dismissOnTouch) {
                                dismiss();
                            }

                        }
                    };

                    shadowView.addShape(shape);
                    ((ViewGroup) decorView).addView(shadowView);
                    // Kept on the tip so dismiss() can remove this overlay from the decor view.
                    tipInfo.shadowView = shadowView;
                }

                // With autoShow off, only the shadow is shown, and the bubble is not positioned or
                // shown.
                if (tipInfo.autoShow) {
                    computeOffsetAndShow(tipInfo, 0);
                }
            }
        }
    }

    /**
     * Sets text and size, measures the popup, and shows it below or above the anchor. When space
     * runs out, it flips placement and retries through computeOffsetAndShow. Both skips at the
     * top, tablet or null anchor, leave the tip queued without showing anything.
     */
    private void showAnchoredTip(final TipInfo tipInfo, View anchor, int placement, int offsetY, final int deep) {
        if (ScreenUtil.isTablet(activity) || anchor == null) {
            return;
        }

        // For mode-2 tips with showEmoji, a pointing character chosen by placement is appended to
        // the plain text, and any spannedText is not used.
        if (tipInfo.mode == 2 && tipInfo.showEmoji) {
            if (tipInfo.placement == 2) {
                setTipText(tipInfo.text + "\uD83D\uDC46");
            } else if (tipInfo.placement == 1) {
                setTipText(tipInfo.text + "\uD83D\uDC47");
            }
        } else {

            if (tipInfo.spannedText != null) {
                contentText.setText(tipInfo.spannedText);
            } else {
                setTipText(tipInfo.text);
            }
        }

        // Multi-line tips get a fixed line count and start alignment. Single-line tips keep the
        // layout's gravity.
        if (tipInfo.lines > 1) {
            contentText.setLines(tipInfo.lines);
            contentText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        int[] location = new int[2];
        if (container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            // Only positive sizes override the container, so the -1 default keeps the layout's own
            // size.
            if (tipInfo.width > 0) {
                params.width = tipInfo.width;
            }
            if (tipInfo.height > 0) {
                params.height = tipInfo.height;
            }
            container.setLayoutParams(params);
        }

        // Unspecified specs give the popup's natural height, which the above-placement offset
        // needs before the window exists.
        rootView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        anchor.getLocationOnScreen(location);

        // A fixed anchorY replaces only the screen y used in the space checks. The popup itself is
        // still placed relative to the anchor view.
        if (tipInfo.anchorY != -1) {
            location[1] = tipInfo.anchorY;
        }

        // arrowX 0 means center on the anchor. Any other value is used as an absolute screen x.
        if (tipInfo.arrowX == 0) {
            anchorX = location[0] + anchor.getWidth() / 2;
        } else {
            anchorX = tipInfo.arrowX;
        }

        // Uses PopupWindow.isShowing(), not the queue flag, so a window already on screen is only
        // re-styled and re-centered.
        if (!isShowing() && !TextUtils.isEmpty(contentText.getText())) {
            // placement 1: above the anchor
            if (placement == 1) {
                upArrow.setVisibility(View.INVISIBLE);
                downArrow.setVisibility(View.VISIBLE);
                // showAsDropDown places the popup under the anchor, so going above needs a
                // negative offset. Mode 1 subtracts popup height, anchor height and margin. Mode 2
                // leaves out the anchor height because its margin already includes it.
                int adjustOffset = 0;
                if (tipInfo.mode == 1) {
                    adjustOffset = -rootView.getMeasuredHeight() - anchor.getHeight();
                    adjustOffset -= offsetY;
                } else if (tipInfo.mode == 2) {
                    adjustOffset = -rootView.getMeasuredHeight();
                    adjustOffset -= offsetY;
                }

                // Example: anchor at y=100, height 40, popup height 150, margin 20 in mode 1 gives
                // an offset of -210, and 100+40-210 is negative, so the tip flips below.
                // rootView.getHeight() is also subtracted and is 0 until the view has been laid
                // out.
                if (location[1] + anchor.getHeight() + adjustOffset - rootView.getHeight() < 0) {
                    Logger.i("CustomTipsView", "上方空间不足，改为下方显示");
                    tipInfo.placement = 2;
                    // The depth cap stops endless flipping when neither side fits. After five
                    // retries the tip is not shown and stays at the head of the queue.
                    if (deep < 5) {
                        computeOffsetAndShow(tipInfo, deep + 1);
                    }
                    return;
                }
                showAsDropDown(anchor, 0, adjustOffset);
            } else if (placement == 2) {
                // placement 2: below the anchor
                upArrow.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.INVISIBLE);
                // Flips above when the anchor bottom plus the margin would pass the screen height.
                if (location[1] + anchor.getHeight() + offsetY > DensityUtils.getScreenHeight(activity)) {
                    Logger.i("CustomTipsView", "下方空间不足，改为上方显示");
                    tipInfo.placement = 1;
                    if (deep < 5) {
                        computeOffsetAndShow(tipInfo, deep + 1);
                    }
                    return;
                }

                // The x offset is the anchor's width. Horizontal placement of the bubble comes
                // from adjustHorizontalMargins, not from this value.
                showAsDropDown(anchor, anchor.getWidth(), offsetY);
            } else {
                // Any other placement shows nothing and only hides both arrows.
                upArrow.setVisibility(View.INVISIBLE);
                downArrow.setVisibility(View.INVISIBLE);
            }
        }

        // Places both arrows' left edge 16 dp left of anchorX. The params are changed in place and
        // take effect on the next layout, which the listener added below also waits for.
        int arrowMargin = anchorX - DensityUtils.dp2px(activity, 16.0F);

        ViewGroup.MarginLayoutParams upLp =
                (ViewGroup.MarginLayoutParams) upArrow.getLayoutParams();
        upLp.leftMargin = arrowMargin;

        ViewGroup.MarginLayoutParams downLp =
                (ViewGroup.MarginLayoutParams) downArrow.getLayoutParams();
        downLp.leftMargin = arrowMargin;

        addLayoutListener();
    }

    @Override
    public void dismiss() {
        // When dismissable is false, the popup stays and the queue is not advanced.
        if (dismissable) {
            super.dismiss();
            // An empty list means the popup closed with no queued tip, so the queue is marked idle
            // here.
            if (tips.isEmpty()) {
                Logger.i("CustomTipsView", "显示所有tip完成");
                isShowing = false;
                return;
            }

            TipInfo tipInfo = tips.get(0);
            if (tipInfo != null) {
                if (tipInfo.shadowView != null && activity != null && activity.getWindow() != null) {
                    View decorView = activity.getWindow().getDecorView();
                    if (decorView != null) {
                        if (decorView instanceof ViewGroup) {
                            ((ViewGroup) decorView).removeView(tipInfo.shadowView);
                        }
                    }
                }

                Logger.i("CustomTipsView", "移除tip: " + tipInfo.text);
                if (container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                    // Margins reset so the next tip is measured and re-centered from a clean
                    // start.
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    container.setLayoutParams(params);
                }
                // Removes the head, which is the tip just shown, by index.
                tips.remove(0);
            }
        }
    }

    /**
     * Clearing after dismiss means the posted showNextTip finds an empty list and marks the queue
     * idle.
     */
    public void dismissAndClear() {
        try {
            dismiss();
            tips.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onTipDismissed();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff,
                               int yoff, int gravity) {
        if (anchor == null) {
            return;
        }

        if (anchor.getWindowToken() == null) {
            if (currentTip != null) {
                Logger.i(TAG, "showAsDropDown anchor window token is null " + currentTip.text);
            }
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    TipsPopupWindow.super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            });
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    public interface TipListener {
    }

    /**
     * Appends to the end of the queue without showing anything. Call showIfIdle to start it.
     */
    public void addTips(List<TipInfo> tipInfo) {
        tips.addAll(tipInfo);
    }

    /**
     * Starts the queue only when no tip is in progress. While a tip is showing, new tips wait
     * their turn.
     */
    public void showIfIdle() {
        if (!isShowing) {
            showNextTip();
        } else {
            Logger.i("CustomTipsView", "正在展示tip......");
        }
    }

    /**
     * One queued hint. Fields left at -1 or 0 mean "derive from the anchor" or "use the default",
     * as the show methods check them.
     */
    public static class TipInfo {
        public String text;
        public Spanned spannedText;
        public View anchor;
        // 1: above the anchor, 2: below the anchor
        public int placement;
        /**
         * Vertical gap from the anchor, passed as the offset when showing. For mode-2 tips,
         * computeOffsetAndShow recomputes it unless skipPosition is set.
         */
        public int margin = 20;
        /**
         * Stored as a shown flag for persistent tips, and compared by the auto-dismiss timer to
         * find its own tip.
         */
        public String key;
        /**
         * A non-cancelable tip survives removeInvalidTips even after its key is marked as shown.
         */
        public boolean cancelable = true;
        /**
         * Fired when the user touches inside the bubble while this tip is at the head.
         */
        ReadyListener readyCallback;
        public int arrowX;
        public int rightMargin = -1;
        boolean autoDismiss = true;
        public boolean persistent = true;
        public int lines = 1;
        /**
         * Auto-dismiss delay in milliseconds.
         */
        long duration = 3000;
        // 1: plain tip, 2: tip over a shadow mask
        int mode = 1;
        ShadowView shadowView;
        boolean showEmoji = true;

        int width = -1;
        int height = -1;
        int shadowOffsetX;
        int anchorX = -1;
        int anchorY = -1;
        /**
         * Shape selector passed to ShadowView. Value 1 changes the margin math, and value 3 also
         * sends radius.
         */
        int position;
        int offset;
        int radius;
        int priority;
        /**
         * -1 is the default, handled differently by mode. Only 1 enables outside touches in mode
         * 2.
         */
        private int outsideResponse = -1;//0 无响应，1外部可响应
        /**
         * When false, a mode-2 tip shows only its shadow, without the bubble.
         */
        private boolean autoShow = true;
        @DrawableRes
        public int backgroundRes = -1;
        @DrawableRes
        public int arrowRes = -1;
        boolean skipPosition;

        /**
         * Placement 1 is above the anchor and 2 is below. Other values show nothing.
         */
        public TipInfo(String text, View anchor, int placement, String key) {
            this.text = text;
            this.anchor = anchor;
            this.placement = placement;
            this.key = key;
        }

        public TipInfo(Spanned text, View anchor, int placement, String key) {
            // Text is set to empty so logging and text concatenation never meet a null. setTipText
            // then ignores it, and spannedText is used instead.
            this.text = "";
            this.spannedText = text;
            this.anchor = anchor;
            this.placement = placement;
            this.key = key;
        }

        /**
         * Defaults match TipInfo except placement, which starts at 2 (below). Fields without a
         * setter here keep those defaults in build().
         */
        public static class Builder {
            private String text;
            private Spanned spannedText;
            private View anchor;
            private int placement = 2;
            private int margin = 20;
            private String key;
            private boolean cancelable = true;
            private ReadyListener readyCallback;
            private int arrowX;
            private int rightMargin = -1;
            private boolean autoDismiss = true;
            private boolean persistent = true;
            private int lines = 1;
            private long duration = 3000;
            private int mode = 1;
            private boolean showEmoji = true;
            private int width = -1;
            private int height = -1;
            private int shadowOffsetX;
            private int anchorX = -1;
            private int anchorY = -1;
            private int position;
            private int offset;
            private int radius;
            private int priority;
            private int outsideResponse = -1;//0 无响应，1外部可响应
            private boolean autoShow = true;
            @DrawableRes
            private int backgroundRes = -1;
            @DrawableRes
            private int arrowRes = -1;
            private boolean skipPosition;

            public Builder(String text, View anchor, String key) {
                this.text = text;
                this.anchor = anchor;
                this.key = key;
            }

            public TipInfo build() {
                // A spanned text, when present, takes precedence over plain text.
                TipInfo tipInfo =
                        this.spannedText != null ? new TipInfo(spannedText, anchor, placement, key)
                                : new TipInfo(text, anchor, placement, key);
                tipInfo.radius = radius;
                tipInfo.autoDismiss = autoDismiss;
                tipInfo.persistent = persistent;
                tipInfo.lines = lines;
                tipInfo.rightMargin = rightMargin;
                tipInfo.mode = mode;
                tipInfo.showEmoji = showEmoji;
                tipInfo.shadowOffsetX = shadowOffsetX;
                tipInfo.offset = offset;
                tipInfo.anchorX = anchorX;
                tipInfo.anchorY = anchorY;
                tipInfo.duration = duration;
                tipInfo.cancelable = cancelable;
                tipInfo.readyCallback = readyCallback;
                tipInfo.margin = margin;
                tipInfo.arrowX = arrowX;
                tipInfo.position = position;
                tipInfo.width = width;
                tipInfo.height = height;
                tipInfo.priority = priority;
                tipInfo.outsideResponse = outsideResponse;
                tipInfo.autoShow = autoShow;
                tipInfo.backgroundRes = backgroundRes;
                tipInfo.arrowRes = arrowRes;
                tipInfo.skipPosition = skipPosition;

                return tipInfo;
            }


            /**
             * Time in milliseconds before the tip closes itself, if autoDismiss is on.
             */
            public TipsPopupWindow.TipInfo.Builder setDuration(long duration) {
                this.duration = duration;
                return this;
            }


            public TipsPopupWindow.TipInfo.Builder setPlacement(int placement) {
                this.placement = placement;
                return this;
            }


            /**
             * Writes the gap into margin, the value used as the vertical offset. The separate
             * TipInfo.offset field stays 0 from this builder.
             */
            public TipsPopupWindow.TipInfo.Builder setOffset(int offset) {
                this.margin = offset;
                return this;
            }
        }

    }
}
