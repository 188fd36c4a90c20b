/*
 * Adds a receiver strip to the gift panel dialog so a gift or package item can go to one or
 * several selected users. initViews inflates the strip, builds the receiver adapter and pushes the
 * stored receivers into it. After that, every selection change (a row toggle, the select-all
 * switch, a new receiver list) runs through updateSelectionState, which syncs the select-all
 * switch, the selected-user label and the box-gift send button. onItemSelected decides whether the
 * strip is shown and switches between single and multi selection through updateReceiverMode. The
 * send paths read the current choice from getSelectedReceivers. receiverAdapter exists only after
 * initViews, so the mode and selection methods need initViews to have run first.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.multireceiver;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.liveurl.LiveRequestApi;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.base.bean.ConfirmCheckModel;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelPage;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseGiftPanelItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveBrocadeBagBindInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftTopViewModel;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.view.SimpleSwitchButton;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.toast.ToastManager2;

import live.setting.LiveSettingManager;

import app.resources2.ViewIds;

import app.log2.Log2;

import callback.ResultCallback;

/**
 * MultiReceiverGiftDialog - 多人选择礼物面板
 *
 * @param <T> 礼物面板加载器类型
 */
public abstract class MultiReceiverGiftDialog<T extends GiftPanelLoader> extends BaseGiftPanelDialog<T>
        implements SimpleSwitchButton.OnCheckChangeListener {
    /**
     * Hidden in single mode by setSingleMode. Its checked state mirrors whether every adapter row
     * is selected, and toggling it selects or deselects all rows through onCheckChanged.
     */
    protected SimpleSwitchButton selectAllButton;
    /**
     * Enabled and underlined only when exactly one receiver is selected. Clicking it reports that
     * receiver to receiverListener and dismisses the dialog.
     */
    protected TextView selectedUserInfoView;
    /**
     * Inflated in initViews and added to or removed from topView as the model with key 2.
     */
    protected ConstraintLayout topLayout;

    /**
     * Once the adapter exists, setReceiversWithDefault points this at the adapter's own list, so
     * both refer to the same rows.
     */
    protected List<GiftReceiverItem> receivers;
    protected MultiReceiverAdapter receiverAdapter;
    protected ReceiverSelectListener receiverListener;
    /**
     * Starts false and changes only through setSingleMode, which does nothing when the value is
     * unchanged.
     */
    protected boolean singleMode;
    /**
     * The default passed to the last setReceiversWithDefault call, compared there to skip repeated
     * identical updates.
     */
    protected long defaultUserId;
    /**
     * Time of the last item-show trace, used by traceItemShow to drop calls that come within 100
     * ms.
     */
    protected long lastItemTraceTime;
    /**
     * Stays true until receivers have first been pushed into the adapter. While it is true,
     * setReceiversWithDefault never takes its early return, so the call made from initViews always
     * fills the adapter.
     */
    protected boolean pendingInit = true;
    /**
     * Used as the only receiver for the type 2 / subType 7 / customInnerType 2001 package item,
     * and passed to the brocade bag view as its default user.
     */
    protected long defaultUid;

    /**
     * 按照条件判断是否需要切换为单人选择模式
     *
     * @param item 点击的礼物
     * @param multi 是否多倍
     */
    private void updateReceiverMode(BaseItem item, boolean multi) {
        // Works out single selection from the item. A GiftInfo is single when it targets one user,
        // or when it is a lot gift and PGC multi-mic is not allowed. A PackageInfo.Item is single
        // unless it is a package gift type. Any other item stays multi. For example, a
        // non-single-target lot gift with multi-mic allowed stays multi-select when multi is
        // false, but becomes single when multi is true.
        final boolean bPgcMultiMic = LiveSettingManager.isPgcMultipleMicAllowed();

        boolean single = false;
        if (item instanceof GiftInfoCombine.GiftInfo) {
            GiftInfoCombine.GiftInfo giftInfo = (GiftInfoCombine.GiftInfo) item;

            // 单体礼物一直为单选
            single = giftInfo.isSingleTargetUserGift();

            if (giftInfo.isLotGift()) {
                if (single || !bPgcMultiMic) {
                    single = true;
                }
            }

        } else if (item instanceof PackageInfo.Item) {
            single = !(PackageInfo.Item.isPackageGiftType((PackageInfo.Item) item));
        }

        // The expression reduces to single || multi, so turning on the multiple-number option
        // always forces single selection.
        setSingleMode(!single && !multi ? false : true);
    }

    private void setSingleMode(boolean single) {
        // Hides select-all in single mode, passes the mode to the adapter, then recomputes the
        // derived UI from the adapter's rows. It reads receiverAdapter without a null check, so
        // initViews must run first.
        LiveCommonUtils2.LiveLog.logInfo("changeReceiverSelectMode: " + single + ",mIsSingleMode:  " + singleMode);
        if (singleMode != single) {
            ViewUtils.setViewsVisibleOrGone(!single, selectAllButton);
            this.singleMode = single;
            receiverAdapter.setSingleSelect(single);
            updateSelectionState();
        }
    }

    @Keep
    protected MultiReceiverGiftDialog(Activity activity) {
        super(activity, transparentDialogTheme);
    }

    @Keep
    protected MultiReceiverGiftDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public List<GiftReceiverItem> getReceivers() {
        return receivers;
    }

    /**
     * Called from onClick with the uid of the first selected receiver when the selected-user label
     * is tapped.
     */
    public interface ReceiverSelectListener {
        void onReceiverChosen(long targetId);
    }

    @NonNull
    public List<GiftReceiverItem> getSelectedReceivers() {
        // Returns a new list on each call, never null. For the type 2 / subType 7 /
        // customInnerType 2001 package item it returns one fresh item holding only defaultUid and
        // ignores the adapter. Otherwise it keeps the adapter rows whose isSelected is true, in
        // adapter order, so get(0) is the first selected row on screen.
        final List<GiftReceiverItem> recv = new ArrayList<>();
        if (selectedItem != null && selectedItem instanceof PackageInfo.Item) {
            PackageInfo.Item packaItem = (PackageInfo.Item) selectedItem;
            if (2 == packaItem.type
                    && 7 == packaItem.subType
                    && 2001 == packaItem.customInnerType) {
                GiftReceiverItem item = new GiftReceiverItem();
                item.uid = defaultUid;
                recv.add(item);
                return recv;
            }
        }
        List<GiftReceiverItem> lists = receiverAdapter.getItems();
        for (GiftReceiverItem item : lists) {
            if (item.isSelected()) {
                recv.add(item);
            }
        }
        return recv;
    }

    private void onNormalGiftSelected(GiftInfoCombine.GiftInfo gift) {
        // Clears the top views only for a plain gift, one that is none of the listed special
        // kinds. Selecting a special gift leaves the current top views in place.
        if (!gift.isNobleGift() && !gift.isLuckyGift() && !gift.isMagicGift() && !gift.isAnnualGift()
                && !gift.isCelebrationGift() && !gift.isFansGift() && !gift.isRelationGift()
                && !gift.isCpRelationshipGift()

                && !gift.isTxtGift() && !gift.isInteractiveGift()
                && !gift.isIntimacyGift() && !gift.isBoxGift()) {
            topView.clearAll();
        }
    }

    private void setBrocadeBagSelected(Boolean selected) {
        // Receives the bind result from the view model's LiveData. It is ignored when there is no
        // brocade bag view.
        if (brocadeBagView == null)
            return;
        brocadeBagView.onBindResult(selected);
    }

    private void bindBrocadeBag(Fragment fragment, final LiveBrocadeBagBindInfo bindInfo) {
        // Hands the brocade bag view the anchor uid, the shared receivers list, the fragment's
        // child manager, the room id and defaultUid. It then adds that view to topView under key
        // 0. It does nothing unless both topView and brocadeBagView exist.
        if (topView == null || brocadeBagView == null)
            return;
        brocadeBagView.setReceiverInfo(bindInfo.getAnchorUid(), receivers, fragment.getChildFragmentManager(),
                getRoomId(), defaultUid);
        brocadeBagView.setGiftViewModel(giftViewModel);
        LiveGiftTopViewModel topViewModel = new LiveGiftTopViewModel(0, brocadeBagView);
        topView.addTopView(topViewModel);
    }

    /**
     * 根据选中人数更新盒子礼物的发送状态
     */
    private void checkBoxGiftButton() {
        // Affects box gifts only. With more than one receiver selected, send is disabled. With
        // zero or one, send is enabled only if hasMultipleBatch allows it. Any other selected item
        // leaves the send state untouched.
        Log2.info("SendGiftDialog", "getSelectedUsers():" + getSelectedReceivers().size());
        if (getSelectedReceivers().size() > 1) {
            if (selectedItem instanceof GiftInfoCombine.GiftInfo && ((GiftInfoCombine.GiftInfo) selectedItem).isBoxGift()) {
                updateSendEnabled(false);
                return;
            }
        } else {
            if (selectedItem instanceof GiftInfoCombine.GiftInfo && ((GiftInfoCombine.GiftInfo) selectedItem).isBoxGift()) {
                updateSendEnabled(hasMultipleBatch((GiftInfoCombine.GiftInfo) selectedItem));
            }
        }
    }

    /**
     * 根据选中的用户数量刷新
     */
    private void updateSelectionState() {
        // An empty adapter list removes the strip and returns before the box-gift check. For
        // example, with three rows and one selected, the switch is unchecked and the label is
        // enabled and underlined. With all three selected, the switch is checked and the label is
        // disabled with its underline cleared.
        List<GiftReceiverItem> list;
        list = receiverAdapter.getItems();
        if (list.isEmpty()) {
            updateTopView(false);
            return;
        }

        checkBoxGiftButton();

        boolean isAllSelected = true;
        int selectedCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isSelected()) {
                isAllSelected = false;
            } else {
                selectedCount++;
            }
        }
        if (selectAllButton != null) {
            selectAllButton.setCheck(isAllSelected);
        }
        if (selectedUserInfoView != null) {
            selectedUserInfoView.setEnabled(1 == selectedCount);

            if (1 == selectedCount) {
                // OR adds the underline bit and AND with its complement removes it, so the label's
                // other paint flags are kept.
                selectedUserInfoView.setPaintFlags(selectedUserInfoView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                selectedUserInfoView.setPaintFlags(selectedUserInfoView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
            }
        }
    }

    private void refreshTopViewForReceivers() {
        // The strip is shown only when receivers is non-null and non-empty.
        boolean isCollectionEmpty = receivers == null || receivers.isEmpty();
        boolean shouldShowTopView = !isCollectionEmpty;
        updateTopView(shouldShowTopView);
    }

    private void updateTopView(boolean visible) {
        // Both branches build a key-2 model around topLayout, one to add it and one to remove it.
        // Nothing happens while topView is null.
        if (visible && topView != null) {
            LiveGiftTopViewModel viewModel = new LiveGiftTopViewModel(2, topLayout);
            topView.addTopView(viewModel);
        } else if (topView != null) {
            LiveGiftTopViewModel viewModel = new LiveGiftTopViewModel(2, topLayout);
            topView.removeTopView(viewModel);
        }
    }

    private void traceGiftSend() {
        // Each trace helper fires a fixed click event on fmMainScreen, and only when base
        // attribute data has been recorded.
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
            LiveBaseAttributeRecord.getInstance().getBaseTrace().click(15800)
                    .put("currPage", "fmMainScreen").createTrace();
        }
    }

    private void traceTabChange() {
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
            LiveBaseAttributeRecord.getInstance().getBaseTrace().click(15798)
                    .put("currPage", "fmMainScreen").createTrace();
        }
    }

    private void traceSelectedUserClick() {
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
            LiveBaseAttributeRecord.getInstance().getBaseTrace().click(15796)
                    .put("currPage", "fmMainScreen").createTrace();
        }
    }

    @Override
    protected void sendGift(GiftInfoCombine.GiftInfo gift) {
        super.sendGift(gift);
        // The send event is traced after the base class has handled the gift.
        traceGiftSend();
    }

    @Override
    public void sendPackageItem(PackageInfo.Item item) {
        // A null item only shows a toast.
        if (null == item) {
            ToastUtil.showToast("请选择物品");
            return;
        }

        // A type 1 item opens a hybrid page and is not sent. For example, iting "a" with subType 3
        // builds "a?_fullscreen=1&subType=3". The page opens and the dialog closes only when the
        // owner activity is a MainActivity. A missing iting shows the item's msg, or a generic
        // error when msg is empty.
        if (1 == item.type) {
            if (!TextUtils.isEmpty(item.iting)) {
                String url = item.iting + "?_fullscreen=1&subType=" + item.subType;
                BaseFragment frag = NativeHybridFragment.newInstance(url, true);
                if (null != getOwnerActivity() && getOwnerActivity() instanceof MainActivity) {
                    ((MainActivity) getOwnerActivity()).startFragment(frag);
                    dismiss();
                }
            } else {
                ToastUtil.showToast(TextUtils.isEmpty(item.msg) ? "配置错误，请重试" : item.msg);
            }
            return;
        }

        List<GiftReceiverItem> users = getSelectedReceivers();

        // Blocks the send only for items where requiresReceiver is true. Other items may be used
        // with nothing selected.
        if (requiresReceiver() && CommonUtils.isCollectionEmpty(users)) {
            ToastUtil.showToast("请选择赠送人");
            return;

        }

        // Bag gifts go through sendBagGift with anchorUid rather than the selected receivers, and
        // the dialog stays open.
        if (PackageInfo.Item.isPackageGiftType(item) && giftLoader.isBagGift(item.referId)) {
            giftLoader.sendBagGift(item, getRoomId(),
                    anchorUid, bizType, getExtInfo());
            return;
        }

        // All other items are used on getReceiverUid with the current giftCount. The dialog
        // dismisses on success only if both dismiss checks allow it.
        giftLoader.usePackageItem(item, getReceiverUid(),
                giftCount, false, 0L, new GiftPanelLoader.UsePackageItemCallback() {
                    @Override
                    public void onSuccess() {
                        if (canDismissAfterSend() && shouldDismissAfterPackageSend(item)) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    @Override
    public long getReceiverUid() {
        // Returns the first selected receiver's uid, or the base-class uid when nothing is
        // selected.
        if (!getSelectedReceivers().isEmpty()) {
            return getSelectedReceivers().get(0).uid;
        }

        return super.getReceiverUid();
    }

    @Override
    protected void onMultiNumberChanged(boolean multi) {
        // Re-evaluates the receiver mode for box gifts only. Passing multi as true forces single
        // mode.
        if (selectedItem instanceof GiftInfoCombine.GiftInfo && ((GiftInfoCombine.GiftInfo) selectedItem).isBoxGift()) {
            updateReceiverMode(selectedItem, multi);
        }
    }

    @Override
    public long getTargetUid() {
        // Unlike getReceiverUid, this returns 0 rather than a fallback when nothing is selected.
        List<GiftReceiverItem> targetList = getSelectedReceivers();
        if (targetList.isEmpty()) {
            return 0;
        }

        return targetList.get(0).uid;
    }

    @Override
    protected void onFragmentAttached(Fragment fragment) {
        if (null != giftViewModel) {
            // The observer is bound to the fragment's lifecycle, so it stops when that fragment is
            // destroyed.
            giftViewModel.getBindResult().observe(fragment,
                    this::setBrocadeBagSelected);
        }
    }

    @Override
    protected void onFragmentReady(Fragment fragment) {
        if (null != giftViewModel) {
            // Bind info from the onPrepare request goes to bindBrocadeBag, and bind errors are
            // shown with ToastManager2.showSuccess.
            giftViewModel.getBrocadeBagBind().observe(fragment,
                    bindInfo -> bindBrocadeBag(fragment, bindInfo));
            giftViewModel.getBrocadeBagBindError().observe(fragment, ToastManager2::showSuccess);
        }
    }

    public boolean requiresReceiver() {

        // Only package items can require a receiver, so gifts and a null selection return false.
        // It is true for items with tips that are not wish packages, for type 2 subType 1, and for
        // type 2 subType 7 with customInnerType 2000.
        if (selectedItem == null || !(selectedItem instanceof PackageInfo.Item)) {
            return false;
        }
        PackageInfo.Item item = (PackageInfo.Item) selectedItem;

        if (item.hasTips && !item.isWishPackage()) {
            return true;
        }

        if (2 == item.type) {
            if (1 == item.subType)
                return true;

            if (7 == item.subType && 2000 == item.customInnerType)
                return true;
        }
        return false;

    }

    @Override
    protected void openRechargeOrRoute(int type) {
        // The tab change is traced after the base class has opened the recharge page or route.
        super.openRechargeOrRoute(type);
        traceTabChange();
    }

    protected void traceItemShow(GiftPanelPage.PageInfo2 pageInfo) {
        // lastItemTraceTime is updated only when a trace is actually sent, so skipped calls do not
        // extend the window. For example, after a trace at t=1000, a call at 1050 is dropped and a
        // call at 1100 passes, because 100 is not below 100.
        if (System.currentTimeMillis() - lastItemTraceTime < 100) {
            return;
        }
        // Pages without a title are never traced.
        if (pageInfo == null || TextUtils.isEmpty(pageInfo.title)) {
            return;
        }
        if (LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()) {
            lastItemTraceTime = System.currentTimeMillis();
            LiveBaseAttributeRecord.getInstance().getBaseTrace().click(15793)
                    .put("currPage", "fmMainScreen")
                    .put("Item", pageInfo.title).createTrace();
        }
    }

    @Override
    public void onCheckChanged(boolean check, SimpleSwitchButton v) {
        // Sets every row to the switch's state and redraws the whole list before recomputing the
        // derived UI.
        for (GiftReceiverItem item : receiverAdapter.getItems()) {
            item.setSelected(check);
        }
        receiverAdapter.notifyDataSetChanged();

        updateSelectionState();
    }

    @Override
    protected void onIntimacyGiftChanged(GiftInfoCombine.GiftInfo giftInfo) {
        if (giftViewModel != null) {
            // Intimacy tips are loaded for the first selected receiver only, and only when a gift
            // and a receiver are both present.
            if (!getSelectedReceivers().isEmpty() && giftInfo != null) {
                giftViewModel.loadIntimacyTips(giftInfo.id, getSelectedReceivers().get(0).uid, bizType);
            }
        }
    }

    @Override
    protected void onIntimacyGiftSend(GiftInfoCombine.GiftInfo giftInfo) {
        // Skips the send when no receiver is selected or the gift is null.
        if (getSelectedReceivers().isEmpty() || giftInfo == null) {
            return;
        }
        sendGift(giftInfo);
    }

    @Override
    public void onTabSelected(int position, GiftPanelPage.PageInfo2 pageInfo) {
        super.onTabSelected(position, pageInfo);
        // Each tab change also goes through the throttled item-show trace.
        traceItemShow(pageInfo);
    }

    public void setReceivers(List<GiftReceiverItem> receivers) {
        // A default of 0 disables the early return in setReceiversWithDefault, so this always
        // refreshes once the adapter exists.
        setReceiversWithDefault(receivers, 0);
    }

    public void setReceiversWithDefault(@NonNull List<GiftReceiverItem> receivers, long defaultUserId) {
        // Skips the update only when the uids match position by position, the default is non-zero
        // and equal to the stored one, and the first fill is done.
        if (isSameReceivers(this.receivers, receivers) && defaultUserId != 0
                && defaultUserId == this.defaultUserId && !pendingInit) {
            Logger.d("SendGiftDialog", "isReceiverUserSame and defaultUserId same");
            return;
        }
        // Before initViews there is no adapter, so the values are only stored here. initViews
        // later pushes them in.
        this.receivers = receivers;
        this.defaultUserId = defaultUserId;

        if (null != receiverAdapter) {
            receiverAdapter.updateItems(receivers, defaultUserId);
            // After updateItems, the field points at the adapter's own list so later reads see the
            // adapter's rows.
            this.receivers = receiverAdapter.getItems();
            pendingInit = false;
            updateSelectionState();
            // 收到参数之后要刷新当前选中礼物状态
            if (null != giftPager) {
                // Re-runs item selection so the strip visibility, receiver mode and box-gift
                // button match the new receivers.
                onItemSelected(giftPager.getSelectedItem());
            }
        }

    }

    protected boolean isSameReceivers(List<GiftReceiverItem> srcList, List<GiftReceiverItem> destList) {
        // Compares uids position by position and treats null as size 0. So null and an empty list
        // count as the same, while [1,2] and [2,1] do not.
        if (srcList == null && destList == null) {
            return true;
        }
        int srcCount = 0;
        int destCount = 0;
        if (srcList != null) {
            srcCount = srcList.size();
        }
        if (destList != null) {
            destCount = destList.size();
        }
        if (srcCount != destCount) {
            return false;
        }
        for (int i = 0; i < srcCount; i++) {
            if (srcList.get(i).uid != destList.get(i).uid) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Inflated with no parent, so layout params are set by hand: full width, 55 dp high,
        // aligned to the parent bottom. The strip is added to topView before its child views are
        // looked up.
        topLayout = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.live_include_gift_dialog_top, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 55));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topLayout.setLayoutParams(layoutParams);
        updateTopView(true);

        selectAllButton = topLayout.findViewById(ViewIds.live_hall_choose_all);
        selectAllButton.setOnCheckChangeListener(this);
        RecyclerView rvReceivers = topLayout.findViewById(ViewIds.live_hall_rv_users);

        selectedUserInfoView = topLayout.findViewById(ViewIds.live_hall_selected_user_info);
        // The label starts underlined, and updateSelectionState then sets or clears the underline
        // bit.
        selectedUserInfoView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 设置选人项变更监听和名称点击监听

        if (receivers == null) {
            // Gives the adapter a non-null list when no receivers were supplied before initViews.
            receivers = new ArrayList<>();
        }
        receiverAdapter = new MultiReceiverAdapter(getContext(), receivers);
        rvReceivers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvReceivers.setHasFixedSize(true);
        // Allows up to 9 recycled views of view type 0 in the horizontal list.
        rvReceivers.getRecycledViewPool().setMaxRecycledViews(0, 9);
        rvReceivers.setAdapter(receiverAdapter);
        receiverAdapter.setListener(new MultiReceiverAdapter.OnReceiverSelectListener() {
            @Override
            public void onReceiverSelect(int pos, GiftReceiverItem item, boolean isSelected) {
                // A single-row toggle recomputes the derived UI first and then runs the CP and
                // intimacy handling.
                updateSelectionState();
                handleCpAndIntimacy();
            }
        });
        selectedUserInfoView.setOnClickListener(this);
        // Pushes the stored receivers and default into the new adapter. pendingInit is still true
        // here, so this call cannot take the early return.
        setReceiversWithDefault(receivers, defaultUserId);
    }

    public void refreshDefaultUser(long defaultUserId) {
        // Reapplies a default user to the current receivers with no sameness check. Unlike
        // setReceiversWithDefault, it neither stores defaultUserId nor changes pendingInit. It
        // does nothing before initViews.
        if (null != receiverAdapter) {
            receiverAdapter.updateItems(receivers, defaultUserId);
            updateSelectionState();
            // 收到参数之后要刷新当前选中礼物状态
            if (null != giftPager) {
                onItemSelected(giftPager.getSelectedItem());
            }
        }

    }


    @Override
    protected void onPrepare() {
        //请求福袋绑定信息
        if (null != giftViewModel) {
            // The result arrives through the observers registered in onFragmentReady.
            giftViewModel.loadBrocadeBagBind(getRoomId());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Tapping the label reports the first selected uid when there is one, then always
        // dismisses and traces the click.
        if (id == ViewIds.live_hall_selected_user_info) {
            if (receiverListener != null && (getSelectedReceivers() != null && !getSelectedReceivers().isEmpty())) {
                receiverListener.onReceiverChosen(getSelectedReceivers().get(0).uid);
            }
            dismiss();
            traceSelectedUserClick();
        }
    }

    @Override
    public void onItemSelected(BaseItem item) {
        super.onItemSelected(item);
        // A null item clears all top views and returns before the mode update.
        if (item == null) {
            topView.clearAll();
            return;
        }
        BaseGiftPanelItem baseItem = (BaseGiftPanelItem) item;

        // Activity items hide the strip and return early, so singleMode keeps its previous value.
        if (baseItem.isGiftPanelActivityItem()) {
            updateTopView(false);
            return;
        }
        if (item instanceof PackageInfo.Item) {
            // A package item shows the strip only if it needs a receiver and the receivers list is
            // non-empty.
            if (requiresReceiver()) {
                refreshTopViewForReceivers();
            } else {
                updateTopView(false);
            }
        } else if (item instanceof GiftInfoCombine.GiftInfo) {
            // A gift clears plain-gift top views and then shows the strip whenever receivers
            // exist.
            onNormalGiftSelected((GiftInfoCombine.GiftInfo) item);
            refreshTopViewForReceivers();

        }

        // The mode is recomputed with multi as false, and then the box-gift button is rechecked
        // against the new selection.
        updateReceiverMode(item, false);
        checkBoxGiftButton();
    }

    @Override
    protected void confirmPackageSend(final PackageInfo.Item item) {
        // 取第一个选中用户的UID作为目标
        long uid = getSelectedReceivers().isEmpty() ? 0 : getSelectedReceivers().get(0).uid;
        // Asks the server whether to confirm, using the first selected uid or 0. A dialog is shown
        // only when the server needs confirmation and confirmType is 1 or 2. Otherwise, and also
        // on a request error, the item is sent directly.
        LiveRequestApi.getConfirmCheck(item.confirmType, item.id, uid, null, null, new ResultCallback<ConfirmCheckModel>() {
            @Override
            public void onSuccess(final ConfirmCheckModel confirmCheckModel) {
                if (confirmCheckModel != null && confirmCheckModel.getNeedConfirm()
                        && (item.confirmType == 1 || item.confirmType == 2)) {
                    showConfirmDialog(confirmCheckModel.getContent(), item.confirmType, () -> sendAfterConfirm(item));
                } else {
                    sendAfterConfirm(item);
                }
            }

            @Override
            public void onError(int code, String message) {
                sendAfterConfirm(item);
            }

            private void sendAfterConfirm(final PackageInfo.Item item) {
                // sendPackageItem reads the selected receivers again at send time, so changes made
                // while the confirm dialog was open are used.
                sendPackageItem(item);
            }
        });
    }
}
