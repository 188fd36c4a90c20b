/*
 * Routes each parsed chat-room system message to one of four listener lists, chosen by its integer
 * type code. The payload is cast only after an instanceof check, so a null or wrongly typed
 * payload is dropped without any listener call. The listener lists come in through the setters and
 * may stay null, in which case the matching dispatch helpers do nothing. Two values persist across
 * messages: the latest operation-change message, which refreshTask may deliver after a random
 * delay, and the highest positive game room id seen so far, which filters out game messages with a
 * lower id. stopRefresh cancels the pending delayed delivery, and both stopRefresh and
 * resetLastGameRoomId clear the game id.
 */
package app.chatroom2;

import android.text.TextUtils;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.AnchorPilotUpdateMsg;
import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveAiSoundPenalty;
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorRelationBindMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorTaskMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveAnimationLayerMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveAuditNotify;
import com.obratec.ting.android.live.common.lib.entity.LiveAwardGiftV2Msg;
import com.obratec.ting.android.live.common.lib.entity.LiveCarouselRankNotify;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexCountModel;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexFreeModel;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveFansProgressBean;
import com.obratec.ting.android.live.common.lib.entity.LiveGetAiGiftMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveGiftUnLockNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveGuardGuideBean;
import com.obratec.ting.android.live.common.lib.entity.DrabeVanNoPushStreamMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveLuckySilkBagMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNobelBenefitMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNobleExpireNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialNoticeMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialSwitchMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialTimerMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveRecallGiftGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserSuccessMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRemindPkMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRoomAvatarDecorate;
import com.obratec.ting.android.live.common.lib.entity.LiveRoomPreviewInfoUpdateNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalProgressMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveStreamCdnChangedMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveSurprisePackModel;
import com.obratec.ting.android.live.common.lib.entity.LiveTaskNotify;
import com.obratec.ting.android.live.common.lib.entity.LiveWealCenterModel;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiConfigInfo;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveImAiHelperMsg;
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonBirthInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatSystemMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFirstCommentAward;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonRoomSpecialMode;
import com.obratec.ting.android.live.lib.chatroom.entity.LiveFansRemindMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.SelfRewardGuidanceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNewUserImMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAdminUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCloseMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomComboBigGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCommonH5DialogMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCompleteWishListMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCoverChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomKtvPreOrderMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomLoveValueChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNewTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNotifyBottomButtonMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOperationChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRedPacketOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTitleUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNordaDorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomUserInfoUpdateMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCouponShowViewStatusMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGetNewCouponMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonLiveVideoInfoChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonPushJsData;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.live.base.ChatListener;
import app.live.base.ChatRoomEventListener;
import app.live.base.ChatRoomStateListener;
import app.live.base.RedPacketListener;
import app.livesettings.LiveAreaConfigListBean;
import live.setting.LiveSettingManager;
import login.UserInfoManager;

import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps each listener list by the reference handed to its setter, and each dispatch walks whatever
 * list is stored at that moment. Apart from the delayed operation-change path, every listener call
 * happens synchronously inside onSystemMessage.
 */
public class SystemMessageDispatcher {
    /**
     * Log tag shared by the admin-mismatch message, the stale game message and the
     * unrecognized-type message.
     */
    private static final String TAG = "qa0.x2";

    /**
     * Highest positive game room id accepted by type 122. It starts at 0, and while it is 0 no
     * positive id is dropped, because the filter only rejects a positive id strictly below this
     * value.
     */
    private long lastGameRoomId;
    /**
     * Receives warnings, notices, noble club updates, rule info, cover URLs, AI helper messages
     * and the admin add/remove flag. It is null until setRoomListeners is called, and null again
     * if that setter is passed null.
     */
    private @Nullable List<ChatListener> roomListeners;
    private List<RedPacketListener> fourthListeners;
    /**
     * Target of most message types, and of the forced refresh for type 29 and the delayed or
     * immediate operation-change delivery.
     */
    private @Nullable List<ChatRoomEventListener> secondListeners;
    /**
     * Receives user-info changes from admin updates, fans club and love value updates, skin and
     * title updates, and the two payload-less refresh signals for types 114 and 26.
     */
    private @Nullable List<ChatRoomStateListener> thirdListeners;
    /**
     * A single Runnable instance is reused, so the remove and post calls in case 15 refer to the
     * same object. The task reads operationChangeMessage when it runs rather than when it is
     * posted. A message stored between posting and running is therefore what gets delivered, and a
     * null field at that time makes dispatchToSecond skip the call.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            SystemMessageDispatcher.this.dispatchToSecond(operationChangeMessage,
                    (msg1, l) -> l.onOperationChange(msg1));
        }
    };
    /**
     * Written by every type 15 message, and never set to null there, because a missing payload is
     * replaced with an empty instance. It is null only before the first type 15 arrives, and it is
     * not cleared by stopRefresh.
     */
    private @Nullable CommonChatRoomOperationChangeMessage operationChangeMessage;

    /**
     * Lets one generic loop per listener list call a different listener method for each message
     * type. The msg argument is non-null on the non-forced paths; the forced paths in this class
     * always pass null.
     */
    interface Notifier<L, T> {
        void dispatch(@Nullable T msg, L listener);
    }

