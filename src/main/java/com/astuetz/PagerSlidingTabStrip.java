/*
 * Two positions drive the strip. currentPosition and currentPositionOffset follow the pager's
 * scroll and decide where onDraw puts the indicator and where the strip scrolls. selectedPosition
 * follows page selection and decides which tab updateTabStyles styles as active. setViewPager must
 * be called after the pager has its adapter: it hooks the page-change listener and builds the tabs
 * through notifyDataSetChanged, which has to run again whenever the page count or titles change.
 * Style setters restyle every tab at once, while indicator and red-dot setters only redraw.
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.view.HorizontalScrollViewInSlideView;

/**
 * A row of tabs over a ViewPager: one tab per page (the page title, or the view a TipTabProvider
 * adapter gives), the current one in the active colour, bold if asked and scaled by the size rate,
 * with a line under it that follows the pager as it scrolls. A tap selects the page and tells the
 * OnTabClickListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollViewInSlideView {

    public interface OnTabClickListener {
        void onClick(int position);
    }

    /** An adapter that draws its own tab for a position. */
    public interface TipTabProvider {
        View getTabWidget(int position);
    }

    /**
     * Holds the tabs in page order, so child i is the tab of page i; scrolling, the indicator, red
     * dots and clicks all rely on that match.
     */
    protected final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private OnTabClickListener onTabClickListener;
    /**
     * Left page of the pager's current scroll, as onPageScrolled reports it; with the offset it
     * places the indicator between this tab and the next.
     */
    protected int currentPosition;
    /** Number of tabs built from the pager's adapter. */
    protected int tabCount;
    /** Width of the indicator line in px, centred on the tab; 0 spans the tab's text area. */
    protected int indicatorWidth;
    /**
     * Fraction of the way the pager has moved from currentPosition towards the next page, from 0
     * up to but not including 1.
     */
    private float currentPositionOffset;
    /**
     * Changes only on selection, not during a drag, so the active text style switches once while
     * the indicator glides.
     */
    private int selectedPosition;
    /**
     * Color.TRANSPARENT makes onDraw skip the indicator entirely.
     */
    private int indicatorColor = 0xFFF86442;
    private int indicatorHeight;
    private int activateTextColor = 0xFF111111;
    protected int tabTextColor = 0xFF666666;
    private boolean activateTextBold;
    private float textSizeSp = 14;
    /**
     * Applies to the active tab only; 14 sp with rate 1.2 gives 16.8 sp, and 1 keeps all tabs the
     * same size.
     */
    private float tabTextSizeScaleRate = 1f;
    /**
     * Added on both sides of every tab, and subtracted again from the tab's edges when the
     * indicator spans the text area and when a red dot is placed.
     */
    private int tabPaddingLeftRight;
    /** Per tab: the unread count (a red dot shows while it is above 0) and the dot's offsets in px. */
    private final SparseIntArray redDotCounts = new SparseIntArray();
    private final SparseIntArray redDotLeftMargins = new SparseIntArray();
    private final SparseIntArray redDotTopMargins = new SparseIntArray();
    private final Paint redDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab row to the strip's width when the tabs together are narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        tabPaddingLeftRight = dp(12);
        indicatorPaint.setStyle(Paint.Style.FILL);
        redDotPaint.setStyle(Paint.Style.FILL);
        redDotPaint.setColor(0xFFFF4C2E);
    }

    /**
     * Truncates to whole px; 3 dp at density 2.0 gives 6 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The tabs are built from the adapter, so one must already be set.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolls by the same fraction of the current tab's width, so the strip keeps pace
                // with the drag; 0.5 over a 200 px tab scrolls 100 px past that tab's centred
                // position.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    scrollToChild(position, (int) (positionOffset * tab.getWidth()));
                }
                // Redraws so onDraw moves the indicator to the new interpolated place.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once the scroll settles, centres the current page's tab with no offset, dropping
                // any part-way scroll left by the last onPageScrolled.
                if (state == ViewPager.SCROLL_STATE_IDLE && PagerSlidingTabStrip.this.pager != null) {
                    scrollToChild(PagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Every call rebuilds all tabs from scratch; with no pager, tabCount stays 0 and the row
        // stays empty.
        tabsContainer.removeAllViews();
        tabCount = 0;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        tabCount = count;
        for (int i = 0; i < count; i++) {
            View tab;
            // A provider's view may not be a TextView, and updateTabStyles then only pads it.
            if (adapter instanceof TipTabProvider) {
                tab = ((TipTabProvider) adapter).getTabWidget(i);
            } else {
                TextView text = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                text.setText(title == null ? "" : title);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            addTab(i, tab);
        }
        // Both positions come from the pager, so after a rebuild the indicator and the active
        // style sit on the same tab before any page event arrives.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        // The position is fixed when the tab is built; the pager moves first, then the listener is
        // told.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                if (onTabClickListener != null) {
                    onTabClickListener.onClick(position);
                }
            }
        });
        // Set again in updateTabStyles, so a later padding change reaches tabs that already exist.
        tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            v.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            // Only TextView tabs get colour, size and weight.
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean active = i == selectedPosition;
                tab.setTextColor(active ? activateTextColor : tabTextColor);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, active ? textSizeSp * tabTextSizeScaleRate : textSizeSp);
                tab.setTypeface(null, active && activateTextBold ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return;
        }
        // Puts the tab's centre, shifted by offset, at the strip's centre; a 100 px tab at left
        // 300 in a 400 px strip gives 300 - 150 = 150. The clamp keeps the first tabs from being
        // pushed right.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        scrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor, with no tabs, or with a transparent indicator.
        if (isInEditMode() || tabsContainer.getChildCount() == 0 || indicatorColor == Color.TRANSPARENT) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Between pages the line's ends move linearly to the next tab's edges; offset 0.25 from a
        // tab at 0–100 to one at 100–300 gives 25 to 150.
        if (currentPositionOffset > 0f && next != null) {
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        indicatorPaint.setColor(indicatorColor);
        int height = getHeight();
        // A fixed width is centred on the moving span, so the line slides without changing length.
        if (indicatorWidth > 0) {
            float center = (left + right) / 2f;
            canvas.drawRect(center - indicatorWidth / 2f, height - indicatorHeight, center + indicatorWidth / 2f, height, indicatorPaint);
            return;
        }
        // Otherwise the line covers the span minus the padding on each side, which is the text
        // area of a tab at rest.
        canvas.drawRect(left + tabPaddingLeftRight, height - indicatorHeight, right - tabPaddingLeftRight, height, indicatorPaint);
    }

    /**
     * The red dots are drawn over the tabs: right of the tab's text by the left margin, and the
     * top margin down from the tab's top.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the dots lie on top of the tabs.
        super.dispatchDraw(canvas);
        float radius = dp(3);
        for (int i = 0; i < redDotCounts.size(); i++) {
            int position = redDotCounts.keyAt(i);
            View tab = tabsContainer.getChildAt(position);
            // Counts of 0 or below are skipped, and so are positions that no longer have a tab
            // after a rebuild.
            if (redDotCounts.valueAt(i) <= 0 || tab == null) {
                continue;
            }
            // At density 1, a tab ending at 200 with 12 px padding and left margin 4 puts the
            // dot's centre at 200 - 12 + 4 + 3 = 195.
            float cx = tab.getRight() - tabPaddingLeftRight + redDotLeftMargins.get(position) + radius;
            // The top margin defaults to 8 dp and the left margin to 0 when none is set.
            float cy = tab.getTop() + redDotTopMargins.get(position, dp(8)) + radius;
            canvas.drawCircle(cx, cy, radius, redDotPaint);
        }
    }

    /** Shows a red dot on the tab while count is above 0, and hides it for 0. */
    public void showRedDot(int position, int count) {
        // Keyed by position, not by view, so the dot survives a rebuild of the tabs.
        redDotCounts.put(position, count);
        invalidate();
    }

    public void setRedDotLeftMargin(int position, int margin) {
        redDotLeftMargins.put(position, margin);
        invalidate();
    }

    public void setRedDotTopMargin(int position, int margin) {
        redDotTopMargins.put(position, margin);
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /** Height of the selected-tab indicator line, in px. */
    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setActivateTextColor(int color) {
        this.activateTextColor = color;
        updateTabStyles();
    }

    public void setDeactivateTextColor(int color) {
        this.tabTextColor = color;
        updateTabStyles();
    }

    public void setActivateTextBold(boolean bold) {
        this.activateTextBold = bold;
        updateTabStyles();
    }

    /** Text size of the tabs, in sp. */
    public void setTextSize(int sizeSp) {
        // Takes effect at once through updateTabStyles, which scales only the active tab.
        this.textSizeSp = sizeSp;
        updateTabStyles();
    }

    /** How much larger the active tab's text is than the others. */
    public void setTabTextSizeScaleRate(float rate) {
        this.tabTextSizeScaleRate = rate;
        updateTabStyles();
    }

    /** Left and right padding of each tab, in pixels. */
    public void setTabPaddingLeftRight(int padding) {
        // updateTabStyles sets each tab's padding again, and the next draw uses the new value for
        // the indicator and the dots.
        this.tabPaddingLeftRight = padding;
        updateTabStyles();
    }
}
