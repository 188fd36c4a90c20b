/*
 * Draws the title bar of a hybrid page and holds its menu, avatar and custom center view.
 * setupActionBar must run first, with the component_actionbar layout: it inflates the bar into
 * this view, binds the child views to fields and wires the back and close buttons, and every
 * method that reaches into actionBar depends on it. addMenuItem only collects menu entries in
 * menuItems; showLoading later turns them into views in the menu container, and setSubtitle and
 * hideMenu remove them from both the list and the container. A global-layout listener, added in
 * setupActionBar and removed on detach, caps the width of the title and subtitle from the widths
 * of the visible buttons.
 */
package com.obratec.ting.android.host.hybrid.provider.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.hybrid.HybridBaseFragment;
import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.view.MenuItemHolder;
import com.obratec.ting.android.hybridview.view.TitleBar;

import app.stats2.DensityUtils;

import app.share.FileUtils2;

import app.ui.util.AccessibilityUtil;

import java.util.LinkedList;

public class DefaultTitleView extends LinearLayout implements TitleBar, ViewTreeObserver.OnGlobalLayoutListener {

    private View upButton;
    private View backButton;
    private View closeButton;
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private ViewGroup actionBar;
    /**
     * Context given to the constructor. It is used for inflating and measuring, and it is read by
     * contextOf so the back handler can reach an Activity.
     */
    private Context context;
    /**
     * Menu entries in display order, with the newest distinct tag first. Null until the first
     * addMenuItem, and set back to null by hideMenu.
     */
    private LinkedList<MenuItemHolder> menuItems;
    /**
     * Created lazily by showAvatar and added to the nearest FrameLayout ancestor rather than to
     * this bar, so it can extend past the bar's bottom edge.
     */
    private RoundImageView avatarView;
    private ProgressBar progressBar;

    public DefaultTitleView(Context context) {
        super(context);
        this.context = context;
    }

