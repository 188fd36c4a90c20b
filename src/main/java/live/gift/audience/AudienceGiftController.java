/*
 * Manages the audience's gift panel dialogs for a live room. It keeps one cached panel per mode in
 * a SparseArray, building a friends panel for mode 2 and a live panel for any other mode, and
 * reuses a cached panel only while its room id and live id match the current room. Every show goes
 * through showGiftDialogAt, which obtains the panel, applies any award selection left by
 * showGiftAward or showPackageAward, wires reminder callbacks and shows it. Selecting an item
 * requires login and then opens the item's interaction link, either as a hybrid page or, for gift
 * type 7, in a full-screen web dialog that reshows the panel when the page is quit. Panel events
 * are forwarded to the GiftRoomService component, and onDetachRoom, which a room switch also runs,
 * tears down every cached dialog, the current panel and the web dialog.
 */
package live.gift.audience;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.async.TaskScheduler;
import app.live.gift.BaseGiftPanelComponent;
import app.live.mode.RoomModeManager;
import app.log2.LamiaLogger;
import app.navigation.LiveUrlUtils;
import app.stats2.ScreenUtil;
import app.stats2.ToastUtil;
import app.mediapath.LiveRoomFragmentUtil;
import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.model.live.LiveGiftInfo;
import com.obratec.ting.android.live.common.dialog.web.PenguinFullScreenWebViewDialogFragment;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.lib.entity.ChargeNotice;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.RepeatGiftDismissListener;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.lib.gift.panel.RepeatGiftPresenter;
import com.obratec.ting.android.live.common.lib.gift.panel.view.GiftSendReminderView;
import com.obratec.ting.android.calravio.components.component2.AudienceComponentInteraction;
import com.obratec.ting.android.calravio.giftModule.dialog.FriendsGiftDialog;
import com.obratec.ting.android.calravio.giftModule.dialog.LiveGiftDialog;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;

public class AudienceGiftController extends BaseGiftPanelComponent implements GiftDialogHost {

    /**
     * Keyed by mode: key 2 holds a FriendsGiftDialog, and each other key holds its own live panel.
     * Filled lazily by getOrCreateDialog and emptied by onDetachRoom.
     */
    protected SparseArray<BaseGiftPanelDialog> dialogs;

    /**
     * The same instance is handed to both panel builders through setFunctionListener.
     */
    private final ILiveFunctionAction.GiftSendCallback giftListener = new ILiveFunctionAction.GiftSendCallback() {
        @Override
        public void onGiftStatus(int status) {
        }

        @Override
        public void onGiftError(int code, String displayMessage) {
        }

        @Override
        public void onGiftSent(int giftId, double currencyAmount, int errorCode, LiveGiftInfo result) {
        }
    };
    
    /**
     * Kept so that onDetachRoom can destroy and dismiss it; a new open replaces any fragment
     * registered under the same tag.
     */
    private PenguinFullScreenWebViewDialogFragment fullScreenWebDialog;
    /**
     * Overwritten with the userId argument on every getOrCreateDialog call. It feeds the friends
     * builder, setFriendId on reuse, and the source id used by showGiftDialog and by the friends
     * panel's reopen after a repeat-gift dismiss.
     */
    private long giftTimeMillis;
    /**
     * Set by showPackageAward; the next showGiftDialogAt selects a package item with this id and
     * expiry, then clears it.
     */
    private NewAudienceAwardInfo pendingPackageAward;
    /**
     * Set by showGiftAward; it is applied and cleared only when its id is above zero.
     */
    private NewAudienceAwardInfo pendingGiftAward;
    /**
     * When set, showGiftDialogAt selects a gift by this id and then clears it.
     */
    private NewAudienceAwardInfo pendingRemoveAward;

