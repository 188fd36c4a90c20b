/*
 * Hosts the seat panel for a phased pairing mode: one preside seat, eight numbered seats, a logo,
 * a description image, four phase labels and a next button. Construction inflates the layout,
 * collects the eight seats in seat-number order and fills them with empty placeholders. Callers
 * push state in through setters: setLoveInfoMessage drives the phase labels, next button and logo
 * pulse, and setSeatData hands each seat its data plus the login-user flags and current phase.
 * User actions are only forwarded to the single SeatViewContainerClickListener, and the container
 * changes phase only when the caller calls setLoveInfoMessage again.
 */
package com.obratec.ting.android.live.hall.view.seat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ClickDebouncer;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.resources7.LiveDrawableIds;
import app.resources7.LiveViewIds;

public class LoveSeatViewContainer extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener, LoveSeatView.OnChooseLoverListener {
    /**
     * Decides whether the next button is shown and is copied into each seat view, but only when
     * setSeatData runs for that seat.
     */
    private boolean currentLoginUserPreside;
    private LovePresideSeatView presideSeatView;
    private boolean currentLoginUserOnMic;
    private LoveSeatView seat1View;
    private LoveSeatView seat2View;
    private LoveSeatView seat3View;
    private LoveSeatView seat4View;
    private LoveSeatView seat5View;
    private LoveSeatView seat6View;
    private LoveSeatView seat7View;
    private LoveSeatView seat8View;
    /**
     * The eight seats in order, so a seat number n lives at index n - 1; filled once in initView
     * and never resized.
     */
    private List<LoveSeatView> seatViews;
    private ImageView loveLogoView;
    private ImageView loveDescView;
    private TextView phaseOneView;
    private TextView phaseTwoView;
    private TextView phaseThreeView;
    private TextView phaseFourView;
    private TextView nextView;

    private int entMicType = 0;
    /**
     * Last phase given to setLoveInfoMessage. It decides the logo click target, the phase proposed
     * by the next button, and whether lover choices are forwarded (phase 1 only).
     */
    private int lovePhase = 0;

    private SeatViewContainerClickListener seatClickListener;
    /**
     * Gates setLoveInfoMessage, setPresideSeatData and the list form of setSeatData. It is set
     * true during construction so the placeholder seats can be filled, and false after detaching
     * from the window.
     */
    private boolean attached;
    private NumberFormat numberFormat;