    /**
     * Shared by types 5 and 6, which differ only in isAdd. It acts only when the logged-in uid
     * from UserInfoManager.getUid2() is positive and equals toUid; otherwise it logs and drops the
     * message. On a match it first notifies the third listeners with a user-info message for that
     * uid, then passes isAdd to every room listener's handleVisibilityChange.
     */
    private void handleAdminUpdate(boolean isAdd,
                                   CommonChatRoomAdminUpdateMessage adminUpdateMessage) {
        if (adminUpdateMessage == null) {
            return;
        }

        // Example: uid 0 fails the first test whatever toUid is. Uid 42 with toUid 7 logs both
        // values and returns, while uid 42 with toUid 42 continues. getUid2() is called up to
        // three times here, once per comparison and once more for the log text.
        if (UserInfoManager.getUid2() <= 0L || UserInfoManager.getUid2() != adminUpdateMessage.toUid) {
            Logger.i(TAG,
                    "handleAddOrRemoveAdminMessage error，UserInfoManage.getUid() = "
                            + UserInfoManager.getUid2() + ", adminUpdateMessage.toUid = " + adminUpdateMessage.toUid);
            return;
        }

        // Only mUid is filled in; every other field keeps whatever the no-arg constructor gives
        // it.
        CommonChatUserInfoUpdateMessage userInfoUpdateMessage = new CommonChatUserInfoUpdateMessage();
        userInfoUpdateMessage.mUid = adminUpdateMessage.toUid;
        // The third listeners are notified before the room listeners, so any state they update
        // from this uid is already changed when handleVisibilityChange runs.
        dispatchToThird(userInfoUpdateMessage, (msg, l) -> l.onUserInfoChanged(msg));
        // isAdd is autoboxed to a non-null Boolean here, so the null check inside the notifier
        // always passes and each room listener receives the flag.
        dispatchToRoom(isAdd, (msg, l) -> {
            if (msg != null) {
                l.handleVisibilityChange(msg);
            }
        });
    }

    /**
     * Non-forced form: a null message produces no listener calls at all.
     */
    private <T> void dispatchToRoom(@Nullable T message, @NotNull Notifier<ChatListener, T> notifier) {
        dispatchToRoomIfPresent(message, false, notifier);
    }

    /**
     * Calls notifier once for each room listener, in list order. Nothing happens when
     * roomListeners is null; with a list present, a null message is sent only when force is true.
     */
    private <T> void dispatchToRoomIfPresent(@Nullable T message, boolean force,
                                             @NotNull Notifier<ChatListener, T> notifier) {
        if (roomListeners != null) {
            if (message != null || force) {
                for (ChatListener listener : roomListeners) {
                    notifier.dispatch(message, listener);
                }
            }
        }
    }

    /**
     * Non-forced form for the red packet listeners; a null message sends nothing.
     */
    private <T> void dispatchToFourth(@Nullable T message, @NotNull Notifier<RedPacketListener, T> notifier) {
        dispatchToFourthIfPresent(message, false, notifier);
    }

    /**
     * Same rule as the room helper: a null list means no calls, and a null message is sent to each
     * listener only when force is true.
     */
    private <T> void dispatchToFourthIfPresent(@Nullable T message, boolean force,
                                               @NotNull Notifier<RedPacketListener, T> notifier) {
        if (fourthListeners != null) {
            if (message != null || force) {
                for (RedPacketListener listener : fourthListeners) {
                    notifier.dispatch(message, listener);
                }
            }
        }
    }

    /**
     * Non-forced form for the second listeners; used by the refresh task and by most switch cases.
     */
    private <T> void dispatchToSecond(@Nullable T message, @NotNull Notifier<ChatRoomEventListener, T> notifier) {
        dispatchToSecondIfPresent(message, false, notifier);
    }

    /**
     * Iterates secondListeners when it is set. Case 29 is the only caller that passes force true,
     * and with it a null message.
     */
    private <T> void dispatchToSecondIfPresent(@Nullable T message, boolean force,
                                               @NotNull Notifier<ChatRoomEventListener, T> notifier) {
        if (secondListeners != null) {
            if (message != null || force) {
                for (ChatRoomEventListener listener : secondListeners) {
                    notifier.dispatch(message, listener);
                }
            }
        }
    }

    /**
     * Non-forced form for the third listeners; a null message sends nothing.
     */
    private <T> void dispatchToThird(@Nullable T message, @NotNull Notifier<ChatRoomStateListener, T> notifier) {
        dispatchToThirdIfPresent(message, false, notifier);
    }

    /**
     * Cases 114 and 26 call this with force true and a null message, so each third listener gets
     * its refresh call without any payload.
     */
    private <T> void dispatchToThirdIfPresent(@Nullable T message, boolean force,
                                              @NotNull Notifier<ChatRoomStateListener, T> notifier) {
        if (thirdListeners != null) {
            if (message != null || force) {
                for (ChatRoomStateListener listener : thirdListeners) {
                    notifier.dispatch(message, listener);
                }
            }
        }
    }

