/*
 * Shows a birthday or celebration countdown badge in a live room, and opens a web page on click or
 * when the countdown ends. Info arrives two ways: setHostData runs a view-model query whose
 * LiveData observer calls showBirthDay, and onBirthInfo converts a pushed message. showBirthDay
 * makes the info current, then either opens the page at once or shows the badge and starts a
 * timer. Each timer run lowers the info's remaining time by 1000 ms. clearBirthDay runs on room
 * switch, on detach and at countdown end.
 */
package birthday;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.live.res.DrawableIds;
import app.live.res.ViewIds;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.host.components.RoomComponentContract;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.host.data.BirthDayInfo;
import com.obratec.ting.android.live.host.data.BirthDayViewModel;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonBirthInfoMessage;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.Locale;

public class BirthDayComponent extends RoomDataComponent<BaseRoomDetail> implements BirthInfoListener {
    /**
     * Stays null until bindViews runs from onViewCreated. Until then showBirthDay starts no
     * countdown, because that path needs the container.
     */
    private ViewGroup countdownContainer;
    private TextView countdownText;
    private ImageView birthdayIcon;
    /**
     * Only one timer is held. startCountdown and clearBirthDay stop the previous one before
     * replacing or dropping it.
     */
    private LiveCommonUtils2.ScheduledCountDownTimer countdownTimer;
    /**
     * The info currently shown, or null after clearBirthDay. The click listener acts only while it
     * is non-null.
     */
    private BirthDayInfo birthDayInfo;
    /**
     * Created lazily by queryBirthDay in the fragment scope, so it stays null until the live
     * detail enables celebration.
     */
    private BirthDayViewModel birthDayViewModel;

