/*
 * Builds a more-actions panel for a live room: a vertical container filled with one GridView per
 * menu group, with item taps routed to a listener. Callers pass a MenuOptions from its Builder
 * through setOptions, register listeners, and supply server menu data through updateMenuData.
 * Menus are built in init once the views exist, or at once in updateMenuData if init has already
 * run. refreshMenus chooses a tabbed build or a default build; both add the server groups first
 * and then a group of fixed items. Taps are debounced, optionally intercepted, traced, matched by
 * drawable id to a callback, and usually end by dismissing. MenuOptions is shared mutable state:
 * the mic, mirror and red-point flags are written back into it as the user acts.
 */
package com.obratec.ting.android.live.common.lib.moremenu;

import LOVE.Base.LoveMode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obratec.live.R;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.manager.account.AccountManager;
import com.obratec.ting.android.host.model.imchat.UnreadModel;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.ShareHelper;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.base.request.LiveRequest;
import com.obratec.ting.android.live.common.lib.entity.LiveMenuData;
import com.obratec.ting.android.live.common.lib.entity.MoreMenuItem;
import com.obratec.ting.android.live.common.lib.manager.LiveTraceManager;
import com.obratec.ting.android.live.common.lib.moremenu.holder.NormalMenuHolder;
import com.obratec.ting.android.live.common.lib.silkymemory.LiveSilkySwitchDialogFragment;
import com.obratec.ting.android.live.common.lib.utils.LiveFeedbackUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveLogUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveMenuUtil;
import com.obratec.ting.android.live.common.view.clearScreen.slide.ClearScreenManager;
import com.obratec.ting.android.live.lib.livetopic.LiveAnnouncementNewFeatureDialog;
import callback.ResultCallback;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveMoreMenuDialog extends LiveBaseDialogFragment {
    /**
     * Host fragment whose activity is preferred over this dialog's own for the fold-screen check
     * in onStart; it is null when the no-argument constructor is used.
     */
    private final Fragment parentFragment;
    /**
     * Receives every grid and divider. It stays null until init runs, which is how updateMenuData
     * tells whether the views exist yet.
     */
    private LinearLayout menuContainer;
    private TextView titleView;
    /**
     * Configuration plus mutable toggle state. setOptions must be called before menus are built,
     * because the private chat item writes its red-point flag into it directly.
     */
    private MenuOptions options;
    private MenuActionListener actionListener;
    private ClickInterceptor clickInterceptor;
    private RedPointCallback redPointListener;
    /**
     * Held weakly so the dialog does not keep the controller alive. It is used only to switch to
     * portrait before the login page opens.
     */
    private WeakReference<ScreenController> screenController;
    /**
     * Adapter of the grid whose list contains the private chat item, kept so
     * setPrivateChatRedPoint can refresh that grid later. If several grids contain it, the last
     * one added is kept.
     */
    private LiveMoreMenuDialogAdapter adapter;
    /**
     * Item list backing the adapter above. It is the same list object, so changing an item's
     * redPoint here and then calling notifyDataSetChanged repaints the cell.
     */
    private List<MoreMenuItem> menuItems;
    /**
     * Selects which fixed items are built. The code branches on 1, 4 and 10000, and any other
     * value produces no fixed items.
     */
    private int sourceType;
    /**
     * Current tab of the tabbed build, expected to be 1, 2 or 3 and seeded from the options
     * default tab. It is separate from MenuOptions.menuType, which chooses between the tabbed and
     * default builds.
     */
    private int menuType;
    /**
     * Server-supplied menu groups and red-point counts. clearRedPointById edits this object in
     * place, and the red-point callback receives the same object.
     */
    private LiveMenuData menuData;

    /**
     * Delegates with a null parent, so the fold-screen check in onStart falls back to this
     * dialog's own activity.
     */
    public LiveMoreMenuDialog() {
        this(null);
    }

    public LiveMoreMenuDialog(Fragment parentFragment) {
        super();
        this.parentFragment = parentFragment;
    }

    /**
     * Stores the data and the source type. If init has already run, the menus and title are
     * rebuilt at once; otherwise init builds them later from these stored values. Calling it again
     * rebuilds from scratch, because both populate methods clear the container first.
     */
    public void updateMenuData(LiveMenuData liveMenuTab, int sourceType) {
        this.menuData = liveMenuTab;
        this.sourceType = sourceType;
        if (menuContainer != null) {
            refreshMenus();
            updateTitle();
        }
    }

    /**
     * options must not be null, because its default tab is read immediately. Each call also resets
     * the current tab to that default tab.
     */
    public LiveMoreMenuDialog setOptions(MenuOptions options) {
        this.options = options;
        this.menuType = options.defaultTab;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate because DialogFragment reads the style when it creates its dialog,
        // which happens after this point.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.live_more_action_dialog);
    }

    @Override
    public void init() {
        // Runs after the layout is inflated. If data arrived earlier through updateMenuData, the
        // first build happens here.
        titleView = (TextView) findViewById(R.id.live_tv_menu_title);
        menuContainer = (LinearLayout) findViewById(R.id.live_ll_menus);
        if (menuData != null) {
            refreshMenus();
            updateTitle();
        }
    }

    @Override
    public void onStart() {
        // 在super.onStart之前设置位置和宽高
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // 背景不变暗
            params.dimAmount = 0;

            // 折叠屏展开时从右侧弹出，高度占满
            int windowType;
            // Example: on an expanded fold screen the panel is 232dp wide, fills the full height
            // and slides in from the right. Otherwise it fills the width, sizes its height to its
            // content and rises from the bottom.
            if (DeviceUtil.isFoldScreenExpanded(parentFragment != null ? parentFragment.getActivity() : getActivity())) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = DensityUtils.dp2px(getContext(), 232.0f);
                params.gravity = Gravity.RIGHT;
                windowType = R.style.host_popup_window_from_right_animation;
            } else {
                // 正常模式：从底部弹出
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
                windowType = R.style.host_popup_window_from_bottom_animation;
            }
            // The enter and exit animation matches the side the panel is anchored to.
            params.windowAnimations = windowType;
            getDialog().getWindow().setAttributes(params);
            // 全屏，且暂不获取焦点
            getDialog().getWindow().setFlags(
                    (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE),
                    (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            );
        }

        // 再调用super.onStart()
        super.onStart();

        // The main activity's system UI visibility is copied while the window is still
        // non-focusable. Only then is the flag cleared, so the dialog keeps the main screen's
        // fullscreen state and can still take input.
        Activity myActivity = MainApplication.getMainActivity();
        if (getDialog() != null && getDialog().getWindow() != null && myActivity != null) {
            // 同步主界面的系统UI可见性
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    myActivity.getWindow().getDecorView().getSystemUiVisibility()
            );
            // 清除不可获取焦点的标志
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Only tabs 1 to 3 set the title. Any other menuType returns early and keeps the text from the
     * layout. titleView comes from init, so this method is reached only after init has run.
     */
    private void updateTitle() {
        String title = "";
        switch (menuType) {
            case 1:
                title = "";
                break;
            case 2:
                title = "";
                break;
            case 3:
                title = "";
                break;
            default:
                return;
        }
        titleView.setText(title);
    }

    /**
     * The single dismissal path used by the click handling.
     */
    public void closeDialog() {
        this.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_layout_more_menu;
    }

    @Override
    public void load() {
    }

    public void setActionListener(MenuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setClickInterceptor(ClickInterceptor clickInterceptor) {
        this.clickInterceptor = clickInterceptor;
    }

    /**
     * 根据菜单模式设置菜单
     */
    private void refreshMenus() {
        // Options menuType 1 selects the tabbed build, keyed by the current tab. Any other value,
        // including null options, selects the default build.
        if (isModeOne()) {
            populateMenus();
        } else {
            populateDefaultMenus();
        }
    }

    /**
     * 按当前分类（互动、装扮、功能）设置菜单
     */
    private void populateMenus() {
        // The container is cleared first, so repeated calls replace the grids instead of appending
        // to them.
        Context context = BaseApplication.getMyApplicationContext();
        menuContainer.removeAllViews();

        // Each server group in the current tab that has at least one entry becomes its own grid
        // followed by a divider. Groups with an empty list are skipped. Example: interaction
        // groups with 3, 0 and 2 entries give two grids and two dividers.
        if (menuData != null && menuData.roomMenuList != null) {
            LiveMenuData.RoomMenuList roomMenuList = menuData.roomMenuList;
            switch (menuType) {
                case 1:
                    List<LiveMenuData.InteractionMenus> interactionMenuList = roomMenuList.interactionMenus;
                    if (!ShareHelper.isEmpty(interactionMenuList)) {
                        for (LiveMenuData.InteractionMenus interactionMenu : interactionMenuList) {
                            List<MoreMenuItem> moreMenuItems = new ArrayList<>();
                            if (!ShareHelper.isEmpty(interactionMenu.menuList)) {
                                for (LiveMenuData.MenuList menuList : interactionMenu.menuList) {
                                    MoreMenuItem moreMenuItem = new MoreMenuItem();
                                    moreMenuItem.convert(menuList);
                                    moreMenuItems.add(moreMenuItem);
                                }

                                addMenuGrid(context, moreMenuItems, true);
                            }
                        }
                    }

                    break;
                case 2:
                    List<LiveMenuData.DecorationMenus> giftMenuList = roomMenuList.decorationMenus;
                    if (!ShareHelper.isEmpty(giftMenuList)) {
                        for (LiveMenuData.DecorationMenus interactionMenu : giftMenuList) {
                            List<MoreMenuItem> moreMenuItems = new ArrayList<>();
                            if (!ShareHelper.isEmpty(interactionMenu.menuList)) {
                                for (LiveMenuData.MenuList menuList : interactionMenu.menuList) {
                                    MoreMenuItem moreMenuItem = new MoreMenuItem();
                                    moreMenuItem.convert(menuList);
                                    moreMenuItems.add(moreMenuItem);
                                }

                                addMenuGrid(context, moreMenuItems, true);
                            }
                        }
                    }
                    break;
                case 3:
                    List<LiveMenuData.FunctionMenus> functionMenuList = roomMenuList.functionMenus;
                    if (!ShareHelper.isEmpty(functionMenuList)) {
                        for (LiveMenuData.FunctionMenus interactionMenu : functionMenuList) {
                            List<MoreMenuItem> moreMenuItems = new ArrayList<>();
                            if (!ShareHelper.isEmpty(interactionMenu.menuList)) {
                                for (LiveMenuData.MenuList menuList : interactionMenu.menuList) {
                                    MoreMenuItem moreMenuItem = new MoreMenuItem();
                                    moreMenuItem.convert(menuList);
                                    moreMenuItems.add(moreMenuItem);
                                }

                                addMenuGrid(context, moreMenuItems, true);
                            }
                        }
                    }
                    break;
            }
        }

        // showTopic is true only when options exist and the topic is not hidden. On tab 1 the
        // method returns here when the topic is hidden, so no local grid is added. Otherwise tab 1
        // appends an empty local grid.
        boolean showTopic = options != null && !options.topicHidden;
        List<MoreMenuItem> list = new ArrayList<>();
        switch (menuType) {
            case 1:
                if (!showTopic) {
                    return;
                }
                list = new ArrayList<>();
                break;
            // Tab 2 items depend on the source. Source 1 gives sound effect, music (unless the mic
            // is hidden) and mixer. Source 4 gives five items. Any other source gives an empty
            // grid.
            case 2:
                list = new ArrayList<>();
                if (sourceType == 1) {
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_sound_effect));
                    if (!isMicHidden()) {
                        list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_music));
                    }
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_mixer));
                } else if (sourceType == 4) {
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_beautify));
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_prop));
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_sound_effect));
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_music));
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_mixer));
                }
                break;
            // Tab 3 builds a long action list in a fixed order for sources 1 and 4, and reuses the
            // default-item builder for source 10000.
            case 3:
                list = new ArrayList<>();
                if (sourceType == 1) {
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_room_share));
                    MoreMenuItem privateChat = new MoreMenuItem(context.getString(R.string.livecomm_privatechat), R.drawable.livecomm_btn_panel_private_chat);
                    // The flag is recomputed from the unread count on every rebuild, which
                    // overwrites any value set through the builder or setPrivateChatRedPoint.
                    // Example: unread counts 0, 2 and 0 give a sum of 2, so the flag is true and
                    // the dot shows.
                    options.redPointFlag = getUnreadCount() > 0;
                    if (options.redPointFlag) {
                        privateChat.redPoint = true;
                    }
                    list.add(privateChat);

                    if (!isMicHidden()) {
                        // The mic item shows the current mute state. Tapping it later swaps the
                        // icon in place without a rebuild.
                        if (isMicMuted()) {
                            list.add(new MoreMenuItem("", R.drawable.live_btn_host_micoff));
                        } else {
                            list.add(new MoreMenuItem("", R.drawable.live_btn_host_micon));
                        }
                    }

                    if (showTopic) {
                        MoreMenuItem topicItem = new MoreMenuItem("", R.drawable.live_btn_host_panel_topic);
                        // The new-feature check is logged, and its result sets the topic item's
                        // tip text.
                        boolean b = LiveAnnouncementNewFeatureDialog.hasNewFeature();
                        LiveLogUtil.Logger.log("", "LiveMoreMenuDialog-394 " + b);
                        topicItem.tipText = b ? "" : "";
                        list.add(topicItem);
                    }
                    // The anchor chat and photo items appear only while their config switches are
                    // on.
                    if (com.obratec.ting.android.live.common.lib.configcenter.LiveConfigSwitch.isAnchorChatEnabled()) {
                        list.add(new MoreMenuItem("", R.drawable.live_ic_more_anchor_chat));
                    }
                    if (com.obratec.ting.android.live.common.lib.configcenter.LiveConfigSwitch.isRoomPhotoEnabled()) {
                        list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_photo));
                    }

                    list.add(new MoreMenuItem("", R.drawable.livecomm_btn_panel_manage));

                    list.add(new MoreMenuItem("", R.drawable.livecomm_btn_panel_ban));
                    list.add(new MoreMenuItem("", R.drawable.live_ic_anchor_package));
                } else if (sourceType == 4) {
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_reverse_camera));
                    // The mirror item shows the close icon while mirroring is on and the open icon
                    // otherwise.
                    if (isMirrored()) {
                        list.add(new MoreMenuItem("", R.drawable.live_btn_host_mirror_close));
                    } else {
                        list.add(new MoreMenuItem("", R.drawable.live_btn_host_mirror_open));
                    }

                    if (isMicMuted()) {
                        list.add(new MoreMenuItem("", R.drawable.live_btn_host_micoff));
                    } else {
                        list.add(new MoreMenuItem("", R.drawable.live_btn_host_micon));
                    }
                    list.add(new MoreMenuItem("", R.drawable.live_btn_host_room_share));
                    MoreMenuItem privateChat = new MoreMenuItem(context.getString(R.string.livecomm_privatechat), R.drawable.livecomm_btn_panel_private_chat);
                    options.redPointFlag = getUnreadCount() > 0;
                    if (options.redPointFlag) {
                        privateChat.redPoint = true;
                    }
                    list.add(privateChat);

                    if (showTopic) {
                        MoreMenuItem topicItem = new MoreMenuItem("", R.drawable.live_btn_host_panel_topic);
                        boolean b = LiveAnnouncementNewFeatureDialog.hasNewFeature();
                        LiveLogUtil.Logger.log("", "LiveMoreMenuDialog-462 " + b);
                        topicItem.tipText = b ? "" : "";
                        list.add(topicItem);
                    }
                    if (com.obratec.ting.android.live.common.lib.configcenter.LiveConfigSwitch.isAnchorChatEnabled()) {
                        list.add(new MoreMenuItem("", R.drawable.live_ic_more_anchor_chat));
                    }
                    if (com.obratec.ting.android.live.common.lib.configcenter.LiveConfigSwitch.isRoomPhotoEnabled()) {
                        list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_photo));
                    }
                    list.add(new MoreMenuItem("", R.drawable.livecomm_btn_panel_manage));
                    list.add(new MoreMenuItem("", R.drawable.livecomm_btn_panel_ban));
                    list.add(new MoreMenuItem("", R.drawable.live_ic_anchor_package));
                } else if (sourceType == 10000) {
                    list = buildDefaultMenuItems(context);
                }
                break;
            // Any tab other than 1 to 3 returns here. The first switch also matched nothing, so
            // the container ends up empty.
            default:
                return;
        }
        // The local group is always the last grid, and no divider follows it.
        addMenuGrid(context, list, false);
    }

    /**
     * Finds the private chat item by comparing its name with the localized private chat string, so
     * a server item with that same name also counts. A null list gives false.
     */
    private boolean hasPrivateChatItem(List<MoreMenuItem> list, Context context) {
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {
                String item = list.get(i).name;
                if (!TextUtils.isEmpty(item) && item.equals(context.getString(R.string.livecomm_privatechat))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Updates the options flag and the remembered private chat item, then refreshes that grid. If
     * no grid held the item, only the flag changes. options must already be set.
     */
    public void setPrivateChatRedPoint(boolean isSetRedPoint) {
        options.redPointFlag = isSetRedPoint;
        if (this.menuItems != null) {
            for (int i = 0; i < this.menuItems.size(); ++i) {
                String item = this.menuItems.get(i).name;
                if (!TextUtils.isEmpty(item) && item.equals(BaseApplication.getMyApplicationContext().getString(R.string.livecomm_privatechat))) {
                    this.menuItems.get(i).redPoint = isSetRedPoint;
                }
            }
        }

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one grid per call, with 3 columns on an expanded fold screen and 4 otherwise. Columns
     * stretch to fill the width, with no scrollbar, overscroll or visible selector. Example: 6
     * items on a normal phone give two rows, of 4 and 2 items.
     */
    private void addMenuGrid(Context context, List<MoreMenuItem> list, boolean isHaveNext) {
        GridView gridView = new GridView(context);
        gridView.setHorizontalSpacing(DensityUtils.dp2px(context, 10.0f));
        // This fold check uses the top activity, not the parent fragment's activity used in
        // onStart.
        boolean isOpenFoldableScreen = DeviceUtil.isFoldScreenExpanded(BaseApplication.getTopActivity());
        gridView.setNumColumns(isOpenFoldableScreen ? 3 : 4);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gridView.setSelector(R.color.live_transparent);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        LiveMoreMenuDialogAdapter liveMoreMenuDialogAdapter = new LiveMoreMenuDialogAdapter(context, list);
        // Only the grid holding the private chat item is remembered, and a later such grid
        // replaces an earlier one.
        if (hasPrivateChatItem(list, context)) {
            this.adapter = liveMoreMenuDialogAdapter;
            this.menuItems = list;
        }
        gridView.setAdapter(liveMoreMenuDialogAdapter);
        // The holder is forwarded so the mic toggle can repaint its own cell directly.
        liveMoreMenuDialogAdapter.setOnItemClickListener((view, position, data, viewHolder) -> {
            dispatchItemClick(view, position, data, viewHolder);
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        menuContainer.addView(gridView, layoutParams);
        // Server groups pass true and get a 0.5dp line with a 15dp top margin below them. The
        // final local group passes false.
        if (isHaveNext) {
            // 添加线条
            View line = new View(context);
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.live_color_white_5));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f));
            layoutParams1.topMargin = DensityUtils.dp2px(context, 15.0f);
            line.setLayoutParams(layoutParams1);
            menuContainer.addView(line);
        }
    }

    /**
     * 处理点击事件
     */
    private void dispatchItemClick(View view, int position, MoreMenuItem menuItem
            , HolderAdapter.BaseViewHolder holder) {
        // The position is dropped, because the handling depends only on the item and its holder.
        handleItemClick(view, menuItem, holder);
    }

    /**
     * Each option reader returns false when options are null. Missing options therefore read as:
     * not mode 1 or 2, mic shown and unmuted, not mirrored, reverse camera not allowed.
     */
    private boolean isModeTwo() {
        return options != null && options.menuType == 2;
    }

    private boolean isOptionJ() {
        return options != null && options.specialMode;
    }

    private boolean isModeOne() {
        return options != null && options.menuType == 1;
    }

    private boolean isMicHidden() {
        return options != null && options.hideMic;
    }

    private boolean isMicMuted() {
        return options != null && options.micMuted;
    }

    private boolean isMirrored() {
        return options != null && options.mirrored;
    }

    private boolean isReverseCameraAllowed() {
        return options != null && options.reverseCameraAllowed;
    }

    /**
     * Server function groups are added only when LiveMenuUtil.shouldHideRoomMenus returns false.
     * The interaction and decoration groups are never shown by this build.
     */
    private void populateDefaultMenus() {
        Context context = BaseApplication.getMyApplicationContext();
        menuContainer.removeAllViews();
        MoreMenuItem interactionItem = null;
        if (menuData != null && menuData.roomMenuList != null && !LiveMenuUtil.shouldHideRoomMenus()) {
            List<LiveMenuData.FunctionMenus> functionMenuList = menuData.roomMenuList.functionMenus;
            if (!ShareHelper.isEmpty(functionMenuList)) {
                for (LiveMenuData.FunctionMenus interactionMenu1 : functionMenuList) {
                    List<MoreMenuItem> interactionMenuItems = new ArrayList<>();
                    if (!ShareHelper.isEmpty(interactionMenu1.menuList)) {
                        for (LiveMenuData.MenuList menuList : interactionMenu1.menuList) {
                            // After the loops this holds the last converted server item, or null
                            // when no server item was converted. It is then passed on to
                            // buildRoomActionMenus.
                            interactionItem = new MoreMenuItem();
                            interactionItem.convert(menuList);
                            interactionMenuItems.add(interactionItem);
                        }
                        addMenuGrid(context, interactionMenuItems, true);
                    }
                }
            }
        }
        // Sources 1 and 4 get the room action group and source 10000 gets the default items. Any
        // other source shows only the server groups.
        if (sourceType == 4 || sourceType == 1) {
            buildRoomActionMenus(interactionItem, context);
        } else if (sourceType == 10000) {
            addMenuGrid(context, buildDefaultMenuItems(context), false);
        }
    }

    /**
     * Order: topic and ban (modes 1 and 2 only), comment, report, cost reminder (if its switch is
     * on), then clear screen (unless disabled). Example: mode 0 with the switch on and clear
     * screen enabled gives four items.
     */
    private List<MoreMenuItem> buildDefaultMenuItems(Context context) {
        List<MoreMenuItem> list = new ArrayList<>();

        if (isModeOne() || isModeTwo()) {
            list.add(new MoreMenuItem("", R.drawable.live_btn_host_panel_topic));
            list.add(new MoreMenuItem("", R.drawable.livecomm_btn_panel_ban));
        }
        list.add(new MoreMenuItem("", R.drawable.live_btn_host_comment));

        MoreMenuItem reportItem = new MoreMenuItem("", R.drawable.live_ic_btn_video_report);
        list.add(reportItem);

        if (com.obratec.ting.android.live.common.lib.configcenter.LiveConfigSwitch.isCostRemindEnabled()) {
            //扣费提醒
            MoreMenuItem costItem = new MoreMenuItem(context.getString(R.string.livecomm_cost_remind), R.drawable.live_cost_remind);
            list.add(costItem);
        }
        addClearScreenItem(list);
        return list;
    }

    /**
     * Mode 2 starts with the owner extras. Otherwise, with special mode and the photo switch both
     * on, the list starts with a photo item. Share, private chat and report follow in every case.
     * Feedback and cost reminder appear only outside mode 1, and clear screen comes last.
     */
    private void buildRoomActionMenus(MoreMenuItem interactionItem, Context context) {
        List<MoreMenuItem> list = new ArrayList<>();

        if (isModeTwo()) {
            addOwnerExtras(list, interactionItem);
        } else if (isOptionJ() && com.obratec.ting.android.live.common.lib.configcenter.LiveConfigSwitch.isRoomPhotoEnabled()) {
            list.add(new MoreMenuItem("", R.drawable.live_common_room_icon_photo));
        }

        MoreMenuItem shareItem = new MoreMenuItem("", R.drawable.live_btn_host_room_share);
        list.add(shareItem);

        MoreMenuItem privateChat = new MoreMenuItem(context.getString(R.string.livecomm_privatechat), R.drawable.livecomm_btn_panel_private_chat);
        // As in the tabbed build, the red point is driven by the live unread total rather than the
        // builder value. options must be non-null here.
        options.redPointFlag = getUnreadCount() > 0;
        if (options.redPointFlag) {
            privateChat.redPoint = true;
        }
        list.add(privateChat);

        MoreMenuItem reportItem = new MoreMenuItem("", R.drawable.live_ic_btn_video_report);
        list.add(reportItem);

        // Mode 1 omits feedback and the cost reminder. Example: mode 0 with feedback enabled, the
        // cost switch on and clear screen allowed gives share, private chat, report, feedback,
        // cost and clear screen.
        if (!isModeOne()) {
            if (LiveFeedbackUtil.isFeedbackEnabled(this.getContext())) {
                //添加反馈
                MoreMenuItem feedbackItem = new MoreMenuItem("", R.drawable.live_icon_jianyitousu);
                list.add(feedbackItem);
            }
            if (com.obratec.ting.android.live.common.lib.configcenter.LiveConfigSwitch.isCostRemindEnabled()) {
                //扣费提醒
                MoreMenuItem costItem = new MoreMenuItem(context.getString(R.string.livecomm_cost_remind), R.drawable.live_cost_remind);
                list.add(costItem);
            }
        }
        addClearScreenItem(list);
        addMenuGrid(context, list, false);
    }

    /**
     * A null list is ignored. The clear screen item is added unless ClearScreenManager reports
     * that it is disabled.
     */
    private void addClearScreenItem(List<MoreMenuItem> list) {
        // 添加清屏
        if (list != null && !ClearScreenManager.getInstance().isDisabled()) {
            MoreMenuItem clearScreenItem = new MoreMenuItem("", R.drawable.live_ic_clear_screen_mode);
            list.add(clearScreenItem);
        }
    }

    /**
     * Adds the topic item when the topic is not hidden, ban in every case, and photo when its
     * switch is on.
     */
    private void addOwnerExtras(List<MoreMenuItem> list, MoreMenuItem interactionItem) {
        boolean showTopic = options != null && !options.topicHidden;
        if (showTopic) {
            MoreMenuItem topicItem = new MoreMenuItem("", R.drawable.live_btn_host_panel_topic);
            boolean b = LiveAnnouncementNewFeatureDialog.hasNewFeature();
            LiveLogUtil.Logger.log("", "LiveMoreMenuDialog-730 " + b);
            topicItem.tipText = b ? "" : "";
            list.add(topicItem);
        }

        MoreMenuItem banItem = new MoreMenuItem("", R.drawable.livecomm_btn_panel_ban);
        list.add(banItem);

        if (com.obratec.ting.android.live.common.lib.configcenter.LiveConfigSwitch.isRoomPhotoEnabled()) {
            MoreMenuItem roomPhotoItem = new MoreMenuItem("", R.drawable.live_common_room_icon_photo);
            list.add(roomPhotoItem);
        }
    }

    //处理点击事件
    private void handleItemClick(View v, MoreMenuItem item, HolderAdapter.BaseViewHolder holder) {
        // The debouncer returns false for rapid repeat taps, and those taps are dropped before any
        // tracing.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        // An interceptor that returns true consumes the tap completely, and the dialog stays open.
        if (clickInterceptor != null && clickInterceptor.interceptItemClick(v, item)) {
            return;
        }

        // In the tabbed build the trace meta id depends on the current tab; otherwise one fixed id
        // is used. The item name is recorded together with the shared live trace parameters.
        if (isModeOne()) {
            if (menuType == 1) {
                new ZalviDorManager.TraceBuilder().setMetaId(33561).setServiceId("dialogClick").put("Item", item.name).putAll(LiveTraceManager.getInstance().getTraceParams()).createTrace();
            } else if (menuType == 2) {
                new ZalviDorManager.TraceBuilder().setMetaId(33563).setServiceId("dialogClick").put("Item", item.name).putAll(LiveTraceManager.getInstance().getTraceParams()).createTrace();
            } else if (menuType == 3) {
                new ZalviDorManager.TraceBuilder().setMetaId(33565).setServiceId("dialogClick").put("Item", item.name).putAll(LiveTraceManager.getInstance().getTraceParams()).createTrace();
            }
        } else {
            new ZalviDorManager.TraceBuilder().setMetaId(33449).setServiceId("dialogClick").put("Item", item.name).putAll(LiveTraceManager.getInstance().getTraceParams()).createTrace();
        }

        if (item.drawableId == R.drawable.live_ic_clear_screen_mode) {
            // actionListener must be set for this item, because it is called here without a null
            // check.
            actionListener.onClearScreenClicked();
            closeDialog();
            return;
        }
        if (item.drawableId == R.drawable.livecomm_icon_silky_item) {
            // The preset dialog is shown through the parent fragment manager before this dialog
            // closes, so it is not tied to this dialog's lifetime.
            LiveSilkySwitchDialogFragment presetDialog = LiveSilkySwitchDialogFragment.newInstance();
            presetDialog.show(getParentFragmentManager(), "LiveSilkySwitchDialogFragment");
            closeDialog();
            return;
        }
        if (item.drawableId == R.drawable.drabevan_ic_playback_setting) {
            // 回放设置
            if (actionListener != null) {
                actionListener.onPlaybackSettingClicked();
            }
            closeDialog();
            return;
        }

        // 如果没有登录，跳转到登录页面
        if (!AccountManager.isLoggedIn()) {
            // 先调整为竖屏
            if (screenController != null && screenController.get() != null) {
                screenController.get().adjustVerticalScreen();
            }
            // The method returns without closing, so this dialog is not dismissed when the login
            // page opens.
            AccountManager.openLogin(v.getContext(), 1);
            return;
        }

        if (!TextUtils.isEmpty(item.url)) {
            // A server item with code 1 only shows its description as a toast and keeps the dialog
            // open. Its red point is still cleared.
            if (item.code == 1) {
                ToastUtil.showToast(item.desc);
                clearRedPointForItem(item, menuType);
                return;
            } else {
                if (actionListener != null) {
                    // urlType 1 and 2 pick one of two open callbacks. Any other urlType opens
                    // nothing, but still clears the red point and closes the dialog. Without a
                    // listener, the red point stays and the dialog still closes.
                    if (item.urlType == 1) {
                        actionListener.onUrlOpened(item.url);
                    } else if (item.urlType == 2) {
                        actionListener.onAltUrlOpened(item.url);
                    }
                    clearRedPointForItem(item, menuType);
                }
            }
        } else if (actionListener != null) {
            // Local items are matched by drawable id. An id that matches no branch simply falls
            // through to closeDialog.
            if (item.drawableId == R.drawable.live_btn_host_panel_topic) {
                actionListener.onTopicClicked();
            } else if (item.drawableId == R.drawable.livecomm_btn_panel_manage) {
                actionListener.onManageClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_panel_mixer) {
                actionListener.onMixerClicked();
            } else if (item.drawableId == R.drawable.livecomm_btn_panel_ban) {
                actionListener.onBanClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_micon) {
                // When the interceptor reports clicks as blocked, a failure toast is shown and the
                // dialog stays open.
                if (clickInterceptor != null && clickInterceptor.isClickBlocked()) {
                    ToastUtil.showFailToast("");
                    return;
                }

                // Muting updates the options, changes the item itself and repaints the cell from
                // the holder. It then notifies the listener with true and returns without closing,
                // so the user can toggle again. Example: tapping the mic-on icon stores micMuted
                // true and shows the mic-off icon.
                setMicMuted(true);
                item.drawableId = R.drawable.live_btn_host_micoff;
                item.name = "";
                if (holder instanceof NormalMenuHolder) {
                    ImageView imageView = ((NormalMenuHolder) holder).getIconView();
                    if (imageView != null) {
                        imageView.setImageResource(item.drawableId);
                    }
                    TextView textView = ((NormalMenuHolder) holder).getNameView();
                    if (textView != null) {
                        textView.setText(item.name);
                    }
                }

                actionListener.onMicStateChanged(true);
                return;
            } else if (item.drawableId == R.drawable.live_btn_host_micoff) {
                if (clickInterceptor != null && clickInterceptor.isClickBlocked()) {
                    ToastUtil.showFailToast("");
                    return;
                }

                // The reverse path: stores unmuted, restores the mic-on icon in place, passes
                // false to the listener and keeps the dialog open.
                setMicMuted(false);
                item.drawableId = R.drawable.live_btn_host_micon;
                item.name = "";
                if (holder instanceof NormalMenuHolder) {
                    ImageView imageView = ((NormalMenuHolder) holder).getIconView();
                    if (imageView != null) {
                        imageView.setImageResource(item.drawableId);
                    }
                    TextView textView = ((NormalMenuHolder) holder).getNameView();
                    if (textView != null) {
                        textView.setText(item.name);
                    }
                }

                actionListener.onMicStateChanged(false);
                return;
            } else if (item.drawableId == R.drawable.live_common_room_icon_photo || item.drawableId == R.drawable.live_btn_host_panel_photo) {
                actionListener.onPhotoClicked();
            } else if (item.drawableId == R.drawable.live_btn_on_friends) {
                // During PK a failure toast is shown and the dialog stays open. Otherwise the love
                // mode value is passed, or -1 when options are null; the matching off item always
                // passes -1.
                if (options != null && options.inPk) {
                    ToastUtil.showFailToast("PK过程中不支持开启交友模式哦~");
                    return;
                }
                actionListener.onLoveModeChanged(options != null ? LoveMode.LOVE_MODE_LOVE.getValue() : -1);
            } else if (item.drawableId == R.drawable.live_btn_off_friends) {
                actionListener.onLoveModeChanged(-1);
            } else if (item.drawableId == R.drawable.live_btn_on_pia) {
                // The same PK guard applies to the pia item. Its value falls back to -2, and the
                // matching off item always passes -2.
                if (options != null && options.inPk) {
                    ToastUtil.showFailToast("");
                    return;
                }
                actionListener.onLoveModeChanged(options != null ? LoveMode.LOVE_MODE_PIA.getValue() : -2);
            } else if (item.drawableId == R.drawable.live_btn_off_pia) {
                actionListener.onLoveModeChanged(-2);
            } else if (item.drawableId == R.drawable.live_ic_more_anchor_chat) {
                actionListener.onAnchorChatClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_room_share) {
                actionListener.onShareClicked();
            } else if (item.drawableId == R.drawable.live_ic_anchor_package) {
                actionListener.onAnchorPackageClicked();
            } else if (item.drawableId == R.drawable.live_ic_theme) {
                // A boolean is stored in MMKV and the theme state is reset before the listener is
                // told.
                com.obratec.ting.android.xmlymmkv.store.MmkvStore.getInstance().saveBoolean("sp_theme_dialog_red_point", true);
                com.obratec.ting.android.live.lib.livetopic.theme.ThemeStateHelper.reset();
                actionListener.onThemeClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_panel_sound_effect) {
                actionListener.onSoundEffectClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_panel_music) {
                actionListener.onMusicClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_panel_beautify) {
                actionListener.onBeautifyClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_panel_prop) {
                actionListener.onPropClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_reverse_camera) {
                actionListener.onReverseCameraClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_mirror_close) {
                // Mirroring changes only when the reverse camera is allowed; otherwise a toast
                // explains why. The dialog closes in both cases, and the options now hold the new
                // state, so the next build shows the opposite icon.
                if (isReverseCameraAllowed()) {
                    setMirrored(false);
                    actionListener.onMirrorChanged(false);
                } else {
                    ToastUtil.showToast("后置摄像头无法设置镜像");
                }
            } else if (item.drawableId == R.drawable.live_btn_host_mirror_open) {
                if (isReverseCameraAllowed()) {
                    setMirrored(true);
                    actionListener.onMirrorChanged(true);
                } else {
                    ToastUtil.showToast("后置摄像头无法设置镜像");
                }
            } else if (item.drawableId == R.drawable.live_ic_btn_video_clear) {
                actionListener.onVideoClearClicked();
            } else if (item.drawableId == R.drawable.live_ic_btn_video_report) {
                actionListener.onReportClicked();
            } else if (item.drawableId == R.drawable.livecomm_btn_panel_private_chat) {
                actionListener.onPrivateChatClicked();
            } else if (item.drawableId == R.drawable.live_icon_jianyitousu) {
                actionListener.onFeedbackClicked();
            } else if (item.drawableId == R.drawable.live_cost_remind) {
                actionListener.onCostRemindClicked();
            } else if (item.drawableId == R.drawable.live_btn_host_comment) {
                actionListener.onCommentClicked();
            }
        }
        // Every branch that does not return early ends here, including unmatched items and a null
        // listener.
        closeDialog();
    }

    /**
     * Acts only when the item shows a red point. It reports the click, clears the matching entry
     * in menuData and notifies the red-point listener with that same object. The tapped
     * MoreMenuItem itself is not changed here.
     */
    private void clearRedPointForItem(MoreMenuItem item, int type) {
        if (item.redPoint) {
            long id = item.id;
            // 上报点击
            LiveRequest.reportMenuClick(sourceType, id, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean object) {
                }

                @Override
                public void onError(int code, String message) {
                }
            });

            clearRedPointById(id, type);
            if (redPointListener != null) {
                redPointListener.onMenuDataChanged(menuData);
            }
        }
    }

    /**
     * The tab decides which count is decremented and which groups are searched. The count drops
     * before the search, whether or not the id is found, and the search stops at the first match.
     * Example: tab 2 with id 7 lowers the decoration count from 3 to 2 and clears the first entry
     * with id 7.
     */
    private void clearRedPointById(long id, int type) {
        if (menuData == null || menuData.roomMenuList == null) {
            return;
        }
        LiveMenuData.MenuList target = null;
        switch (type) {
            case 1:
                menuData.roomMenuList.interactionMenusRedPointCount--;
                for (LiveMenuData.InteractionMenus menus : menuData.roomMenuList.interactionMenus
                ) {
                    for (LiveMenuData.MenuList menu : menus.menuList) {
                        if (menu.id == id) {
                            target = menu;
                            break;
                        }
                    }
                    if (target != null) {
                        break;
                    }
                }
                break;
            case 2:
                menuData.roomMenuList.decorationMenusRedPointCount--;
                for (LiveMenuData.DecorationMenus menus : menuData.roomMenuList.decorationMenus
                ) {
                    for (LiveMenuData.MenuList menu : menus.menuList) {
                        if (menu.id == id) {
                            target = menu;
                            break;
                        }
                    }
                    if (target != null) {
                        break;
                    }
                }
                break;
            case 3:
                menuData.roomMenuList.functionMenusRedPointCount--;
                for (LiveMenuData.FunctionMenus menus : menuData.roomMenuList.functionMenus
                ) {
                    for (LiveMenuData.MenuList menu : menus.menuList) {
                        if (menu.id == id) {
                            target = menu;
                            break;
                        }
                    }
                    if (target != null) {
                        break;
                    }
                }
                break;
        }

        // Any type other than 1 to 3 leaves target null, so nothing is cleared.
        if (target != null) {
            target.redPoint = false;
        }
    }

    /**
     * Writes only when options exist and triggers no rebuild. The shown icon changes through the
     * in-place update in handleItemClick or at the next build.
     */
    private void setMicMuted(boolean isMicMuted) {
        if (options != null) {
            options.micMuted = isMicMuted;
        }
    }

    /**
     * Like setMicMuted, this only records the state that the next build reads to choose the mirror
     * icon.
     */
    private void setMirrored(boolean isMirrored) {
        if (options != null) {
            options.mirrored = isMirrored;
        }
    }

    /**
     * 返回未读数量
     */
    private int getUnreadCount() {
        // Adds the IM, unfollowed-IM and notice unread counters and clamps the result at zero.
        // Example: 3 + (-1) + 0 gives 2, and a negative total gives 0.
        Context context = BaseApplication.getMyApplicationContext();
        UnreadModel model = com.obratec.ting.android.host.imchat.unread.UnreadManager.getInstance(context).getUnreadModel();
        int unreadCount = model.mIMUnreadCount + model.mIMUnFollowUnreadCount + model.mNoticeUnreadCount;
        return Math.max(unreadCount, 0);
    }

    public void setRedPointListener(RedPointCallback listener) {
        this.redPointListener = listener;
    }

    /**
     * A null argument is ignored, so the previous controller reference is kept rather than
     * cleared.
     */
    public void setScreenController(ScreenController screenController) {
        if (screenController != null) {
            this.screenController = new WeakReference<>(screenController);
        }
    }

    /**
     * A marker annotation with no members and source retention, so it is not kept in compiled
     * classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserType {
    }

    /**
     * The first eight methods must be implemented. The rest default to no-ops, so a host overrides
     * only the callbacks for items it can show.
     */
    public interface MenuActionListener {
        void onTopicClicked();

        void onUrlOpened(String url);

        void onAltUrlOpened(String url);

        void onBanClicked();

        void onReportClicked();

        void onCostRemindClicked();

        void onClearScreenClicked();

        void onPlaybackSettingClicked();

        default void onMicStateChanged(boolean isOn) {
        }

        default void onManageClicked() {
        }

        default void onMixerClicked() {
        }

        default void onPhotoClicked() {
        }

        default void onShareClicked() {
        }

        default void onAnchorChatClicked() {
        }

        default void onAnchorPackageClicked() {
        }

        default void onThemeClicked() {
        }

        default void onSoundEffectClicked() {
        }

        default void onMusicClicked() {
        }

        default void onBeautifyClicked() {
        }

        default void onPropClicked() {
        }

        default void onReverseCameraClicked() {
        }

        default void onMirrorChanged(boolean isMirror) {
        }

        default void onVideoClearClicked() {
        }

        default void onPrivateChatClicked() {
        }

        default void onFeedbackClicked() {
        }

        default void onCommentClicked() {
        }

        default void onLoveModeChanged(int mode) {
        }
    }

    /**
     * The layout and feature fields are final and fixed at build time. defaultTab, micMuted,
     * mirrored and redPointFlag stay mutable because the dialog writes to them. The fields are
     * private but read directly by the enclosing dialog, which the nesting allows.
     */
    public static class MenuOptions {
        private final int menuType;
        private final boolean hideMic;
        private final boolean inPk;
        private final boolean topicHidden;
        private final boolean flagD;
        private final boolean reverseCameraAllowed;
        private final boolean specialMode;
        private int defaultTab;
        private boolean micMuted;
        private boolean mirrored;
        private boolean redPointFlag;

        private MenuOptions(Builder builder) {
            this.menuType = builder.menuType;
            this.micMuted = builder.micMuted;
            this.mirrored = builder.mirrored;
            this.flagD = builder.flagD;
            this.hideMic = builder.hideMic;
            this.inPk = builder.inPk;
            this.topicHidden = builder.topicHidden;
            this.defaultTab = builder.defaultTab;
            this.reverseCameraAllowed = builder.reverseCameraAllowed;
            this.specialMode = builder.specialMode;
            this.redPointFlag = builder.redPointFlag;
        }

        /**
         * Unset fields keep the default values 0 and false. build() with nothing set therefore
         * gives menuType 0, which selects the default build, and tab 0, for which updateTitle
         * changes nothing.
         */
        public static final class Builder {
            private int menuType;
            private boolean micMuted;
            private boolean mirrored;
            private int defaultTab;
            private boolean flagD;
            private boolean hideMic;
            private boolean inPk;
            private boolean topicHidden;
            private boolean reverseCameraAllowed;
            private boolean specialMode;
            private boolean redPointFlag;

            public Builder setMenuType(int menuType) {
                this.menuType = menuType;
                return this;
            }

            public Builder setMicMuted(boolean micMuted) {
                this.micMuted = micMuted;
                return this;
            }

            public Builder setMirrored(boolean mirrored) {
                this.mirrored = mirrored;
                return this;
            }

            public Builder setDefaultTab(int defaultTab) {
                this.defaultTab = defaultTab;
                return this;
            }

            public Builder setFlagD(boolean flagD) {
                this.flagD = flagD;
                return this;
            }

            public Builder setHideMic(boolean hideMic) {
                this.hideMic = hideMic;
                return this;
            }

            public Builder setInPk(boolean inPk) {
                this.inPk = inPk;
                return this;
            }

            public Builder setTopicHidden(boolean topicHidden) {
                this.topicHidden = topicHidden;
                return this;
            }

            public Builder setReverseCameraAllowed(boolean reverseCameraAllowed) {
                this.reverseCameraAllowed = reverseCameraAllowed;
                return this;
            }

            public Builder setSpecialMode(boolean specialMode) {
                this.specialMode = specialMode;
                return this;
            }

            public Builder setRedPointFlag(boolean redPointFlag) {
                this.redPointFlag = redPointFlag;
                return this;
            }

            /**
             * Copies the builder's primitive values into new options, so later builder calls do
             * not affect options that were already built.
             */
            public MenuOptions build() {
                return new MenuOptions(this);
            }
        }
    }

    /**
     * interceptItemClick is asked on every tap that passes the debouncer, and returning true stops
     * all handling. isClickBlocked is checked only for the mic toggles.
     */
    public interface ClickInterceptor {
        boolean interceptItemClick(View view, MoreMenuItem item);

        boolean isClickBlocked();
    }

    /**
     * Called after a red point is cleared, with the same menuData object that was edited in place.
     */
    public interface RedPointCallback {
        void onMenuDataChanged(LiveMenuData tab);
    }
}
