/*
 * Builds a title bar from a layout inflated into a caller's container, then fills its left, center
 * and right rows with items described by TitleAction objects. Callers attach a container first,
 * queue actions with addAction, and then call layoutItems or relayout. Those calls create a
 * TextView, an ImageView or an inflated layout for each action and record it by tag in itemViews.
 * A global layout listener then removes itself, measures the three rows and resizes them so the
 * center row stays centered. When the translucent status bar flag is on, attach also grows the bar
 * by the status bar height.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.util.common.CommonUtils;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TitleBar {
    private Activity activity;
    private View titleBarView;
    private ViewGroup titleBarContainer;
    /**
     * Actions are queued by side and stay queued after they are shown; addedItems is what stops a
     * later pass from adding them again.
     */
    private List<TitleAction> leftItems = new ArrayList();
    private List<TitleAction> rightItems = new ArrayList();
    private List<TitleAction> centerItems = new ArrayList();
    /**
     * Maps each tag to its created view. addAction rejects tags already present here, and
     * removeItem deletes entries.
     */
    private HashMap<String, View> itemViews = new HashMap();
    /**
     * Holds the actions whose views exist. Matching is by object identity, because TitleAction
     * does not override equals.
     */
    private List<TitleAction> addedItems = new ArrayList();
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private LinearLayout centerLayout;
    private float itemSpacing = 8.0F;
    private int displayMode = 1;
    /**
     * When true, the layout listener sizes the center row from the narrower side and pads it to
     * offset unequal side widths.
     */
    private boolean centerPadded;
    /**
     * Created once and reused. It removes itself on its first global layout, so each
     * registerLayoutListener call runs the width pass once more.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public TitleBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds one view for an action, adds it to the container and records it. A width or height of
     * 0 means unset: width becomes WRAP_CONTENT, and height becomes MATCH_PARENT except for text.
     * An action that is not a TextView, has no icon for an ImageView and has no layout resource
     * produces no view and is not recorded.
     */
    private void addItemView(TitleAction action, LinearLayout container) {
        View view = null;
        int viewWidth = action.width != 0 ? action.width : -2;
        int viewHeight = action.height != 0 ? action.height : -1;
        Class viewClass = action.viewClass;
        if (viewClass == TextView.class) {
            viewWidth = action.width != 0 ? action.width : -2;
            viewHeight = action.height != 0 ? action.height : -2;
            TextView tvTitle = new TextView(this.activity);
            // The resource color falls back to a default color, and a non-empty hex string below
            // overrides either.
            tvTitle.setTextColor(this.activity.getResources().getColor(action.textColorRes > 0 ? action.textColorRes : com.obratec.ting.android.host.HostColorIds.host_color_000000_cfcfcf));
            if (!TextUtils.isEmpty(action.textColorHex)) {
                tvTitle.setTextColor(Color.parseColor(action.textColorHex));
            }

            String description = "";
            // Text set through setText wins over the string resource. With neither, the label and
            // its content description are empty.
            if (!TextUtils.isEmpty(TitleAction.getOverrideText(action))) {
                description = TitleAction.getOverrideText(action);
            } else {
                description = action.textRes > 0 ? this.activity.getResources().getString(action.textRes) : "";
            }

            tvTitle.setContentDescription(description);
            tvTitle.setText(description);
            // setTextSize(float) takes scaled pixels; a size of 0 or below means 17.
            tvTitle.setTextSize((float) (action.textSize > 0 ? action.textSize : 17));
            Typeface typeface = action.typeface;
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(0);
            }

            tvTitle.setTypeface(typeface);
            tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvTitle.setLines(1);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvTitle.setMaxLines(1);
            // The icon goes on the left of the text with 5dp between them.
            if (action.iconRes > 0) {
                tvTitle.setCompoundDrawablePadding(DensityUtils.dp2px(this.activity, 5.0F));
                Drawable drawable = ImageHelper.getDrawableSafe(this.activity, action.iconRes);
                tvTitle.setCompoundDrawables(drawable, null, null, null);
            }

            view = tvTitle;
        } else {
            Drawable drawable;
            if (viewClass == ImageView.class && action.iconRes > 0) {
                ImageView imageView = new ImageView(this.activity);
                view = imageView;
                // Drawable precedence: a hex color replaces the resource-tinted drawable, which
                // replaces the plain one. iconTint is applied to the ImageView itself.
                drawable = ImageHelper.getDrawableSafe(this.activity, action.iconRes);
                if (action.textColorRes > 0) {
                    drawable = ImageHelper.createTintedDrawable(this.activity, action.iconRes, action.textColorRes);
                }

                if (action.iconTint != 0) {
                    ImageHelper.setImageTint(imageView, action.iconTint);
                }

                if (!TextUtils.isEmpty(action.textColorHex)) {
                    drawable = ImageHelper.createDrawableFromHex(this.activity, action.iconRes, action.textColorHex);
                }

                // paddingDp is in dp and is converted here, while width and height are used as raw
                // pixels.
                if (action.paddingDp > 0) {
                    int padding = DensityUtils.dp2px(this.activity, (float) action.paddingDp);
                    view.setPadding(padding, padding, padding, padding);
                }

                imageView.setImageDrawable(drawable);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String description = action.textRes > 0 ? this.activity.getResources().getString(action.textRes) : "";
                view.setContentDescription(description);
            } else if (action.layoutRes > 0) {
                view = LayoutInflater.from(this.activity).inflate(action.layoutRes, container, false);
            }
        }

        if (view != null) {
            view.setOnClickListener(action.clickListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth, viewHeight);
            // Margins go on the outer side only: a left margin for left items, a right margin for
            // right items, and none for center items.
            if (action.showMargin) {
                if (action.side == -1) {
                    layoutParams.leftMargin = DensityUtils.dp2px(this.activity, (float) action.marginDp);
                } else if (action.side == 1) {
                    layoutParams.rightMargin = DensityUtils.dp2px(this.activity, (float) action.marginDp);
                }
            }

            // position defaults to -1, which addView treats as appending at the end. The tag and
            // action are recorded only after a view was added, so a failed action is tried again
            // on the next pass.
            container.addView(view, TitleAction.getPosition(action), layoutParams);
            this.itemViews.put(action.tag, view);
            this.addedItems.add(action);
        }

    }

    /**
     * Adds views for actions not yet shown. A null container, as before attach, makes addView
     * throw a NullPointerException. That exception is caught and printed, and the action stays
     * unrecorded so the next call retries it.
     */
    private void addItems(LinearLayout container, List<TitleAction> items) {
        for (TitleAction action : items) {
            if (!this.addedItems.contains(action)) {
                try {
                    this.addItemView(action, container);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Meant to run once from attach, since a second call would add the status bar height again to
     * both the height and the top padding.
     */
    private void applyStatusBarPadding() {
        // The height is only extended when the params are margin params and the height is a
        // fixed pixel value; a WRAP_CONTENT (-2) or MATCH_PARENT (-1) height is left as it is.
        if (AppFlags.translucentStatusBar && this.titleBarView != null) {
            ViewGroup.LayoutParams params = this.titleBarView.getLayoutParams();
            if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
                // Extend the bar by the status bar height and push its content below it
                if (params.height >= 0) params.height += DensityUtils.getStatusBarHeight(this.activity);
                this.titleBarView.setLayoutParams(params);
                this.titleBarView.setPadding(this.titleBarView.getPaddingLeft(),
                        this.titleBarView.getPaddingTop() + DensityUtils.getStatusBarHeight(this.activity),
                        this.titleBarView.getPaddingRight(),
                        this.titleBarView.getPaddingBottom());
            }
        }

    }

    /**
     * Adds the listener to the bar's view tree observer, so it fires after the next layout pass,
     * once the rows hold the items added so far.
     */
    private void registerLayoutListener() {
        if (this.layoutListener == null) {
            this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first, because the resizing below changes layout params and triggers
                    // another layout. Without this step, the same pass would run again on every
                    // layout.
                    CommonUtils.removeGlobalLayoutListener(TitleBar.this.titleBarView.getViewTreeObserver(), this);
                    if (TitleBar.this.titleBarView != null) {
                        View leftLayout = TitleBar.this.titleBarView.findViewById(HostResourceIds.layout_left);
                        if (leftLayout != null) {
                            View rightLayout = TitleBar.this.titleBarView.findViewById(HostResourceIds.layout_right);
                            if (rightLayout != null) {
                                View centerLayout = TitleBar.this.titleBarView.findViewById(HostResourceIds.layout_center);
                                if (centerLayout != null) {
                                    final ViewGroup.LayoutParams leftParams = leftLayout.getLayoutParams();
                                    final ViewGroup.LayoutParams middleParams = centerLayout.getLayoutParams();
                                    final ViewGroup.LayoutParams rightParams = rightLayout.getLayoutParams();
                                    // Widths are reset to WRAP_CONTENT so a width fixed by an
                                    // earlier pass does not cap the new measurement.
                                    leftParams.width = -2;
                                    middleParams.width = -2;
                                    rightParams.width = -2;
                                    // A spec of 0 means UNSPECIFIED with size 0, so each row
                                    // reports its natural content width.
                                    leftLayout.measure(0, 0);
                                    centerLayout.measure(0, 0);
                                    rightLayout.measure(0, 0);
                                    int leftPadding = leftLayout.getMeasuredWidth();
                                    int rightPadding = rightLayout.getMeasuredWidth();
                                    int measuredWidth = centerLayout.getMeasuredWidth();
                                    int screenWidth = DensityUtils.getScreenWidth(TitleBar.this.activity);
                                    // Usable width is the screen width less 10dp on each side. For
                                    // example, a 1080px screen at density 3 gives 1080 - 2*30 =
                                    // 1020.
                                    int padding = screenWidth - DensityUtils.dp2px(TitleBar.this.activity, 10.0F) * 2;
                                    // Give both sides the same width so the center part stays centered
                                    int widthPv;
                                    // With both sides empty, each side gets a third, 340 of 1020.
                                    // With one side empty, it copies the other side's width, so
                                    // left 150 and right 0 become 150 and 150.
                                    if (leftPadding == 0 && rightPadding == 0) {
                                        widthPv = padding / 3;
                                        leftPadding = rightPadding = widthPv;
                                    } else if (leftPadding == 0 || rightPadding == 0) {
                                        widthPv = Math.max(leftPadding, rightPadding);
                                        leftPadding = rightPadding = widthPv;
                                    }

                                    int midWidth = measuredWidth;
                                    // A non-empty center gets what is left after twice the wider
                                    // side, for example 1020 - 2*340 = 340. For left 600 and right
                                    // 300 that would be negative (1020 - 1200). The width is then
                                    // taken from the narrower side, 1020 - 600 = 420, and right is
                                    // widened to 1020 - 600 = 420.
                                    if (midWidth != 0) {
                                        midWidth = padding - Math.max(leftPadding, rightPadding) * 2;
                                        if (midWidth < 0) {
                                            midWidth = padding - Math.min(leftPadding, rightPadding) * 2;
                                            if (leftPadding > rightPadding) {
                                                rightPadding = padding - leftPadding;
                                            } else {
                                                leftPadding = padding - rightPadding;
                                            }
                                        }
                                    } else {
                                        // With an empty center, midWidth stays 0 and the left row
                                        // takes all width the right row does not use; for example,
                                        // right 150 gives left 870.
                                        leftPadding = padding - rightPadding;
                                    }

                                    // Sizes the center from the narrower side and pads the center
                                    // on the wider side's edge by the difference. For example,
                                    // left 200 and right 100 give a center 1020 - 200 = 820 wide
                                    // with 100 left padding. Equal sides get no padding.
                                    if (TitleBar.this.centerPadded) {
                                        midWidth = padding - Math.min(leftPadding, rightPadding) * 2;
                                        if (leftPadding > rightPadding) {
                                            centerLayout.setPadding(leftPadding - rightPadding, 0, 0, 0);
                                        } else if (leftPadding < rightPadding) {
                                            centerLayout.setPadding(0, 0, rightPadding - leftPadding, 0);
                                        }
                                    }

                                    leftParams.width = leftPadding;
                                    middleParams.width = midWidth;
                                    rightParams.width = rightPadding;
                                    // titleBarView is the caller's container, so its type decides
                                    // which rule or gravity is added. Any other container type
                                    // only gets the new widths.
                                    if (TitleBar.this.titleBarView instanceof RelativeLayout) {
                                        ((RelativeLayout.LayoutParams) middleParams).addRule(14);
                                        ((RelativeLayout.LayoutParams) rightParams).addRule(11);
                                    } else if (TitleBar.this.titleBarView instanceof FrameLayout) {
                                        ((FrameLayout.LayoutParams) middleParams).gravity = 17;
                                        ((FrameLayout.LayoutParams) rightParams).gravity = 5;
                                    }

                                    // Setting the params requests a new layout, which is why the
                                    // listener removed itself before this point.
                                    leftLayout.setLayoutParams(leftParams);
                                    rightLayout.setLayoutParams(rightParams);
                                    centerLayout.setLayoutParams(middleParams);
                                }
                            }
                        }
                    }

                }
            };
        }

        this.titleBarView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Sets the click listener and queues the action in the list for its side: -1 left, 0 center, 1
     * right. Null actions, other side values and tags that already have a view are not queued.
     * Nothing appears until layoutItems or relayout runs.
     */
    public TitleBar addAction(TitleAction action, View.OnClickListener listener) {
        if (action != null && !this.itemViews.containsKey(action.tag)) {
            action.setClickListener(listener);
            if (action.side == -1) {
                this.leftItems.add(action);
            } else if (action.side == 0) {
                this.centerItems.add(action);
            } else if (action.side == 1) {
                this.rightItems.add(action);
            }
        }

        return this;
    }

    /**
     * Builds views for queued actions without scheduling another width pass; relayout does both.
     */
    public TitleBar layoutItems() {
        this.addItems(this.leftLayout, this.leftItems);
        this.addItems(this.centerLayout, this.centerItems);
        this.addItems(this.rightLayout, this.rightItems);
        return this;
    }

    /**
     * Returns null for a tag with no view yet, including an action that is queued but not laid
     * out.
     */
    public View findItemView(String tag) {
        return this.itemViews.get(tag);
    }

    /**
     * Uses the same tag that createBack gives its action.
     */
    public View getBackButton() {
        return this.findItemView("back");
    }

    public View getTitleTextView() {
        return this.findItemView("title");
    }

    public View getTitleBarRoot() {
        return this.titleBarView;
    }

    /**
     * Must come before layoutItems and relayout, because they need the three row fields set here.
     * A null parent throws.
     */
    public TitleBar attach(ViewGroup parent) {

        if (parent == null) {
            throw new IllegalStateException("Title Bar Container Layout must not be null");
        } else {
            this.titleBarContainer = parent;
            // With attachToRoot true, inflate returns parent itself. So titleBarView is the
            // caller's container, and the row lookups below search it.
            this.titleBarView = LayoutInflater.from(this.activity).inflate(R.layout.host_title_bar, parent, true);
            this.titleBarView.setClickable(true);
            // Registered before the row fields are set. This works because the listener looks the
            // rows up by id when it fires.
            this.registerLayoutListener();
            this.applyStatusBarPadding();
            this.leftLayout = (LinearLayout) this.titleBarView.findViewById(HostResourceIds.layout_left);
            this.rightLayout = (LinearLayout) this.titleBarView.findViewById(HostResourceIds.layout_right);
            this.centerLayout = (LinearLayout) this.titleBarView.findViewById(HostResourceIds.layout_center);
            return this;
        }
    }

    /**
     * Unregisters a pending listener, which helps when the bar is discarded before its layout
     * pass. The listener field is kept, so relayout can register it again.
     */
    public void removeLayoutListener() {
        if (this.titleBarView != null) {
            CommonUtils.removeGlobalLayoutListener(this.titleBarView.getViewTreeObserver(), this.layoutListener);
        }

    }

    /**
     * Removes the view from whichever row holds it and drops the tag, so addAction accepts that
     * tag again. The action stays in its side list and in addedItems, so layoutItems and relayout
     * do not recreate it.
     */
    public void removeItem(String tag) {
        View view = this.findItemView(tag);
        if (view != null) {
            this.leftLayout.removeView(view);
            this.centerLayout.removeView(view);
            this.rightLayout.removeView(view);
            this.itemViews.remove(tag);
        }

    }

    /**
     * Adds views for newly queued actions and schedules another width pass, for changing items on
     * a bar that is already laid out.
     */
    public void relayout() {
        this.addItems(this.leftLayout, this.leftItems);
        this.addItems(this.centerLayout, this.centerItems);
        this.addItems(this.rightLayout, this.rightItems);
        this.registerLayoutListener();
    }

    /**
     * Describes one title bar item: its side, tag, view kind and styling. width and height are
     * pixels, while marginDp and paddingDp are dp.
     */
    public static class TitleAction {
        public View.OnClickListener clickListener;
        /**
         * Holds -1 for left, 0 for center and 1 for right; addAction drops any other value.
         */
        public int side;
        /**
         * Serves as the key in itemViews; the constructors reject a null or empty tag.
         */
        public String tag;
        public String label;
        public String textColorHex;
        public boolean showMargin = true;
        public int width;
        public int height;
        public int secondaryIconRes;
        public int layoutRes;
        public int textRes;
        public int iconRes;
        public int iconTint;
        public int textColorRes;
        public Typeface typeface;
        public int textSize;
        /**
         * TextView or ImageView selects a built view; any other value, including null, falls back
         * to layoutRes.
         */
        public Class viewClass;
        public int spacing = 0;
        public int marginDp = 8;
        public int paddingDp = 0;
        public ImageView.ScaleType scaleType = null;
        private String overrideText;
        /**
         * Index at which the view is inserted in its row; -1 appends.
         */
        private int position = -1;

        /**
         * Through the constructor chain, the fifth argument is stored as textColorRes,
         * secondaryIconRes becomes -1, spacing is 0 and marginDp is 8.
         */
        public TitleAction(String tag, int side, @StringRes int textRes, @DrawableRes int iconRes, @ColorRes int secondaryIconRes, Class viewClass) {
            this(tag, side, textRes, iconRes, secondaryIconRes, viewClass, 0);
        }

        /**
         * Delegates to the form ending in (viewClass, spacing, marginDp), so the last argument is
         * stored as spacing and the fifth as textColorRes.
         */
        public TitleAction(String tag, int side, @StringRes int textRes, @DrawableRes int iconRes, @ColorRes int secondaryIconRes, Class viewClass, int textColorRes) {
            this(tag, side, textRes, iconRes, secondaryIconRes, viewClass, textColorRes, 8);
        }

        /**
         * Arguments are stored in their own order, with spacing 0 and marginDp 8.
         */
        public TitleAction(String tag, int side, @StringRes int textRes, @DrawableRes int iconRes, @DrawableRes int secondaryIconRes, @ColorRes int textColorRes, Class viewClass) {
            this(tag, side, textRes, iconRes, secondaryIconRes, textColorRes, viewClass, 0, 8);
        }

        /**
         * Sets secondaryIconRes to -1 and passes the fifth argument on as textColorRes.
         */
        public TitleAction(String tag, int side, @StringRes int textRes, @DrawableRes int iconRes, @ColorRes int secondaryIconRes, Class viewClass, int spacing, int marginDp) {
            this(tag, side, textRes, iconRes, -1, secondaryIconRes, viewClass, spacing, marginDp);
        }

        /**
         * Builds a layout-based action: viewClass stays null, so addItemView inflates layoutRes.
         */
        public TitleAction(String tag, int side, @LayoutRes int layoutRes, int marginDp) {
            if (TextUtils.isEmpty(tag)) {
                throw new IllegalStateException("ActionType TAG must not be empty");
            } else {
                this.tag = tag;
                this.side = side;
                this.layoutRes = layoutRes;
                this.marginDp = marginDp;
            }
        }

        public TitleAction(String tag, int side, @StringRes int textRes, @DrawableRes int iconRes, @DrawableRes int secondaryIconRes, @ColorRes int textColorRes, Class viewClass, int spacing, int marginDp) {
            if (TextUtils.isEmpty(tag)) {
                throw new IllegalStateException("ActionType TAG must not be empty");
            } else {
                this.tag = tag;
                this.side = side;
                this.textRes = textRes;
                this.iconRes = iconRes;
                this.secondaryIconRes = secondaryIconRes;
                this.textColorRes = textColorRes;
                this.viewClass = viewClass;
                this.spacing = spacing;
                this.marginDp = marginDp;
            }
        }

        /**
         * Creates a left-side ImageView tagged back. With an application context, it is a 50dp
         * square converted to pixels, with 8dp padding and a 3dp outer margin. Without one, it
         * keeps wrap width, full height and the 8dp margin.
         */
        public static TitleAction createBack() {
            TitleAction action = new TitleAction("back", -1, 0, DrawableIds.host_ic_standard_back_arrow_left_2,
                    DrawableIds.host_ic_standard_back_arrow_left_white, 0, ImageView.class);
            Context context = BaseApplication.getMyApplicationContext();
            if (context != null) {
                action.width = action.height = DensityUtils.dp2px(context, 50.0F);
                action.paddingDp = 8;
                action.marginDp = 3;
                action.scaleType = ImageView.ScaleType.CENTER_INSIDE;
            }

            return action;
        }

        /**
         * Creates a center TextView tagged title. Through the constructor chain, the color
         * resource in fifth position becomes textColorRes.
         */
        public static TitleAction createTitle() {
            return new TitleAction("title", 0, R.string.host_ximalaya, 0, HostColorIds.host_theme_title_bar_text, TextView.class);
        }

        /**
         * Creates a right-side ImageView with no color resource, tinted through iconTint; textRes
         * supplies its content description. With a non-null context it is sized like createBack.
         */
        public static TitleAction createIcon(Context context, String tag, int textRes, int iconRes, int iconTint) {
            TitleAction titleAction = new TitleAction(tag, 1, textRes, iconRes, 0, ImageView.class);
            titleAction.iconTint = iconTint;
            if (context != null) {
                titleAction.width = titleAction.height = DensityUtils.dp2px(context, 50.0F);
                titleAction.paddingDp = 8;
                titleAction.marginDp = 3;
                titleAction.scaleType = ImageView.ScaleType.CENTER_INSIDE;
            }

            return titleAction;
        }

        private static String getOverrideText(TitleAction action) {
            return action.overrideText;
        }

        private static int getPosition(TitleAction action) {
            return action.position;
        }

        /**
         * Overrides the string resource as the text. It is read only when the view is built, so
         * calling it later does not change a view already shown.
         */
        public TitleAction setText(String text) {
            this.overrideText = text;
            return this;
        }

        public TitleAction setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TitleAction setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Values are pixels, and 0 keeps the default size.
         */
        public TitleAction setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }
}
