/*
 * A title bar whose look fades between transparent and opaque as a progress value from 0 to 1
 * changes. inflateTitleBar must run first with the fade layout, because it finds the back and
 * close icons, title views, content container and background that the other methods rely on. Menu
 * items are only stored by addMenuItem; showLoading builds their views into the content container
 * and then reapplies the current fade. setFadeProgress pushes one percentage to the back, close
 * and menu icons, feeds the raw value to registered callbacks, and shows the title only at full
 * progress.
 */
package com.obratec.ting.android.host.hybrid.provider.ui.fadetitle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obratec.ting.android.host.hybrid.HybridBaseFragment;
import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.view.CrossFadeIcon;
import com.obratec.ting.android.hybridview.view.MenuItemHolder;
import com.obratec.ting.android.hybridview.view.ProgressCallback;
import com.obratec.ting.android.hybridview.view.TitleBar;
import com.obratec.ting.android.hybridview.view.TitleBarHost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * @功能说明 : Native 内嵌视图组件 标题栏
 */
public class DefaultFadeTitleView extends LinearLayout implements TitleBarHost
{
    /**
     * Set only by inflateTitleBar with the fade layout; setSubtitle, showLoading and hideMenu
     * dereference it directly, so they must not run before that.
     */
    private ViewGroup contentLayout;
    private CrossFadeIcon backIcon;
    private CrossFadeIcon closeIcon;
    private TextView titleView;
    private TextView subTitleView;
    /**
     * Created lazily by addMenuItem, kept unique by itemTag with new tags at the front; hideMenu
     * sets it back to null.
     */
    private LinkedList<MenuItemHolder> menuItems;
    /**
     * Last value given to setFadeProgress, 0 by default; setTitle and setSubTitle compare it with
     * exactly 1.0 to decide visibility.
     */
    private float fadeProgress;
    private Drawable background;
    /**
     * Callbacks keyed by tag, each given the raw progress in setFadeProgress; setSubtitle removes
     * one entry and hideMenu clears and nulls the map.
     */
    private HashMap<String, ProgressCallback> fadeViews;
    private Context context;
    /**
     * Recorded only when the fade layout is inflated; read through isBackEnabled.
     */
    private boolean backEnabled;

    public DefaultFadeTitleView(Context paramContext)
    {
        super(paramContext);
        this.context = paramContext;
    }

