/*
 * Shows the host's mic-request entry in a live room: a movable button with an animated icon and a
 * label giving the number of waiting users, plus a bottom panel for handling those users. Three
 * queue callbacks keep a local set of waiting users. They accept a full list, a batch of mic
 * users, or a single join or leave. Each callback clears the set and stops when the current user
 * is not presiding; otherwise it redraws the label and starts or stops the animation. Tapping the
 * button opens the panel, and a weak reference to it lets later queue updates reach it and lets
 * view destruction or a room switch close it. Position callbacks, registered in onViewCreated and
 * removed in onDestroyView, keep the container below the top header and above the bottom bar.
 */
package app.live.presidewait;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.rastermill.FrameSequenceDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.app.XmAppHelper;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.VerticalSlideWrapperFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.live.common.view.widget.MovableLayout;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.hall.view.dialog.EntRoomPresideMicWaitOperationFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import density.DensityUtil;

import live.hall.pgc.BaseLiveComponent;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.live.position.LiveViewPositionManager;

import app.resources7.LiveDrawableIds;
import app.resources7.LiveViewIds;

/**
 * Controls the preside mic button, waiting list animation/count text, and mic operation panel.
 */
public class PresideMicWaitFragment extends BaseLiveComponent implements WaitUserListener, LiveViewPositionManager.PositionListener {

    /**
     * Tag under which the operation panel is shown in the child fragment manager.
     */
    public static final String MIC_MANAGE_PANEL = "mic_manage_panel";
    /**
     * Users currently waiting, as known to this component; the label and the animation both read
     * its size. As a HashSet it keeps one copy of users that CommonEntMicUser's equals and
     * hashCode treat as equal.
     */
    private final Set<CommonEntMicUser> waitingUsers = new HashSet<>();
    private View micPresideContainer;
    private MovableLayout movableLayout;
    private TextView waitingNumberText;
    private ImageView waitingImage;
    private FrameSequenceDrawable waitingDrawable;
    /**
     * Weak so a dismissed panel can be collected; set in showOperationPanel and cleared in
     * dismissOperationPanel.
     */
    private WeakReference<EntRoomPresideMicWaitOperationFragment> operationFragmentRef;
    /**
     * Half the screen width in pixels, used as the panel's dialog height; for example, a 1080 px
     * wide screen gives 540.
     */
    private int halfWidth;

