/*
 * Shows a bottom-anchored gift dialog whose loader is resolved by reflection from the concrete
 * subclass's type argument and told, through setHost, to report to this panel. The Builder
 * constructs the subclass reflectively and writes the room, receiver and listener fields straight
 * into it, so they are set after the constructor but before onCreate, which runs when the dialog
 * is first created or shown and builds the views and GiftPanelPage. Page callbacks drive the
 * selection, which resets the count to one. The count popup and the send button then route package
 * items, intimacy gifts and plain gifts through the loader, handing consecutive single gifts to
 * the repeat-send controller.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.base.bean.ConfirmContentVO;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseGiftPanelItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BatchInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.view.GiftSendReminderView;
import com.obratec.ting.android.live.common.lib.gift.panel.view.LiveBrocadeBagView;
import com.obratec.ting.android.live.common.lib.gift.panel.view.LiveGiftTopView;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import app.stats2.ToastUtil;
import gift.viewmodel.LiveMagicGiftViewModel;

/**
 * The gift panel of a live room: a bottom dialog that pages the gifts, package items and brocade
 * bags its loader T supplies (through GiftPanelPage), keeps the selected item and the chosen
 * count, and sends the selection to the receiver. Subclasses pick the style and the receivers;
 * instances are made by {@link Builder}, which creates the subclass named by its type argument.
 *
 * @param <T> the loader that requests the gift lists and sends the gifts of this panel
 */
