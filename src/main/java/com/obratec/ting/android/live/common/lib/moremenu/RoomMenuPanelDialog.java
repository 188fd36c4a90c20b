/*
 * Builds a side or bottom panel of room menu sections and sends each tapped item to a
 * MenuActionCallback. setMenuData, updateMenu and updateMenuData store RoomMenuData and rebuild at
 * once if the views exist; otherwise init rebuilds once the layout is found. A rebuild clears the
 * container and adds data-driven sections, chosen by scene, layout mode and menu type. It then
 * adds at most one section from the first registered builder that matches. Clicks pass debounce,
 * interceptor, local actions and a login check before game, URL or typed-action handling.
 * MenuState holds the mic, mirror, layout and red point state that these steps read and write.
 */
package com.obratec.ting.android.live.common.lib.moremenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import callback.ClickInterceptor;
import callback.DataListener;
import callback.MenuActionCallback;
import live.ui.callback.VoidAction;
import live.menu.holder.MoreActionViewHolder;
import login.UserInfoManager;
import menubuilder.FunctionMenuBuilder;
import menubuilder.GameMenuBuilder;
import menubuilder.MenuSourceA;
import menubuilder.MenuSourceB;
import menubuilder.MenuSourceC;
import menubuilder.MenuSourceD;
import menubuilder.MenuSourceE;
import menubuilder.MenuSourceF;
import menubuilder.MenuSourceG;
import menubuilder.MenuSourceH;
import menubuilder.RoomMenuBuilder;
import menubuilder.RoomMenuContext;
import menubuilder.SourceMenuBuilder;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import roommenu.RoomMenuRedPoint;
import roommenu.RoomMenuTrace;
import state.MenuState;
import app.storage2.MmkvUtil;
import live.track.LiveEntryTrack;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.base.constants.IRoomMenuType;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;
import com.obratec.ting.android.live.common.lib.moremenu.view.NonScrollGridView;
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog showing room menu panel.
 */
public class RoomMenuPanelDialog extends LiveBaseDialogFragment {

    /**
     * Read only in onStart, to pick the activity whose rotation decides the window layout; when
     * null, onStart uses getActivity() instead.
     */
    private final Fragment parentFragment;
    /**
     * Source of the data-driven sections. It is replaced by setMenuData and updateMenu, and its
     * red point counters are lowered in place by decrementRedPoint.
     */
    private RoomMenuData menuData;
    /**
     * Written only through setMenuData, and 0 until then. The value 5 sends addMenus to the
     * interaction path and makes init record a dialog view trace.
     */
    private int scene;
    private LinearLayout menuContainer;
    private ScrollView menuScrollView;
    private DataListener dataListener;

    /**
     * Held weakly so the panel does not keep the listener alive; it is run just before the login
     * prompt when a logged-out user taps an item.
     */
    private WeakReference<VoidAction> listenerRef;

    /**
     * Point at the last built section whose items include the private chat entry, so
     * setPrivateChatRedPoint can update that grid without a rebuild.
     */
    private RoomMenuPanelAdapter menuAdapter;
    private List<RoomMenuItem> menuItems;

    /**
     * Shared toggle and layout state. The helpers below treat a null state as false, and the
     * setters do nothing without it.
     */
    private MenuState menuState;
    /**
     * A copy taken in setMenuState, so a later change to the state's menu type is not seen until
     * setMenuState is called again.
     */
    @IRoomMenuType
    private int menuType;

    private MenuActionCallback actionCallback;
    private ClickInterceptor clickInterceptor;
    /**
     * Filled once by the constructor. The order matters because addBuilderMenus uses only the
     * first builder that matches.
     */
    private final List<RoomMenuBuilder> menuBuilders = new ArrayList<>();

    /**
     * Android recreates fragments through the public no-arg constructor, so on that path
     * parentFragment is null.
     */
    public RoomMenuPanelDialog() {
        this(null);
    }

    public RoomMenuPanelDialog(Fragment parentFragment) {
        super();
        this.parentFragment = parentFragment;
        // Run in the constructor so the builder list is complete before any rebuild can happen.
        registerBuilders();
    }