    /**
     * Builds the friends panel (panel type 5); returns null when there is no room detail, and
     * getOrCreateDialog then caches nothing and returns null.
     */
    private BaseGiftPanelDialog createFriendsGiftDialog() {
        if(getLiveDetail()==null) {
            return null;
        }
        // When the detail is not a PersonLiveDetail, each value falls back: an empty avatar,
        // bizType 1, not followed and no lucky display.
        String avatar = getLiveDetail()  instanceof PersonLiveDetail ? ((PersonLiveDetail)getLiveDetail()).getAnchorAvatar():"";
        int liveType = getLiveDetail()  instanceof PersonLiveDetail ? ((PersonLiveDetail)getLiveDetail()).getLiveRecordInfo().bizType : 1;
        boolean starFlag = getLiveDetail()  instanceof PersonLiveDetail ? ((PersonLiveDetail)getLiveDetail()).isFollowed() : false;
        boolean fansClubFlag=getLiveDetail() instanceof PersonLiveDetail&&((PersonLiveDetail)getLiveDetail()).roomFansClubVo!=null&&((PersonLiveDetail)getLiveDetail()).roomFansClubVo.isOnSale();
        boolean hasLiveDetail;
        // If the component is absent or isLiveRoomActive throws, the failure is rethrown as a
        // RuntimeException, so no panel is built or cached.
        try {
            hasLiveDetail = this.getComponentOrNull(AudienceComponentInteraction.class).isLiveRoomActive();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The builder receives giftTimeMillis, so the panel targets the id last passed to
        // getOrCreateDialog.
        BaseGiftPanelDialog dialog = (new FriendsGiftDialog.FriendsGiftDialogBuilder(this.getActivity(), this.giftTimeMillis))
            .setPanelTypeBuilder(5)
            .setReceiver(this.getUserUid())
            .setLiveIdBuilder(this.getLiveId())
            .setRoomIdBuilder(this.getRoomId())
            .setNeedDismissBuilder(hasLiveDetail)
            .setReceiverUidBuilder(this.getHostUid())
            .setAnchorUidBuilder(this.getHostUid())
            .setExtInfo(avatar)
            .setEntryType(1)
            .setBizType(liveType)
            .setFollowed(starFlag)
            .setUserInfoBuilder(this.getLiveUserInfo())
            .setShowLucky(fansClubFlag)
            .setFunctionListener(this.giftListener)
            .setFragment2(this.getFragment())
            .setItemSelectListener(new BaseGiftPanelDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(BaseItem item) {
                    AudienceGiftController.this.handleGiftSend(item, 2);
                }
            }).build();
        // When the repeat-gift flow dismisses, the friends panel (mode 2) is reopened with the
        // current giftTimeMillis as its source id.
        dialog.setTabController(this.createSendListener(dialog, new RepeatGiftDismissListener() {
            @Override
            public void onDismissed() {
                AudienceGiftController.this.showGiftDialogAt(2, AudienceGiftController.this.giftTimeMillis);
            }
        }));
        return dialog;
    }

