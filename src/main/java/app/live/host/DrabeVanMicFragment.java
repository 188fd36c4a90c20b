/*
 * Lets a viewer of a course live room apply for, join and leave co-hosting on the room's mic, and
 * draws the resulting audio and video on screen. onViewCreated finds the preview view and mic
 * service, then registers micListener with the room core; every status, user-list and stream event
 * then flows through that listener into the preview, two TextureViews, the users dialog and the
 * QuataTixControl component. Joining runs enableMic (type menu, identity check, permissions,
 * requestJoinMic), and on acceptance requestMicStart and prepareMicStreamInfo before joinAnchor
 * and the local preview. The shared fields isMicOpen, userStatus, micStreamInfo and
 * isScreenShareShowing carry state between these callbacks, and the player views are looked up
 * lazily by initPlayerViews.
 */
package app.live.host;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.live.util.CyleNiaHelper;
import live.course.CourseLiveRoom;
import course.room.CourseMicListener;
import course.room.CourseRoomCore;
import app.resources2.DrawableIds;
import login.UserInfoManager;
import app.live.micconst.MicTypeConstants;
import app.live.position.LiveViewPositionManager;
import callback.ResultCallback;
import app.live.room.RoomCoreManager;
import app.async.TaskScheduler;
import app.stats2.ToastUtil;
import app.ui.util.ViewUtils;
import app.live.userverify.LiveVerifyManager;
import app.live.userverify.UserVerifyCallback;
import auth.AuthResult;
import app.media.VideoEncodeProfile;
import app.live.ids.LiveViewIds;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveLogHelper;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.view.dialog.BottomMenuClickDialog;
import com.obratec.ting.android.live.quatatix.QuataTixView;
import com.obratec.ting.android.live.quatatix.MicUsersDialog;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.model.mic.MicStreamInfo;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.cylenia.lib.data.VideoAvConfig;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.mic.api.IXmSingleRoomMicService;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUser;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DrabeVanMicFragment extends CourseLiveRoom implements HostMicControl {
    public static final String TAG = "a";
    /**
     * Taken from QuataTixControl in onViewCreated and null when that component is absent; each use
     * in this class checks it for null first.
     */
    private IXmMicService micService;
    /**
     * Built on the first enableMic and reused; setHostData drops it so the next call builds a
     * fresh menu.
     */
    protected BottomMenuClickDialog micTypeDialog;
    /**
     * Built on the first stopMic and kept for later calls.
     */
    protected BottomMenuClickDialog cancelApplyDialog;
    /**
     * Created once by initMicUsersDialog, which callers run before touching it, so after that call
     * it is never null.
     */
    private MicUsersDialog micUsersDialog;
    private QuataTixView micView;
    private TextureView desktopPlayerView;
    private TextureView cameraPlayerView;
    /**
     * Original layout of the desktop view, captured before any change; a camera stream shown alone
     * uses these full-size params.
     */
    private RelativeLayout.LayoutParams desktopLayoutParams;
    /**
     * Original, smaller layout of the camera view; the camera moves into it while a screen share
     * holds the full-size slot.
     */
    private RelativeLayout.LayoutParams cameraLayoutParams;
    /**
     * True while the host's screen stream plays in desktopPlayerView; it decides which of the two
     * layouts the camera view gets.
     */
    private boolean isScreenShareShowing;
    private ObjectAnimator renderViewAnimator;
    /**
     * Set and cleared by the animator listener in translateRenderView; while true, new translate
     * requests are dropped instead of queued.
     */
    private boolean isAnimating;
    private MicStreamInfo micStreamInfo;
    /**
     * Last status delivered to onMicStatusChanged; startMic does nothing until it is set.
     */
    private MicStatus micStatus;
    /**
     * This viewer's own mic state as last applied; starts offline and is reset to offline whenever
     * the room's mic closes.
     */
    protected UserStatus userStatus = UserStatus.USER_STATUS_OFFLINE;
    /**
     * Whether the room's mic is open, as of the previous status; it is compared with the new
     * status before being overwritten so transitions can be detected.
     */
    private boolean isMicOpen = false;
    /**
     * Set from the first online user's mic type, or from this viewer's own mic type, each time a
     * user list arrives.
     */
    private boolean isAudioMicMode = true;
    /**
     * Registered with the course room core in onViewCreated, and also called directly by
     * onSwitchRoom and handleUserStatus to reuse its handling.
     */
    private final CourseMicListener micListener = new CourseMicListener() {
        // Gives the room core the surface for the local preview; returns null until onViewCreated
        // has found micView.
        @Override
        public View getView() {
            if (micView == null) {
                return null;
            }
            return micView.getVideoPreview();
        }

        // Because isMicOpen still holds the previous value until the end of this method,
        // requestMicStatus or queryMicStatus fire once per open or close transition, not on every
        // repeat status. Example: an open mic closes while this viewer is on it; the
        // end-of-session toast shows, the flv stream is reopened, userStatus becomes offline,
        // views hide, and queryMicStatus runs because true differs from false.
        @Override
        public void onMicStatusChanged(@Nullable MicStatus status, boolean z) {
            QuataTixControl micControl = DrabeVanMicFragment.this.findComponent(QuataTixControl.class);
            micStatus = status;
            if (status.isOpen) {
                if (isMicOpen != status.isOpen && micControl != null) {
                    micControl.requestMicStatus(z);
                }
            } else {
                if (userStatus == UserStatus.USER_STATUS_MICING) {
                    ToastUtil.showToast("\u672c\u6b21\u8fde\u7ebf\u5df2\u7ed3\u675f");
                }
                if (micControl != null) {
                    // With the mic closed the regular flv stream is turned back on.
                    micControl.openFlvStream(true);
                }
                userStatus = UserStatus.USER_STATUS_OFFLINE;
                DrabeVanMicFragment.this.hideMicView();
                if (micUsersDialog != null) {
                    micUsersDialog.dismiss();
                }
                // The player views exist only after initPlayerViews has found them, so they are
                // hidden only when the camera view is known.
                if (DrabeVanMicFragment.this.canUpdateUi() && cameraPlayerView != null) {
                    cameraPlayerView.setVisibility(View.GONE);
                    desktopPlayerView.setVisibility(View.GONE);
                }
                isScreenShareShowing = false;
                if (isMicOpen != status.isOpen && micControl != null) {
                    micControl.queryMicStatus(z);
                }
            }
            isMicOpen = status.isOpen;
            // The apply button needs the mic open, joining allowed and this viewer not already on
            // mic; the same rule is used in startMic.
            boolean canApply = status.isOpen && status.isAllowJoin;
            if (micUsersDialog != null) {
                micUsersDialog.setMicApplyVisible(canApply && userStatus != UserStatus.USER_STATUS_MICING);
            }
        }

        // With a non-empty list, the audio or video choice is made from the first user's mic type
        // only. If this viewer is in the list the preview shows the users (audio) or the pending
        // layout (video). If not, and the mic is open, a video first user shifts the host's render
        // view and clears the preview, while audio shows the list. An empty list clears the
        // preview and moves the render view back.
        @Override
        public void onOnlineUsersInfo(@Nullable OnlineUserListSyncResult result) {
            if (result != null && DrabeVanMicFragment.this.canUpdateUi()) {
                // Ensures micUsersDialog exists before updateMicUsers is called on it.
                DrabeVanMicFragment.this.initMicUsersDialog();
                if (result.mOnlineUsers != null) {
                    micUsersDialog.updateMicUsers(result.mOnlineUsers);
                }
                QuataTixControl micControl = DrabeVanMicFragment.this.findComponent(QuataTixControl.class);
                List<OnlineUser> onlineUsers = result.mOnlineUsers;
                if (onlineUsers != null && !onlineUsers.isEmpty()) {
                    OnlineUser firstUser = result.mOnlineUsers.get(0);
                    Iterator<OnlineUser> iterator = result.mOnlineUsers.iterator();
                    boolean selfOnMic = false;
                    while (iterator.hasNext()) {
                        // Scans the whole list for this viewer's uid, stopping at the first match.
                        if (iterator.next().userId == UserInfoManager.getUid2()) {
                            selfOnMic = true;
                            break;
                        }
                    }
                    if (UserInfoManager.isLoggedIn() && selfOnMic) {
                        if (firstUser.userMicType == UserMicType.USER_MIC_TYPE_AUDIO) {
                            isAudioMicMode = true;
                            micView.updateMicUsers(result.mOnlineUsers);
                        } else {
                            isAudioMicMode = false;
                            micView.showPendingUsers(result.mOnlineUsers);
                        }
                        // The preview is only made visible in portrait; onOrientationChanged2
                        // hides it in landscape as well.
                        if (!DrabeVanMicFragment.this.isLandscape()) {
                            micView.show();
                        }
                        DrabeVanMicFragment.this.traceMicViewShow();
                        if (micControl != null) {
                            micControl.setMicViewVisible(true);
                        }
                    } else if (DrabeVanMicFragment.this.canUpdateUi() && !selfOnMic && isMicOpen) {
                        if (firstUser.userMicType == UserMicType.USER_MIC_TYPE_VIDEO) {
                            isAudioMicMode = false;
                            DrabeVanMicFragment.this.translateRenderView(true);
                            micView.clear();
                            if (micControl != null) {
                                micControl.setMicViewVisible(false);
                            }
                        } else {
                            isAudioMicMode = true;
                            micView.updateMicUsers(result.mOnlineUsers);
                            if (!DrabeVanMicFragment.this.isLandscape()) {
                                micView.show();
                            }
                            DrabeVanMicFragment.this.traceMicViewShow();
                            if (micControl != null) {
                                micControl.setMicViewVisible(true);
                            }
                        }
                    }
                    Logger.d(TAG, "onRecvOnlineUsers");
                    // Ends here so the empty-list handling below runs only for an empty or null
                    // user list.
                    return;
                }
                // The list is empty here; the preview is cleared either way, but when this viewer
                // is not on the preview it stays as it is while userStatus is still MICING.
                if (micView.isSelfOnMic()) {
                    if (DrabeVanMicFragment.this.canUpdateUi()) {
                        DrabeVanMicFragment.this.translateRenderView(false);
                        micView.clear();
                        if (micControl != null) {
                            micControl.setMicViewVisible(false);
                        }
                    }
                } else if (DrabeVanMicFragment.this.canUpdateUi()) {
                    if (userStatus != UserStatus.USER_STATUS_MICING) {
                        DrabeVanMicFragment.this.translateRenderView(false);
                        micView.clear();
                        if (micControl != null) {
                            micControl.setMicViewVisible(false);
                        }
                    }
                }
            }
        }

        // Runs in two phases: without stream info it loads that first and calls itself again with
        // the same micType, which then takes the first branch because prepareMicStreamInfo has
        // stored micStreamInfo. If the load fails nothing further happens. requestMicStart calls
        // back only for a logged-in user, after the AV SDK is ready.
        @Override
        public void onRequestJoinAnchorAccept(@Nullable UserMicType micType) {
            Logger.d(TAG, "onRequestJoinAnchorAccept:" + micType);
            if (micStreamInfo != null) {
                DrabeVanMicFragment.this.requestMicStart(UserStatus.USER_STATUS_MICING, new ResultCallback<Boolean>() {
                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showFailToast("\u521d\u59cb\u5316\u8fde\u9ea6SDK\u5931\u8d25");
                    }

                    @Override
                    public void onSuccess(@Nullable Boolean result) {
                        // The extra info written here travels with the stream; onUserJoinMic and
                        // onStreamExtraInfoUpdate on other clients read isOnlyAudio from it.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("isOnlyAudio", micType == UserMicType.USER_MIC_TYPE_AUDIO);
                            object.put("uid", UserInfoManager.getUid2());
                            object.put("isAnchor", false);
                            micStreamInfo.setExtraInfo(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (micService != null) {
                            micService.enableAGC(true);
                            micService.joinAnchor(micStreamInfo, micType);
                            // For video the pending list display is cleared and the local camera
                            // preview is started on micView's surface.
                            if (micType == UserMicType.USER_MIC_TYPE_VIDEO) {
                                micView.showPendingUsers(null);
                                micService.startLocalPreview(micView.getVideoPreview());
                            }
                        }
                        QuataTixControl micControl = DrabeVanMicFragment.this.findComponent(QuataTixControl.class);
                        if (micControl != null) {
                            micControl.setMicViewVisible(true);
                        }
                        if (!DrabeVanMicFragment.this.isLandscape()) {
                            micView.show();
                        }
                        DrabeVanMicFragment.this.traceMicViewShow();
                    }
                });
                return;
            }
            // No stream info yet: load it first, then accept again
            DrabeVanMicFragment.this.prepareMicStreamInfo(new ResultCallback<Integer>() {
                @Override
                public void onSuccess(@Nullable Integer num) {
                    onRequestJoinAnchorAccept(micType);
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }

        // Ignores null info and screen streams. For camera streams it acts only when the
        // isOnlyAudio key is present: true hides the camera view, false shows it and rebinds the
        // stream to it. A stream without the key leaves the view unchanged.
        @Override
        public void onStreamExtraInfoUpdate(@Nullable StreamInfo streamInfo) {
            if (streamInfo != null) {
                DrabeVanMicFragment.this.initPlayerViews();
                if (!DrabeVanMicFragment.this.isScreenStream(streamInfo.extraInfo)) {
                    try {
                        JSONObject jSONObject = new JSONObject(streamInfo.extraInfo);
                        if (jSONObject.has("isOnlyAudio")) {
                            if (jSONObject.optBoolean("isOnlyAudio", true)) {
                                cameraPlayerView.setVisibility(View.GONE);
                                return;
                            }
                            cameraPlayerView.setVisibility(View.VISIBLE);
                            if (micService != null) {
                                micService.updatePlayView(streamInfo.streamId, cameraPlayerView);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // isOnlyAudio defaults to true when extraInfo is empty or cannot be parsed, so such a
        // stream is played as audio with no view. Video is drawn only for the host's uid or this
        // viewer's own uid; other users' video is not placed. Example: the host's camera joins
        // while a screen share plays, so the camera gets cameraLayoutParams, the small window;
        // with no share it gets desktopLayoutParams.
        @Override
        public void onUserJoinMic(@Nullable String uid, @Nullable String streamId, @Nullable String extraInfo) {
            boolean isOnlyAudio;
            if (!TextUtils.isEmpty(extraInfo)) {
                try {
                    isOnlyAudio = new JSONObject(extraInfo).optBoolean("isOnlyAudio", true);
                } catch (Exception e) {
                    e.printStackTrace();
                    isOnlyAudio = true;
                }
            } else {
                isOnlyAudio = true;
            }
            if (isOnlyAudio) {
                if (micService != null) {
                    micService.startPlayAudioStream(streamId);
                }
            } else if (TextUtils.equals(uid, "" + DrabeVanMicFragment.this.getHostUid())
                    || TextUtils.equals(uid, "" + UserInfoManager.getUid2())) {
                DrabeVanMicFragment.this.initPlayerViews();
                if (DrabeVanMicFragment.this.isScreenStream(extraInfo)) {
                    // Screen share goes full size, the camera moves to the small window
                    isScreenShareShowing = true;
                    cameraPlayerView.setLayoutParams(cameraLayoutParams);
                    ViewUtils.setVisibilityAll(View.VISIBLE, desktopPlayerView);
                    if (micService != null) {
                        micService.startPlayVideoStream(streamId, desktopPlayerView);
                    }
                } else {
                    ViewUtils.setVisibilityAll(View.VISIBLE, cameraPlayerView);
                    // The camera keeps the small window while a share is on screen and otherwise
                    // fills the full-size slot.
                    cameraPlayerView.setLayoutParams(isScreenShareShowing ? cameraLayoutParams : desktopLayoutParams);
                    if (micService != null) {
                        micService.startPlayVideoStream(streamId, cameraPlayerView);
                    }
                }
            }
        }

        // Only the host's screen stream leaving changes layout: the share flag clears and the
        // camera returns to the full-size params. Other departures change no layout here.
        @Override
        public void onUserLeaveMic(@Nullable String uid, @Nullable String streamId, @Nullable String extraInfo) {
            DrabeVanMicFragment.this.initPlayerViews();
            if (!TextUtils.isEmpty(uid) && uid.equals(String.valueOf(DrabeVanMicFragment.this.getHostUid()))
                    && DrabeVanMicFragment.this.isScreenStream(extraInfo)) {
                isScreenShareShowing = false;
                cameraPlayerView.setLayoutParams(desktopLayoutParams);
            }
        }

        // While this viewer is on mic the flv stream is switched off; for any other status it is
        // switched back on and both player views are hidden. The deeper transition handling runs
        // only while the room's mic is open.
        @Override
        public void onUserStatusChanged(@NonNull UserStatusSyncResult userStatusSyncResult) {
            QuataTixControl micControl = DrabeVanMicFragment.this.findComponent(QuataTixControl.class);
            if (userStatusSyncResult.userStatus == UserStatus.USER_STATUS_MICING) {
                if (DrabeVanMicFragment.this.canUpdateUi() && cameraPlayerView != null && micControl != null) {
                    micControl.openFlvStream(false);
                }
                DrabeVanMicFragment.this.initPlayerViews();
            } else {
                if (DrabeVanMicFragment.this.canUpdateUi() && cameraPlayerView != null && micControl != null) {
                    micControl.openFlvStream(true);
                    cameraPlayerView.setVisibility(View.GONE);
                    desktopPlayerView.setVisibility(View.GONE);
                }
                isScreenShareShowing = false;
            }
            if (isMicOpen) {
                DrabeVanMicFragment.this.handleUserStatus(userStatusSyncResult);
                // Assigned after handleUserStatus, which compares against the previous userStatus
                // to detect the transition.
                userStatus = userStatusSyncResult.userStatus;
            }
            if (userStatus == UserStatus.USER_STATUS_MICING
                    && userStatusSyncResult.userStatus == UserStatus.USER_STATUS_OFFLINE) {
                ToastUtil.showToast("\u672c\u6b21\u8fde\u7ebf\u5df2\u7ed3\u675f");
            }
        }
    };

    // Shifts the host's render view sideways so the mic video is not covered
    @SuppressLint("NewApi")
    private void translateRenderView(boolean shift) {
        // The render view comes from the player view of QuataTixControl; without the component or
        // player there is nothing to move.
        QuataTixControl micControl = findComponent(QuataTixControl.class);
        View renderView;
        if (micControl != null && micControl.getPlayerView() != null) {
            renderView = micControl.getPlayerView().getRenderView();
        } else {
            renderView = null;
        }
        if (renderView != null && !this.isAnimating && canUpdateUi()) {
            // Half the overflow of the render view past the screen width. Example: measured width
            // 1440 on a 1080 screen gives (1440 - 1080) / 2 = 180, so a shift animates
            // translationX from 0 to -180 over 1200 ms.
            int offset = (renderView.getMeasuredWidth() - ScreenUtil.getScreenWidth()) / 2;
            // A render view no wider than the screen gives an offset of 0 or less, and nothing
            // moves.
            if (offset > 0) {
                this.renderViewAnimator = null;
                if (shift) {
                    float target = -offset;
                    // Already at the shifted position, so no animation is started that would snap
                    // back to 0 first.
                    if (renderView.getTranslationX() == target) {
                        return;
                    }
                    this.renderViewAnimator = ObjectAnimator.ofFloat(renderView, "translationX", new float[]{0.0f, target}).setDuration(1200L);
                } else {
                    if (renderView.getTranslationX() == 0.0f) {
                        return;
                    }
                    // The reverse animation always starts from -offset, whatever the current
                    // translation is.
                    this.renderViewAnimator = ObjectAnimator.ofFloat(renderView, "translationX", new float[]{-offset, 0.0f}).setDuration(1200L);
                }
                this.renderViewAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        isAnimating = true;
                    }
                });
                this.renderViewAnimator.start();
            }
        }
    }

    /**
     * Idempotent: only the first call creates the dialog and wires it. Hang-up and mute buttons
     * get empty listeners, and the dialog's actions go through MicUserActionListener instead.
     */
    private void initMicUsersDialog() {
        if (this.micUsersDialog == null) {
            this.micUsersDialog = new MicUsersDialog();
            this.micUsersDialog.setHangUpClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            this.micUsersDialog.setMuteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            this.micUsersDialog.setListener(new MicUsersDialog.MicUserActionListener() {
                @Override
                public void onUserSelected(long uid) {
                    // Selecting a user in the dialog passes that uid to QuataTixControl as the
                    // anchor.
                    DrabeVanMicFragment.this.findComponent(QuataTixControl.class).setAnchorUid(uid);
                }

                @Override
                public void onClose() {
                    // Closing the dialog goes to enableMic, which opens the audio or video choice
                    // menu after a 200 ms delay.
                    DrabeVanMicFragment.this.enableMic();
                }

                @Override
                public void muteSelf(boolean mute, @NonNull ISendCallback iSendCallback) {
                    // Mute and quit requests go through the mic service with the dialog's own send
                    // callback for the result.
                    if (micService != null) {
                        micService.muteSelf(mute, iSendCallback);
                    }
                }

                @Override
                public void quitJoinAnchor(@NonNull ISendCallback iSendCallback) {
                    if (micService != null) {
                        micService.quitJoinAnchor(iSendCallback);
                    }
                }
            });
        }
    }

    /**
     * Clears the preview and tells QuataTixControl it is hidden; does nothing once the UI can no
     * longer be updated.
     */
    private void hideMicView() {
        if (canUpdateUi()) {
            QuataTixView view = this.micView;
            if (view != null) {
                view.clear();
                QuataTixControl micControl = findComponent(QuataTixControl.class);
                if (micControl != null) {
                    micControl.setMicViewVisible(false);
                }
            }
        }
    }

    /**
     * Only audio and video types are handled; any other type returns before any UI change. Mic
     * state codes passed to updateMicState are 2 for waiting, 4 for on mic and 1 for offline. On
     * MICING, checkMicPermission returns false when nothing is missing, and the join is accepted
     * at once; otherwise it is accepted from onGranted, and denial quits the join. Example: an
     * audio user turns MICING with RECORD_AUDIO granted, so onRequestJoinAnchorAccept(AUDIO) runs
     * immediately.
     */
    private void handleUserStatus(UserStatusSyncResult userStatusSyncResult) {
        int micType;
        if (userStatusSyncResult.userMicType == UserMicType.USER_MIC_TYPE_AUDIO) {
            micType = MicTypeConstants.audioMicType;
        } else if (userStatusSyncResult.userMicType != UserMicType.USER_MIC_TYPE_VIDEO) {
            return;
        } else {
            micType = MicTypeConstants.videoMicType;
        }
        // Uses both player views directly, so initPlayerViews must already have found them. The
        // desktop view is visible only while on mic; the camera view is only hidden here, never
        // shown.
        this.desktopPlayerView.setVisibility(userStatusSyncResult.userStatus != UserStatus.USER_STATUS_MICING ? View.GONE : View.VISIBLE);
        if (userStatusSyncResult.userStatus != UserStatus.USER_STATUS_MICING) {
            this.cameraPlayerView.setVisibility(View.GONE);
        }
        QuataTixControl micControl = findComponent(QuataTixControl.class);
        if (micControl != null) {
            micControl.openFlvStream(userStatusSyncResult.userStatus != UserStatus.USER_STATUS_MICING);
        }
        initMicUsersDialog();
        // The dialog mirrors the mute type from each sync, even when the status itself has not
        // changed.
        this.micUsersDialog.setMuteType(userStatusSyncResult.muteType);
        // Transition work runs only while the mic is open and the synced status differs from the
        // stored one; this method stores the new status itself.
        if (this.isMicOpen && this.userStatus != userStatusSyncResult.userStatus) {
            this.userStatus = userStatusSyncResult.userStatus;
            if (this.userStatus == UserStatus.USER_STATUS_WAITING) {
                updateMicState(micType, 2);
            } else if (this.userStatus == UserStatus.USER_STATUS_MICING) {
                updateMicState(micType, 4);
                if (!checkMicPermission(userStatusSyncResult.userMicType.getValue(), new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        micListener.onRequestJoinAnchorAccept(userStatusSyncResult.userMicType);
                    }

                    @Override
                    public void onDenied(Map<String, Integer> map) {
                        if (micService != null) {
                            micService.quitJoinAnchor(null);
                        }
                    }
                })) {
                    micListener.onRequestJoinAnchorAccept(userStatusSyncResult.userMicType);
                }
            } else if (this.userStatus == UserStatus.USER_STATUS_OFFLINE) {
                updateMicState(micType, 1);
                if (this.userStatus == UserStatus.USER_STATUS_WAITING) {
                    ToastUtil.showToast("\u5df2\u6210\u529f\u53d6\u6d88\u8fde\u7ebf\u7533\u8bf7");
                }
                // Leaving the mic also closes the users dialog.
                BaseDialogFragment baseDialogFragment = this.micUsersDialog;
                if (baseDialogFragment != null) {
                    baseDialogFragment.dismiss();
                }
            }
        }
    }

    /**
     * Looks the views up again only while either one is still null. Each view's layout params are
     * captured before any change, so desktopLayoutParams keeps the full-size layout and
     * cameraLayoutParams the small one; the camera view then starts in the full-size layout.
     */
    private void initPlayerViews() {
        if (this.desktopPlayerView == null || this.cameraPlayerView == null) {
            this.desktopPlayerView = (TextureView) findViewById(LiveViewIds.live_mic_host_desktop_player);
            if (this.desktopPlayerView != null) {
                this.desktopLayoutParams = (RelativeLayout.LayoutParams) this.desktopPlayerView.getLayoutParams();
            }
            this.cameraPlayerView = (TextureView) findViewById(LiveViewIds.live_mic_host_camera_player);
            if (this.cameraPlayerView != null) {
                this.cameraLayoutParams = (RelativeLayout.LayoutParams) this.cameraPlayerView.getLayoutParams();
                if (this.desktopLayoutParams != null) {
                    this.cameraPlayerView.setLayoutParams(this.desktopLayoutParams);
                }
            }
        }
    }

    /**
     * Returns true only for JSON text with isScreen set true; empty text, invalid JSON or a
     * missing key all give false.
     */
    private boolean isScreenStream(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("isScreen")) {
                return jSONObject.optBoolean("isScreen");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends a tracking event for the preview being shown, with the live and room parameters
     * attached.
     */
    private void traceMicViewShow() {
        new ZalviDorManager.TraceBuilder().setMetaId(45953).setServiceId("slipPage").put("currPage", "videoLive")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .putAll(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom()).createTrace();
    }

    /**
     * Quits the mic session without a result callback; does nothing without a mic service.
     */
    protected void quitMic() {
        IXmSingleRoomMicService service = this.micService;
        if (service == null) {
            return;
        }
        service.quitJoinAnchor(null);
    }

    /**
     * Feeds a closed status into micListener so switching rooms runs the same teardown as a mic
     * closed by the room.
     */
    @Override
    public void onSwitchRoom(long roomId, Bundle bundle) {
        super.onSwitchRoom(roomId, bundle);
        MicStatus status = new MicStatus();
        status.isOpen = false;
        this.micListener.onMicStatusChanged(status, false);
    }

    /**
     * Acts only while the mic is enabled: landscape hides the preview and portrait shows it, and
     * all three dialogs are dismissed.
     */
    @Override
    public void onOrientationChanged2(int orientation, boolean fromUser) {
        super.onOrientationChanged2(orientation, fromUser);
        QuataTixControl micControl = findComponent(QuataTixControl.class);
        if (micControl != null && micControl.isMicEnabled()) {
            if (isLandscape()) {
                setMicPreviewVisible(false);
            } else {
                setMicPreviewVisible(true);
            }
            LiveXmBaseDialog liveBaseDialog = this.micTypeDialog;
            if (liveBaseDialog != null) {
                liveBaseDialog.dismiss();
            }
            liveBaseDialog = this.cancelApplyDialog;
            if (liveBaseDialog != null) {
                liveBaseDialog.dismiss();
            }
            BaseDialogFragment baseDialogFragment = this.micUsersDialog;
            if (baseDialogFragment != null) {
                baseDialogFragment.dismiss();
            }
        }
    }

    /**
     * True only when the room's mic is open and this viewer is on it.
     */
    @Override
    public boolean isMicOn() {
        return this.isMicOpen && this.userStatus == UserStatus.USER_STATUS_MICING;
    }

    /**
     * When the AV SDK is not yet initialized it initializes first and re-enters itself; on failure
     * only a toast shows. Menu position 0 is video and 1 is audio. Video is requested only for
     * position 0 in a room whose media type is 2; any other choice or media type requests audio.
     * The menu is shown on the main thread 200 ms later, and only if it is not already showing.
     */
    @Override
    public void enableMic() {
        if (canUpdateUi() && getActivity() != null) {
            if (!CyleNiaHelper.isAvInitDone()) {
                ensureZegoInit(new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(@Nullable Integer num) {
                        DrabeVanMicFragment.this.enableMic();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showToast("\u672c\u5730\u63a8\u6d41\u6a21\u5757\u521d\u59cb\u5316\u5931\u8d25\uff01");
                    }
                });
                return;
            }
            if (this.micTypeDialog == null) {
                List<BottomMenuClickDialog.MenuItem> list = new ArrayList<>();
                list.add(new BottomMenuClickDialog.MenuItem("\u89c6\u9891\u8fde\u7ebf", Color.parseColor("#333333"), 15,
                        DrawableIds.live_ic_mic_video_type, 20));
                list.add(new BottomMenuClickDialog.MenuItem("\u8bed\u97f3\u8fde\u7ebf", Color.parseColor("#333333"), 15,
                        DrawableIds.live_ic_mic_audio_type, 20));
                this.micTypeDialog = new BottomMenuClickDialog.Builder(getActivity()).setTitle(null).setShowClose(true).setItems(list)
                        .setListener(new BottomMenuClickDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The choice runs only after the identity check passes, and then only
                        // while the UI can still be updated; a limit result shows its message
                        // instead.
                        LiveVerifyManager.instance.checkVerify(11, true, new UserVerifyCallback() {
                            @Override
                            public void onClickMoreVerify(boolean z) {
                            }

                            @Override
                            public void onUserVerifyLimit(@NonNull AuthResult authResult) {
                                ToastUtil.showToast(authResult.getMessage());
                            }

                            @Override
                            public void onUserVerifyPass() {
                                if (DrabeVanMicFragment.this.canUpdateUi()) {
                                    // Request at once if nothing is missing, else after the permissions are granted
                                    if (position == 0 && DrabeVanMicFragment.this.getLiveDetail() != null
                                            && DrabeVanMicFragment.this.getLiveDetail().getMediaType() == 2) {
                                        int videoMicType = MicTypeConstants.videoMicType;
                                        if (!DrabeVanMicFragment.this.checkMicPermission(videoMicType, new IMainFunctionAction.PermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                DrabeVanMicFragment.this.requestJoinMic(MicTypeConstants.videoMicType);
                                            }

                                            @Override
                                            public void onDenied(Map<String, Integer> map) {
                                            }
                                        })) {
                                            DrabeVanMicFragment.this.requestJoinMic(videoMicType);
                                        }
                                    } else {
                                        int audioMicType = MicTypeConstants.audioMicType;
                                        if (!DrabeVanMicFragment.this.checkMicPermission(audioMicType, new IMainFunctionAction.PermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                DrabeVanMicFragment.this.requestJoinMic(MicTypeConstants.audioMicType);
                                            }

                                            @Override
                                            public void onDenied(Map<String, Integer> map) {
                                            }
                                        })) {
                                            DrabeVanMicFragment.this.requestJoinMic(audioMicType);
                                        }
                                    }
                                }
                            }
                        });
                        // The menu closes right after the check starts, without waiting for its
                        // result.
                        LiveXmBaseDialog dialog = DrabeVanMicFragment.this.micTypeDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).build();
            }
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = DrabeVanMicFragment.this.micTypeDialog;
                    if (dialog != null && !dialog.isShowing()) {
                        DrabeVanMicFragment.this.micTypeDialog.show();
                    }
                }
            }, 200L);
        }
    }

    /**
     * Returns true whenever userStatus is waiting or on mic, and false only when offline.
     */
    @Override
    public boolean isMicMuted() {
        return this.userStatus != UserStatus.USER_STATUS_OFFLINE;
    }

    @Override
    public void dismiss() {
    }

    /**
     * Needs a mic status from onMicStatusChanged first; before that the dialog is not opened.
     */
    @Override
    public void startMic() {
        if (canUpdateUi() && getActivity() != null && this.micStatus != null) {
            initMicUsersDialog();
            // The dialog gets the current status before it is shown, so its buttons match this
            // viewer's state.
            this.micUsersDialog.setUserStatus(this.userStatus);
            MicUsersDialog dialog = this.micUsersDialog;
            if (dialog != null) {
                MicStatus status = this.micStatus;
                dialog.setMicApplyVisible(status.isOpen && status.isAllowJoin && this.userStatus != UserStatus.USER_STATUS_MICING);
            }
            this.micUsersDialog.show(getChildFragmentManager(), "MicUserDialog");
        }
    }

    /**
     * micView must be found before the listener is registered, since the listener's callbacks use
     * micView. A tap on the preview logs a click, asks a logged-out user to log in, and opens the
     * users dialog only when QuataTixControl reports isMicLocked; otherwise it shows a toast.
     */
    @Override
    public void onViewCreated(@Nullable View view) {
        super.onViewCreated(view);
        this.micView = (QuataTixView) findViewById(LiveViewIds.live_mic_preview);
        LiveViewPositionManager.getInstance().registerLayoutListener("type_mic", this.micView);
        this.micView.setClickCallback(new QuataTixView.ClickCallback() {
            @Override
            public void onClick() {
                new ZalviDorManager.TraceBuilder().click(45952).put("currPage", "videoLive")
                        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithType(DrabeVanMicFragment.this.getActivityContext(), 19);
                    return;
                }
                QuataTixControl micControl = DrabeVanMicFragment.this.findComponent(QuataTixControl.class);
                if (micControl != null && micControl.isMicLocked()) {
                    DrabeVanMicFragment.this.startMic();
                    return;
                }
                ToastUtil.showToast("\u65e0\u6cd5\u4f7f\u7528\u8fde\u7ebf\u529f\u80fd\uff0c\u8bf7\u5148\u83b7\u53d6\u672c\u573a\u89c2\u770b\u6743\u76ca");
            }
        });
        QuataTixControl micControl = findComponent(QuataTixControl.class);
        if (micControl != null) {
            this.micService = micControl.getMicService();
        }
        // The preview starts hidden and is shown by the user-list and accept callbacks.
        this.micView.setVisibility(View.GONE);
        initPlayerViews();
        // The listener is attached only if a course room core exists for this business type.
        CourseRoomCore courseRoomCore = (CourseRoomCore) RoomCoreManager.getCoreByBizType(10000);
        if (courseRoomCore != null) {
            courseRoomCore.setMicStatusListener(this.micListener);
        }
    }

    /**
     * Cancels a running render view animation and sets the render view's vertical translation back
     * to 0 before the base class detaches the room.
     */
    @Override
    public void onDetachRoom() {
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_mic", this.micView);
        Animator animator = this.renderViewAnimator;
        if (animator != null && this.isAnimating) {
            animator.cancel();
        }
        QuataTixControl micControl = findComponent(QuataTixControl.class);
        View renderView = null;
        if (micControl != null && micControl.getPlayerView() != null) {
            renderView = micControl.getPlayerView().getRenderView();
        }
        if (renderView != null) {
            renderView.setTranslationY(0.0f);
        }
        super.onDetachRoom();
    }

    /**
     * The users dialog is dismissed when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        BaseDialogFragment baseDialogFragment = this.micUsersDialog;
        if (baseDialogFragment != null) {
            baseDialogFragment.dismiss();
        }
    }

    /**
     * New room data clears the cached stream info, so the next accepted join loads it again for
     * this room. The anchor is shown in the users dialog, and the type menu is discarded so
     * enableMic builds a new one.
     */
    @Override
    public void setHostData(@NonNull CourseRoomDetail courseRoomDetail) {
        super.setHostData(courseRoomDetail);
        initMicUsersDialog();
        if (getLiveDetail() != null) {
            this.micStreamInfo = null;
            this.micUsersDialog.updateAnchor(getLiveDetail().getHostUid(), getLiveDetail().getAnchorName(), false);
        }
        LiveXmBaseDialog liveBaseDialog = this.micTypeDialog;
        if (liveBaseDialog != null) {
            liveBaseDialog.dismiss();
            this.micTypeDialog = null;
        }
    }

    /**
     * Shows a one-item sheet for withdrawing the application. Its item quits the pending join and
     * closes the sheet at once, whether or not the quit succeeds; success shows a toast.
     */
    @Override
    public void stopMic() {
        if (canUpdateUi() && getActivity() != null) {
            if (this.cancelApplyDialog == null) {
                List<BottomMenuClickDialog.MenuItem> list = new ArrayList<>(1);
                list.add(new BottomMenuClickDialog.MenuItem("\u53d6\u6d88\u7533\u8bf7", Color.parseColor("#FF3B30"), 16, -1, -1));
                this.cancelApplyDialog = new BottomMenuClickDialog.Builder(getActivity())
                        .setTitle("\u5df2\u7533\u8bf7\u8fde\u7ebf\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85").setShowClose(true).setItems(list)
                        .setListener(new BottomMenuClickDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position == 0) {
                            if (micService != null) {
                                micService.quitJoinAnchor(new ISendCallback() {
                                    @Override
                                    public void onSendError(int code, String message) {
                                    }

                                    @Override
                                    public void onSendSuccess() {
                                        ToastUtil.showToast("\u5df2\u6210\u529f\u53d6\u6d88\u8fde\u7ebf\u7533\u8bf7");
                                    }
                                });
                            }
                            LiveXmBaseDialog dialog = DrabeVanMicFragment.this.cancelApplyDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                }).build();
            }
            Dialog dialog = this.cancelApplyDialog;
            if (dialog != null && !dialog.isShowing()) {
                this.cancelApplyDialog.show();
            }
        }
    }

    /**
     * Leaving the mic and withdrawing an application both call quitJoinAnchor through quitMic.
     */
    @Override
    public void leaveMic() {
        quitMic();
    }

    /**
     * Proceeds only for a logged-in user with a status other than offline; otherwise neither
     * callback fires. If the AV SDK must first be initialized, success is passed on only while the
     * UI can still be updated, and failure reports code -1.
     */
    protected void requestMicStart(UserStatus status, ResultCallback<Boolean> resultCallback) {
        if (UserInfoManager.isLoggedIn() && status != UserStatus.USER_STATUS_OFFLINE) {
            if (!CyleNiaHelper.isAvInitDone()) {
                ensureZegoInit(new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(@Nullable Integer num) {
                        if (DrabeVanMicFragment.this.canUpdateUi()) {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(Boolean.TRUE);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showToast("\u672c\u5730\u63a8\u6d41\u6a21\u5757\u521d\u59cb\u5316\u5931\u8d25\uff01");
                        if (resultCallback != null) {
                            resultCallback.onError(-1, "");
                        }
                    }
                });
                return;
            }
            if (resultCallback != null) {
                resultCallback.onSuccess(Boolean.TRUE);
            }
        }
    }

    /**
     * Success is reported with 0 before the preview mirror and video mirror mode are applied to
     * the mic service; errors pass through unchanged.
     */
    protected void ensureZegoInit(@NonNull ResultCallback<Integer> resultCallback) {
        initZegoSdk(new ResultCallback<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer num) {
                resultCallback.onSuccess(Integer.valueOf(0));
                if (micService != null) {
                    micService.enablePreviewMirror(true);
                    micService.setVideoMirrorMode(1);
                }
            }

            @Override
            public void onError(int code, String message) {
                resultCallback.onError(code, message);
            }
        });
    }

    /**
     * With no activity it fails with -1, and when the SDK is already initialized it succeeds at
     * once. Otherwise the helper initializes it, which needs the activity to be a MainActivity for
     * the cast.
     */
    protected void initZegoSdk(@NonNull ResultCallback<Integer> resultCallback) {
        if (getActivity() == null) {
            resultCallback.onError(-1, "");
            return;
        }
        if (CyleNiaHelper.isAvInitDone()) {
            resultCallback.onSuccess(Integer.valueOf(0));
            return;
        }
        CyleNiaHelper.initCyleNiaIfReady((MainActivity) getActivity(), new ResultCallback<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer num) {
                resultCallback.onSuccess(Integer.valueOf(0));
            }

            @Override
            public void onError(int code, String message) {
                resultCallback.onError(code, message);
                ToastUtil.showFailToast("Zego\u521d\u59cb\u5316\u5931\u8d25\uff01");
            }
        });
    }

    // Returns true when permissions are missing and have been requested
    protected boolean checkMicPermission(int micType, IMainFunctionAction.PermissionCallback permissionCallback) {
        // needRequest starts true and is cleared only when every permission the type needs is
        // already granted; an unknown type never requests anything.
        boolean needRequest = true;
        boolean needCamera = false;
        boolean needAudio;
        if (micType == MicTypeConstants.audioMicType) {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO") != 0) {
                needAudio = true;
            } else {
                needAudio = false;
                needRequest = false;
            }
        } else if (micType == MicTypeConstants.videoMicType) {
            // For video, audio is checked first. Example: audio granted and camera denied gives
            // needAudio false and needCamera true, so only CAMERA is requested; with both granted,
            // needRequest becomes needAudio, which is false.
            needAudio = ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO") != 0;
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") != 0) {
                needCamera = true;
            } else {
                needRequest = needAudio;
            }
        } else {
            needAudio = false;
            needRequest = false;
        }
        if (needRequest) {
            // Maps each permission to request to the message string shown when it is refused.
            Map<String, Integer> hashMap = new HashMap<>(2);
            if (needAudio) {
                hashMap.put("android.permission.RECORD_AUDIO", R.string.host_deny_perm_record);
            }
            if (needCamera) {
                hashMap.put("android.permission.CAMERA", R.string.host_permission_exception_capture);
            }
            // The request runs only when the host fragment is a BaseFragment2; otherwise the
            // method still returns true and no callback is ever called.
            if (getFragment() instanceof BaseFragment2) {
                ((BaseFragment2) getFragment()).checkPermission(hashMap, new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (permissionCallback != null) {
                            permissionCallback.onGranted();
                        }
                        ToastUtil.showFailToast("\u83b7\u53d6\u8fde\u9ea6\u6240\u9700\u6743\u9650");
                    }

                    @Override
                    public void onDenied(Map<String, Integer> map) {
                        if (permissionCallback != null) {
                            permissionCallback.onDenied(map);
                        }
                        ToastUtil.showToast("\u83b7\u53d6\u6743\u9650\u5931\u8d25");
                    }
                });
            }
        }
        return needRequest;
    }

    /**
     * Cached info is reused after setting the audience role, the current context and the AV
     * config. Otherwise the info is loaded for the current room id; a null result is reported as
     * error -1.
     */
    protected void prepareMicStreamInfo(@NonNull ResultCallback<Integer> resultCallback) {
        MicStreamInfo streamInfo = this.micStreamInfo;
        if (streamInfo != null) {
            streamInfo.setRole(Role.AUDIENCE);
            this.micStreamInfo.setContext(getActivityContext());
            applyAvConfig();
            resultCallback.onSuccess(Integer.valueOf(0));
            return;
        }
        CommonRequestForIxbeVex.loadCourseQuataTixStreamInfo(getRoomId(), new ResultCallback<MicStreamInfo>() {
            @Override
            public void onSuccess(@Nullable MicStreamInfo info) {
                if (info != null) {
                    info.setRole(Role.AUDIENCE);
                    info.setContext(DrabeVanMicFragment.this.getActivityContext());
                    micStreamInfo = info;
                    DrabeVanMicFragment.this.applyAvConfig();
                    resultCallback.onSuccess(Integer.valueOf(0));
                    return;
                }
                resultCallback.onError(-1, "");
            }

            @Override
            public void onError(int code, String message) {
                resultCallback.onError(code, message);
                ToastUtil.showFailToast("\u8fde\u9ea6\u6d41\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\uff01");
            }
        });
    }

    /**
     * Forwards the mic type and state code to QuataTixControl when it exists.
     */
    protected void updateMicState(int micType, int state) {
        QuataTixControl micControl = findComponent(QuataTixControl.class);
        if (micControl != null) {
            micControl.updateMicState(micType, state);
        }
    }

    /**
     * Turns the int mic type into UserMicType and sends the join request; success and failure each
     * show a toast, and failure is logged.
     */
    protected void requestJoinMic(int micType) {
        IXmSingleRoomMicService service = this.micService;
        if (service == null) {
            return;
        }
        service.requestJoinAnchor(1, UserMicType.fromValue(micType), new ISendCallback() {
            @Override
            public void onSendError(int code, String message) {
                ToastUtil.showToast(!TextUtils.isEmpty(message) ? message : "\u7533\u8bf7\u8fde\u7ebf\u5931\u8d25");
                LiveLogHelper.logError(TAG, "requestJoinAudioMic failed:" + message);
            }

            @Override
            public void onSendSuccess() {
                ToastUtil.showToast("\u7533\u8bf7\u8fde\u7ebf\u6210\u529f\uff0c\u5df2\u5728\u7533\u8bf7\u961f\u5217\u4e2d");
            }
        });
    }

    /**
     * Encodes at 20 fps and 1,500,000 bps. Encode width and height come from the profile's
     * getWidth and getHeight, and capture width and height from getEncodeWidth and
     * getEncodeHeight.
     */
    protected void applyAvConfig() {
        VideoEncodeProfile videoEncodeProfile = new VideoEncodeProfile(3);
        VideoAvConfig videoAvConfig = new VideoAvConfig();
        videoAvConfig.mVideoFPS = 20;
        videoAvConfig.mVideoBitrate = 1500000;
        videoAvConfig.mVideoEncodeResolutionWidth = videoEncodeProfile.getWidth();
        videoAvConfig.mVideoEncodeResolutionHeight = videoEncodeProfile.getHeight();
        videoAvConfig.mVideoCaptureResolutionWidth = videoEncodeProfile.getEncodeWidth();
        videoAvConfig.mVideoCaptureResolutionHeight = videoEncodeProfile.getEncodeHeight();
        IXmMicService service = this.micService;
        if (service != null) {
            service.setVideoAvConfig(videoAvConfig);
        }
    }

    /**
     * Shows or hides the preview without touching its contents; ignored once the UI can no longer
     * be updated.
     */
    public void setMicPreviewVisible(boolean z) {
        if (canUpdateUi()) {
            View view = this.micView;
            if (view != null) {
                view.setVisibility(z ? View.VISIBLE : View.GONE);
            }
        }
    }
}