    /**
     * Returns the component to having no birthday: the info and LiveData become null, any timer
     * stops, and the badge hides.
     */
    private void clearBirthDay() {
        birthDayInfo = null;
        if (birthDayViewModel != null) {
            birthDayViewModel.getMBirthDayLiveData().setValue(null);
        }
        if (countdownContainer != null) {
            // Stopping the timer and hiding the badge both happen only once bindViews has found
            // the container.
            stopCountdown();
            View view = countdownContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The task mutates the same BirthDayInfo object, so that object holds the live remaining time.
     * After a 1000 ms initial delay, each run subtracts 1000 ms and redraws the text.
     */
    private LiveCommonUtils2.ScheduledCountDownTimer createCountdownTimer(final BirthDayInfo countdownInfo) {
        return new LiveCommonUtils2.ScheduledCountDownTimer.TimerBuilder()
                .setTotalMillis(countdownInfo.getRemainTime())
                .setInitialDelayMillis(1000)
                .setTask(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownInfo != null) {
                            countdownInfo.setRemainTime(countdownInfo.getRemainTime() - 1000);
                            updateCountdownText(countdownInfo.getRemainTime());

                            LiveCommonUtils2.LiveLog.logInfoWithTag("生日场", countdownInfo.getRemainTime() + "");
                        // For example, a remaining time of 2000 reaches 0 on the second run, which
                        // hides the badge, clears the info and may open the page.
                        if (countdownInfo.getRemainTime() <= 0) {
                            countdownContainer.setVisibility(View.GONE);
                            // clearBirthDay sets birthDayInfo to null, so whether the ticking info
                            // was the current one is noted before clearing.
                            boolean wasCurrent = birthDayInfo == countdownInfo;
                            clearBirthDay();
                            if (wasCurrent) {
                                LiveWebUtil.openLiveWebPage((MainActivity) getActivity(), countdownInfo.getItingUrl(), false);
                            }
                        }
                        }
                    }
                })
                .build();
    }

    /**
     * Looks up the badge container, countdown text and icon from the component's layout, and makes
     * a badge click open the current info's page.
     */
    private void bindViews() {
        countdownContainer = (ViewGroup) findViewById(getContainerId());
        countdownText = (TextView) findViewById(ViewIds.live_tv_birthday_countdown);
        birthdayIcon = (ImageView) findViewById(ViewIds.live_iv_birthday);
        if (countdownContainer != null) {
            countdownContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (birthDayInfo != null) {
                        // In landscape the room is set to play mode 1 before the page opens.
                        if (isLandscape()) {
                            RoomComponentContract roomComponentContract = getRoomComponentInterface();
                            if (roomComponentContract != null) {
                                roomComponentContract.setPlayMode(1);
                            }
                        }
                        LiveWebUtil.openLiveWebPage((MainActivity) getActivity(), birthDayInfo.getItingUrl(), false);
                        // The click trace records the celebration type, the live, room and host
                        // ids, and the lottery round of the clicked info.
                        new ZalviDorManager.TraceBuilder().click(40151)
                                .put("currPage", "liveRoom")
                                .put("type", String.valueOf(birthDayInfo.getCelebrationType()))
                                .put("liveId", getLiveId() + "")
                                .put("roomId", getRoomId() + "")
                                .put("anchorId", getHostUid() + "")
                                .put("lotteryRounds", birthDayInfo.getLotteryOrder() + "")
                                .createTrace();
                    }
                }
            });
        }
    }

    /**
     * Null input is ignored and keeps the previous info. Otherwise the info becomes current and
     * one of three paths runs: status 2 opens the page at once, a positive remaining time shows
     * the badge and counts down, and anything else hides the badge.
     */
    private void showBirthDay(BirthDayInfo birthDayInfo) {
        if (birthDayInfo != null) {
            this.birthDayInfo = birthDayInfo;
            //status为2，直接跳转到H5页
            if (birthDayInfo.getStatus() == 2) {
                LiveWebUtil.openLiveWebPage((MainActivity) getActivity(), birthDayInfo.getItingUrl(), false);
            } else {
                if (birthDayInfo.getRemainTime() > 0) {
                    prepareAnimPlay();
                    if (birthdayIcon != null) {
                        if (1 == birthDayInfo.getCelebrationType()) {
                            // Celebration type 1 gets the celebration icon, and every other type
                            // gets the birthday icon.
                            birthdayIcon.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), DrawableIds.live_common_icon_celebration));
                        } else {
                            birthdayIcon.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), DrawableIds.live_common_icon_birthday));
                        }
                    }
                    if (countdownContainer != null) {
                        countdownContainer.setVisibility(View.VISIBLE);
                        // An exposure trace is sent every time this path runs, so each repeated
                        // push for an event sends another trace.
                        new ZalviDorManager.TraceBuilder().setMetaId(40346)
                                .setServiceId("slipPage")
                                .put("currPage", "liveRoom")
                                .put("type", birthDayInfo.getCelebrationType() + "")
                                .put("liveId", getLiveId() + "")
                                .put("roomId", getRoomId() + "")
                                .put("anchorId", getHostUid() + "")
                                .put("lotteryRounds", birthDayInfo.getLotteryOrder() + "")
                                .put("isDuplicateView", "2")
                                .createTrace();
                        // Restarts the countdown from the new remaining time, replacing any
                        // running timer.
                        startCountdown(birthDayInfo.getRemainTime());
                    }
                } else {
                    if (countdownContainer != null) {
                        countdownContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Formats milliseconds as minutes:seconds, with minutes not capped at 59. For example, 125000
     * gives 02:05 and 3700000 gives 61:40. The fixed locale keeps the output independent of the
     * device locale.
     */
    private void updateCountdownText(long timeRemaining) {
        long minutes = timeRemaining / 1000 / 60;
        long seconds = timeRemaining / 1000 % 60;
        String timeFormatted = String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
        if (countdownText != null) {
            countdownText.setText(timeFormatted);
        }
    }

    /**
     * The starting value is drawn at once, so the text is set before the timer's 1000 ms initial
     * delay. The timer then counts down the current birthDayInfo, not this argument.
     */
    private void startCountdown(long remainTime) {
        if (remainTime <= 0) {
            stopCountdown();
            return;
        }
        // The old timer is stopped first so that only one timer is kept.
        stopCountdown();
        updateCountdownText(remainTime);
        if (birthDayInfo != null) {
            countdownTimer = createCountdownTimer(birthDayInfo);
            countdownTimer.startTimer();
        }
    }

    /**
     * Repeated calls do nothing once the field is null.
     */
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.stopTimer();
            countdownTimer = null;
        }
    }

    /**
     * The old room's badge and timer are cleared before the view model is pointed at the new room
     * id.
     */
    @Override
    public void onSwitchRoom2(long old, Bundle bundle) {
        super.onSwitchRoom2(old, bundle);
        clearBirthDay();
        if (birthDayViewModel != null) {
            birthDayViewModel.setRoomId(getRoomId());
        }
    }

    /**
     * Acts only when the live detail is a PersonLiveDetail with the celebration flag set. It then
     * creates the view model once and queries info for the host and room.
     */
    void queryBirthDay() {
        boolean canPay = getLiveDetail() != null && getLiveDetail() instanceof PersonLiveDetail && ((PersonLiveDetail) getLiveDetail()).isCelebrationFlag();

        if (canPay) {
            if (birthDayViewModel == null) {
                birthDayViewModel = new ViewModelProvider(getFragment()).get(BirthDayViewModel.class);
                // Null values are ignored, so the null that clearBirthDay posts never reshows the
                // badge. Non-null values go to showBirthDay.
                birthDayViewModel.getMBirthDayLiveData().observe(getFragment(), new Observer<BirthDayInfo>() {
                    @Override
                    public void onChanged(BirthDayInfo birthDayInfo) {
                        if (birthDayInfo == null) {
                            return;
                        }
                        BirthDayComponent.this.birthDayInfo = birthDayInfo;
                        showBirthDay(birthDayInfo);
                    }
                });
            }
            // The room id is refreshed on every call, including when the view model already
            // existed.
            birthDayViewModel.setRoomId(getRoomId());
            birthDayViewModel.queryBirthDayInfo(getHostUid(), getRoomId());
        }
    }

    @Override
    public void onViewCreated(@Nullable View root) {
        super.onViewCreated(root);
        bindViews();
    }

    /**
     * Copies the message fields into a new BirthDayInfo in constructor order: remain time, status,
     * URL, lottery order, celebration type. This bypasses the view model's LiveData.
     */
    @Override
    public void onBirthInfo(CommonBirthInfoMessage commonBirthInfoMessage) {
        showBirthDay(new BirthDayInfo(commonBirthInfoMessage.getRemainTime(), commonBirthInfoMessage.getStatus(), commonBirthInfoMessage.getItingUrl(), commonBirthInfoMessage.getLotteryOrder(), commonBirthInfoMessage.getCelebrationType()));
    }

    /**
     * Every new host data triggers a query, which runs only if that data enables celebration.
     */
    @Override
    public void setHostData(@NonNull BaseRoomDetail data) {
        super.setHostData(data);
        queryBirthDay();
    }

    /**
     * Detaching clears the birthday, which stops the timer for the room being left.
     */
    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        clearBirthDay();
    }
}