    /**
     * Switches on mType. For every case that reads a payload, instanceof is false for null, so a
     * missing or wrongly typed payload is skipped silently; only unknown type codes reach the
     * default log. Cases 603, 114, 26 and 29 ignore mParsedData completely. Several codes share a
     * payload class but call different listener methods: 5/6, 31/91, 96/76 and 104/42.
     */
    public void onSystemMessage(CommonChatSystemMessage message) {
        // A null message returns without logging, unlike an unknown type code.
        if (message == null) {
            return;
        }
        switch (message.mType) {
            // Types 90 and 89 go to the second listeners, each with its own festival payload class
            // and callback.
            case 90:
                if (message.mParsedData instanceof LiveSpringFestivalProgressMessage) {
                    dispatchToSecond((LiveSpringFestivalProgressMessage)message.mParsedData,
                            (msg, l) -> l.onSpringFestivalProgress(msg));
                }
                break;
            case 89:
                if (message.mParsedData instanceof LiveSpringFestivalMessage) {
                    dispatchToSecond((LiveSpringFestivalMessage)message.mParsedData,
                            (msg, l) -> l.onSpringFestival(msg));
                }
                break;
            // Types 5 and 6 carry the same payload class; only the isAdd flag handed to
            // handleAdminUpdate differs.
            case 5:
                if (message.mParsedData instanceof CommonChatRoomAdminUpdateMessage) {
                    handleAdminUpdate(true, (CommonChatRoomAdminUpdateMessage)message.mParsedData);
                }
                break;
            case 6:
                if (message.mParsedData instanceof CommonChatRoomAdminUpdateMessage) {
                    handleAdminUpdate(false, (CommonChatRoomAdminUpdateMessage)message.mParsedData);
                }
                break;
            // Every type 15 replaces the stored message. A null payload, or one of another class,
            // is swapped for a new empty CommonChatRoomOperationChangeMessage, so listeners are
            // still notified and never receive null from this path.
            case 15:
                if (message.mParsedData instanceof CommonChatRoomOperationChangeMessage) {
                    operationChangeMessage = (CommonChatRoomOperationChangeMessage)message.mParsedData;
                } else {
                    operationChangeMessage = new CommonChatRoomOperationChangeMessage();
                }
                // With the operation tab setting on, delivery is pushed back by a random whole
                // number of seconds; with it off, the stored message goes out at once.
                if (LiveSettingManager.isOperationTabEnabled()) {
                    Random random = new Random();
                    // A fresh Random is created per message, and nextInt(10) returns a value from
                    // 0 to 9 inclusive.
                    int nextInt = random.nextInt(10);
                    //默认10秒之内随机一个秒数
                    int delayMillis = (nextInt + 1) * 1000;
                    // The earlier posting of the same Runnable is removed before the new one is
                    // posted, so a burst of type 15 messages restarts the wait. Because the task
                    // reads the field when it runs, that run sends the newest stored message.
                    TaskScheduler.removeMain(refreshTask);
                    TaskScheduler.postMainDelayed(refreshTask, delayMillis);
                } else {
                    // Immediate path; the field was just assigned a non-null value above, so the
                    // second listeners are always called when their list exists.
                    dispatchToSecond(operationChangeMessage, (msg, l) -> l.onOperationChange(msg));
                }
                break;
            // Types 87 and 88 go straight to the second listeners with no field checks.
            case 87:
                if (message.mParsedData instanceof LiveAuditNotify) {
                    dispatchToSecond((LiveAuditNotify)message.mParsedData, (msg, l) -> l.onAuditNotify(msg));
                }
                break;
            case 88:
                if (message.mParsedData instanceof LiveCarouselRankNotify) {
                    dispatchToSecond((LiveCarouselRankNotify)message.mParsedData, (msg, l) -> l.onCarouselRank(msg));
                }
                break;
            // Listeners receive only the reason string, through onTextMessage. A null message is
            // skipped, but a null or empty reason is still passed on.
            case 602:
                if (message.mParsedData instanceof CommonChatRoomCloseMessage) {
                    dispatchToSecond((CommonChatRoomCloseMessage)message.mParsedData, (msg, l) -> {
                        if (msg != null) {
                            l.onTextMessage(msg.reason);
                        }
                    });
                }
                break;
            // Warnings with a null or empty txt are dropped. The check sits inside the notifier,
            // so it is evaluated once per room listener rather than once per message.
            case 8:
                if (message.mParsedData instanceof CommonChatRoomWarningMessage) {
                    dispatchToRoom((CommonChatRoomWarningMessage)message.mParsedData,
                            (msg, l) -> {
                                if (msg != null && !TextUtils.isEmpty(msg.txt)) {
                                    l.handleWarning(msg);
                                }
                            });
                }
                break;
            // Goes to the third listeners, unlike most types; case 603 also ends in the same
            // onFansClubUpdate callback.
            case 22:
                if (message.mParsedData instanceof CommonChatRoomFansClubUpdateMessage) {
                    dispatchToThird((CommonChatRoomFansClubUpdateMessage)message.mParsedData,
                            (msg, l) -> l.onFansClubUpdate(msg));
                }
                break;
            // The braces give fansClubUpdateMessage its own scope inside the switch. Any payload
            // is ignored: a new message with needUpdateClubInfo set is built every time, and since
            // it is never null, each third listener is called whenever the list exists.
            case 603: {
                CommonChatRoomFansClubUpdateMessage fansClubUpdateMessage = new CommonChatRoomFansClubUpdateMessage();
                fansClubUpdateMessage.needUpdateClubInfo = true;
                dispatchToThird(fansClubUpdateMessage, (msg, l) -> l.onFansClubUpdate(msg));
                break;
            }
            // Updates whose userId is zero or negative are filtered out inside the notifier, per
            // listener.
            case 46:
                if (message.mParsedData instanceof CommonChatRoomUserInfoUpdateMsg) {
                    dispatchToSecond((CommonChatRoomUserInfoUpdateMsg)message.mParsedData,
                            (msg, l) -> {
                                if (msg != null && msg.userId > 0) {
                                    l.onUserInfoUpdate(msg);
                                }
                            });
                }
                break;
            // Noble club updates go to the room listeners, not to the second listeners.
            case 23:
                if (message.mParsedData instanceof CommonChatRoomNobleClubUpdateMessage) {
                    dispatchToRoom((CommonChatRoomNobleClubUpdateMessage)message.mParsedData,
                            (msg, l) -> l.handleNobleClubUpdate(msg));
                }
                break;
            case 4:
                if (message.mParsedData instanceof CommonChatRoomStatusChangeMessage) {
                    dispatchToSecond((CommonChatRoomStatusChangeMessage)message.mParsedData,
                            (msg, l) -> l.onStatusChange(msg));
                }
                break;
            case 48:
                if (message.mParsedData instanceof CommonBusinessMsg) {
                    dispatchToSecond((CommonBusinessMsg)message.mParsedData, (msg, l) -> l.onBusinessMessage(msg));
                }
                break;
            case 24:
                if (message.mParsedData instanceof CommonChatNordaDorMessage) {
                    dispatchToSecond((CommonChatNordaDorMessage)message.mParsedData, (msg, l) -> l.onToast(msg));
                }
                break;
            case 25:
                if (message.mParsedData instanceof CommonChatRoomComboBigGiftMessage) {
                    dispatchToSecond((CommonChatRoomComboBigGiftMessage)message.mParsedData,
                            (msg, l) -> l.onComboBigGift(msg));
                }
                break;
            // Love value changes go to the third listeners.
            case 9:
                if (message.mParsedData instanceof CommonChatRoomLoveValueChangeMessage) {
                    dispatchToThird((CommonChatRoomLoveValueChangeMessage)message.mParsedData,
                            (msg, l) -> l.onLoveValueChange(msg));
                }
                break;
            // The only case that uses the red packet listener list.
            case 12:
                if (message.mParsedData instanceof CommonChatRoomRedPacketOverMessage) {
                    dispatchToFourth((CommonChatRoomRedPacketOverMessage)message.mParsedData,
                            (msg, l) -> l.handleRedPacketOver(msg));
                }
                break;
            case 54:
                if (message.mParsedData instanceof CommonChatRoomRankMessage) {
                    dispatchToSecond((CommonChatRoomRankMessage)message.mParsedData,
                            (msg, l) -> l.onRankMessage(msg));
                }
                break;
            case 32:
                if (message.mParsedData instanceof CommonChatRoomCompleteWishListMessage) {
                    dispatchToSecond((CommonChatRoomCompleteWishListMessage)message.mParsedData,
                            (msg, l) -> l.onWishListComplete(msg));
                }
                break;
            case 33:
                if (message.mParsedData instanceof CommonChatRoomAnchorVerifyWarningMessage) {
                    dispatchToSecond((CommonChatRoomAnchorVerifyWarningMessage)message.mParsedData,
                            (msg, l) -> l.onAnchorVerifyWarning(msg));
                }
                break;
            // Notices go to the room listeners through handleNotice.
            case 21:
                if (message.mParsedData instanceof CommonChatRoomNoticeMessage) {
                    dispatchToRoom((CommonChatRoomNoticeMessage)message.mParsedData,
                            (msg, l) -> l.handleNotice(msg));
                }
                break;
            case 65:
                if (message.mParsedData instanceof CommonLiveVideoInfoChangeMessage) {
                    dispatchToSecond((CommonLiveVideoInfoChangeMessage)message.mParsedData,
                            (msg, l) -> l.onVideoInfoChanged(msg));
                }
                break;
            case 57:
                if (message.mParsedData instanceof CommonCourseShopMessage) {
                    dispatchToSecond((CommonCourseShopMessage)message.mParsedData,
                            (msg, l) -> l.onCourseShop(msg));
                }
                break;
            // Forwarded only when topFansList is non-empty according to
            // CommonUtils.isCollectionEmpty. Type 91 carries the same class but goes to
            // onFansRankUpdate with just a null check.
            case 31:
                if (message.mParsedData instanceof CommonChatRoomFansRankMessage) {
                    dispatchToSecond((CommonChatRoomFansRankMessage)message.mParsedData, (msg, l) -> {
                        if (msg != null && !CommonUtils.isCollectionEmpty(msg.topFansList)) {
                            l.onFansRank(msg);
                        }
                    });
                }
                break;
            case 605:
                if (message.mParsedData instanceof CommonChatRoomInviteMicMessage) {
                    dispatchToSecond((CommonChatRoomInviteMicMessage)message.mParsedData,
                            (msg, l) -> l.onInviteMic(msg));
                }
                break;
            case 60:
                if (message.mParsedData instanceof CommonChatRoomKtvPreOrderMessage) {
                    dispatchToSecond((CommonChatRoomKtvPreOrderMessage)message.mParsedData,
                            (msg, l) -> l.onKtvPreOrder(msg));
                }
                break;
            case 55:
                if (message.mParsedData instanceof CommonChatRoomNewTopicMessage) {
                    dispatchToSecond((CommonChatRoomNewTopicMessage)message.mParsedData,
                            (msg, l) -> l.onNewTopic(msg));
                }
                break;
            // Type 122 is the only case that keeps state across messages: it drops messages whose
            // positive game room id is below the last accepted one, and records each accepted
            // positive id.
            case 122:
                if (message.mParsedData instanceof CommonChatGameMessage) {
                    CommonChatGameMessage gameMessage = ((CommonChatGameMessage)message.mParsedData);
                    // 0 stands for "no usable id"; it is kept when the string is null, empty or
                    // not parseable.
                    long gameRoomId = 0;
                    if (!TextUtils.isEmpty(gameMessage.gameRoomId)) {
                        // Example: "700" parses to 700. "abc", or a value too large for a long,
                        // throws NumberFormatException and leaves 0. "-5" parses to -5, which the
                        // checks below treat the same as 0.
                        try {
                            gameRoomId = Long.parseLong(gameMessage.gameRoomId);
                        } catch (NumberFormatException ignore) {
                        }
                    }

                    // Example with lastGameRoomId 500: incoming 300 is logged and dropped; 500
                    // passes, since equal ids are not older; 700 passes and becomes the new value.
                    // Any id of 0 or below always passes.
                    if (gameRoomId > 0 && gameRoomId < lastGameRoomId) {
                        Logger.i(TAG, "忽略旧游戏消息 gameRoomId:" + gameRoomId + ", lastGameRoomId:" + lastGameRoomId);
                        // Returns rather than breaking; nothing follows the switch, so the effect
                        // is the same as break.
                        return;
                    }

                    // Only positive ids move the filter, so a message without a usable id is
                    // neither dropped nor able to lower the stored value.
                    if (gameRoomId > 0) {
                        lastGameRoomId = gameRoomId;
                    }
                    dispatchToSecond(gameMessage, (msg, l) -> l.onGameMessage(msg));
                }
                break;
            case 108:
                if (message.mParsedData instanceof LiveNobleExpireNotifyMsg) {
                    dispatchToSecond((LiveNobleExpireNotifyMsg)message.mParsedData,
                            (msg, l) -> l.onNobleExpire(msg));
                }
                break;
            case 109:
                if (message.mParsedData instanceof LiveNewPkAnimMessage) {
                    dispatchToSecond((LiveNewPkAnimMessage)message.mParsedData,
                            (msg, l) -> l.onNewPkAnim(msg));
                }
                break;
            case 110:
                if (message.mParsedData instanceof LiveWealCenterModel) {
                    dispatchToSecond((LiveWealCenterModel)message.mParsedData,
                            (msg, l) -> l.onWealCenter(msg));
                }
                break;
            case 107:
                if (message.mParsedData instanceof LiveRoomPreviewInfoUpdateNotifyMsg) {
                    dispatchToSecond((LiveRoomPreviewInfoUpdateNotifyMsg)message.mParsedData,
                            (msg, l) -> l.onPreviewInfoUpdate(msg));
                }
                break;
            case 106:
                if (message.mParsedData instanceof LiveMoreLiveNotifyMsg) {
                    dispatchToSecond((LiveMoreLiveNotifyMsg)message.mParsedData,
                            (msg, l) -> l.onMoreLiveNotify(msg));
                }
                break;
            case 124:
                if (message.mParsedData instanceof CommonChatNewUserImMessage) {
                    dispatchToSecond((CommonChatNewUserImMessage)message.mParsedData,
                            (msg, l) -> l.onNewUserIm(msg));
                }
                break;
            case 62:
                if (message.mParsedData instanceof CommonChatHotTopicMessage) {
                    dispatchToSecond((CommonChatHotTopicMessage)message.mParsedData,
                            (msg, l) -> l.onHotTopic(msg));
                }
                break;
            // Payload-less refresh: force true sends null to each third listener, and the notifier
            // ignores it and calls onRefresh.
            case 114:
                dispatchToThirdIfPresent(null, true, (ignored, l) -> l.onRefresh());
                break;
            // Same forced pattern as 114, but calls onChatRoomRefresh on each third listener.
            case 26:
                dispatchToThirdIfPresent(null, true, (ignored, l) -> l.onChatRoomRefresh());
                break;
            case 58:
                if (message.mParsedData instanceof HeadAnchorInfo) {
                    dispatchToSecond((HeadAnchorInfo)message.mParsedData, (msg, l) -> l.onHeadAnchorInfo(msg));
                }
                break;
            case 97:
                if (message.mParsedData instanceof LiveFansProgressBean) {
                    dispatchToSecond((LiveFansProgressBean)message.mParsedData,
                            (msg, l) -> l.onFansProgress(msg));
                }
                break;
            case 98:
                if (message.mParsedData instanceof LiveGuardGuideBean) {
                    dispatchToSecond((LiveGuardGuideBean)message.mParsedData,
                            (msg, l) -> l.onGuardGuide(msg));
                }
                break;
            case 85:
                if (message.mParsedData instanceof LiveGetAiGiftMsg) {
                    dispatchToSecond((LiveGetAiGiftMsg)message.mParsedData, (msg, l) -> l.onAiGift(msg));
                }
                break;
            case 96:
                // Type 76 carries the same LiveAnchorTaskMessage class, but is routed to
                // onAnchorTask instead of onAnchorTaskUpdate.
                if (message.mParsedData instanceof LiveAnchorTaskMessage) {
                    dispatchToSecond((LiveAnchorTaskMessage)message.mParsedData,
                            (msg, l) -> l.onAnchorTaskUpdate(msg));
                }
                break;
            case 61:
                if (message.mParsedData instanceof PeldaRexCountModel) {
                    dispatchToSecond((PeldaRexCountModel)message.mParsedData,
                            (msg, l) -> l.onDanmuCount(msg));
                }
                break;
            case 105:
                if (message.mParsedData instanceof CommonChatFansIntimacyMsg) {
                    dispatchToSecond((CommonChatFansIntimacyMsg)message.mParsedData,
                            (msg, l) -> l.onFansIntimacy(msg));
                }
                break;
            case 53:
                if (message.mParsedData instanceof CommonBirthInfoMessage) {
                    dispatchToSecond((CommonBirthInfoMessage)message.mParsedData,
                            (msg, l) -> l.onBirthInfo(msg));
                }
                break;
            case 121:
                if (message.mParsedData instanceof LiveNobelBenefitMsg) {
                    dispatchToSecond((LiveNobelBenefitMsg)message.mParsedData,
                            (msg, l) -> l.onNobelBenefit(msg));
                }
                break;
            case 66:
                if (message.mParsedData instanceof LiveFansClubStatusModel) {
                    dispatchToSecond((LiveFansClubStatusModel)message.mParsedData,
                            (msg, l) -> l.onFansClubStatus(msg));
                }
                break;
            case 75:
                if (message.mParsedData instanceof LiveCommonActGiftGuideMsg) {
                    dispatchToSecond((LiveCommonActGiftGuideMsg)message.mParsedData,
                            (msg, l) -> l.onActGiftGuide(msg));
                }
                break;
            case 56:
                if (message.mParsedData instanceof CommonRoomSpecialMode) {
                    dispatchToSecond((CommonRoomSpecialMode)message.mParsedData,
                            (msg, l) -> l.onSpecialMode(msg));
                }
                break;
            case 59:
                if (message.mParsedData instanceof PeldaRexFreeModel) {
                    dispatchToSecond((PeldaRexFreeModel)message.mParsedData,
                            (msg, l) -> l.onDanmuFree(msg));
                }
                break;
            case 37:
                if (message.mParsedData instanceof CommonGoShoppingMessage) {
                    dispatchToSecond((CommonGoShoppingMessage)message.mParsedData,
                            (msg, l) -> l.onShoppingGuide(msg));
                }
                break;
            case 38:
                if (message.mParsedData instanceof CommonCouponShowViewStatusMsg) {
                    dispatchToSecond((CommonCouponShowViewStatusMsg)message.mParsedData,
                            (msg, l) -> l.onCouponViewStatus(msg));
                }
                break;
            case 36:
                if (message.mParsedData instanceof CommonGoodsOrderChangedMessage) {
                    dispatchToSecond((CommonGoodsOrderChangedMessage)message.mParsedData,
                            (msg, l) -> l.onGoodsOrderChanged(msg));
                }
                break;
            // Skin updates go to the third listeners rather than the second.
            case 17:
                if (message.mParsedData instanceof CommonChatRoomSkinUpdateMessage) {
                    dispatchToThird((CommonChatRoomSkinUpdateMessage)message.mParsedData,
                            (msg, l) -> l.onSkinUpdate(msg));
                }
                break;
            case 35:
                if (message.mParsedData instanceof CommonGoodsInfoChangedMessage) {
                    dispatchToSecond((CommonGoodsInfoChangedMessage)message.mParsedData,
                            (msg, l) -> l.onGoodsInfoChanged(msg));
                }
                break;
            case 39:
                if (message.mParsedData instanceof CommonGetNewCouponMsg) {
                    dispatchToSecond((CommonGetNewCouponMsg)message.mParsedData,
                            (msg, l) -> l.onNewCoupon(msg));
                }
                break;
            case 40:
                if (message.mParsedData instanceof CommonFansGroupMsg) {
                    dispatchToSecond((CommonFansGroupMsg)message.mParsedData,
                            (msg, l) -> l.onFansGroup(msg));
                }
                break;
            case 94:
                if (message.mParsedData instanceof LiveAnimationLayerMsg) {
                    dispatchToSecond((LiveAnimationLayerMsg)message.mParsedData,
                            (msg, l) -> l.onAnimationLayer(msg));
                }
                break;
            case 86:
                if (message.mParsedData instanceof LiveAiSoundPenalty) {
                    dispatchToSecond((LiveAiSoundPenalty)message.mParsedData,
                            (msg, l) -> l.onAiSoundPenalty(msg));
                }
                break;
            case 83:
                if (message.mParsedData instanceof LiveRecallGiftGuideMsg) {
                    dispatchToSecond((LiveRecallGiftGuideMsg)message.mParsedData,
                            (msg, l) -> l.onRecallGiftGuide(msg));
                }
                break;
            case 99:
                if (message.mParsedData instanceof FirstChargeNotify) {
                    dispatchToSecond((FirstChargeNotify)message.mParsedData,
                            (msg, l) -> l.onFirstCharge(msg));
                }
                break;
            case 82:
                if (message.mParsedData instanceof LiveTaskNotify) {
                    dispatchToSecond((LiveTaskNotify)message.mParsedData,
                            (msg, l) -> l.onTaskNotify(msg));
                }
                break;
            case 80:
                if (message.mParsedData instanceof LiveGiftUnLockNotifyMsg) {
                    dispatchToSecond((LiveGiftUnLockNotifyMsg)message.mParsedData,
                            (msg, l) -> l.onGiftUnlockNotify(msg));
                }
                break;
            case 78:
                if (message.mParsedData instanceof LiveStreamCdnChangedMsg) {
                    dispatchToSecond((LiveStreamCdnChangedMsg)message.mParsedData,
                            (msg, l) -> l.onStreamCdnChanged(msg));
                }
                break;
            case 76:
                // Same payload class as type 96; only the listener method differs.
                if (message.mParsedData instanceof LiveAnchorTaskMessage) {
                    dispatchToSecond((LiveAnchorTaskMessage)message.mParsedData,
                            (msg, l) -> l.onAnchorTask(msg));
                }
                break;
            case 92:
                if (message.mParsedData instanceof LiveRoomAvatarDecorate) {
                    dispatchToSecond((LiveRoomAvatarDecorate)message.mParsedData,
                            (msg, l) -> l.onAvatarDecorate(msg));
                }
                break;
            case 74:
                if (message.mParsedData instanceof LiveNewbieGuideMsg) {
                    dispatchToSecond((LiveNewbieGuideMsg)message.mParsedData, (msg, l) -> l.onNewbieGuide(msg));
                }
                break;
            case 111:
                if (message.mParsedData instanceof LiveRemindPkMsg) {
                    dispatchToSecond((LiveRemindPkMsg)message.mParsedData, (msg, l) -> l.onRemindPk(msg));
                }
                break;
            case 118:
                if (message.mParsedData instanceof LiveAnchorRelationBindMsg) {
                    dispatchToSecond((LiveAnchorRelationBindMsg)message.mParsedData,
                            (msg, l) -> l.onAnchorRelationBind(msg));
                }
                break;
            case 117:
                if (message.mParsedData instanceof LiveRelationBindUserMsg) {
                    dispatchToSecond((LiveRelationBindUserMsg)message.mParsedData,
                            (msg, l) -> l.onRelationBindUser(msg));
                }
                break;
            case 119:
                if (message.mParsedData instanceof LiveRelationBindUserSuccessMsg) {
                    dispatchToSecond((LiveRelationBindUserSuccessMsg)message.mParsedData,
                            (msg, l) -> l.onRelationBindSuccess(msg));
                }
                break;
            case 120:
                if (message.mParsedData instanceof LiveSurprisePackModel) {
                    dispatchToSecond((LiveSurprisePackModel)message.mParsedData,
                            (msg, l) -> l.onSurprisePack(msg));
                }
                break;
            case 41:
                if (message.mParsedData instanceof CommonChatRoomNotifyBottomButtonMsg) {
                    dispatchToSecond((CommonChatRoomNotifyBottomButtonMsg)message.mParsedData,
                            (msg, l) -> l.onBottomButtonNotify(msg));
                }
                break;
            // Types 104 and 42 both carry CommonChatRoomCommonH5DialogMsg; 104 calls onH5Dialog
            // and 42 calls onH5DialogNotify.
            case 104:
                if (message.mParsedData instanceof CommonChatRoomCommonH5DialogMsg) {
                    dispatchToSecond((CommonChatRoomCommonH5DialogMsg)message.mParsedData,
                            (msg, l) -> l.onH5Dialog(msg));
                }
                break;
            case 42:
                if (message.mParsedData instanceof CommonChatRoomCommonH5DialogMsg) {
                    dispatchToSecond((CommonChatRoomCommonH5DialogMsg)message.mParsedData,
                            (msg, l) -> l.onH5DialogNotify(msg));
                }
                break;
            case 95:
                if (message.mParsedData instanceof LiveAwardGiftV2Msg) {
                    dispatchToSecond((LiveAwardGiftV2Msg)message.mParsedData,
                            (msg, l) -> l.onAwardGift(msg));
                }
                break;
            // Payload-less refresh for the second listeners: force true delivers null, and the
            // notifier ignores it and calls onUiRefresh.
            case 29:
                dispatchToSecondIfPresent(null, true, (ignored, l) -> l.onUiRefresh());
                break;
            case 51:
                if (message.mParsedData instanceof CommonFirstCommentAward) {
                    dispatchToSecond((CommonFirstCommentAward)message.mParsedData,
                            (msg, l) -> l.onFirstCommentAward(msg));
                }
                break;
            case 52:
                if (message.mParsedData instanceof LiveFansRemindMessage) {
                    dispatchToSecond((LiveFansRemindMessage)message.mParsedData,
                            (msg, l) -> l.onFansRemind(msg));
                }
                break;
            case 13:
                if (message.mParsedData instanceof CommonChatRoomTopicUpdateMessage) {
                    dispatchToSecond((CommonChatRoomTopicUpdateMessage)message.mParsedData,
                            (msg, l) -> l.onTopicUpdate(msg));
                }
                break;
            // Only the title string reaches the third listeners, through onStringUpdate, and empty
            // titles are skipped.
            case 601:
                if (message.mParsedData instanceof CommonChatRoomTitleUpdateMessage) {
                    dispatchToThird((CommonChatRoomTitleUpdateMessage)message.mParsedData,
                            (msg, st) -> {
                                if (msg != null && !TextUtils.isEmpty(msg.title)) {
                                    st.onStringUpdate(msg.title);
                                }
                            });
                }
                break;
            // Only the url string reaches the room listeners, through handlePlainText; a null or
            // empty url is skipped per listener.
            case 609:
                if (message.mParsedData instanceof CommonChatRoomCoverChangeMessage) {
                    dispatchToRoom((CommonChatRoomCoverChangeMessage)message.mParsedData,
                            (msg, l) -> {
                                if (msg != null && !TextUtils.isEmpty(msg.url)) {
                                    l.handlePlainText(msg.url);
                                }
                            });
                }
                break;
            // Rule info updates go to the room listeners unchanged.
            case 600:
                if (message.mParsedData instanceof CommonChatRoomRuleInfoUpdateMessage) {
                    dispatchToRoom((CommonChatRoomRuleInfoUpdateMessage)message.mParsedData,
                            (msg, l) -> l.handleRuleInfoUpdate(msg));
                }
                break;
            case 123:
                if (message.mParsedData instanceof CommonChatWantPlayGameMessage) {
                    dispatchToSecond((CommonChatWantPlayGameMessage)message.mParsedData,
                            (msg, l) -> l.onWantPlayGame(msg));
                }
                break;
            case 28:
                if (message.mParsedData instanceof CommonChatRoomBigSvgMessage) {
                    dispatchToSecond((CommonChatRoomBigSvgMessage)message.mParsedData,
                            (msg, l) -> l.onBigSvg(msg));
                }
                break;
            case 70:
                if (message.mParsedData instanceof DrabeVanNoPushStreamMessage) {
                    dispatchToSecond((DrabeVanNoPushStreamMessage)message.mParsedData,
                            (msg, l) -> l.onHostNoPushStream(msg));
                }
                break;
            // AI helper messages go to the room listeners through handleAiHelperMessage.
            case 93:
                if (message.mParsedData instanceof LiveImAiHelperMsg) {
                    dispatchToRoom((LiveImAiHelperMsg)message.mParsedData,
                            (msg, l) -> l.handleAiHelperMessage(msg));
                }
                break;
            case 73:
                if (message.mParsedData instanceof LiveLuckySilkBagMessage) {
                    dispatchToSecond((LiveLuckySilkBagMessage)message.mParsedData,
                            (msg, l) -> l.onLuckySilkBag(msg));
                }
                break;
            case 68:
                if (message.mParsedData instanceof LiveOfficialNoticeMessage) {
                    dispatchToSecond((LiveOfficialNoticeMessage)message.mParsedData,
                            (msg, l) -> l.onOfficialNotice(msg));
                }
                break;
            case 67:
                if (message.mParsedData instanceof LiveOfficialTimerMessage) {
                    dispatchToSecond((LiveOfficialTimerMessage)message.mParsedData,
                            (msg, l) -> l.onOfficialTimer(msg));
                }
                break;
            case 69:
                if (message.mParsedData instanceof LiveOfficialSwitchMessage) {
                    dispatchToSecond((LiveOfficialSwitchMessage)message.mParsedData,
                            (msg, l) -> l.onOfficialSwitch(msg));
                }
                break;
            case 115:
                if (message.mParsedData instanceof AnchorPilotUpdateMsg) {
                    dispatchToSecond((AnchorPilotUpdateMsg)message.mParsedData,
                            (msg, l) -> l.onAnchorPilotUpdate(msg));
                }
                break;
            case 44:
                if (message.mParsedData instanceof CommonChatRoomOnlineUserListMsg) {
                    dispatchToSecond((CommonChatRoomOnlineUserListMsg)message.mParsedData,
                            (msg, l) -> l.onOnlineUserList(msg));
                }
                break;
            // Same class as type 31, but with no topFansList check: any non-null message reaches
            // onFansRankUpdate, even one with an empty list.
            case 91:
                if (message.mParsedData instanceof CommonChatRoomFansRankMessage) {
                    dispatchToSecond((CommonChatRoomFansRankMessage)message.mParsedData, (msg, l) -> {
                        if (msg == null) {
                            return;
                        }
                        l.onFansRankUpdate(msg);
                    });
                }
                break;
            case 47:
                if (message.mParsedData instanceof CommonPushJsData) {
                    dispatchToSecond((CommonPushJsData)message.mParsedData, (msg, l) -> l.onPushJsData(msg));
                }
                break;
            // The payload class comes from the live settings package but is routed to
            // onChatNotice.
            case 116:
                if (message.mParsedData instanceof LiveAreaConfigListBean) {
                    dispatchToSecond((LiveAreaConfigListBean)message.mParsedData,
                            (msg, l) -> l.onChatNotice(msg));
                }
                break;
            case 50:
                if (message.mParsedData instanceof SelfRewardGuidanceMessage) {
                    dispatchToSecond((SelfRewardGuidanceMessage)message.mParsedData,
                            (msg, l) -> l.onSelfRewardGuidance(msg));
                }
                break;
            // The payload is a nested config class of LiveAnchorAiConfigInfo, and it is matched on
            // that nested type.
            case 103:
                if (message.mParsedData instanceof LiveAnchorAiConfigInfo.GiftScreenshotConfig) {
                    dispatchToSecond((LiveAnchorAiConfigInfo.GiftScreenshotConfig)message.mParsedData,
                            (msg, l) -> l.onGiftScreenshotConfig(msg));
                }
                break;
            // Reached only for type codes with no case. The message is appended to the log text
            // through its string form, which for a plain object is its class name and hash.
            default:
                Logger.i(TAG, "未识别的系统消息，SysMessage = " + message);
                break;
        }
    }