    @TargetApi(11)
    public DefaultFadeTitleView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        this.context = paramContext;
    }

    public DefaultFadeTitleView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
    }

    /**
     * Static accessor the back icon's click listener uses to reach the context.
     */
    static Context contextOf(DefaultFadeTitleView paramDefaultFadeTitleView)
    {
        return paramDefaultFadeTitleView.context;
    }

    /**
     * Looks up a drawable named by the string for the high layer and the same name plus "_low" for
     * the low layer, e.g. "share" gives "share" and "share_low". An id of 0 or less leaves that
     * layer unchanged, and an empty name returns before any lookup.
     */
    private void setIconByName(CrossFadeIcon paramCrossFadeIcon, String paramString)
    {
        if (TextUtils.isEmpty(paramString))
            return;
        String str;
        int i;
        int j;
        if (!TextUtils.isEmpty(paramString))
        {
            str = paramString;
            i = HybridEnv.getResourceId(str, "drawable");
            if (i > 0)
                paramCrossFadeIcon.setHighLayerIconResId(i);
        }
        paramString = paramString + "_low";
        if (!TextUtils.isEmpty(paramString))
        {
            str = paramString;
            j = HybridEnv.getResourceId(str, "drawable");
            if (j > 0)
                paramCrossFadeIcon.setLowLayerIconResId(j);
        }
    }

    /**
     * Linear search by itemTag returning the first match, or null when no list exists yet or no
     * tag matches.
     */
    @Override
    public MenuItemHolder findMenuItem(String paramString)
    {
        if (this.menuItems == null)
            return null;
        for (int i = 0; i < this.menuItems.size(); ++i)
        {
            MenuItemHolder localMenuItemHolder = this.menuItems.get(i);
            if (localMenuItemHolder.itemTag.equals(paramString))
                return localMenuItemHolder;
        }
        return null;
    }

    /**
     * Only makes the close icon visible; the stored menu items and their views are left as they
     * are.
     */
    @Override
    public void clearMenu()
    {
        if (this.closeIcon != null)
            this.closeIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Treats the argument as a menu item tag: removes the first holder with that tag, its view in
     * the content container and its fade callback. Skipped entirely when no list exists or the
     * container is missing; a null argument throws once the list has an item.
     */
    @Override
    public void setSubtitle(String paramString)
    {
        LinearLayout localLinearLayout = (LinearLayout)this.contentLayout.findViewById(HybridEnv.getResourceId("comp_actionbar_fade_content", "id"));
        if ((this.menuItems != null) && (localLinearLayout != null))
        {
            Iterator<MenuItemHolder> localIterator = this.menuItems.iterator();
            while (localIterator.hasNext())
            {
                MenuItemHolder localMenuItemHolder = localIterator.next();
                if (paramString.equals(localMenuItemHolder.itemTag))
                {
                    this.menuItems.remove(localMenuItemHolder);
                    // Stopping right after the removal is required, since advancing this iterator
                    // after a direct list removal would throw ConcurrentModificationException.
                    break;
                }
            }
            View localView = localLinearLayout.findViewWithTag(paramString);
            if (localView != null)
                localLinearLayout.removeView(localView);
            if (this.fadeViews != null)
                this.fadeViews.remove(paramString);
        }
    }

    @Override
    public View getLeftView()
    {
        return this.closeIcon;
    }

    @Override
    public View getRightView()
    {
        return this.titleView;
    }

    /**
     * Rebuilds a view for every stored menu item. Each item's old view is removed by tag first, so
     * repeated calls do not add duplicates; items with neither their own view nor an icon name get
     * no view.
     */
    @Override
    @TargetApi(21)
    public void showLoading()
    {
        LinearLayout localLinearLayout = (LinearLayout)this.contentLayout.findViewById(HybridEnv.getResourceId("comp_actionbar_fade_content", "id"));
        if ((this.menuItems == null) || (this.menuItems.size() == 0) || (localLinearLayout == null))
            return;
        Iterator<MenuItemHolder> localIterator = this.menuItems.iterator();
        while (localIterator.hasNext())
        {
            MenuItemHolder localMenuItemHolder = localIterator.next();
            View localView = localLinearLayout.findViewWithTag(localMenuItemHolder.itemTag);
            if (localView != null)
                localLinearLayout.removeView(localView);
            if ((localMenuItemHolder._selfView != null) || (!TextUtils.isEmpty(localMenuItemHolder.icon)))
            {
                Object localObject = localMenuItemHolder._selfView;
                if (localObject == null)
                {
                    // The icon found in the inflated layout is stored on the holder so
                    // setFadeProgress can cross-fade it later.
                    localObject = View.inflate(context, HybridEnv.getResourceId("component_actionbar_fade_menu_text_and_icon", "layout"), null);
                    CrossFadeIcon localCrossFadeIcon = (CrossFadeIcon)((View)localObject).findViewById(HybridEnv.getResourceId("comp_actionbar_fade_icon", "id"));
                    localMenuItemHolder._crossFadeIcon = localCrossFadeIcon;
                    if (!TextUtils.isEmpty(localMenuItemHolder.icon))
                    {
                        localCrossFadeIcon.setVisibility(View.VISIBLE);
                        setIconByName(localCrossFadeIcon, localMenuItemHolder.icon);
                    }
                }
                ((View)localObject).setPadding(0, 0, 20, 0);
                ((View)localObject).setTag(localMenuItemHolder.itemTag);
                ((View)localObject).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        localMenuItemHolder.onMenuItemClicked();
                    }
                });
                // -2 and -1 are Android's WRAP_CONTENT width and MATCH_PARENT height.
                int i = -2;
                int j = -1;
                localLinearLayout.addView((View)localObject, new LinearLayout.LayoutParams(i, j));
            }
        }
        // New icons start unfaded, so the stored progress is applied again to match the rest of
        // the bar.
        setFadeProgress(this.fadeProgress);
    }

    /**
     * GONE also makes setFadeProgress skip the close icon, which it fades only while visible.
     */
    @Override
    public void hideLoading()
    {
        if (this.closeIcon != null)
            this.closeIcon.setVisibility(View.GONE);
    }

    @Override
    public View getContentView()
    {
        return this.contentLayout;
    }

    @Override
    public void getLocationInWindow(int[] paramArrayOfInt)
    {
        // Before inflation the array is left untouched.
        if (this.contentLayout != null)
            this.contentLayout.getLocationInWindow(paramArrayOfInt);
    }

    @Override
    public ProgressBar getProgressBar()
    {
        // Always null; callers must cope with having no progress bar.
        return null;
    }

    /**
     * An item whose tag already exists replaces the old one in place; a new tag goes to the front.
     * Example: adding A then B gives [B, A], and then A' gives [B, A']. No view is created until
     * showLoading.
     */
    @Override
    public void addMenuItem(MenuItemHolder paramMenuItemHolder)
    {
        if (this.menuItems == null)
            this.menuItems = new LinkedList<>();
        for (int i = 0; i < this.menuItems.size(); ++i)
        {
            if (this.menuItems.get(i).itemTag.equals(paramMenuItemHolder.itemTag))
            {
                this.menuItems.set(i, paramMenuItemHolder);
                return;
            }
        }
        this.menuItems.addFirst(paramMenuItemHolder);
    }

    /**
     * Removes every menu view, then drops the list, restores the text title in place of a view
     * tagged "centerContentView", and clears the fade callbacks. All of this is skipped when no
     * list exists or the container is missing.
     */
    @Override
    public void hideMenu()
    {
        LinearLayout localLinearLayout = (LinearLayout)this.contentLayout.findViewById(HybridEnv.getResourceId("comp_actionbar_fade_content", "id"));
        if ((this.menuItems != null) && (localLinearLayout != null))
        {
            Iterator<MenuItemHolder> localIterator = this.menuItems.iterator();
            while (localIterator.hasNext())
            {
                MenuItemHolder localMenuItemHolder = localIterator.next();
                View localView = localLinearLayout.findViewWithTag(localMenuItemHolder.itemTag);
                if (localView != null)
                    localLinearLayout.removeView(localView);
            }
            this.menuItems.clear();
            // Null rather than empty, so addMenuItem starts a new list and findMenuItem and
            // setFadeProgress skip the menu.
            this.menuItems = null;
            View localView = this.contentLayout.findViewWithTag("centerContentView");
            if (localView != null)
            {
                this.contentLayout.removeView(localView);
                this.titleView.setVisibility(View.VISIBLE);
                // The subtitle returns only if it holds text; otherwise it stays GONE.
                if ((this.subTitleView != null) && (!TextUtils.isEmpty(this.subTitleView.getText().toString())))
                    this.subTitleView.setVisibility(View.VISIBLE);
                else if (this.subTitleView != null)
                    this.subTitleView.setVisibility(View.GONE);
            }
            if (this.fadeViews != null)
            {
                this.fadeViews.clear();
                this.fadeViews = null;
            }
        }
    }

    /**
     * Expects a value from 0 to 1. For 0.5 the icons get percentage 50, the background alpha
     * becomes 127 (255 × 0.5 = 127.5, truncated) and callbacks get 0.5. backIcon is used without a
     * null check, so the fade layout must already be inflated.
     */
    @TargetApi(11)
    public void setFadeProgress(float paramFloat)
    {
        this.fadeProgress = paramFloat;
        int i = (int)(100.0F * paramFloat);
        if (this.background != null)
            this.background.setAlpha((int)(255.0F * paramFloat));
        this.backIcon.setCrossFadePercentage(i);
        // Only a visible close icon is faded.
        if ((this.closeIcon != null) && (this.closeIcon.getVisibility() == View.VISIBLE))
            this.closeIcon.setCrossFadePercentage(i);
        if (this.menuItems != null)
        {
            Iterator<MenuItemHolder> localIterator = this.menuItems.iterator();
            while (localIterator.hasNext())
            {
                MenuItemHolder localMenuItemHolder = localIterator.next();
                if (localMenuItemHolder._crossFadeIcon != null)
                    localMenuItemHolder._crossFadeIcon.setCrossFadePercentage(i);
            }
        }
        if (this.fadeViews != null)
        {
            Iterator<String> localIterator = this.fadeViews.keySet().iterator();
            while (localIterator.hasNext())
            {
                String str = localIterator.next();
                this.fadeViews.get(str).onProgress(paramFloat);
            }
        }
        // Only exactly 1.0 shows the titles; any lower value makes the title INVISIBLE, keeping
        // its space, and the subtitle GONE.
        if (paramFloat == 1.0F)
        {
            this.titleView.setVisibility(View.VISIBLE);
            if ((this.subTitleView != null) && (!TextUtils.isEmpty(this.subTitleView.getText().toString())))
                this.subTitleView.setVisibility(View.VISIBLE);
            else if (this.subTitleView != null)
                this.subTitleView.setVisibility(View.GONE);
        }
        else
        {
            this.titleView.setVisibility(View.INVISIBLE);
            if (this.subTitleView != null)
                this.subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout into this view and returns the result, which is this view since the
     * layout is attached to it. Only the fade layout wires the fields; any other layout is just
     * inflated, leaving them null.
     */
    @TargetApi(11)
    public View inflateTitleBar(int layoutId, String title, boolean backEnabled, HybridBaseFragment hostFragment)
    {
        View view = LayoutInflater.from(context).inflate(layoutId, this);
        if (layoutId == HybridEnv.getResourceId("component_actionbar_for_fade", "layout"))
        {
            this.backEnabled = backEnabled;
            backIcon = ((CrossFadeIcon)view.findViewById(HybridEnv.getResourceId("comp_actionbar_fade_back", "id")));
            backIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @TargetApi(5)
                public void onClick (View view)
                {
                    // The host fragment gets the first chance to handle back; if there is none or
                    // it declines, the activity's back handling runs when the context is an
                    // Activity.
                    if ((hostFragment == null) || (!hostFragment.onBackPressed()))
                    {
                        if (DefaultFadeTitleView.contextOf(DefaultFadeTitleView.this) instanceof Activity)
                            ((Activity)DefaultFadeTitleView.contextOf(DefaultFadeTitleView.this)).onBackPressed();
                    }
                }
            });
            closeIcon = ((CrossFadeIcon)view.findViewById(HybridEnv.getResourceId("comp_actionbar_fade_close", "id")));
            closeIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick (View view)
                {
                    // A TitleBar.ActionListener stored as the icon's tag takes precedence over
                    // closing the page.
                    Object localObject = view.getTag();
                    if ((localObject != null) && (localObject instanceof TitleBar.ActionListener))
                    {
                        ((TitleBar.ActionListener)localObject).onAction();
                        return;
                    }
                    if (hostFragment != null)
                        ((HybridFragment) hostFragment).closePage();

                }
            });
            titleView = ((TextView)view.findViewById(HybridEnv.getResourceId("comp_actionbar_fade_title", "id")));
            subTitleView = ((TextView)view.findViewById(HybridEnv.getResourceId("comp_actionbar_fade_sub_title", "id")));
            contentLayout = ((ViewGroup)view.findViewById(HybridEnv.getResourceId("comp_fade_actionbar", "id")));
            // Swallow touches so they don't fall through the title bar
            contentLayout.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    return true;
                }
            });
            // The background starts fully transparent and only becomes visible as setFadeProgress
            // raises its alpha.
            this.background = getResources().getDrawable(HybridEnv.getResourceId("component_title_bg", "drawable"));
            if (this.background != null)
                this.background.setAlpha(0);
            setBackground(this.background);
            PackageItemInfo localPackageItemInfo = context.getApplicationInfo();
            PackageManager localPackageManager = context.getPackageManager();
            TextView localTextView = titleView;
            // A null title falls back to the application's label.
            localTextView.setText(title == null ? localPackageItemInfo.loadLabel(localPackageManager) : title);
        }
        return view;
    }

    public boolean isBackEnabled()
    {
        return this.backEnabled;
    }

    public void setContentView(View paramView)
    {
    }

    /**
     * Does nothing before inflation; INVISIBLE hides the back icon but keeps its space in the
     * layout.
     */
    public void setDisplayHomeAsUpEnabled(boolean paramBoolean)
    {
        if (this.contentLayout == null)
            return;
        if (this.backIcon != null)
            if (paramBoolean)
                this.backIcon.setVisibility(View.VISIBLE);
            else
                this.backIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Only clickability changes; the icon stays as visible as before.
     */
    public void setHomeButtonEnable(boolean paramBoolean)
    {
        if (this.contentLayout == null)
            return;
        if (this.backIcon != null)
            if (paramBoolean)
                this.backIcon.setClickable(true);
            else
                this.backIcon.setClickable(false);
    }

    public void setSubTitle(String subTitle)
    {
        if (subTitleView == null)
            return;
        // The subtitle shows only when the bar is fully faded in and the text is non-empty; the
        // text is stored either way so setFadeProgress can show it later.
        if ((fadeProgress == 1.0F) && (!TextUtils.isEmpty(subTitle)))
            subTitleView.setVisibility(View.VISIBLE);
        else
            subTitleView.setVisibility(View.GONE);
        subTitleView.setText(subTitle);
    }

    @Override
    public void setTitle(String title)
    {
        if (titleView == null)
            return;
        // The text is set whatever the fade state, but it is visible only at full progress.
        if (fadeProgress == 1.0F)
            titleView.setVisibility(View.VISIBLE);
        else
            titleView.setVisibility(View.INVISIBLE);
        this.titleView.setText(title);
        if (contentLayout != null)
        {
            // Setting a text title removes any custom center view so the two are not shown
            // together.
            View localView = contentLayout.findViewWithTag("centerContentView");
            if (localView != null)
                contentLayout.removeView(localView);
        }
    }

    public void setTitleViewVisible(boolean visible)
    {
        // Hides or shows the whole bar, not only the title text.
        if (visible)
            setVisibility(View.VISIBLE);
        else
            setVisibility(View.GONE);
    }
}
