/*
 * A full-height bottom dialog that shows seats in a four-column grid so the user can pick a lover.
 * setSeats must run before the content view is built, because setupViews copies that list into the
 * adapter. A seat click records the seat and occupies it through LoveModeManager, while the
 * "nobody" text marks no selection and leaves the seat. confirmSelection then either dismisses, or
 * enables choosing in the adapter and passes it the selected seat. onAnimatorReady plays the given
 * animator together with a slide of the grid toward FriendsModeHelper.scale, and at the end it
 * notifies the listener and dismisses.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livechat.LoveModeManager;
import app.live.res.ThemeStyles;
import app.resources4.LiveViewIds;
import app.stats2.ToastUtil;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.live.common.view.dialog.AbstractBottomDialog;
import com.obratec.ting.android.calravio.adapter.love.LoveGridRecyclerAdapter;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择麦位恋人界面
 */
public class LoveChooseDialog extends AbstractBottomDialog implements
        LoveGridRecyclerAdapter.SeatClickListener, LoveGridRecyclerAdapter.AnimatorCallback {

    private List<SeatStateModel> seats;

    private LoveGridRecyclerAdapter adapter;

    private RecyclerView recyclerView;

    private TextView noBodyText;

    private ImageView bgImage;

    private OnLoverChosenListener listener;

    /**
     * Set by the "nobody" text and cleared by a seat click; confirmSelection branches on it.
     */
    private boolean noLoverSelected;

    /**
     * Null until a seat is clicked, and reported to the listener as it stands.
     */
    private SeatStateModel selectedSeat;

    public LoveChooseDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Mutates the caller's seat models, so their isSelected flags are reset as well.
     */
    private void clearSelection(List<SeatStateModel> seats) {
        if (seats != null) {
            for (SeatStateModel seatModel : seats) {
                seatModel.isSelected = false;
            }
        }
    }

    private void setupViews() {
        noBodyText.setText(Html.fromHtml("<u>没有喜欢的声音</u>"));
        adapter = new LoveGridRecyclerAdapter(getContext());
        // The adapter gets a copy of the list, but it shares the same seat model objects.
        adapter.setSeatModels(new ArrayList<>(seats))
                .setClickListener(this)
                .setAnimatorListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                4, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        LiveRemoteResource.displayUrl(bgImage,
                "https://images.example/live/love_choose_bg.webp"
                , false);
    }

    @Override
    protected WindowManager.LayoutParams createLayoutParams(Window window) {
        WindowManager.LayoutParams layoutParams = super.createLayoutParams(window);
        // Overrides the base height so the dialog fills the screen vertically.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return layoutParams;
    }

    public void confirmSelection() {
        // With "nobody" chosen the dialog closes without notifying the listener.
        if (noLoverSelected) {
            dismiss();
        } else {
            FriendsModeHelper.logFriends("onSelectLoverSuccess");
            adapter.setLoveChooseEnabled(true);
            adapter.updateSelectLover(selectedSeat);
        }
    }

    public LoveChooseDialog setListener(OnLoverChosenListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onSeatClick(SeatStateModel betterLoverInfo) {
        // A null seat only shows a toast, and any earlier selection stays in place.
        if (betterLoverInfo == null) {
            ToastUtil.showFailToast("onSeatClick, loverInfo == nul !");
            return;
        }
        selectedSeat = betterLoverInfo;
        // A seat click cancels an earlier "nobody" choice.
        noLoverSelected = false;
        LoveModeManager.getInstance().occupySeat(betterLoverInfo);
    }

    public LoveChooseDialog setSeats(List<SeatStateModel> seats) {
        this.seats = seats;
        clearSelection(seats);
        return this;
    }

    @Override
    protected View createContentView() {
        // contentView is built once and reused on later calls.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.calravio_friends_love_choose, null);
            bgImage = contentView.findViewById(LiveViewIds.live_heart_moment_bg_iv);
            // A solid color shows until the remote background image loads in setupViews.
            bgImage.setBackgroundColor(Color.parseColor("#3C0B47"));
            recyclerView = contentView.findViewById(LiveViewIds.live_love_couple_rv);
            noBodyText = contentView.findViewById(LiveViewIds.live_no_body_tv);
            noBodyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only sets the flag and leaves the seat; the dialog stays open until
                    // confirmSelection.
                    noLoverSelected = true;
                    // 离开麦位
                    LoveModeManager.getInstance().leaveSeat();
                }
            });
            setupViews();
        }
        return contentView;
    }

    @Override
    public void onAnimatorReady(Animator moveUpAnimator) {
        FriendsModeHelper.logLoveChoose("RecyclerView 移动动画 开始");
        if (recyclerView == null) {
            return;
        }
        // The target Y is taken from FriendsModeHelper.scale, and the current Y is the grid's
        // on-screen position.
        float roomSeatRecyclerViewY = FriendsModeHelper.scale;
        float coupleRecyclerViewY = FriendsModeHelper.getScreenY(recyclerView);
        FriendsModeHelper.logLoveChoose("love: coupleRecyclerViewY: "
                + " by location: " +  coupleRecyclerViewY
                + ",\n roomSeatRecyclerViewY: " + roomSeatRecyclerViewY);
        // If either position is not positive, the slide is skipped, and the listener is notified
        // and the dialog dismissed at once.
        if (coupleRecyclerViewY <= 0 || roomSeatRecyclerViewY <= 0) {
            notifyListenerAndDismiss();
            ToastUtil.showFailToast("Error! coupleRecyclerViewY <= 0 || roomSeatRecyclerViewY <= 0");
            return;
        }
        // The offset is target minus current: with a target of 300 and a current of 900 the value
        // is -600, moving the grid up 600 px.
        ObjectAnimator recyclerViewUpAnimator = ObjectAnimator.ofFloat(recyclerView, "translationY"
                , roomSeatRecyclerViewY - coupleRecyclerViewY);
        recyclerViewUpAnimator.setDuration(1000);
        recyclerViewUpAnimator.addListener(new FriendsModeHelper.EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FriendsModeHelper.logLoveChoose("recyclerview move up onAnimationEnd");
                notifyListenerAndDismiss();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators run at the same time, but dismissal depends only on the end of the grid
        // slide.
        animatorSet.playTogether(moveUpAnimator, recyclerViewUpAnimator);
        animatorSet.start();
    }

    private void notifyListenerAndDismiss() {
        // Without a listener the dialog still dismisses.
        if (listener != null) {
            listener.onLoverChosen(selectedSeat);
        }
        dismiss();
    }

    public interface OnLoverChosenListener {
        void onLoverChosen(SeatStateModel selectedLover);
    }

    @Override
    protected int getAnimationRes() {
        return ThemeStyles.LiveDialogEnterFromBottomExitFaded;
    }
}