    /**
     * Builds the live panel (panel type 0) for every mode except 2, using the main activity when
     * this component has none. Unlike the friends panel, it never returns null for a missing live
     * detail: the PersonLiveDetail checks just fall back to an empty avatar, not followed, media
     * type 1 and no lucky display.
     */
    private BaseGiftPanelDialog createLiveGiftDialog() {
        Activity coreActivity = this.getActivity();
        if (coreActivity == null) {
            coreActivity = BaseApplication.getMainActivity();
        }

        String room = this.getLiveDetail()  instanceof PersonLiveDetail ?((PersonLiveDetail)this.getLiveDetail()).getAnchorAvatar():"";
        // The biz type comes from the room here, whereas the friends panel takes it from the live
        // record.
        int anchor = this.getRoomBizType();
        boolean coreUid = this.getLiveDetail()  instanceof PersonLiveDetail && ((PersonLiveDetail)this.getLiveDetail()).isFollowed();
        int hasLiveDetail = this.getLiveDetail() instanceof PersonLiveDetail?((PersonLiveDetail)this.getLiveDetail()).getLiveRecordInfo().mediaType: 1;
        boolean starFlag = this.getLiveDetail() instanceof PersonLiveDetail&&((PersonLiveDetail)this.getLiveDetail()).roomFansClubVo!=null&&((PersonLiveDetail)this.getLiveDetail()).roomFansClubVo.isOnSale();
        boolean eport;
        try {
            // A missing component or a failing call aborts the build with a RuntimeException.
            eport = this.getComponentOrNull(AudienceComponentInteraction.class).isLiveRoomActive();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        BaseGiftPanelDialog dialog = (new LiveGiftDialog.LiveGiftDialogBuilder(coreActivity, this.getLiveId(),this.getUserUid())).setPanelTypeBuilder(0).setRoomIdBuilder(this.getRoomId()).setReceiverUidBuilder(this.getHostUid()).setFunctionListener(this.giftListener).setFragment2(this.getFragment()).setAnchorUidBuilder(this.getHostUid()).setNeedDismissBuilder(eport).setExtInfo(room).setFollowed(coreUid).setEntryType(1).setBizType(anchor).setMediaType(hasLiveDetail).setUserInfoBuilder(this.getLiveUserInfo()).setShowLucky(starFlag).setItemSelectListener(new BaseGiftPanelDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(BaseItem item) {
                AudienceGiftController.this.handleGiftSend(item, 0);
            }
        }).build();
        // After a repeat-gift dismiss, the default panel is reopened through
        // showDefaultGiftDialog, which uses mode 0 and leaves the source id unchanged.
        dialog.setTabController(this.createSendListener(dialog, new RepeatGiftDismissListener() {
            @Override
            public void onDismissed() {
                AudienceGiftController.this.showDefaultGiftDialog();
            }
        }));
        return dialog;
    }