    /**
     * Cancels the pending delayed operation-change delivery and clears the game id filter, so the
     * next positive game room id is accepted whatever came before. operationChangeMessage and the
     * listener lists are left as they are.
     */
    public void stopRefresh() {
        TaskScheduler.removeMain(refreshTask);
        lastGameRoomId = 0;
    }

    /**
     * Clears only the game id filter; a delayed operation-change delivery that is already posted
     * still runs.
     */
    public void resetLastGameRoomId() {
        lastGameRoomId = 0;
    }


    /**
     * Stores the list reference as given, and later dispatches iterate that same object, so
     * changes the caller makes to it afterwards show up. Passing null turns room dispatch off.
     */
    public void setRoomListeners(List<ChatListener> listeners) {
        this.roomListeners = listeners;
    }

    /**
     * Same reference rule; null stops delivery of type 12.
     */
    public void setFourthListeners(List<RedPacketListener> listeners) {
        this.fourthListeners = listeners;
    }

    /**
     * Same reference rule; null stops delivery of every second-listener type, including the
     * delayed operation-change run.
     */
    public void setSecondListeners(List<ChatRoomEventListener> listeners) {
        this.secondListeners = listeners;
    }

    /**
     * Same reference rule; null stops delivery of third-listener types, including the admin
     * user-info update and the forced refreshes.
     */
    public void setThirdListeners(List<ChatRoomStateListener> listeners) {
        this.thirdListeners = listeners;
    }
}