    public DefaultTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DefaultTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Walks up the parent chain and returns the first FrameLayout it finds. Returns null when the
     * chain reaches a parent that is not a View, or the root, without finding one.
     */
    private FrameLayout findFrameLayoutAncestor(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            return (FrameLayout) parent;
        }
        if (parent != null && (parent instanceof View)) {
            return findFrameLayoutAncestor((View) parent);
        }
        return null;
    }

    /**
     * Resolves iconUrl in three ways, tried in order: a remote URL, a local file path, or a
     * drawable resource name. An empty or null string leaves the icon as it is.
     */
    private void loadIcon(ImageView icon, String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            if (iconUrl.startsWith("http") || iconUrl.startsWith("https")) {
                // Remote icons load through ImageManager at 30dp by 30dp, which is 90 by 90 px at
                // density 3.
                ImageManager.getInstance(getContext()).displayImageNoFadeFlag(null, icon, iconUrl, -1, 0,
                        DensityUtils.dp2px(getContext(), 30), DensityUtils.dp2px(getContext(), 30), null, null, true, false, true);
            } else {// 判断为本地文件
                // Anything that is not a URL is first tried as an existing file path and decoded
                // straight into a BitmapDrawable.
                if (FileUtils2.isExistingFile(iconUrl)) {
                    try {
                        icon.setImageDrawable(new BitmapDrawable(getResources(), BitmapFactory
                                .decodeFile(iconUrl)));
                    } catch (Exception e) {
                        // An exception while decoding is printed, and the icon keeps whatever
                        // image it had before.
                        e.printStackTrace();
                    }
                } else {
                    //local drawable
                    icon.setImageResource(HybridEnv.getResourceId(iconUrl, "drawable"));
                }
            }
        }
    }

    @Override
    public MenuItemHolder findMenuItem(String key) {
        if (menuItems == null) {
            return null;
        }
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItemHolder menuItem = menuItems.get(i);
            if (menuItem.itemTag.equals(key)) {
                return menuItem;
            }
        }
        return null;
    }

    @Override
    public void clearMenu() {

        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setSubtitle(String key) {
        LinearLayout menuContainer = (LinearLayout) actionBar.findViewById(HybridEnv.getResourceId("comp_actionbar_content", "id"));
        if (menuItems == null || menuContainer == null) {
            return;
        }
        for (MenuItemHolder menuItem : menuItems) {
            if (key.equals(menuItem.itemTag)) {
                menuItems.remove(menuItem);
                break;
            }
        }

        View menuItemView = menuContainer.findViewWithTag(key);
        if (menuItemView != null) {
            menuContainer.removeView(menuItemView);
        }

    }

    @Override
    public View getLeftView() {
        return closeButton;
    }

    @Override
    public View getRightView() {
        return titleView;
    }

    @TargetApi(21)
    @Override
    public void showLoading() {
        LinearLayout menuContainer = (LinearLayout) actionBar.findViewById(HybridEnv.getResourceId("comp_actionbar_content", "id"));
        if (menuItems != null && menuItems.size() != 0 && menuContainer != null) {
            for (MenuItemHolder menuItem : menuItems) {

                View menuItemView = menuContainer.findViewWithTag(menuItem.itemTag);
                if (menuItemView != null) {
                    menuContainer.removeView(menuItemView);
                }

                // A view supplied by the caller in _selfView is used as it is. Otherwise a
                // text-and-icon layout is inflated and filled from the item's fields.
                if (menuItem._selfView != null) {
                    menuItemView = menuItem._selfView;
                } else {

                    menuItemView = View.inflate(context, HybridEnv.getResourceId("component_actionbar_menu_text_and_icon", "layout"), null);
                    TextView menuItemText = (TextView) menuItemView.findViewById(HybridEnv.getResourceId("comp_actionbar_text", "id"));
                    ImageView menuItemImage = (ImageView) menuItemView.findViewById(HybridEnv.getResourceId("comp_actionbar_icon", "id"));
                    // The title becomes the image's content description, so an icon-only item
                    // still has a spoken label.
                    if (!TextUtils.isEmpty(menuItem.title)) {
                        menuItemImage.setContentDescription(menuItem.title);
                    }

                    menuItemText.setText(menuItem.title);

                    // style 1: 图标和文字
                    if (menuItem.style == 1) {
                        if (!TextUtils.isEmpty(menuItem.title)) {
                            menuItemText.setVisibility(View.VISIBLE);
                        } else {
                            menuItemText.setVisibility(View.GONE);
                        }
                        // A textColor of -1 means no custom color, so the layout's default color
                        // stays.
                        if (menuItem.textColor != -1) {
                            menuItemText.setTextColor(menuItem.textColor);
                        }

                        if (!TextUtils.isEmpty(menuItem.icon)) {
                            menuItemImage.setVisibility(View.VISIBLE);
                            loadIcon(menuItemImage, menuItem.icon);
                        } else {
                            menuItemImage.setVisibility(View.GONE);
                        }

                    } else {
                        // Every other style is icon-only. When there is no icon, the text is shown
                        // instead, so the item still displays its title.
                        menuItemText.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(menuItem.icon)) {
                            menuItemImage.setVisibility(View.VISIBLE);
                            loadIcon(menuItemImage, menuItem.icon);
                        } else {
                            menuItemImage.setVisibility(View.GONE);
                            menuItemText.setVisibility(View.VISIBLE);
                        }
                    }

                }
                // The 20 px right padding is in pixels, not dp. The tag set next is what later
                // findViewWithTag calls use to find and remove this view.
                menuItemView.setPadding(0, 0, 20, 0);
                menuItemView.setTag(menuItem.itemTag);
                menuItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuItem.onMenuItemClicked();
                    }
                });
                // The width wraps the content and the height fills the bar.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT
                );
                menuContainer.addView(menuItemView, params);
            }

        }
    }

    @Override
    public void hideLoading() {

        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }

    }

    @Override
    public View getContentView() {
        return actionBar;
    }

    protected int getExtraBackMarginWidth() {
        return 0;
    }

    @Override
    public void getLocationInWindow(int[] location2) {
        if (actionBar != null) {
            actionBar.getLocationInWindow(location2);
        }
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void addMenuItem(MenuItemHolder newMenuItem) {
        if (menuItems == null) {
            menuItems = new LinkedList<MenuItemHolder>();
        }
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItemHolder menuItem = menuItems.get(i);
            if (menuItem.itemTag.equals(newMenuItem.itemTag)) {
                menuItems.set(i, newMenuItem);//覆盖
                return;
            }
        }
        menuItems.addFirst(newMenuItem);
    }

    @Override
    public void hideMenu() {
        LinearLayout menuContainer = (LinearLayout) actionBar.findViewById(HybridEnv.getResourceId("comp_actionbar_content", "id"));
        if (menuItems == null || menuContainer == null) {
            return;
        }
        for (MenuItemHolder menu : menuItems) {
            View menuItemView = menuContainer.findViewWithTag(menu.itemTag);
            if (menuItemView != null) {
                menuContainer.removeView(menuItemView);
            }
        }
        menuItems.clear();
        // Setting the list to null makes the next addMenuItem start a fresh list and makes
        // showLoading a no-op until then.
        menuItems = null;

        // If a view tagged centerContentView is in the bar, it is removed and the icon and title
        // hidden for it come back. The subtitle comes back only when it has text.
        View centerContentView = actionBar.findViewWithTag("centerContentView");
        if (centerContentView != null) {
            actionBar.removeView(centerContentView);
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
            }
            titleView.setVisibility(View.VISIBLE);
            if (subTitleView != null && !TextUtils.isEmpty(subTitleView.getText().toString())) {
                subTitleView.setVisibility(View.VISIBLE);
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public void setupActionBar(int res, String title, final HybridBaseFragment hybridFragment) {
        View root = LayoutInflater.from(context).inflate(res, this);
        if (res == HybridEnv.getResourceId("component_actionbar", "layout")) {
            upButton = root.findViewById(HybridEnv.getResourceId("comp_actionbar_up", "id"));
            backButton = root.findViewById(HybridEnv.getResourceId("comp_actionbar_back", "id"));
            closeButton = root.findViewById(HybridEnv.getResourceId("comp_actionbar_close", "id"));
            progressBar = (ProgressBar) root.findViewById(HybridEnv.getResourceId("comp_progress_bar", "id"));
            progressBar.setProgress(0);
            // A non-positive resource id is treated as absent: iconView stays null, and later code
            // checks it before use.
            int resId = HybridEnv.getResourceId("comp_actionbar_icon", "id");
            if (resId > 0) {
                iconView = (ImageView) root.findViewById(resId);
            } else {
                iconView = null;
            }
            titleView = (TextView) root.findViewById(HybridEnv.getResourceId("comp_actionbar_title", "id"));
            subTitleView = (TextView) root.findViewById(HybridEnv.getResourceId("comp_actionbar_sub_title", "id"));
            actionBar = (ViewGroup) root.findViewById(HybridEnv.getResourceId("comp_actionbar", "id"));

            PackageItemInfo info = context.getApplicationInfo();
            PackageManager pm = context.getPackageManager();
            // With no title given, the application's label is shown; the application icon fills
            // iconView when there is one.
            titleView.setText(title == null ? info.loadLabel(pm) : title);
            if (iconView != null) {
                iconView.setImageDrawable(info.loadIcon(pm));
            }

            backButton.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.ECLAIR)
                @Override
                public void onClick(View arg0) {
                    // The fragment gets the first chance to handle back. Only when it does not
                    // consume the event does the hosting Activity's back run, and only when the
                    // stored context is an Activity.
                    if (hybridFragment != null && hybridFragment.onBackPressed()) {
                        return;
                    }
                    if (contextOf(DefaultTitleView.this) instanceof Activity) {
                        ((Activity) contextOf(DefaultTitleView.this)).onBackPressed();
                    }
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ActionListener stored as the button's tag takes priority over closing.
                    // Otherwise the page is closed, which needs hybridFragment to actually be a
                    // HybridFragment for the cast.
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof ActionListener) {
                        ((ActionListener) tag).onAction();
                        return;
                    }
                    if (hybridFragment != null) {
                        ((HybridFragment) hybridFragment).closePage();
                    }
                }
            });

            // Registered here and removed in onDetachedFromWindow; onGlobalLayout then runs after
            // each layout pass.
            getViewTreeObserver().addOnGlobalLayoutListener(this);

            // Tells accessibility services to announce the up button as a button.
            AccessibilityUtil.setClassName(upButton, "Button");
        }

    }

    /**
     * Static accessor for the stored context, used by the anonymous back-button listener.
     */
    static Context contextOf(DefaultTitleView dtv) {
        return dtv.context;
    }

    /**
     * Creates the 50dp round avatar once and overlays it, centered horizontally at the top, on the
     * nearest FrameLayout ancestor. If no such ancestor exists, the view is still created and kept
     * in avatarView but is never attached.
     */
    public void showAvatar() {
        if (avatarView == null) {
            int avatarLenth = DensityUtils.dp2px(context, 50.0f);
            int borderToTop = DensityUtils.dp2px(context, 14.0f);
            avatarView = new RoundImageView(context);
            avatarView.setCornerRadius(DensityUtils.dp2px(getContext(), avatarLenth / 2.0f));
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(avatarLenth, avatarLenth);
            fl.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // The avatar's bottom ends 14dp below this bar's current height. At density 3 with a
            // height of 144 px: 144 - 150 + 42 = 36, so the bottom sits at 186 px. Before layout
            // the height is 0, which gives a margin of -108.
            fl.topMargin = getHeight() - avatarLenth + borderToTop;
            ViewGroup flp = findFrameLayoutAncestor(this);
            if (flp != null) {
                flp.addView(avatarView, fl);
            }
        }
    }

    /**
     * Restores the title, hides the subtitle, resets the avatar image to the default and detaches
     * the avatar.
     */
    public void hideAvatar() {
        if (avatarView != null) {
            if (titleView != null) {
                titleView.setVisibility(VISIBLE);
            }
            if (subTitleView != null) {
                subTitleView.setVisibility(GONE);
            }
            avatarView.setImageResource(DrawableIds.host_default_hulu);
            ViewGroup parent = (ViewGroup) avatarView.getParent();
            // avatarView is cleared only when the avatar had a parent. An avatar that was never
            // attached stays in the field, and showAvatar will not create a new one.
            if (parent != null) {
                parent.removeView(avatarView);
                avatarView = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int buttonWidth = 0;
        if (backButton != null && backButton.getVisibility() == View.VISIBLE) {
            buttonWidth += backButton.getWidth();
        }
        if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
            buttonWidth += closeButton.getWidth();
        }

        // Example at density 3: screen 1080, back 120, close 120 gives 1080 - 2 * 240 = 600. 160dp
        // is 480, so the cap is 600. With wider buttons the cap never drops below 480.
        int maxWidth = Math.max(DensityUtils.dp2px(getContext(), 160f), screenWidth - buttonWidth * 2);
        // Width is set only when it changes; setting it always would request another layout and
        // bring this callback back each time.
        if (titleView != null && maxWidth != titleView.getMaxWidth()) {
            titleView.setMaxWidth(maxWidth);
        }
        if (subTitleView != null && maxWidth != subTitleView.getMaxWidth()) {
            subTitleView.setMaxWidth(maxWidth);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * The title goes INVISIBLE, keeping its space, while the subtitle goes GONE. The image then
     * loads from url, with host_default_hulu and defaultResId passed to ImageManager as fallbacks.
     */
    public void showAvatarImage(String url, int defaultResId) {
        showAvatar();
        if (avatarView != null) {
            if (titleView != null) {
                titleView.setVisibility(INVISIBLE);
            }
            if (subTitleView != null) {
                subTitleView.setVisibility(GONE);
            }
            avatarView.setVisibility(VISIBLE);
            ImageManager.getInstance(context).displayImageWithError(avatarView, url, DrawableIds.host_default_hulu, defaultResId);
        }
    }

    /**
     * Puts a caller's view into the home container in place of the icon, title and subtitle. A
     * previous view tagged contentView is removed first, so only one is kept. Does nothing when
     * the home container id is not found, and needs actionBar to be bound.
     */
    public void setContentView(View contentView) {
        LinearLayout ll = (LinearLayout) actionBar.findViewById(HybridEnv.getResourceId("comp_actionbar_home", "id"));
        if (ll != null) {
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            if (subTitleView != null) {
                subTitleView.setVisibility(View.GONE);
            }

            View centerContentView = ll.findViewWithTag("contentView");
            if (centerContentView != null) {
                ll.removeView(centerContentView);
            }
            int weight = 1;
            int width = 0;
            // Width 0 with weight 1 lets the view take whatever space the container's other
            // children leave.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
            params.weight = weight;
            ll.addView(contentView, params);
            contentView.setTag("contentView");
        }

    }

    public void setDisplayHomeAsUpEnabled(boolean visible) {
        if (actionBar != null && upButton != null) {
            if (visible) {
                upButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the up button's space, so the title does not shift.
                upButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setHomeButtonEnable(boolean enable) {
        if (actionBar != null && backButton != null) {
            // Only clickability changes; the back button stays visible either way.
            if (true == enable) {
                backButton.setClickable(true);
            } else {
                backButton.setClickable(false);
            }
        }
    }

    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
            if (actionBar != null) {
                View centerContentView = actionBar.findViewWithTag("centerContentView");
                if (centerContentView != null) {
                    actionBar.removeView(centerContentView);
                }
            }
        }
    }

    public void setTitleViewVisible(boolean visible) {
        if (visible) {
            // GONE hides the whole bar and gives its space back to the layout.
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