    public void dismissMenu() {
        dismiss();
    }

    /**
     * Returns this so calls can be chained. menuState must be non-null, because getMenuType is
     * called on it directly.
     */
    public RoomMenuPanelDialog setMenuState(MenuState menuState) {
        this.menuState = menuState;
        this.menuType = menuState.getMenuType();
        return this;
    }

    /**
     * 设置点击拦截器。
     */
    public void setClickInterceptor(ClickInterceptor clickInterceptor) {
        this.clickInterceptor = clickInterceptor;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_layout_more_menu;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setActionCallback(MenuActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Writes through to MenuState and does nothing without it, so a mirror toggle has no lasting
     * effect when no state is set.
     */
    private void setMirror(boolean v) {
        if (menuState != null) {
            menuState.setMirrored(v);
        }
    }

    /**
     * Same write-through as setMirror, for the mic flag.
     */
    private void setMic(boolean v) {
        if (menuState != null) {
            menuState.setMicOn(v);
        }
    }

    @Override
    public void load() {
    }

    /**
     * Runs once the layout exists. The rebuild here covers data set earlier, because refreshMenus
     * skips the rebuild while menuContainer is still null.
     */
    @Override
    public void init() {
        menuContainer = (LinearLayout) findViewById(ViewIds.live_ll_menus);
        menuScrollView = (ScrollView) findViewById(ViewIds.live_sv_menus);
        if (menuData != null) {
            rebuildMenus();
        }
        if (scene == 5) {
            RoomMenuTrace.trackDialogView();
        }
    }

    public void setListener(VoidAction listener) {
        if (listener != null) {
            this.listenerRef = new WeakReference<>(listener);
        }
    }

    private boolean isMicOn() {
        return menuState != null && menuState.isMicOn();
    }

    private boolean isMirrored() {
        return menuState != null && menuState.isMirrored();
    }

    private boolean isMirrorSupported() {
        return menuState != null && menuState.supportsMirror();
    }

    /**
     * True only when the layout mode is exactly 1; any other mode, or no state, uses the game and
     * function path in addMenus.
     */
    private boolean isSimpleLayout() {
        return menuState != null && menuState.getLayoutMode() == 1;
    }

    /**
     * Maps menu type 1, 3 and 2 to the interaction, function and decoration lists; any other type
     * changes nothing. The category counter is lowered before the search, whether or not an entry
     * matches.
     */
    private void decrementRedPoint(long menuId, @IRoomMenuType int menuType) {
        if (menuData == null || menuData.roomMenuList == null) {
            return;
        }

        RoomMenuData.RoomMenuList menuList = menuData.roomMenuList;
        switch (menuType) {
            case 1:
                menuList.interactionMenusRedPointCount--;
                // Stops at the first group that holds the id, so only one entry is cleared even if
                // the id occurs again in a later group.
                for (RoomMenuData.InteractionMenus menus : menuList.interactionMenus) {
                    if (clearRedPoint(menus.menuList, menuId)) {
                        break;
                    }
                }
                break;
            case 3:
                menuList.functionMenusRedPointCount--;
                for (RoomMenuData.FunctionMenus menus : menuList.functionMenus) {
                    if (clearRedPoint(menus.menuList, menuId)) {
                        break;
                    }
                }
                break;
            case 2:
                menuList.decorationMenusRedPointCount--;
                for (RoomMenuData.DecorationMenus menus : menuList.decorationMenus) {
                    if (clearRedPoint(menus.menuList, menuId)) {
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan that clears only the first entry whose id matches. It returns true so the
     * caller's group loop can stop.
     */
    private boolean clearRedPoint(List<RoomMenuData.MenuList> menuList, long id) {
        for (RoomMenuData.MenuList menuItem : menuList) {
            if (menuItem.id == id) {
                menuItem.redPoint = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses one data path. Scene 5 gives the interaction path. Otherwise simple layout gives the
     * decoration path, and any other layout gives game then function groups. Example: scene 2,
     * layout mode 1 and menu type 2 add only decoration groups.
     */
    private void addMenus(Context context) {
        if (scene == 5) {
            addInteractionMenus(context);
            return;
        }
        if (isSimpleLayout()) {
            addDecorationMenus(context);
        } else {
            addGameAndFunctionMenus(context);
        }
    }

    /**
     * Runs after the data sections are added. Only the first builder whose matches() accepts the
     * context is used; if it returns no items, nothing is added and no later builder is tried.
     */
    private void addBuilderMenus(Context context) {
        if (menuState == null) {
            return;
        }
        RoomMenuContext menuContext = new RoomMenuContext(context, scene, menuState);
        for (RoomMenuBuilder builder : menuBuilders) {
            if (!builder.matches(menuContext)) {
                continue;
            }
            List<RoomMenuItem> items = builder.buildMenus(menuContext);
            // A null result is treated as an empty list, so no section is added for it.
            if (items == null) {
                items = new ArrayList<>();
            }
            if (!items.isEmpty()) {
                addMenuSection(context, items, "功能");
            }
            break;
        }
    }

    /**
     * Adds an optional category header, then a grid of items. An empty or null category name gives
     * a grid with no header.
     */
    private void addMenuSection(Context context, List<RoomMenuItem> menuList, String categoryName) {
        if (!TextUtils.isEmpty(categoryName)) {
            TextView categoryTv = new TextView(context);
            categoryTv.setText(categoryName);
            categoryTv.setTextSize(12);
            categoryTv.setTextColor(ContextCompat.getColor(context, ColorResources.live_color_white_30));
            categoryTv.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams categoryLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 17));
            categoryLp.topMargin = DensityUtils.dpToPx(context, 16);
            categoryLp.bottomMargin = DensityUtils.dpToPx(context, 8);
            categoryLp.setMarginStart(DensityUtils.dpToPx(context, 16));
            menuContainer.addView(categoryTv, categoryLp);
        }

        NonScrollGridView menuGridView = new NonScrollGridView(context);
        menuGridView.setHorizontalSpacing(DensityUtils.dpToPx(context, 10));
        // The column count comes from the top activity's rotation: 3 columns in portrait,
        // otherwise 4. onStart judges rotation from the parent fragment's activity instead.
        menuGridView.setNumColumns(DeviceUtil.isPortraitRotation(BaseApplication.getTopActivity()) ? 3 : 4);
        menuGridView.setVerticalScrollBarEnabled(false);
        menuGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        menuGridView.setSelector(ColorResources.live_transparent);
        menuGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        RoomMenuPanelAdapter adapter = new RoomMenuPanelAdapter(context, menuList);

        // Only a section with the private chat entry is remembered; when several sections have it,
        // the last one built wins.
        if (hasPrivateChat(menuList, context)) {
            menuAdapter = adapter;
            menuItems = menuList;
        }

        menuGridView.setAdapter(adapter);
        // Each grid gets its own adapter, but every click goes to the same handler.
        adapter.setOnItemClickListener((view, position, data, holder) ->
            onMenuItemClick(view, position, data, holder)
        );

        LinearLayout.LayoutParams menuLp =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        menuLp.gravity = Gravity.CENTER_VERTICAL;
        menuLp.bottomMargin = DensityUtils.dpToPx(context, 8);
        menuContainer.addView(menuGridView, menuLp);
    }

    /**
     * Matches by display name against the localized private chat string, so it finds nothing if
     * either the name or the string resource changes.
     */
    private boolean hasPrivateChat(List<RoomMenuItem> menuList, Context context) {
        if (menuList == null) {
            return false;
        }
        for (int i = 0; i < menuList.size(); i++) {
            String title = menuList.get(i).name;
            if (!TextUtils.isEmpty(title) && title.equals(context.getString(R.string.livecomm_privatechat))) {
                return true;
            }
        }
        return false;
    }

    private void onMenuItemClick(View view, int position, RoomMenuItem data, HolderAdapter.ViewHolder holder) {
        handleItemClick(view, data, holder);
    }

    /**
     * Caps the landscape window at 576dp. The listener removes itself first, so it runs only on
     * the next pre-draw. Example: a decor view measured at 700dp sets the window and scroll view
     * to 576dp and returns false, which skips that frame so the next one is drawn at the new size.
     */
    private void adjustHeightOnPreDraw(Window window) {
        View decorView = window.getDecorView();
        decorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                // When the dialog or its window is already gone, the frame is allowed to draw
                // unchanged.
                if (getDialog() == null || getDialog().getWindow() == null) {
                    return true;
                }
                int maxHeight = DensityUtils.dpToPx(getContext(), 576.0F);
                if (decorView.getMeasuredHeight() > maxHeight) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.height = maxHeight;
                    window.setAttributes(layoutParams);
                    setScrollHeight(maxHeight);
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Changes the height only when the ScrollView's parent uses LinearLayout parameters; with any
     * other parameters the height is left as it is.
     */
    private void setScrollHeight(int height) {
        if (menuScrollView == null) {
            return;
        }
        if (menuScrollView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menuScrollView.getLayoutParams();
            lp.height = height;
            menuScrollView.setLayoutParams(lp);
        }
    }

    /**
     * Views are built with the application context, not the dialog's themed context. Removing all
     * views first keeps repeated rebuilds from stacking duplicate sections.
     */
    private void rebuildMenus() {
        Context context = BaseApplication.getMyApplicationContext();
        menuContainer.removeAllViews();
        addMenus(context);
        addBuilderMenus(context);
    }

    /**
     * A fixed order: game, then function, then the eight source-backed builders.
     */
    private void registerBuilders() {
        menuBuilders.add(new GameMenuBuilder());
        menuBuilders.add(new FunctionMenuBuilder());
        menuBuilders.add(new SourceMenuBuilder(new MenuSourceA()));
        menuBuilders.add(new SourceMenuBuilder(new MenuSourceB()));
        menuBuilders.add(new SourceMenuBuilder(new MenuSourceC()));
        menuBuilders.add(new SourceMenuBuilder(new MenuSourceD()));
        menuBuilders.add(new SourceMenuBuilder(new MenuSourceE()));
        menuBuilders.add(new SourceMenuBuilder(new MenuSourceF()));
        menuBuilders.add(new SourceMenuBuilder(new MenuSourceG()));
        menuBuilders.add(new SourceMenuBuilder(new MenuSourceH()));
    }

    /**
     * Converts raw entries into RoomMenuItem. A non-null actionType overrides the converted one.
     * An empty or null list adds nothing, not even a header.
     */
    private void addMenuGroup(Context context, String categoryName, List<RoomMenuData.MenuList> rawMenus,
                              MenuActionType actionType) {
        if (CommonUtils.isCollectionEmpty(rawMenus)) {
            return;
        }
        List<RoomMenuItem> menuItems = new ArrayList<>();
        for (RoomMenuData.MenuList raw : rawMenus) {
            RoomMenuItem item = new RoomMenuItem();
            item.convert(raw);
            if (actionType != null) {
                item.actionType = actionType;
            }
            menuItems.add(item);
        }
        addMenuSection(context, menuItems, categoryName);
    }

    /**
     * Menu type 1 adds interaction groups; type 3 adds game groups marked GAME, then function
     * groups; any other type adds nothing.
     */
    private void addInteractionMenus(Context context) {
        if (menuData == null || menuData.roomMenuList == null) {
            return;
        }
        RoomMenuData.RoomMenuList menuList = menuData.roomMenuList;
        switch (menuType) {
            case 1:
                if (!CommonUtils.isCollectionEmpty(menuList.interactionMenus)) {
                    for (RoomMenuData.InteractionMenus menus : menuList.interactionMenus) {
                        addMenuGroup(context, menus.displayCategoryName, menus.menuList, MenuActionType.NONE);
                    }
                }
                break;
            case 3:
                if (!CommonUtils.isCollectionEmpty(menuList.gameMenus)) {
                    for (RoomMenuData.GameMenus menus : menuList.gameMenus) {
                        addMenuGroup(context, menus.displayCategoryName, menus.menuList, MenuActionType.GAME);
                    }
                }
                if (!CommonUtils.isCollectionEmpty(menuList.functionMenus)) {
                    for (RoomMenuData.FunctionMenus menus : menuList.functionMenus) {
                        addMenuGroup(context, menus.displayCategoryName, menus.menuList, MenuActionType.NONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignores menuType. The whole path is skipped when accessibility touch is on, so only builder
     * sections can then appear.
     */
    private void addGameAndFunctionMenus(Context context) {
        if (menuData == null || menuData.roomMenuList == null) {
            return;
        }
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return;
        }
        List<RoomMenuData.GameMenus> gameMenus = menuData.roomMenuList.gameMenus;
        if (!CommonUtils.isCollectionEmpty(gameMenus)) {
            for (RoomMenuData.GameMenus menus : gameMenus) {
                addMenuGroup(context, menus.displayCategoryName, menus.menuList, MenuActionType.GAME);
            }
        }
        List<RoomMenuData.FunctionMenus> functionMenus = menuData.roomMenuList.functionMenus;
        if (!CommonUtils.isCollectionEmpty(functionMenus)) {
            for (RoomMenuData.FunctionMenus menus : functionMenus) {
                addMenuGroup(context, menus.displayCategoryName, menus.menuList, MenuActionType.NONE);
            }
        }
    }

    /**
     * Menu type 3 adds game then function groups, 2 adds decoration groups and 1 adds interaction
     * groups; any other type adds nothing.
     */
    private void addDecorationMenus(Context context) {
        if (menuData == null || menuData.roomMenuList == null) {
            return;
        }
        RoomMenuData.RoomMenuList menuList = menuData.roomMenuList;
        switch (menuType) {
            case 3:
                if (!CommonUtils.isCollectionEmpty(menuList.gameMenus)) {
                    for (RoomMenuData.GameMenus menus : menuList.gameMenus) {
                        addMenuGroup(context, menus.displayCategoryName, menus.menuList, MenuActionType.GAME);
                    }
                }
                if (!CommonUtils.isCollectionEmpty(menuList.functionMenus)) {
                    for (RoomMenuData.FunctionMenus menus : menuList.functionMenus) {
                        addMenuGroup(context, menus.displayCategoryName, menus.menuList, MenuActionType.NONE);
                    }
                }
                break;
            case 2:
                if (!CommonUtils.isCollectionEmpty(menuList.decorationMenus)) {
                    for (RoomMenuData.DecorationMenus menus : menuList.decorationMenus) {
                        addMenuGroup(context, menus.displayCategoryName, menus.menuList, MenuActionType.NONE);
                    }
                }
                break;
            case 1:
                if (!CommonUtils.isCollectionEmpty(menuList.interactionMenus)) {
                    for (RoomMenuData.InteractionMenus menus : menuList.interactionMenus) {
                        addMenuGroup(context, menus.displayCategoryName, menus.menuList, MenuActionType.NONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the data and scene, and rebuilds only if init has already found the views.
     */
    public void setMenuData(RoomMenuData data, int scene) {
        this.menuData = data;
        this.scene = scene;
        refreshMenus();
    }

    /**
     * Keeps the current scene. The red point counter is updated only when MenuState and its
     * counter both exist; otherwise only the data changes.
     */
    public void updateMenu(RoomMenuData data, int interactionRedPoints, int totalRedPoints) {
        this.menuData = data;
        if (menuState != null && menuState.getRedPointCounter() != null) {
            menuState.getRedPointCounter().setRedPointCount(interactionRedPoints);
            menuState.getRedPointCounter().setTotalRedPointCount(totalRedPoints);
        }
        refreshMenus();
    }

    /**
     * A menu answer that arrives while the panel is open, with the user's current role: the state
     * takes the role (MenuState holds no stream role) and the panel keeps its scene.
     */
    public void updateMenuData(RoomMenuData data, int roleType, int streamRoleType) {
        // Passes the current scene back in, so the rebuild keeps the same data path.
        if (menuState != null) {
            menuState.setRoleType(roleType);
        }
        setMenuData(data, scene);
    }

    private void refreshMenus() {
        if (menuContainer != null) {
            rebuildMenus();
        }
    }

    /**
     * Steps run in a fixed order: debounce, interceptor, trace, local actions, login check, then
     * game, URL or typed action. The panel closes only when that last step finishes; a false
     * result from handleItemAction, as for the mic toggle, keeps it open.
     */
    private void handleItemClick(View view, RoomMenuItem data, HolderAdapter.ViewHolder holder) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return;
        }
        if (clickInterceptor != null && clickInterceptor.onItemIntercepted(view, data)) {
            return;
        }

        RoomMenuTrace.trackMoreAction(scene, menuType, isSimpleLayout(), data);
        if (handleLocalAction(data)) {
            return;
        }
        // When logged out, the weak listener runs if still alive and a login is started. The panel
        // stays open and no action runs.
        if (!UserInfoManager.isLoggedIn()) {
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().execute();
            }
            UserInfoManager.loginWithType(view.getContext(), 1);
            return;
        }

        // The game check comes first, so an item that is a game and also has a URL takes the game
        // path.
        if (data.isGame()) {
            handleGameItem(data);
        } else if (!TextUtils.isEmpty(data.url)) {
            handleUrlItem(data);
        } else if (!handleItemAction(data, holder)) {
            return;
        }
        dismissMenu();
    }

    /**
     * Clear-screen and playback-setting items are handled before the login check, so they work for
     * logged-out users. Both send 0 as the action value and close the panel.
     */
    private boolean handleLocalAction(RoomMenuItem data) {
        if (data.actionType == MenuActionType.CLEAR_SCREEN) {
            actionCallback.onMenuAction(data.actionType, 0);
            actionCallback.clearScreen();
            dismissMenu();
            return true;
        }
        if (data.actionType == MenuActionType.PLAYBACK_SETTING) {
            if (actionCallback != null) {
                actionCallback.onMenuAction(data.actionType, 0);
                actionCallback.openPlaybackSetting();
            }
            dismissMenu();
            return true;
        }
        return false;
    }

    /**
     * A null callback or item does nothing, but handleItemClick still closes the panel afterwards.
     */
    private void handleGameItem(RoomMenuItem data) {
        if (actionCallback == null || data == null) {
            return;
        }
        actionCallback.onGameItem(data);
    }

    /**
     * Code 1 shows the item's description as a toast instead of opening anything, and still marks
     * the red point read. URL type 1 opens an internal page and 2 an external one. Any other type
     * opens nothing, yet the red point is still marked read when a callback exists.
     */
    private void handleUrlItem(RoomMenuItem data) {
        if (data.code == 1) {
            ToastUtil.showToast(data.desc);
            markRedPointRead(data, menuType);
            return;
        }
        if (actionCallback != null) {
            if (data.urlType == 1) {
                actionCallback.openInternalUrl(data.url);
            } else if (data.urlType == 2) {
                actionCallback.openExternalUrl(data.url);
            }
            markRedPointRead(data, menuType);
        }
    }

    /**
     * A null callback returns true, so the panel closes with no action. MIC returns its own
     * result, MIRROR always returns true, and every other type reports onMenuAction with value 0
     * before dispatchAction.
     */
    private boolean handleItemAction(RoomMenuItem data, HolderAdapter.ViewHolder holder) {
        if (actionCallback == null) {
            return true;
        }
        MenuActionType actionType = data.actionType;
        if (actionType == MenuActionType.MIC) {
            return handleMicToggle(data, holder);
        }
        if (actionType == MenuActionType.MIRROR) {
            handleMirrorToggle();
            return true;
        }
        if (actionType == MenuActionType.THEME) {
            // THEME also stores a flag and records a click, then continues to the shared path
            // below, where dispatchAction opens the theme.
            MmkvUtil.getDefaultStore().putBoolean("sp_theme_dialog_red_point", true);
            LiveEntryTrack.trackRoomClick();
        }
        actionCallback.onMenuAction(actionType, 0);
        dispatchAction(actionType, data);
        return true;
    }

    /**
     * 处理 MIC 类型按钮的点击逻辑
     *
     * @param data   点击的 item 数据
     * @param holder ViewHolder（可能需要更新 UI）
     * @return true 表示还需要执行 dismiss 等后续操作，false 表示停止后续流程
     */
    private boolean handleMicToggle(RoomMenuItem data, HolderAdapter.ViewHolder holder) {
        // While the interceptor reports the mic busy, a toast is shown, nothing changes and the
        // panel stays open.
        if (clickInterceptor != null && clickInterceptor.isMicBusy()) {
            ToastUtil.showToast("静音失败，请稍后再试");
            return false;
        }

        // newStatus is the state before the tap (1 on, 0 off) and toggled is its opposite.
        // Example: mic on gives newStatus 1, toggled 0 and turnOff true, so setMic(false) runs and
        // the callbacks get 0 and false.
        int newStatus = isMicOn() ? 1 : 0;
        int toggled = newStatus ^ 1;
        boolean turnOff = toggled == 0;

        setMic(!turnOff);

        // Icon and label are picked from the pre-tap state: newStatus 0 picks the mic-off
        // drawable, 1 the mic-on one.
        data.drawableId = newStatus == 0 ? DrawableIds.live_btn_host_micoff : DrawableIds.live_btn_host_micon;
        data.name = newStatus == 0 ? "静音" : "开麦";

        // The visible cell is changed directly, because the panel stays open. The item fields are
        // also changed, so a later rebind shows the same thing.
        if (holder instanceof MoreActionViewHolder) {
            MoreActionViewHolder cast = (MoreActionViewHolder) holder;
            ImageView imageView = cast.getIconView();
            if (imageView != null) {
                imageView.setImageResource(data.drawableId);
            }
            TextView title = cast.getTitleView();
            if (title != null) {
                title.setText(data.name);
            }
        }

        actionCallback.onMenuAction(MenuActionType.MIC, toggled);
        actionCallback.onMicChanged(toggled != 0);
        // Always false, so handleItemClick returns without closing the panel and the user can
        // toggle again.
        return false;
    }

    /**
     * When mirroring is not supported, a toast is shown and nothing changes, but handleItemAction
     * still returns true, so the panel closes. Example: not mirrored gives toggled 1, so mirroring
     * turns on.
     */
    private void handleMirrorToggle() {
        if (!isMirrorSupported()) {
            ToastUtil.showToast("后置摄像头无法设置镜像");
            return;
        }
        int toggled = !isMirrored() ? 1 : 0;
        setMirror(toggled != 0);
        actionCallback.onMenuAction(MenuActionType.MIRROR, toggled);
        actionCallback.onMirrorChanged(toggled != 0);
    }

    /**
     * 根据 RoomMenuItem 类型做对应处理。
     */
    private void dispatchAction(MenuActionType actionType, RoomMenuItem data) {
        // Types with no case here do nothing beyond the onMenuAction call that handleItemAction
        // has already made.
        switch (actionType) {
            case CHAT:
                actionCallback.openChat();
                break;
            case PRIVATE_CHAT:
                actionCallback.openPrivateChat();
                break;
            case REPORT:
                actionCallback.openReport();
                break;
            case TOPIC:
                actionCallback.openTopic();
                break;
            case MIXER:
                actionCallback.openMixer();
                break;
            case PHOTO:
                actionCallback.openPhoto();
                break;
            case SHARE:
                actionCallback.openShare();
                break;
            case MANAGE:
                actionCallback.openManage();
                break;
            case PACKAGE:
                actionCallback.openPackage();
                break;
            case THEME:
                actionCallback.openTheme();
                break;
            case SOUND_EFFECT:
                actionCallback.openSoundEffect();
                break;
            case MUSIC:
                actionCallback.openMusic();
                break;
            case BEAUTIFY:
                actionCallback.openBeautify();
                break;
            case PROP:
                actionCallback.openProp();
                break;
            case REVERSE_CAMERA:
                actionCallback.openReverseCamera();
                break;
            case VIDEO_CLEAR:
                actionCallback.clearVideo();
                break;
            case COST_REMIND:
                actionCallback.openCostRemind();
                break;
            case COMMENT_SETTING:
                actionCallback.openCommentSetting();
                break;
            case BAN_LIST:
                actionCallback.openBanList();
                break;
            case ROOM_EDIT:
                actionCallback.openRoomEdit();
                break;
            case ROOM_BG_SETTING:
                actionCallback.openRoomBgSetting();
                break;
            case PRESIDE_MANAGER:
                actionCallback.openPresideManager();
                break;
            case CLEAR_CHARM:
                // Each flag is stored before its callback runs. Both mic-mode switches write the
                // same key.
                MmkvUtil.getDefaultStore().putBoolean("live_ent_sp_clear_charm", true);
                actionCallback.clearCharm();
                break;
            case SWITCH_FAST_MIC:
                MmkvUtil.getDefaultStore().putBoolean("live_ent_sp_switch_mic", true);
                actionCallback.switchFastMic();
                break;
            case SWITCH_WAITING_MIC:
                MmkvUtil.getDefaultStore().putBoolean("live_ent_sp_switch_mic", true);
                actionCallback.switchWaitingMic();
                break;
            case NOTIFY_FANS:
                actionCallback.notifyFans();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog and its views are created.
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
    }

    /**
     * Does nothing unless the item shows a red point. Otherwise it records the read through
     * RoomMenuRedPoint, lowers the count for the panel's menu type (not the item's group) and
     * passes the whole data to the listener.
     */
    private void markRedPointRead(RoomMenuItem data, @IRoomMenuType int menuType) {
        if (data.redPoint) {
            long menuId = data.id;
            RoomMenuRedPoint.markRedPointRead(scene, data);
            decrementRedPoint(menuId, menuType);
            if (dataListener != null) {
                dataListener.onDataUpdated(menuData);
            }
        }
    }

    /**
     * Updates MenuState, then sets the red point on matching items in the remembered section and
     * refreshes its adapter. Sections not remembered keep their old value until the next rebuild.
     */
    public void setPrivateChatRedPoint(boolean visible) {
        if (menuState != null) {
            menuState.setPrivateChatRedPoint(visible);
        }
        if (menuItems != null) {
            for (int i = 0; i < menuItems.size(); i++) {
                String title = menuItems.get(i).name;
                if (!TextUtils.isEmpty(title) && title.equals(BaseApplication.getMyApplicationContext().getString(R.string.livecomm_privatechat))) {
                    menuItems.get(i).redPoint = visible;
                }
            }
        }
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        // The window is configured before super.onStart shows it, with no dimming. Portrait gives
        // a full-height, 232dp-wide panel on the right; landscape gives a full-width panel at the
        // bottom, capped later by adjustHeightOnPreDraw.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.0f;
            boolean isPortrait = DeviceUtil.isPortraitRotation(parentFragment != null ? parentFragment.getActivity() : getActivity());
            if (isPortrait) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.width = DensityUtils.dpToPx(getContext(), 232.0F);
                lp.gravity = Gravity.RIGHT;
                lp.windowAnimations = StyleIds.host_popup_window_from_right_animation;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                lp.windowAnimations = StyleIds.host_popup_window_from_bottom_animation;
            }
            window.setAttributes(lp);
            // FULLSCREEN and NOT_FOCUSABLE are set together here. NOT_FOCUSABLE stays on while
            // super.onStart shows the window.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            if (!isPortrait) {
                adjustHeightOnPreDraw(window);
            }
        }
        super.onStart();
        Activity mainActivity = BaseApplication.getMainActivity();
        // After showing, the main activity's system UI visibility is copied onto the dialog's
        // decor view, and only then is NOT_FOCUSABLE cleared so the dialog can take focus; without
        // a main activity the flag stays set.
        if (getDialog() != null && getDialog().getWindow() != null && mainActivity != null) {
            getDialog().getWindow().getDecorView()
                .setSystemUiVisibility(mainActivity.getWindow().getDecorView().getSystemUiVisibility());
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