    private SeatPulseAnimator loveAnimator;
    /**
     * Stays true from the start of a pulse until the phase leaves 2 or 3, so repeated calls within
     * those phases do not replay the pulse.
     */
    private boolean animating;
    /**
     * Whether the pulse ends or is cancelled, the logo is eased back to its normal scale over 500
     * ms so it does not stay enlarged.
     */
    private final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (loveLogoView != null) {
                loveLogoView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            if (loveLogoView != null) {
                loveLogoView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start();
            }
        }
    };

    /**
     * The layout is inflated with the application context rather than the one passed in.
     */
    private Context appContext;

    public LoveSeatViewContainer(Context context) {
        this(context, null);
    }

    public LoveSeatViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveSeatViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        appContext = context.getApplicationContext();
        inflateLayout();
    }

    /**
     * Exactly one phase label is enabled at a time: phase 2 enables only the third label, and 0 or
     * any value outside 1..3 falls to the default and enables the first.
     */
    private void updatePhaseButtons(int phase) {
        switch (phase) {
            default:
                phaseOneView.setEnabled(true);
                phaseTwoView.setEnabled(false);
                phaseThreeView.setEnabled(false);
                phaseFourView.setEnabled(false);
                break;
            case 1:
                phaseOneView.setEnabled(false);
                phaseTwoView.setEnabled(true);
                phaseThreeView.setEnabled(false);
                phaseFourView.setEnabled(false);
                break;
            case 2:
                phaseOneView.setEnabled(false);
                phaseTwoView.setEnabled(false);
                phaseThreeView.setEnabled(true);
                phaseFourView.setEnabled(false);
                break;
            case 3:
                phaseOneView.setEnabled(false);
                phaseTwoView.setEnabled(false);
                phaseThreeView.setEnabled(false);
                phaseFourView.setEnabled(true);
                break;
        }
    }

    private void initView() {
        presideSeatView = findViewById(LiveViewIds.live_ent_sv_preside);

        seat1View = findViewById(LiveViewIds.live_ent_sv_seat1);
        seat2View = findViewById(LiveViewIds.live_ent_sv_seat2);
        seat3View = findViewById(LiveViewIds.live_ent_sv_seat3);
        seat4View = findViewById(LiveViewIds.live_ent_sv_seat4);
        seat5View = findViewById(LiveViewIds.live_ent_sv_seat5);
        seat6View = findViewById(LiveViewIds.live_ent_sv_seat6);
        seat7View = findViewById(LiveViewIds.live_ent_sv_seat7);
        seat8View = findViewById(LiveViewIds.live_ent_sv_seat8);

        loveLogoView = findViewById(LiveViewIds.live_ent_iv_love_logo);
        loveDescView = findViewById(LiveViewIds.live_ent_tv_love_desc);

        phaseOneView = findViewById(LiveViewIds.live_ent_tv_phase_one);
        phaseTwoView = findViewById(LiveViewIds.live_ent_tv_phase_two);
        phaseThreeView = findViewById(LiveViewIds.live_ent_tv_phase_three);
        phaseFourView = findViewById(LiveViewIds.live_ent_tv_phase_four);

        nextView = findViewById(LiveViewIds.live_ent_tv_next);

        // Insertion order must match seat numbers, since setSeatData and clearSeatData index this
        // list by seat number minus one.
        seatViews = new ArrayList<>(8);
        seatViews.add(seat1View);
        seatViews.add(seat2View);
        seatViews.add(seat3View);
        seatViews.add(seat4View);
        seatViews.add(seat5View);
        seatViews.add(seat6View);
        seatViews.add(seat7View);
        seatViews.add(seat8View);

    }

    private void setLogoViewResource(@DrawableRes int resId) {
        // The tag remembers the current drawable so the same image is not set again
        if (loveLogoView.getTag() != null && loveLogoView.getTag() instanceof Integer && ((Integer) loveLogoView.getTag()) == resId) {
            return;
        }
        loveLogoView.setImageResource(resId);
        loveLogoView.setTag(resId);
    }

    /**
     * The children must be inflated before initView can find them, and the views must be found
     * before bindListeners attaches handlers to them.
     */
    private void inflateLayout() {
        LayoutInflater.from(appContext).inflate(R.layout.live_view_ent_love_seat_container, this, true);
        initView();
        bindListeners();
        numberFormat = new DecimalFormat("##0.##");
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    private void bindListeners() {
        // Fills the freshly found views with placeholder data before any listener is set.
        initSeats();
        presideSeatView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preside seat has its own handler but goes through the same ClickDebouncer
                // check as the other clicks.
                if (ClickDebouncer.getInstance().onClick(v) && v instanceof LovePresideSeatView) {
                    LovePresideSeatView seatView = (LovePresideSeatView) v;
                    if (seatClickListener != null) {
                        seatClickListener.onPresideSeatClick(seatView.getSeatData());
                    }
                }
            }
        });
        presideSeatView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed for the preside seat even with no listener set, so it
                // does not also fire a click.
                if (v instanceof LovePresideSeatView) {
                    LovePresideSeatView seatView = (LovePresideSeatView) v;
                    if (seatClickListener != null) {
                        seatClickListener.onPresideSeatLongClick(seatView.getSeatData());
                    }
                    return true;
                }
                return false;
            }
        });
        for (LoveSeatView seatView : seatViews) {
            seatView.setOnClickListener(this);
            seatView.setOnLongClickListener(this);
            seatView.setOnClickChooseLover(this);
        }
        loveLogoView.setOnClickListener(this);
        loveDescView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    /**
     * Builds eight empty seats numbered 1 to 8 so each view shows its seat number before real data
     * arrives.
     */
    private void initSeats() {
        List<EntSeatInfo> seats = new ArrayList<>(8);
        for (int i = 0; i < 8; i++) {
            EntSeatInfo seatInfo = new EntSeatInfo();
            seatInfo.mSeatNo = i + 1;
            seats.add(seatInfo);
        }
        // Must come before the setters below, which do nothing while attached is false.
        attached = true;
        setPresideSeatData(new EntSeatInfo());
        setSeatData(seats);
    }

    /**
     * Only stored; seat views pick up the new value the next time setSeatData is called for them.
     */
    public void setCurrentLoginUserOnMic(boolean currentLoginUserOnMic) {
        this.currentLoginUserOnMic = currentLoginUserOnMic;
    }

    public void setCurrentLoginUserPreside(boolean currentLoginUserPreside) {
        this.currentLoginUserPreside = currentLoginUserPreside;
    }

    public void setEntMicType(int entMicType) {
        this.entMicType = entMicType;
    }

    /**
     * Ignored while detached, so a phase sent then leaves lovePhase and the labels at their old
     * values. Labels, next button and logo are all refreshed from the one phase value.
     */
    public void setLoveInfoMessage(int phase) {
        if (!attached)
            return;
        this.lovePhase = phase;
        updatePhaseButtons(phase);
        updateNextButton(phase, currentLoginUserPreside);
        updateLogoAndAnimation(phase);
    }

    /**
     * Phases 2 and 3 show the result image and play one pulse; any other phase shows the mode logo
     * and cancels a running pulse. The animator is created lazily on first need and reused
     * afterwards.
     */
    private void updateLogoAndAnimation(int phase) {
        if (phase == 2 || phase == 3) {
            setLogoViewResource(LiveDrawableIds.live_ent_img_love_panel_pick_result);
            if (loveAnimator == null) {
                loveAnimator = new SeatPulseAnimator();
                loveAnimator.addListener2(animatorListener);
            }
            // Going from phase 2 to 3 keeps animating true, so the pulse plays once per entry into
            // phases 2 to 3, not once per call.
            if (!animating && !loveAnimator.isRunning()) {
                loveAnimator.setRepeatCount(0);
                loveAnimator.start(loveLogoView);
                animating = true;
            }
        } else {
            setLogoViewResource(LiveDrawableIds.live_ent_img_love_panel_mode_logo);
            if (loveAnimator != null && loveAnimator.isRunning()) {
                loveAnimator.cancel();
            }
            // Cleared even when nothing was running, so the next entry into phase 2 or 3 starts a
            // new pulse.
            animating = false;
        }
    }

    /**
     * Only the presider sees the next button; in phase 3 its text switches to the restart label,
     * otherwise it shows the next-step label.
     */
    private void updateNextButton(int phase, boolean currentLoginUserPreside) {
        if (currentLoginUserPreside) {
            ViewUtils.showViews(nextView);
            if (phase == 3) {
                nextView.setText("重新开始");
            } else {
                nextView.setText("下一步");
            }
        } else {
            ViewUtils.hideViews(nextView);
        }
    }

    public void setOnSeatViewContainerClickListener(SeatViewContainerClickListener listener) {
        this.seatClickListener = listener;
    }

    public void setPresideSeatData(EntSeatInfo seatInfo) {
        if (attached) {
            presideSeatView.setSeatData(seatInfo);
        }
    }

    /**
     * Each entry is placed by its own seat number, not by its position in the list; entries
     * outside 1..8 are skipped.
     */
    public void setSeatData(List<EntSeatInfo> seatInfoList) {
        if (attached) {
            for (EntSeatInfo seat : seatInfoList) {
                setSeatData(seat);
            }
        }
    }

    /**
     * Unlike the list form, this one does not check attached. Seat 3, for example, goes to index
     * 2, which is seat3View.
     */
    public void setSeatData(EntSeatInfo seatInfo) {
        int seatNo = seatInfo.mSeatNo;
        if (seatNo < 1 || seatNo > 8)
            return;
        LoveSeatView seatView = seatViews.get(seatNo - 1);
        seatView.setCurrentLoginUserOnMic(currentLoginUserOnMic);
        seatView.setCurrentLoginUserPreside(currentLoginUserPreside);
        // Flags and phase are set before setSeat so the seat renders with the current mode.
        seatView.setPickMode(lovePhase);
        seatView.setSeat(seatNo, seatInfo);
    }

    /**
     * Empties the preside seat and the eight listed seats, for example when the room is switched.
     */
    public void clearSeatData() {
        if (presideSeatView != null) {
            presideSeatView.setSeatData(null);
        }
        if (seatViews != null) {
            for (int i = 0; i < seatViews.size(); i++) {
                // The seat number i + 1 is still passed so each view keeps its number while its
                // data is null.
                seatViews.get(i).setSeat(i + 1, null);
            }
        }
    }

    public LovePresideSeatView getSvPresideSeatView() {
        return presideSeatView;
    }

    public SeatViewContainerClickListener getOnSeatViewContainerClickListener() {
        return seatClickListener;
    }

    public void setStreamRoleType(int streamRoleType) {
        // Works on the seats through their SeatView type; the preside seat is not updated here.
        for (SeatView seatView : seatViews) {
            seatView.setStreamRoleType(streamRoleType);
        }
    }

    @Override
    public void onClick(View v) {
        // All click paths go through ClickDebouncer first, and clicks it rejects are
        // dropped. Long clicks do not use this check.
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (v instanceof SeatView) {
                SeatView seatView = (SeatView) v;
                if (seatClickListener != null) {
                    seatClickListener.onSeatClick(seatView.getSeatData());
                }
            } else {
                int vid = v.getId();
                if (vid == LiveViewIds.live_ent_iv_love_logo) {
                    if (seatClickListener != null) {
                        // In phases 2 and 3, while the result image is shown, a logo tap reports a
                        // panel click; in other phases it reports a logo click.
                        if (lovePhase == 2 || lovePhase == 3) {
                            seatClickListener.onLovePanelClick();
                        } else {
                            seatClickListener.onLoveLogoClick();
                        }
                    }
                } else if (vid == LiveViewIds.live_ent_tv_love_desc) {
                    if (seatClickListener != null) {
                        seatClickListener.onLoveDescClick();
                    }
                } else if (vid == LiveViewIds.live_ent_tv_next) {
                    if (seatClickListener != null) {
                        // Phases cycle 0..3, after the last one it starts over
                        int next = lovePhase + 1;
                        if (next > 3) {
                            next = 0;
                        }
                        // Only proposed to the listener; lovePhase stays as it is until
                        // setLoveInfoMessage is called with the new phase.
                        seatClickListener.onPhaseNextClick(next);
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lets the gated setters take effect again after the view is reattached.
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Detaches the listeners but keeps the animator, so updateLogoAndAnimation will reuse it
     * without the scale-reset listener.
     */
    public void releaseAnimator() {
        if (loveAnimator != null) {
            loveAnimator.removeListener(animatorListener);
            loveAnimator.removeAllListeners();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof SeatView) {
            SeatView seatView = (SeatView) v;
            if (seatClickListener != null) {
                seatClickListener.onSeatLongClick(seatView.getSeatData());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onChooseLover(View seatCover, EntSeatInfo seatInfo, boolean choose) {
        // seatCover is not used; choices are dropped outside phase 1 or without seat data.
        if (lovePhase == 1 && seatClickListener != null && seatInfo != null) {
            seatClickListener.onLoverChecked(seatInfo, choose);
        }
    }

    /**
     * Index -1 is the preside seat and 1 to 8 are the numbered seats; 0 and every other value give
     * null.
     */
    public View getSeatCoverViewByIndex(int index) {
        switch (index) {
            case -1:
                return presideSeatView.getIvSeatCoverView();
            case 1:
                return seat1View.getIvSeatCoverView();
            case 2:
                return seat2View.getIvSeatCoverView();
            case 3:
                return seat3View.getIvSeatCoverView();
            case 4:
                return seat4View.getIvSeatCoverView();
            case 5:
                return seat5View.getIvSeatCoverView();
            case 6:
                return seat6View.getIvSeatCoverView();
            case 7:
                return seat7View.getIvSeatCoverView();
            case 8:
                return seat8View.getIvSeatCoverView();
            default:
                return null;
        }
    }

    public View getSeatViewByUserId(long userId) {
        try {
            // The preside seat is checked first, then the seats in order, and the first seat whose
            // user id matches wins.
            if (presideSeatView != null && presideSeatView.getSeatData() != null && presideSeatView.getSeatData().getSeatUserId() == userId) {
                return presideSeatView.getIvSeatCoverView();
            } else {
                for (SeatView seatView : seatViews) {
                    if (seatView != null && seatView.getSeatData() != null && seatView.getSeatData().getSeatUserId() == userId) {
                        return seatView.getIvSeatCoverView();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the lookup is logged and the method falls through to return
            // null.
            Logger.e("ymc_test_seat", "love getSeatViewByAnchorId 异常");
        }
        return null;
    }

    /**
     * Like releaseAnimator, but also drops the animator so a later phase 2 or 3 builds a new one
     * with the listener attached again.
     */
    public void destroyAnimator() {
        if (loveAnimator != null) {
            loveAnimator.removeListener(animatorListener);
            loveAnimator.removeAllListeners();
            loveAnimator = null;
        }
    }

    /**
     * Receives every user action from the container; seat callbacks get the seat's current data,
     * which may be null.
     */
    public interface SeatViewContainerClickListener {
        void onPresideSeatClick(@Nullable EntSeatInfo seatInfo);

        void onSeatClick(@Nullable EntSeatInfo seatInfo);

        void onPresideSeatLongClick(@Nullable EntSeatInfo seatInfo);

        void onSeatLongClick(@Nullable EntSeatInfo seatInfo);

        void onLoveLogoClick();

        void onLovePanelClick();

        void onLoveDescClick();

        /**
         * nextPhase is lovePhase + 1, wrapping from 3 back to 0.
         */
        void onPhaseNextClick(int nextPhase);

        /**
         * Sent only in phase 1 and only with non-null seat data.
         */
        void onLoverChecked(@NonNull EntSeatInfo seatInfo, boolean check);
    }

}