    /**
     * Reads isFavorite from WaitListConfig. Any exception, including a missing component, makes
     * this report false, so the queue callbacks then treat the user as not presiding.
     */
    private boolean isPreside() {
        try {
            WaitListConfig manager = getComponent(WaitListConfig.class);
            return manager.isFavorite();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getWaitUserCount() {
        return waitingUsers.size();
    }

    /**
     * The reference is dropped only when the panel still exists and can update its UI; otherwise
     * it is kept as is.
     */
    private void dismissOperationPanel() {
        if (operationFragmentRef != null && operationFragmentRef.get() != null && operationFragmentRef.get().canUpdateUi()) {
            operationFragmentRef.get().dismiss();
            operationFragmentRef = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissOperationPanel();
        if (waitingDrawable != null && waitingDrawable.isRunning()) {
            waitingDrawable.stop();
        }
        // The type strings must match the ones passed to addListener in onViewCreated, or the
        // listener stays registered.
        LiveViewPositionManager.getInstance().removeListener(this, "type_top_two_header", "type_bottom");
    }

    @Override
    public void onSwitchRoom(long roomId, Bundle savedInstanceState) {
        super.onSwitchRoom(roomId, savedInstanceState);
        // Closes the panel and stops the animation so neither carries over into the new room.
        dismissOperationPanel();
        if (waitingDrawable != null && waitingDrawable.isRunning()) {
            waitingDrawable.stop();
        }
    }

    /**
     * Refreshes the preside button and the waiting animation according to the current preside state.
     */
    @Override
    public void onWaitListCleared() {
        // Both flags start false, so a failed config lookup hides the button and dismisses the
        // panel.
        boolean ownerPreside = false;
        boolean unlimitedWait = false;
        EntHallSeatView seatView = null;
        try {
            seatView = getRoomFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (seatView == null) {
            return;
        }
        try {
            WaitListConfig manager = getComponent(WaitListConfig.class);
            ownerPreside = manager.isFavorite();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            WaitListConfig managerNew = getComponent(WaitListConfig.class);
            // Unlimited here means the maximum wait count equals 0; a null value throws, is
            // caught, and leaves the flag false.
            unlimitedWait = managerNew.getMaxWaitCount().equals(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ownerPreside && unlimitedWait) {
            ensureViewInflated();
        }
        // The button shows only for a presiding user with an unlimited wait count, but the
        // animation below loads whenever the user presides.
        ViewUtils.setViewsVisibleOrGone(ownerPreside && unlimitedWait, movableLayout);
        if (ownerPreside) {
            loadWaitingAnimation();
            showWaitingIcon(getContext());
        } else {
            dismissOperationPanel();
        }
    }

    /**
     * Opens the mic operation panel.
     *
     * @param count value handed to the operation fragment
     */
    public void showOperationPanel(int count) {
        EntHallSeatView seatView = null;
        try {
            seatView = getRoomFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (seatView == null) {
            return;
        }
        // The operation fragment is wrapped in a vertical slide dialog whose height is half the
        // screen width, with the seat view as its listener.
        VerticalSlideWrapperFragment wrapperFragment = new VerticalSlideWrapperFragment();
        EntRoomPresideMicWaitOperationFragment operationFragment = EntRoomPresideMicWaitOperationFragment.newInstance(count);
        operationFragment.setListener(seatView);
        wrapperFragment.setContentBackgroundRes(LiveDrawableIds.livecomm_bg_vertical_slide_panel_dialog);
        wrapperFragment.setDismissableContent(operationFragment);
        wrapperFragment.setIconVisible(false);
        wrapperFragment.setDialogHeight(halfWidth);
        wrapperFragment.show(getChildFragmentManager(), MIC_MANAGE_PANEL);

        // Stored after show so the queue callbacks can forward data and later dismiss the panel.
        operationFragmentRef = new WeakReference<>(operationFragment);
    }

    @Override
    public void onViewCreated(@Nullable View view) {
        super.onViewCreated(view);
        micPresideContainer = findViewById(LiveViewIds.liveent_room_mic_preside_container);
        movableLayout = (MovableLayout) findViewById(LiveViewIds.live_ent_tv_mic_preside);
        // Computed here because showOperationPanel needs it as the dialog height.
        halfWidth = DensityUtils.getScreenWidth(getContext()) / 2;
        waitingNumberText = (TextView) findViewById(LiveViewIds.live_chat_waiting_number_tv);
        waitingImage = (ImageView) findViewById(LiveViewIds.live_chat_waiting_iv);

        if (movableLayout != null) {
            movableLayout.setMarginBottomInDp(0);
            movableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps that the debouncer rejects are ignored, so rapid clicks open
                    // one panel only.
                    if (!ClickDebouncer.getInstance().onClick(v)) {
                        return;
                    }
                    try {
                        WaitListConfig managerNew = getComponent(WaitListConfig.class);
                        // The panel receives the maximum mic count from WaitListConfig; if the
                        // lookup throws, no panel opens.
                        showOperationPanel(managerNew.getMaxMicCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        LiveViewPositionManager.getInstance().addListener(this, "type_top_two_header", "type_bottom");
    }

    /**
     * Loads the animated icon once; when waitingDrawable is already set, nothing happens. The
     * drawable is cached only when the image ends up holding a FrameSequenceDrawable.
     */
    private void loadWaitingAnimation() {
        if (waitingDrawable != null) {
            return;
        }
        XmAppHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitingImage == null) {
                    return;
                }
                LiveRemoteResource.displayUrl(waitingImage, "https://images.cdn.example/storages/e676-livehwstorageprod/D0/FD/IArY95cOfXtMAAGOOwQoSiOy.gif", false, 0, new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String imageUrl, Bitmap loadedBitmap) {
                        if (waitingImage.getDrawable() instanceof FrameSequenceDrawable) {
                            FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) waitingImage.getDrawable();
                            // Turned off so that changes in view visibility do not start or stop
                            // the animation; the start and stop calls in updateMicWaitingView
                            // control it.
                            gifDrawable.setHandleSetVisible(false);
                            waitingDrawable = gifDrawable;
                        }
                    }
                });
            }
        });
    }

    /**
     * Puts the cached drawable back onto the image at 20 dp square, stopped. It does nothing if
     * the image already shows a frame sequence, or if no load has completed yet and
     * waitingDrawable is still null.
     */
    private void showWaitingIcon(Context context) {
        if (waitingImage != null && waitingImage.getDrawable() instanceof FrameSequenceDrawable) {
            return;
        }
        if (waitingDrawable == null) {
            return;
        }
        ensureViewInflated();
        int size = DensityUtils.dp2px(context, 20.0F);
        waitingDrawable.setBounds(0, 0, size, size);
        waitingDrawable.stop();
        if (waitingImage != null) {
            waitingImage.setImageDrawable(waitingDrawable);
        }
    }

    private void setContainerBottomMargin(int bottomMargin) {
        if (micPresideContainer != null) {
            ViewGroup.LayoutParams layoutParams = micPresideContainer.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginParams.bottomMargin = bottomMargin;
                micPresideContainer.setLayoutParams(marginParams);
            }
        }
    }

    private void setContainerTopMargin(int topMargin) {
        if (micPresideContainer != null) {
            ViewGroup.LayoutParams layoutParams = micPresideContainer.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // Places the container 36 dp below the header's bottom edge; for example, a bottom
                // of 200 px at density 3 gives 200 + 108 = 308 px.
                marginParams.topMargin = topMargin + DensityUtil.dp2px(36);
                micPresideContainer.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * Redraws the label and the animation from the size of waitingUsers; callers update the set
     * first.
     */
    private void updateMicWaitingView() {
        ensureViewInflated();
        int waitingCount = waitingUsers.size();
        LiveLog.logInfo(" updateMicWaitingView: " + waitingCount);
        if (waitingNumberText != null) {
            // Zero users shows a fixed label. Any other count is written into a queue message and
            // capped at "99+", so 42 shows as "42" and 150 as "99+".
            if (waitingCount == 0) {
                waitingNumberText.setText("连麦申请");
            } else {
                String userCount = waitingCount > 99 ? "99+" : String.valueOf(waitingCount);
                waitingNumberText.setText(String.format(Locale.CHINA, "%s人在排队", userCount));
            }
        }
        if (waitingDrawable != null) {
            // With nobody waiting, the animation stops and rewinds to its first frame; otherwise
            // it runs. Calls made while it is already in the target state change nothing.
            if (waitingCount == 0) {
                if (waitingDrawable.isRunning()) {
                    waitingDrawable.stop();
                    waitingDrawable.seekTo(0);
                }
            } else {
                if (!waitingDrawable.isRunning()) {
                    waitingDrawable.start();
                }
            }
        } else {
            // No cached drawable yet, so the icon is loaded here and then the same run-or-stop
            // rule is applied.
            LiveRemoteResource.displayUrl(waitingImage, "https://images.cdn.example/storages/e676-livehwstorageprod/D0/FD/IArY95cOfXtMAAGOOwQoSiOy.gif", false, 0, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String imageUrl, Bitmap loadedBitmap) {
                    if (waitingImage.getDrawable() instanceof FrameSequenceDrawable) {
                        FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) waitingImage.getDrawable();
                        int size = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 20.0F);
                        gifDrawable.setBounds(0, 0, size, size);
                        gifDrawable.setHandleSetVisible(false);
                        waitingDrawable = gifDrawable;

                        // Reads the set's size when loading completes rather than the captured
                        // count, so updates that arrive during the load are reflected.
                        if (waitingUsers.size() == 0) {
                            if (waitingDrawable.isRunning()) {
                                waitingDrawable.stop();
                                waitingDrawable.seekTo(0);
                            }
                        } else {
                            if (!waitingDrawable.isRunning()) {
                                waitingDrawable.start();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Waiting queue callback.
     */
    @Override
    public void onWaitUserListReceived(CommonEntWaitUserRsp commonEntWaitUserRsp) {
        if (commonEntWaitUserRsp == null) {
            return;
        }
        // A user who does not preside keeps an empty set and sees no redraw.
        if (!isPreside()) {
            LiveLog.logInfo("onReceiveWaitUserListNotifyMessage updateMicWaitingView not preside, clear");
            waitingUsers.clear();
            return;
        }
        // The open panel gets the full response before the local set is rebuilt.
        if (operationFragmentRef != null && operationFragmentRef.get() != null && operationFragmentRef.get().canUpdateUi()) {
            operationFragmentRef.get().updateWaitUserRsp(commonEntWaitUserRsp);
        }
        // The set is replaced with the response's list, not merged.
        waitingUsers.clear();
        waitingUsers.addAll(commonEntWaitUserRsp.mWaitUserList);
        updateMicWaitingView();
    }

    /**
     * Mic waiting data change callback.
     */
    @Override
    public void onMicUsersUpdated(boolean isClear, @Nullable List<? extends CommonEntMicUser> micUserList) {
        if (!isPreside()) {
            LiveLog.logInfo("onMicWaitDataChanged updateMicWaitingView not preside, clear");
            waitingUsers.clear();
            return;
        }
        // When isClear is true the incoming list replaces the set. Otherwise it is added to the
        // set, so a null or empty list with isClear true just empties it.
        if (isClear) {
            waitingUsers.clear();
        }
        if (!CommonUtils.isCollectionEmpty(micUserList)) {
            waitingUsers.addAll(micUserList);
        }
        updateMicWaitingView();
    }

    /**
     * Waiting queue add/remove callback.
     */
    @Override
    public void onWaitUserUpdated(CommonEntWaitUserUpdateMessage commonEntWaitUserUpdateMessage) {
        if (commonEntWaitUserUpdateMessage == null) {
            return;
        }
        if (!isPreside()) {
            LiveLog.logInfo("onReceiveWaitUserNotifyMessage updateMicWaitingView not preside, clear");
            waitingUsers.clear();
            return;
        }
        // The open panel gets the join or leave message before the local set changes.
        if (operationFragmentRef != null && operationFragmentRef.get() != null && operationFragmentRef.get().canUpdateUi()) {
            operationFragmentRef.get().updateWaitUserUpdate(commonEntWaitUserUpdateMessage);
        }
        // A join adds the user and a leave removes it. Removing a user who is not in the set, or
        // adding one already there, leaves the count unchanged.
        if (commonEntWaitUserUpdateMessage.mIsJoin) {
            waitingUsers.add(commonEntWaitUserUpdateMessage.mWaitUser);
        } else {
            waitingUsers.remove(commonEntWaitUserUpdateMessage.mWaitUser);
        }
        updateMicWaitingView();
    }

    /**
     * Position layout callback.
     */
    @Override
    public void onPositionChanged(@Nullable LiveViewPositionInfo liveViewPositionInfo) {
        if (liveViewPositionInfo == null) {
            return;
        }
        switch (liveViewPositionInfo.getType()) {
            case "type_top_two_header":
                // For the top header, the header's bottom edge sets the container's top margin.
                setContainerTopMargin(liveViewPositionInfo.getBottom());
                break;
            case "type_bottom":
                // For the bottom bar, its height becomes the container's bottom margin, which
                // keeps the button above it.
                setContainerBottomMargin(liveViewPositionInfo.getHeight());
                break;
            default:
                break;
        }
    }
}