public abstract class BaseGiftPanelDialog<T extends GiftPanelLoader> extends LiveXmBaseDialog
        implements View.OnClickListener, DialogInterface.OnShowListener, GiftPanelPage.GiftPanelListener {

    private static final String TAG = "BaseGiftPanelDialog";

    /** Theme of the panels that lie over the room: transparent window, dimmed room behind. */
    public static final int transparentDialogTheme = R.style.LiveHalfTransparentDialog;
    /** Theme of the floating panels opened outside a room view (anchor side). */
    public static final int commonDialogTheme = R.style.host_share_dialog;

    /**
     * The Activity given to the constructor; it inflates the tabs and popup rows and builds the
     * brocade bag view.
     */
    protected final Context context;
    /**
     * Null when no level of the subclass chain names a GiftPanelLoader class as type argument;
     * every use below checks for that, and initViews then skips GiftPanelPage.init.
     */
    protected T giftLoader;

    // room and receivers
    public long roomId;
    public long liveId;
    /**
     * Filled by Builder.setReceiver, not by setReceiverUid.
     */
    public long userUid;
    protected long anchorUid;
    /**
     * Zero or less means no chosen receiver, so getReceiverUid falls back to anchorUid.
     */
    protected long receiverUid;
    /**
     * Builder copies anchorUid into this as well.
     */
    protected long hostUid;
    protected long sourceId;
    /**
     * Builder writes it only when its own value is zero or more, so a value set before build
     * returns, e.g. in a subclass constructor, survives the Builder's default of -1; it also goes
     * to GiftPanelPage and into the repeat-send state as mode.
     */
    public int panelType;
    public long sessionId;
    public int mediaFlag;
    public int liveType;
    protected int bizType;
    protected int entryType;
    protected int defaultTab;
    protected boolean followed;
    protected boolean fromLiveRoom;
    protected boolean showLucky;
    protected boolean hostSettingDisabled;
    /**
     * Read by canDismissAfterSend; false unless the Builder or the setter turns it on, so by
     * default the panel stays open after a send.
     */
    protected boolean needDismissAfterSend;
    protected String extInfo;
    protected LiveUserInfo userInfo;
    /**
     * Set only by the Builder; when present onCreate calls the fragment hooks, and confirm dialogs
     * use its child fragment manager while it is added.
     */
    protected Fragment fragment;

    // listeners
    protected ILiveFunctionAction.GiftSendCallback functionListener;
    protected ItemSelectListener itemSelectListener;
    protected PanelStateListener panelStateListener;
    /**
     * Without a controller, consecutive gifts and consecutive package gifts are sent directly
     * instead of opening the repeat-send panel.
     */
    protected TabPanelController tabController;
    public GiftSendReminderView.ReminderCallback reminderCallback;

    // selection
    protected BaseItem selectedItem;
    /**
     * Count of the selected item to send: reset to 1 by every selection and changed by the amount
     * popup; a consecutive gift hands off to the repeat panel only at exactly 1.
     */
    protected int giftCount = 1;

    // views
    protected View dialogRoot;
    protected LiveGiftTopView topView;
    protected LiveBrocadeBagView brocadeBagView;
    protected LiveMagicGiftViewModel giftViewModel;
    protected GiftPanelPage giftPager;
    private View panelContent;
    private TextView giftNumText;
    private TextView sendButton;
    private View sendLoading;
    private View nobleExpireView;
    private HorizontalScrollView bottomScrollView;
    private LinearLayout tabContainer;
    /**
     * The latest popup built by showAmountPopup; a tapped row dismisses whatever popup this holds
     * at that moment.
     */
    private PopupWindow amountPopup;
    /**
     * Set at the end of view setup in onCreate; until then canUpdateUi is false.
     */
    private boolean viewsReady;

    /**
     * Runs before the Builder assigns any field, so the loader is bound while roomId, panelType
     * and the rest still hold their defaults.
     */
    protected BaseGiftPanelDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.context = activity;
        setOwnerActivity(activity);
        giftLoader = createLoader();
        if (giftLoader != null) {
            // The loader now reports to this panel; release clears that only if the host is still
            // this panel, so a newer panel that took the loader keeps it.
            giftLoader.setHost(this);
        }
    }

    /**
     * The loader is the type argument T as the concrete panel class names it, shared through
     * GiftPanelLoader.getInstance.
     */
    @SuppressWarnings("unchecked")
    private T createLoader() {
        // Walks from the concrete class up to, but not into, this base class. Example: RoomPanel
        // extends BaseGiftPanelDialog<RoomLoader> has the generic superclass
        // BaseGiftPanelDialog<RoomLoader>, whose argument RoomLoader is returned at the first
        // step.
        Class<?> c = getClass();
        while (c != null && c != BaseGiftPanelDialog.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Only plain Class arguments count: a type variable or a parameterized loader
                    // such as Loader<X> is skipped, and the first matching argument wins.
                    if (arg instanceof Class && GiftPanelLoader.class.isAssignableFrom((Class<?>) arg)) {
                        return (T) GiftPanelLoader.getInstance((Class<GiftPanelLoader<?>>) arg);
                    }
                }
            }
            // A deeper subclass finds the argument one level higher, e.g. SubPanel extends
            // RoomPanel next reads the declaration of RoomPanel's superclass.
            c = c.getSuperclass();
        }
        // Reached when no argument matched; the panel then runs without a loader.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_gift_panel);
        Window window = getWindow();
        if (window != null) {
            // The window spans the full width at the bottom and is only as tall as its content.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setOnShowListener(this);
        // A Dialog keeps a single dismiss listener, so a later setOnDismissListener from outside
        // would replace this closing of the repeat panel and the state callback.
        setOnDismissListener(d -> {
            if (tabController != null) {
                tabController.closePanel();
            }
            if (panelStateListener != null) {
                panelStateListener.onDismiss();
            }
        });
        // Views come first and viewsReady follows, so the fragment hooks and onPrepare below run
        // with the views in place and viewsReady already set.
        initViews();
        viewsReady = true;
        // The fragment is known only through the Builder, so panels built without setFragment2
        // never reach these hooks.
        if (fragment != null) {
            onFragmentAttached(fragment);
            onFragmentReady(fragment);
        }
        onPrepare();
    }

    protected void initViews() {
        dialogRoot = findViewById(R.id.live_gift_panel_root);
        panelContent = findViewById(R.id.live_gift_panel_content);
        topView = findViewById(R.id.live_gift_top_view);
        giftNumText = findViewById(R.id.live_gift_num);
        sendButton = findViewById(R.id.live_gift_send);
        sendLoading = findViewById(R.id.live_gift_send_loading);
        nobleExpireView = findViewById(R.id.live_gift_noble_expire);
        bottomScrollView = findViewById(R.id.live_gift_tab_scroll);
        tabContainer = findViewById(R.id.live_gift_tab_container);
        // The dark style paints its own content background.
        if (isDarkStyle()) {
            panelContent.setBackgroundColor(0xE6141414);
        }
        giftNumText.setText(String.valueOf(giftCount));
        giftNumText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // By default the button is enabled before anything is selected; a tap then only shows the
        // select-a-gift toast.
        updateSendEnabled(isSendEnabled());
        // giftViewModel stays null when the owner activity is not a ViewModelStoreOwner.
        if (getOwnerActivity() instanceof ViewModelStoreOwner) {
            giftViewModel = new ViewModelProvider((ViewModelStoreOwner) getOwnerActivity()).get(LiveMagicGiftViewModel.class);
        }
        if (giftLoader != null && giftLoader.hasBrocadeTab()) {
            brocadeBagView = new LiveBrocadeBagView(context);
        }
        ViewGroup pagerRoot = findViewById(R.id.live_gift_pager_root);
        // Without a loader the send type is 0; the pager reports selections and clicks back to
        // this panel as its listener.
        giftPager = new GiftPanelPage(getOwnerActivity(), pagerRoot, findViewById(R.id.live_gift_info_panel), this,
                giftLoader != null ? giftLoader.getSendType() : 0, true, panelType);
        giftPager.setCallback(giftLoader);
        giftPager.setSelectable(isDarkStyle());
        // Page changes, the list of pages for the tabs, and close requests from the pager come
        // back through these three callbacks.
        giftPager.setPageSelectListener(this::onTabSelected);
        giftPager.setPagesListener(this::bindTabs);
        giftPager.setDismissListener(this::dismiss);
        if (giftLoader != null) {
            giftPager.init();
        }
    }

    /** Called once the views exist, before the panel shows the first time. */
    protected void onPrepare() {
    }

    /** The fragment the panel belongs to (setFragment2) is known and the views exist. */
    protected void onFragmentAttached(Fragment fragment) {
    }

    protected void onFragmentReady(Fragment fragment) {
    }

    /** One tab per page group; a tap selects the group's first page. */
    private void bindTabs(List<GiftPanelPage.PageInfo2> pages) {
        if (tabContainer == null) {
            return;
        }
        // Clearing first makes each pages callback rebuild the tabs rather than append to them.
        tabContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < pages.size(); i++) {
            GiftPanelPage.PageInfo2 page = pages.get(i);
            TextView tab = (TextView) inflater.inflate(R.layout.live_item_gift_panel_tab, tabContainer, false);
            tab.setText(page.title);
            // Captured per tab so each click selects its own start page.
            final int position = page.startPosition;
            tab.setOnClickListener(v -> giftPager.selectPage(position, true));
            tabContainer.addView(tab);
        }
    }

    // ---- style hooks

    protected boolean isDarkStyle() {
        return false;
    }

    protected boolean isLandscapeMode() {
        return false;
    }

    /**
     * Gates both the noble-expiry view and the guide scroll listener; off in the base panel.
     */
    protected boolean isNobleEnabled() {
        return false;
    }

    /**
     * Combined with a non-null selection wherever the send button is enabled again.
     */
    protected boolean isSendEnabled() {
        return true;
    }

    protected boolean isTabRedPointEnabled() {
        return true;
    }

    // ---- ids

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setUserUid(long userUid) {
        this.userUid = userUid;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    /** The uid the gift goes to: the chosen receiver, else the anchor. */
    public long getReceiverUid() {
        return receiverUid > 0 ? receiverUid : anchorUid;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
    }

    public long getTargetUid() {
        return getReceiverUid();
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    /** The extra id reported with a repeat hit: the source the panel was opened for. */
    public long getExtra() {
        return sourceId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setUserInfo(LiveUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setNeedDismissAfterSend(boolean needDismissAfterSend) {
        this.needDismissAfterSend = needDismissAfterSend;
    }

    public void setTabController(TabPanelController tabController) {
        this.tabController = tabController;
    }

    public void setPanelStateListener(PanelStateListener panelStateListener) {
        this.panelStateListener = panelStateListener;
    }

    public View getDialogRoot() {
        return dialogRoot;
    }

    /** The height the panel takes on screen; 0 before it is laid out. */
    public int getScreenSpaceHeight() {
        return dialogRoot != null ? dialogRoot.getHeight() : 0;
    }

    /** The room was hidden or shown again: the gift list is asked for again once the room settles. */
    public void refreshPanelDelayed() {
        // Does nothing before the views exist. Each call posts its own runnable, and canUpdateUi
        // is checked when it runs 500 ms later, since the activity may have finished meanwhile.
        if (dialogRoot != null) {
            dialogRoot.postDelayed(() -> {
                if (canUpdateUi() && giftLoader != null) {
                    giftLoader.requestGiftList();
                }
            }, 500);
        }
    }

    /** The loader behind the panel, handed to the repeat-send fragment. */
    public T getPresenter() {
        return giftLoader;
    }

    public boolean canUpdateUi() {
        // False before onCreate, without an owner activity, or once that activity is finishing or
        // destroyed.
        Activity activity = getOwnerActivity();
        return viewsReady && activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // ---- selection

    @Override
    public void onItemSelected(BaseItem item) {
        // Each selection, even of the same item again, starts over at one: choosing 10 of a gift
        // and then another gift shows 1 and reports a single count.
        selectedItem = item;
        giftCount = 1;
        if (giftNumText != null) {
            giftNumText.setText(String.valueOf(giftCount));
        }
        onMultiNumberChanged(false);
        if (item instanceof GiftInfoCombine.GiftInfo) {
            GiftInfoCombine.GiftInfo gift = (GiftInfoCombine.GiftInfo) item;
            if (gift.isIntimacyGift()) {
                onIntimacyGiftChanged(gift);
            }
        }
        // A null item disables sending.
        updateSendEnabled(isSendEnabled() && item != null);
    }

    /**
     * Only passes the item on; selection itself arrives through onItemSelected.
     */
    @Override
    public void onItemClick(BaseItem item) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(item);
        }
    }

    @Override
    public void onReloadClick() {
    }

    @Override
    public void onGiftLoaded(GiftInfoCombine combine) {
    }

    public void onTabSelected(int position, GiftPanelPage.PageInfo2 pageInfo) {
        Logger.i(TAG, "onTabSelected " + position);
    }

    public void selectGiftInfo(GiftInfoCombine.GiftInfo giftInfo) {
        if (giftInfo != null && giftPager != null) {
            giftPager.setBeanSelected(giftInfo);
        }
    }

    public void selectGiftById(long giftId) {
        if (giftLoader == null) {
            return;
        }
        // A missing id, or an entry that is not a GiftInfo, leaves the selection as it is.
        Object gift = giftLoader.getGiftInfoMap().get(giftId);
        if (gift instanceof GiftInfoCombine.GiftInfo) {
            selectGiftInfo((GiftInfoCombine.GiftInfo) gift);
        }
    }

    public void selectPackageItem(PackageInfo.Item item) {
        if (item != null && giftPager != null) {
            giftPager.setBeanSelected(item);
        }
    }

    /** Shows the first-use guide once the panel is up; a panel without a guide shows nothing. */
    public void tryShowGiftGuide() {
        // Needs noble support, the views and at least one bound tab; before the tabs arrive
        // nothing is installed.
        if (nobleExpireView != null && isNobleEnabled() && bottomScrollView != null
                && tabContainer != null && tabContainer.getChildCount() > 0) {
            // The target is the left edge of the last tab in the strip.
            int target = tabContainer.getChildAt(tabContainer.getChildCount() - 1).getLeft();
            bottomScrollView.setOnScrollChangeListener(new ScrollToPositionListener(this, target));
        }
    }

    // ---- counts

    /** The chosen count moved between one and several of the selected gift. */
    protected void onMultiNumberChanged(boolean multi) {
    }

    protected boolean hasMultipleBatch(GiftInfoCombine.GiftInfo gift) {
        // A single batch is not enough: only two or more count as multiple.
        return gift != null && gift.batchInfos != null && gift.batchInfos.size() > 1;
    }

    private void showAmountPopup() {
        // Only a selected GiftInfo with at least one batch opens the popup; package items and
        // empty batch lists do nothing.
        if (!(selectedItem instanceof GiftInfoCombine.GiftInfo)) {
            return;
        }
        List<BatchInfo> batches = ((GiftInfoCombine.GiftInfo) selectedItem).batchInfos;
        if (batches == null || batches.isEmpty()) {
            return;
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xF2222222);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (BatchInfo batch : batches) {
            TextView row = (TextView) inflater.inflate(R.layout.live_item_gift_panel_tab, list, false);
            // A row shows the number alone when desc is empty, else number, space and desc; e.g.
            // 10 with desc "abc" reads "10 abc".
            row.setText(TextUtils.isEmpty(batch.desc) ? String.valueOf(batch.number) : batch.number + " " + batch.desc);
            // Row state mirrors the batch's select flag, so the last choice shows when the popup
            // opens again.
            row.setSelected(batch.select);
            row.setOnClickListener(v -> {
                // Exactly the tapped batch ends up selected and the count becomes its number; a
                // batch of 1 reports onMultiNumberChanged(false), a batch of 10 reports true.
                for (BatchInfo b : batches) {
                    b.select = b == batch;
                }
                giftCount = batch.number;
                giftNumText.setText(String.valueOf(giftCount));
                onMultiNumberChanged(giftCount > 1);
                amountPopup.dismiss();
            });
            list.addView(row);
        }
        TextView custom = (TextView) inflater.inflate(R.layout.live_item_gift_panel_tab, list, false);
        // The last row lets the user enter a count; CountInputClickListener is handed the panel
        // and the batches.
        custom.setText("其他数量");
        custom.setOnClickListener(new CountInputClickListener(this, batches));
        list.addView(custom);
        // Focusable and outside-touchable, so a tap outside closes it; a new popup is built on
        // every call and anchored below the count text.
        amountPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        amountPopup.setOutsideTouchable(true);
        amountPopup.showAsDropDown(giftNumText);
    }

    /**
     * Package-level accessors for private views and for showing the noble view, for classes of
     * this package that are handed the panel.
     */
    static TextView getGiftNumText(BaseGiftPanelDialog<?> panel) {
        return panel.giftNumText;
    }

    static PopupWindow getAmountPopup(BaseGiftPanelDialog<?> panel) {
        return panel.amountPopup;
    }

    static HorizontalScrollView getBottomScrollView(BaseGiftPanelDialog<?> panel) {
        return panel.bottomScrollView;
    }

    static void showNobleExpireView(BaseGiftPanelDialog<?> panel) {
        if (panel.nobleExpireView != null && panel.isNobleEnabled()) {
            panel.nobleExpireView.setVisibility(View.VISIBLE);
        }
    }

    // ---- sending

    protected void updateSendEnabled(boolean enabled) {
        if (sendButton != null) {
            sendButton.setEnabled(enabled);
            // A disabled button is dimmed to 40% opacity.
            sendButton.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_gift_send) {
            onSendClick();
        } else if (id == R.id.live_gift_num) {
            showAmountPopup();
        }
    }

    private void onSendClick() {
        // Nothing selected: only a toast, nothing is sent.
        if (selectedItem == null) {
            ToastUtil.showToast("请选择礼物");
            return;
        }
        if (selectedItem instanceof PackageInfo.Item) {
            PackageInfo.Item item = (PackageInfo.Item) selectedItem;
            // Confirm types 1 and 2 ask first; any other type sends at once. A selected item that
            // is neither a package item nor a GiftInfo is ignored.
            if (item.confirmType == 1 || item.confirmType == 2) {
                confirmPackageSend(item);
            } else {
                sendPackageItem(item);
            }
            return;
        }
        if (selectedItem instanceof GiftInfoCombine.GiftInfo) {
            GiftInfoCombine.GiftInfo gift = (GiftInfoCombine.GiftInfo) selectedItem;
            // Intimacy gifts go to the hook, which in the base panel falls back to sendGift.
            if (gift.isIntimacyGift()) {
                onIntimacyGiftSend(gift);
                return;
            }
            sendGift(gift);
        }
    }

    /**
     * Sends the selected count of the gift to the receiver; a consecutive gift starts the repeat
     * panel instead when a tab controller is set.
     */
    protected void sendGift(GiftInfoCombine.GiftInfo gift) {
        if (giftLoader == null || gift == null) {
            return;
        }
        // Example: a consecutive gift at count 1 with a controller opens the repeat panel and
        // returns without a request; the same gift at count 5, or without a controller, falls
        // through to a direct send flagged consecutive.
        if (gift.isConsecutive && tabController != null && giftCount == 1) {
            GiftPanelLoader.RepeatHitState state = new GiftPanelLoader.RepeatHitState();
            state.referId = gift.id;
            state.giftNum = giftCount;
            state.receiverUid = getReceiverUid();
            state.roomId = getRoomId();
            state.mode = panelType;
            state.sessionId = sessionId;
            state.extra = getExtra();
            state.consecutive = true;
            state.giftType = gift.giftType;
            // the combo's unified number (RepeatGiftFragment sends and stops the combo under it)
            state.timestamp = System.currentTimeMillis();
            // The controller takes over with the state and the gift; no request is sent from here.
            tabController.onTabSelected(state, gift);
            return;
        }
        // Disables the button until one of the callbacks hides the loading again.
        showSendLoading();
        // Captured so the reported worth matches what was sent, e.g. count 3 of a gift worth 10
        // reports 30, even if a new selection resets giftCount meanwhile.
        final int count = giftCount;
        giftLoader.sendGiftWithToken(gift, count, getReceiverUid(), gift.isConsecutive, false, 0L, extInfo,
                new GiftPanelLoader.SendGiftCallback() {
                    @Override
                    public void onFail2(int code, String message) {
                        // Restores the button, tells the outside listener, and toasts only when a
                        // message came back.
                        hideSendLoading();
                        if (functionListener != null) {
                            functionListener.onGiftError(code, message);
                        }
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showFailToast(message);
                        }
                    }

                    @Override
                    public void onAck(int rank, double contribution) {
                        hideSendLoading();
                        if (functionListener != null) {
                            functionListener.onGiftSent((int) gift.id, gift.xiDiamondWorth * count, 0, gift);
                        }
                        // In the base panel shouldDismissAfterSend is always true, so
                        // needDismissAfterSend alone decides.
                        if (canDismissAfterSend() && shouldDismissAfterSend(gift)) {
                            dismiss();
                        }
                    }
                });
    }

    public void sendPackageItem(PackageInfo.Item item) {
        if (giftLoader == null || item == null) {
            return;
        }
        // A package gift the loader knows as consecutive, with a controller present, is reported
        // as a repeat hit with the entry type as text instead of being used.
        if (PackageInfo.Item.isPackageGiftType(item) && giftLoader.isConsecutiveGift(item.referId)
                && tabController != null) {
            giftLoader.reportRepeatHit(item, 0, giftCount, tabController, String.valueOf(entryType));
            return;
        }
        // Unlike sendGift, no loading is shown here and a failure is only passed to the listener,
        // without a toast.
        giftLoader.usePackageItem(item, getReceiverUid(), giftCount, false, 0L,
                new GiftPanelLoader.UsePackageItemCallback() {
                    @Override
                    public void onSuccess() {
                        if (canDismissAfterSend() && shouldDismissAfterPackageSend(item)) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (functionListener != null) {
                            functionListener.onGiftError(code, message);
                        }
                    }
                });
    }

    /** Package items with a confirm type ask first; the base panel sends after the user agrees. */
    protected void confirmPackageSend(PackageInfo.Item item) {
        // On confirm sendPackageItem is called directly, and it does not look at confirmType
        // again, so the user is not asked twice.
        showConfirmDialog(null, item.confirmType, () -> sendPackageItem(item));
    }

    protected void showConfirmDialog(ConfirmContentVO content, int confirmType, Runnable onConfirm) {
        // The fragment's child manager is preferred while that fragment is added, else the
        // activity's support manager.
        FragmentManager fm = null;
        if (fragment != null && fragment.isAdded()) {
            fm = fragment.getChildFragmentManager();
        } else if (getOwnerActivity() instanceof FragmentActivity) {
            fm = ((FragmentActivity) getOwnerActivity()).getSupportFragmentManager();
        }
        // With no manager at all the action runs at once without asking.
        if (fm == null) {
            onConfirm.run();
            return;
        }
        GiftSendConfirmDialog dialog = new GiftSendConfirmDialog();
        dialog.setContent(content);
        dialog.setConfirmType(confirmType);
        dialog.setListener(onConfirm::run);
        dialog.show(fm, GiftSendConfirmDialog.TAG);
    }

    /** Whether this panel closes after a send at all (set per room mode). */
    protected boolean canDismissAfterSend() {
        return needDismissAfterSend;
    }

    protected boolean shouldDismissAfterSend(GiftInfoCombine.GiftInfo info) {
        return true;
    }

    protected boolean shouldDismissAfterPackageSend(PackageInfo.Item item) {
        return true;
    }

    /** A recharge (type 0) or a routed page was opened from the panel; the panel closes for it. */
    protected void openRechargeOrRoute(int type) {
        // The base panel ignores the type and only closes.
        dismiss();
    }

    protected void onIntimacyGiftChanged(GiftInfoCombine.GiftInfo giftInfo) {
    }

    /** Intimacy gifts go through the room's intimacy request instead of the plain send. */
    protected void onIntimacyGiftSend(GiftInfoCombine.GiftInfo giftInfo) {
        sendGift(giftInfo);
    }

    /** The receivers changed: a selected intimacy gift asks for the new receiver's intimacy. */
    protected void handleCpAndIntimacy() {
        // Acts only when the current selection is an intimacy gift; otherwise a receiver change
        // needs nothing here.
        if (selectedItem instanceof GiftInfoCombine.GiftInfo
                && ((GiftInfoCombine.GiftInfo) selectedItem).isIntimacyGift()) {
            onIntimacyGiftChanged((GiftInfoCombine.GiftInfo) selectedItem);
        }
    }

    public void showSendLoading() {
        if (sendLoading != null) {
            sendLoading.setVisibility(View.VISIBLE);
        }
        // Sending is blocked while loading.
        updateSendEnabled(false);
    }

    public void hideSendLoading() {
        if (sendLoading != null) {
            sendLoading.setVisibility(View.GONE);
        }
        // Enabled again only if a selection still exists.
        updateSendEnabled(isSendEnabled() && selectedItem != null);
    }

    /** The repeat-send view took over: the panel content steps aside. */
    public void showRepeatGift() {
        if (panelContent != null) {
            // INVISIBLE keeps the content's space, so the dialog keeps its height while the repeat
            // view is up.
            panelContent.setVisibility(View.INVISIBLE);
        }
    }

    /** The repeat-send view closed: the panel and its count come back. */
    public void hideRepeatGift() {
        if (panelContent != null) {
            panelContent.setVisibility(View.VISIBLE);
        }
        if (giftNumText != null) {
            giftNumText.setText(String.valueOf(giftCount));
        }
    }

    /** Closes the repeat-send panel of the given mode, if one shows. */
    public void dismissInfoPanel(int mode) {
        // Closes the controller's panel only when it reports showing.
        if (tabController != null && tabController.isShowingTab()) {
            tabController.dismiss();
        }
    }

    // ---- lifecycle

    @Override
    public void onShow(DialogInterface dialog) {
        // Forwards the show to the state listener; the dismiss side comes from the listener set in
        // onCreate.
        if (panelStateListener != null) {
            panelStateListener.onShow();
        }
    }

    /**
     * A fragment opened from the panel reports back (LiveBaseDialogFragment callbacks); the base
     * panel only logs it.
     */
    public void dispatch(Class<?> fClass, int type, Object... args) {
        Logger.i(TAG, "dispatch " + fClass + " type " + type);
    }

    /**
     * Does not close the dialog; onDestroyCleanup dismisses first and then calls this.
     */
    public void release() {
        if (giftPager != null) {
            giftPager.release();
        }
        if (tabController != null) {
            tabController.dismiss();
        }
        if (giftLoader != null && giftLoader.getHost() == this) {
            giftLoader.setHost(null);
        }
    }

    /** The room or live changed: the panel is closed and let go. */
    public void onDestroyCleanup() {
        // Closes first, then releases, then drops the listeners so the panel keeps no references
        // to outside callbacks.
        dismiss();
        release();
        panelStateListener = null;
        itemSelectListener = null;
        reminderCallback = null;
    }

    /** Told when a tapped panel item needs its own handling (web link, interaction...). */
    public interface ItemSelectListener {
        void onItemSelected(BaseItem item);
    }

    /**
     * onShow comes from the dialog's onShow and onDismiss from the dismiss listener set in
     * onCreate.
     */
    public interface PanelStateListener {
        void onShow();

        void onDismiss();
    }

    /** The repeat-send ("连发") panel that takes over from the gift panel. */
    public interface TabPanelController {
        /**
         * closePanel runs on every dismiss of the gift panel, onTabSelected receives the state
         * built in sendGift, and isShowingTab and dismiss serve dismissInfoPanel and release.
         */
        void closePanel();

        void onTabSelected(GiftPanelLoader.RepeatHitState state, GiftInfoCombine.GiftInfo info);

        void onTabItemSelected(GiftPanelLoader.RepeatHitState state, PackageInfo.Item item);

        boolean isShowingTab();

        void dismiss();

        boolean isTabVisible(long tabCategoryId);
    }

    /**
     * Builds the panel class D (its constructor taking the Activity) and hands it the room,
     * receivers and listeners set here.
     */
    public static class Builder<D extends BaseGiftPanelDialog> {
        protected final Activity activity;
        protected long receiverUid;
        protected long anchorUid;
        protected long roomId;
        protected long liveId;
        /**
         * Copied into the dialog's userUid, not into a receiver field.
         */
        protected long receiver;
        /**
         * -1 means keep the panel's own panelType; build copies only values of zero or more.
         */
        protected int panelType = -1;
        protected int bizType;
        protected int liveType;
        protected int mediaType;
        protected int entryType;
        protected int defaultTab;
        protected boolean followed;
        protected boolean fromLiveRoom;
        protected boolean showLucky;
        protected boolean needDismiss;
        protected String extInfo;
        protected LiveUserInfo userInfo;
        protected Fragment fragment;
        protected ILiveFunctionAction.GiftSendCallback functionListener;
        protected ItemSelectListener itemSelectListener;

        /**
         * A null activity makes build return null.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder<D> setPanelTypeBuilder(int panelType) {
            this.panelType = panelType;
            return this;
        }

        public Builder<D> setRoomIdBuilder(long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder<D> setLiveIdBuilder(long liveId) {
            this.liveId = liveId;
            return this;
        }

        public Builder<D> setReceiverUidBuilder(long receiverUid) {
            this.receiverUid = receiverUid;
            return this;
        }

        public Builder<D> setAnchorUidBuilder(long anchorUid) {
            this.anchorUid = anchorUid;
            return this;
        }

        /** The user the panel is opened by (the dialog's userUid). */
        public Builder<D> setReceiver(long receiver) {
            this.receiver = receiver;
            return this;
        }

        public Builder<D> setNeedDismissBuilder(boolean needDismiss) {
            this.needDismiss = needDismiss;
            return this;
        }

        public Builder<D> setUserInfoBuilder(LiveUserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder<D> setFragment2(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder<D> setFollowed(boolean followed) {
            this.followed = followed;
            return this;
        }

        public Builder<D> setDefaultTab(int defaultTab) {
            this.defaultTab = defaultTab;
            return this;
        }

        public Builder<D> setBizType(int bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder<D> setFromLiveRoom(boolean fromLiveRoom) {
            this.fromLiveRoom = fromLiveRoom;
            return this;
        }

        public Builder<D> setLiveType(int liveType) {
            this.liveType = liveType;
            return this;
        }

        public Builder<D> setMediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder<D> setExtInfo(String extInfo) {
            this.extInfo = extInfo;
            return this;
        }

        public Builder<D> setEntryType(int entryType) {
            this.entryType = entryType;
            return this;
        }

        public Builder<D> setShowLucky(boolean showLucky) {
            this.showLucky = showLucky;
            return this;
        }

        public Builder<D> setFunctionListener(ILiveFunctionAction.GiftSendCallback functionListener) {
            this.functionListener = functionListener;
            return this;
        }

        public Builder<D> setItemSelectListener(ItemSelectListener itemSelectListener) {
            this.itemSelectListener = itemSelectListener;
            return this;
        }

        /** Null when D cannot be made (no (Activity) constructor, or no activity). */
        @SuppressWarnings("unchecked")
        public D build() {
            if (activity == null) {
                return null;
            }
            D dialog;
            // A plain new Builder<RoomPanel>(activity) loses its type argument: resolveDialogClass
            // starts at Builder itself, throws, and build logs and returns null. A subclass such
            // as new Builder<RoomPanel>(activity) {} keeps RoomPanel and works.
            try {
                Class<D> cls = resolveDialogClass();
                // The constructor must take exactly an Activity; setAccessible lets a protected or
                // private one be used. Any failure, including one thrown inside the constructor,
                // ends in the catch below.
                Constructor<D> constructor = cls.getDeclaredConstructor(Activity.class);
                constructor.setAccessible(true);
                dialog = constructor.newInstance(activity);
            } catch (Exception e) {
                Logger.e(TAG, "build gift panel failed: " + e);
                return null;
            }
            // From here the Builder's values go straight into the fields, after the constructor
            // has run and before onCreate, so the views are built with them.
            if (panelType >= 0) {
                dialog.panelType = panelType;
            }
            dialog.roomId = roomId;
            dialog.liveId = liveId;
            dialog.userUid = receiver;
            dialog.receiverUid = receiverUid;
            dialog.anchorUid = anchorUid;
            dialog.hostUid = anchorUid;
            dialog.bizType = bizType;
            dialog.liveType = liveType;
            // The media type lands in mediaFlag.
            dialog.mediaFlag = mediaType;
            dialog.entryType = entryType;
            dialog.defaultTab = defaultTab;
            dialog.followed = followed;
            dialog.fromLiveRoom = fromLiveRoom;
            dialog.showLucky = showLucky;
            dialog.needDismissAfterSend = needDismiss;
            dialog.extInfo = extInfo;
            dialog.userInfo = userInfo;
            dialog.fragment = fragment;
            dialog.functionListener = functionListener;
            dialog.itemSelectListener = itemSelectListener;
            return dialog;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        private Class<D> resolveDialogClass() {
            // Walks from the builder's runtime class up to Builder, reading only the first type
            // argument at each level; e.g. RoomBuilder extends Builder<RoomPanel> yields
            // RoomPanel.
            Class<?> c = getClass();
            while (c != null && c != Builder.class) {
                Type type = c.getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // A level whose first argument is a type variable is skipped and the search
                    // goes one class higher.
                    if (arg instanceof Class) {
                        return (Class<D>) arg;
                    }
                }
                c = c.getSuperclass();
            }
            // Reached when no level names a class; build catches this and returns null.
            throw new IllegalStateException("Builder needs the panel class as its type argument");
        }
    }
}