    /**
     * Returns null when the GiftRoomService component is absent or its call throws; the exception
     * is printed, not rethrown.
     */
    private LiveUserInfo getLiveUserInfo() {
        LiveUserInfo info = null;

        try {
            info = this.getComponentOrNull(GiftRoomService.class).getUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * The host view forwards content visibility and panel-open state to GiftRoomService. It
     * toggles repeat-gift UI on whatever panel giftPanel currently holds, which need not be the
     * dialog passed in.
     */
    private BaseGiftPanelDialog.TabPanelController createSendListener(BaseGiftPanelDialog dialog, RepeatGiftDismissListener onDismissListener) {
        return new RepeatGiftPresenter(dialog, new RepeatGiftPresenter.HostView() {
            @Override
            public void setContentVisibility(int visible) {
                // Each forward is wrapped, so a missing component only prints a stack trace.
                try {
                    AudienceGiftController.this.getComponentOrNull(GiftRoomService.class).onSelectedCountChanged(visible);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void showRepeatGift() {
                if (AudienceGiftController.this.giftPanel != null) {
                    AudienceGiftController.this.giftPanel.showRepeatGift();
                }

                try {
                    AudienceGiftController.this.getComponentOrNull(GiftRoomService.class).setGiftPanelOpen(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void hideRepeatGift() {
                if (AudienceGiftController.this.giftPanel != null) {
                    AudienceGiftController.this.giftPanel.hideRepeatGift();
                }

                try {
                    AudienceGiftController.this.getComponentOrNull(GiftRoomService.class).setGiftPanelOpen(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean canUpdateUi() {
                return AudienceGiftController.this.canUpdateUi();
            }

            @Override
            public FragmentManager getChildFragmentManager() {
                return AudienceGiftController.this.getChildFragmentManager();
            }
        }, onDismissListener);
    }

    /**
     * mode is the dialogs key of the panel that fired; it is used to dismiss that panel before a
     * link opens. Nothing happens without a child fragment manager, signed-out users get the login
     * flow, and items that are neither GiftInfo nor PackageInfo.Item are ignored.
     */
    private void handleGiftSend(BaseItem baseItem, int mode) {
        if (this.getChildFragmentManager() != null) {
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(this.getActivity());
            } else {
                if (baseItem instanceof GiftInfoCombine.GiftInfo) {
                    // gift type 7 opens its link in a full-screen web dialog
                    if (((GiftInfoCombine.GiftInfo) baseItem).giftType == 7) {
                        showFullScreenWebDialog(baseItem, mode);
                    } else {
                        openInteractionLink(baseItem, mode);
                    }
                } else if (baseItem instanceof PackageInfo.Item) {
                    openInteractionLink(baseItem, mode);
                }

            }
        }
    }

    /**
     * Does nothing for a null item, before any dialog has been cached, or when the link is empty.
     */
    private void openInteractionLink(BaseItem baseItem, int mode) {
        if (baseItem != null && this.dialogs != null) {
            String url = null;
            if (baseItem instanceof GiftInfoCombine.GiftInfo) {
                url = ((GiftInfoCombine.GiftInfo) baseItem).interactionLink;
            } else if (baseItem instanceof PackageInfo.Item) {
                url = ((PackageInfo.Item) baseItem).interactionLink;
            }

            if (!TextUtils.isEmpty(url)) {
                // The panel for this mode, if cached, is dismissed before the hybrid page opens
                // inside this component.
                BaseGiftPanelDialog curDialog = this.dialogs.get(mode);
                if (curDialog != null) {
                    curDialog.dismiss();
                }

                LiveRoomFragmentUtil.openHybridInComponent(this, url);
                // For links LiveUrlUtils classes as msg type 184, a static flag on
                // ProvideForH5CustomerDialogFragment is set to true; nothing in this class resets
                // it.
                if (LiveUrlUtils.isMsgType184Url(url)) {
                    ProvideForH5CustomerDialogFragment.sGiftDialogPending = true;
                }
            }
        }
    }

    /**
     * Only reached for GiftInfo items, so the cast below holds. The panel is dismissed before the
     * link is checked, so an empty link leaves the panel closed with no web dialog.
     */
    private void showFullScreenWebDialog(BaseItem baseItem, final int mode) {
        if (baseItem != null && this.dialogs != null) {
            final BaseGiftPanelDialog dialog = this.dialogs.get(mode);
            if (dialog != null) {
                dialog.dismiss();
            }

            String url = ((GiftInfoCombine.GiftInfo) baseItem).interactionLink;
            if (!TextUtils.isEmpty(url)) {
                FragmentManager manager = this.getChildFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // A fragment already under this tag is removed in the same transaction that shows
                // the new one, which leaves a single full-screen web dialog under that tag.
                this.fullScreenWebDialog = (PenguinFullScreenWebViewDialogFragment) manager.findFragmentByTag("PenguinFullScreenWebViewDialogFragment");
                if (this.fullScreenWebDialog != null) {
                    fragmentTransaction.remove(this.fullScreenWebDialog);
                }

                this.fullScreenWebDialog = PenguinFullScreenWebViewDialogFragment.createWithUrl(url, this.getHostUid(), baseItem,0);
                this.fullScreenWebDialog.setAnchorUid(this.getHostUid());
                this.fullScreenWebDialog.setGift(baseItem);
                // The rank display follows whether RoomModeManager reports mode 2 as active at
                // open time.
                this.fullScreenWebDialog.setRankEnabled(RoomModeManager.isMode2Active());
                this.fullScreenWebDialog.setQuitListener(new PenguinFullScreenWebViewDialogFragment.QuitListener() {
                    @Override
                    public void onQuit() {
                        // bring the gift panel back once the web page is closed
                        TaskScheduler.postMain(new Runnable() {
                            @Override
                            public void run() {
                                // Reshows the same panel dismissed above; if none was cached for
                                // the mode, quitting shows nothing.
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        });
                    }
                });
                this.fullScreenWebDialog.show(fragmentTransaction, "PenguinFullScreenWebViewDialogFragment");
            }
        }
    }

    /**
     * A source id of -1 tells showGiftDialogAt to keep the panel's existing source id.
     */
    private void showDefaultGiftDialog() {
        this.showGiftDialogAt(0, -1L);
    }

    /**
     * obtainGiftDialog also makes the result the current giftPanel. If no panel can be built
     * (friends mode without a live detail), this returns early and every pending award stays
     * stored for a later show. Pending selections apply in a fixed order (by id, package item,
     * gift), then the reminder callbacks are wired and the panel is shown.
     */
    private void showGiftDialogAt(int mode, long sourceId) {
        giftPanel = this.obtainGiftDialog(mode);
        if (giftPanel == null) {
            return;
        }
        if (sourceId != -1L) {
            giftPanel.setSourceId(sourceId);
        }

        if (this.pendingRemoveAward != null) {
            this.giftPanel.selectGiftById(this.pendingRemoveAward.id);
            this.pendingRemoveAward = null;
        }

        if (this.pendingPackageAward != null) {
            PackageInfo.Item selectItem = new PackageInfo.Item();
            selectItem.id = this.pendingPackageAward.id;
            selectItem.expireAtTimestamp = this.pendingPackageAward.expireAt;
            this.giftPanel.selectPackageItem(selectItem);
            this.pendingPackageAward = null;
        }

        // A gift award with id 0 or below is skipped and stays pending, so a later show tries it
        // again.
        if (this.pendingGiftAward != null && this.pendingGiftAward.id > 0L) {
            GiftInfoCombine.GiftInfo giftInfo = new GiftInfoCombine.GiftInfo();
            giftInfo.id = this.pendingGiftAward.id;
            this.giftPanel.selectGiftInfo(giftInfo);
            this.pendingGiftAward = null;
        }

        // Noble opens dismiss the panel and report the level to onGiftSent with 0. Guard opens
        // report a tab change, URLs open as hybrid pages, and joining the fans group reports the
        // reminder as dismissed.
        this.giftPanel.reminderCallback = new GiftSendReminderView.ReminderCallback() {
            @Override
            public void onOpenNoble(int nobleLevel) {
                onActionClick(nobleLevel);
            }

            @Override
            public void onOpenGuard(int guardLevel) {
                onTabSelected(guardLevel);
            }

            @Override
            public void onOpenUrl(@NonNull String s) {
                onLinkClick(s);
            }

            @Override
            public void onJoinFansGroup() {
                onClose();
            }

            public void onActionClick(int count) {
                if (giftPanel != null) {
                    giftPanel.dismiss();
                }

                try {
                    GiftRoomService roomService = AudienceGiftController.this.getComponentOrNull(GiftRoomService.class);
                    roomService.onGiftSent(count, 0L);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void onTabSelected(int tabId) {
                try {
                    AudienceGiftController.this.getComponentOrNull(GiftRoomService.class).onTabChanged(tabId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void onClose() {
                try {
                    AudienceGiftController.this.getComponentOrNull(GiftRoomService.class).onReminderDismissed();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void onLinkClick(@NonNull String interactionLink) {
                LiveRoomFragmentUtil.openHybridInComponent(AudienceGiftController.this, interactionLink);
            }
        };
        // The panel is shown first, then the gift guide is tried on it.
        this.giftPanel.show();
        this.giftPanel.tryShowGiftGuide();
        // The charge notice config, when present, is marked noticed after every show.
        ChargeNotice chargeNotice = ChargeNotice.getConfig();
        if (chargeNotice != null) {
            chargeNotice.noticed = true;
        }

    }

    /**
     * Forwards the value to dismissInfoPanel on the current panel; does nothing without one.
     */
    @Override
    public void setMode(int mode) {
        if (this.giftPanel != null) {
            this.giftPanel.dismissInfoPanel(mode);
        }

    }

    /**
     * Reuse example: a cached mode-0 dialog has room 10 and live 20. If the current room is 10 and
     * live 20, it is kept and its ids refreshed. If the room is now 11, the old dialog gets
     * onDestroyCleanup and a new one replaces it. userId is stored before the check in both cases.
     */
    @Override
    public BaseGiftPanelDialog getOrCreateDialog(int mode, long userId) {
        if (this.dialogs == null) {
            this.dialogs = new SparseArray();
        }

        BaseGiftPanelDialog dialog = this.dialogs.get(mode);
        this.giftTimeMillis = userId;
        if (dialog != null && dialog.getRoomId() == this.getRoomId() && dialog.getLiveId() == this.getLiveId()) {
            // The cast holds because key 2 is only ever filled by createFriendsGiftDialog.
            if (mode == 2) {
                ((FriendsGiftDialog) dialog).setFriendId(this.giftTimeMillis);
            }

            // Also pushes the user and host uids, which the match check does not compare.
            dialog.setRoomId(this.getRoomId());
            dialog.setLiveId(this.getLiveId());
            dialog.setUserUid(this.getUserUid());
            dialog.setReceiverUid(this.getHostUid());
            dialog.setAnchorUid(this.getHostUid());
        } else {
            if (dialog != null) {
                dialog.onDestroyCleanup();
            }

            dialog = mode == 2 ? this.createFriendsGiftDialog() : this.createLiveGiftDialog();
            // When the friends panel cannot be built, the entry (already cleaned up above) is
            // dropped and callers receive null.
            if (dialog == null) {
                this.dialogs.remove(mode);
                return null;
            }
            this.dialogs.put(mode, dialog);
            // Attached only to newly built panels; visibility reaches GiftRoomService only while
            // the UI can update.
            dialog.setPanelStateListener(new BaseGiftPanelDialog.PanelStateListener() {
                @Override
                public void onShow() {
                    if (AudienceGiftController.this.canUpdateUi()) {
                        try {
                            AudienceGiftController.this.getComponentOrNull(GiftRoomService.class).setDialogVisible(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onDismiss() {
                    if (AudienceGiftController.this.canUpdateUi()) {
                        try {
                            AudienceGiftController.this.getComponentOrNull(GiftRoomService.class).setDialogVisible(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }

        // Runs for reused and new panels alike, with fresh user info. The returned dialog becomes
        // giftPanel even if it is never shown.
        dialog.setNeedDismissAfterSend(RoomModeManager.isMode2Active());
        dialog.setUserInfo(this.getLiveUserInfo());
        this.giftPanel = dialog;
        return dialog;
    }

    /**
     * After the base switch handling, all cached panels are torn down, so the next show rebuilds
     * them for the new room.
     */
    @Override
    public void onSwitchRoom2(long oldUid, Bundle data) {
        super.onSwitchRoom2(oldUid, data);
        onDetachRoom();
    }

    /**
     * Passes the stored giftTimeMillis back in, so this path leaves the friend id unchanged.
     */
    public BaseGiftPanelDialog obtainGiftDialog(int mode) {
        return this.getOrCreateDialog(mode, this.giftTimeMillis);
    }

    /**
     * Hands the guided package item to usePackageItem for the host uid. If the item was not found,
     * including when the UI cannot update and findPackageItem returns null, the failure is logged
     * and toasted. With no loader instance nothing happens.
     */
    @Override
    public void showNewbieGuide(LiveNewbieGuideMsg.GuideModel model) {
        GiftPanelLoader itemLoader = GiftPanelLoader.getInstance(LiveGiftLoader.class);
        if (itemLoader != null) {
            PackageInfo.Item targetItem = this.findPackageItem(model.getPackageItemId());
            if (targetItem != null) {
                // Read before usePackageItem runs: a count of 3 reopens the panel with the item
                // preselected through showPackageAward, while a count of 1 does not.
                boolean isPackage = targetItem.count > 1;
                itemLoader.usePackageItem(targetItem, this.getHostUid(), 1, false, 0L, null);
                // items left over: reopen the panel with this package item selected
                if (isPackage) {
                    NewAudienceAwardInfo packageInfo = new NewAudienceAwardInfo("");
                    packageInfo.id = model.getPackageItemId();
                    this.showPackageAward(packageInfo);
                }
            } else {
                LamiaLogger.instance.logToFile("LiveGiftData", "礼物引导点击赠送，查找礼物(" + model + ")信息失败，giftLoader 未查找到礼物");
                ToastUtil.showToast("赠送失败，未找到相应礼物");
            }

        }
    }

    /**
     * giftTimeMillis doubles as the source id; it is applied unless it is -1.
     */
    @Override
    public void showGiftDialog(int mode) {
        this.showGiftDialogAt(mode, this.giftTimeMillis);
    }

    @Override
    public void showGiftPanel() {
        this.showGiftDialog(0);
    }

    /**
     * Besides the base dismissal, every cached panel is dismissed, not just the current one.
     */
    @Override
    public void dismissGiftPanel() {
        super.dismissGiftPanel();
        if (this.dialogs != null) {
            for (int i = 0; i < this.dialogs.size(); ++i) {
                this.dialogs.valueAt(i).dismiss();
            }

        }
    }

    @Override
    @Nullable
    public PackageInfo.Item findPackageItem(int itemId) {
        // Null while the UI cannot update, which makes showNewbieGuide report a failure.
        if (!this.canUpdateUi()) {
            return null;
        } else {
            GiftPanelLoader itemLoader = GiftPanelLoader.getInstance(LiveGiftLoader.class);
            return itemLoader != null ? itemLoader.getPackageItem(itemId) : null;
        }
    }

    /**
     * A back press is consumed only while a gift panel is showing.
     */
    @Override
    public boolean canHandleBack() {
        if (this.isGiftPanelShowing()) {
            this.dismissGiftPanel();
            return true;
        } else {
            return super.canHandleBack();
        }
    }

    /**
     * Cached dialogs are cleaned up and the map cleared first. The current panel is then
     * dismissed, cleaned up, loses its state listener and is dropped, and the web dialog is
     * destroyed and dismissed last.
     */
    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        if (this.dialogs != null) {
            for (int i = 0; i < this.dialogs.size(); ++i) {
                this.dialogs.valueAt(i).onDestroyCleanup();
            }

            this.dialogs.clear();
        }

        if (this.giftPanel != null) {
            this.giftPanel.dismiss();
            this.giftPanel.onDestroyCleanup();
            this.giftPanel.setPanelStateListener(null);
            this.giftPanel = null;
        }

        if (this.fullScreenWebDialog != null) {
            this.fullScreenWebDialog.onDestroy();
            this.fullScreenWebDialog.dismiss();
            this.fullScreenWebDialog = null;
        }

    }

    /**
     * Only the current panel's window width is reset, to the tablet minimum size of the main
     * activity; height is left as is.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        int width = ScreenUtil.getTabletMinSize(BaseApplication.getMainActivity());
        if (this.giftPanel != null && this.giftPanel.getWindow() != null) {
            Window window = this.giftPanel.getWindow();
            window.getAttributes().width = width;
            window.setAttributes(window.getAttributes());
        }

    }

    /**
     * Returns the current panel's screen space height, or 0 when there is no panel.
     */
    @Override
    public int getMode() {
        return this.giftPanel != null ? this.giftPanel.getScreenSpaceHeight() : 0;
    }

    /**
     * When the UI cannot update, the award is dropped rather than stored.
     */
    @Override
    public void showGiftAward(NewAudienceAwardInfo info) {
        if (this.canUpdateUi()) {
            this.pendingGiftAward = info;
            this.showDefaultGiftDialog();
        }
    }

    /**
     * Hiding and showing the room both only schedule a delayed refresh of the current panel.
     */
    @Override
    public void onRoomHidden() {
        if (this.giftPanel != null) {
            this.giftPanel.refreshPanelDelayed();
        }

    }

    @Override
    public void onRoomShown() {
        if (this.giftPanel != null) {
            this.giftPanel.refreshPanelDelayed();
        }

    }

    @Override
    public void showPackageAward(NewAudienceAwardInfo info) {
        // When the UI cannot update, the award is dropped rather than stored.
        if (this.canUpdateUi()) {
            this.pendingPackageAward = info;
            this.showDefaultGiftDialog();
        }
    }

}
