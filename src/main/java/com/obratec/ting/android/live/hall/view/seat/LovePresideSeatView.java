/*
 * Renders a host seat: setSeatData takes an EntSeatInfo, and a refresh then updates the name,
 * avatar, sound wave, gift targets, hat, charm badge and mute icon on the main thread. Hat images
 * come from a static map of hat level to image URL that every instance shares. That map is fetched
 * when the class loads and fetched again, with growing delays, when a lookup finds nothing. Views
 * remember what they last showed in tags (avatar uid, hat uid and level), so refreshes with
 * unchanged data skip reloading images. The mute icon is sized to the name text's measured height,
 * so it is built after layout.
 */
package com.obratec.ting.android.live.hall.view.seat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.async.TaskScheduler;
import app.resources2.DrawableIds;
import app.resources7.LiveDrawableIds;
import app.resources7.LiveViewIds;
import app.stats2.ToastUtil;
import callback.ResultCallback;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.micemotion.SvgGifAnimView;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.common.view.widget.LiveSoundWaveView;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatUserInfo;
import com.obratec.ting.android.live.host.view.seat.InteractGiftView;
import com.obratec.ting.android.live.host.view.seat.ObvaRiaView;
import com.obratec.ting.android.xmutil.Logger;

import display.DensityUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

public class LovePresideSeatView extends ConstraintLayout {
    /**
     * Shared by all instances; maps a hat level, as the string from getHatLevelAsString, to an
     * image URL. Each successful fetch replaces it whole, and it is null until the first one.
     */
    protected static HashMap<String ,String> hatResourceMap;
    /**
     * Set while a fetch is in flight, so overlapping calls to loadHatResources return early
     * instead of sending a second request.
     */
    protected static boolean hatResourcesLoading;
    private final long invalidSeatId = -1;
    private Context appContext;
    // 礼物特效
    private ObvaRiaView obvaRiaView;
    private LiveSoundWaveView soundWaveView;
    private TextView nameView;
    private RoundImageView avatarView;
    private ImageView hatView;
    private InteractGiftView interactGiftView;
    /**
     * Counts calls to runAfterHatLoad and sets the delay before each refetch: the first refetch
     * runs at once, and the n-th waits n seconds.
     */
    protected int refreshRetryCount;
    /**
     * Current seat; null means no seat, and a seat user id of 0 or less means the seat is empty.
     */
    private EntSeatInfo seatInfo;
    private TextView charmView;
    /**
     * Shows charm values in units of ten thousand with two decimals, rounding half up; built in
     * initLayout.
     */
    private NumberFormat numberFormat;
    private SvgGifAnimView emotionView;
    /**
     * Built lazily once the name view has a measured height, because its bounds are a square of
     * that height.
     */
    private Drawable muteIcon;
    /**
     * Last mute state applied to the name view, so updateMuteState only touches the drawable when
     * the state changes.
     */
    private boolean muted;

    public LovePresideSeatView(Context context) {
        this(context, null);
    }

    public LovePresideSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LovePresideSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context.getApplicationContext();
        initLayout();
    }

    /**
     * Fetches the hat map unless a non-empty map is already present and forceUpdate is false, or a
     * fetch is already running. afterRunnable runs only on success; it is not run when the call
     * returns early or the request fails, and a failure leaves the previous map in place.
     */
    public static void loadHatResources(boolean forceUpdate, Runnable afterRunnable) {
        if ((hatResourceMap != null && hatResourceMap.size() > 0 && !forceUpdate)
                || hatResourcesLoading) {
            return;
        }
        hatResourcesLoading = true;
        CommonRequestForLiveEnt.getEntHatResources(new ResultCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(@Nullable HashMap<String, String> stringStringHashMap) {
                Logger.d("", "" + stringStringHashMap);
                // A successful response may be null, which loadHatImage treats the same as an
                // empty map.
                hatResourceMap = stringStringHashMap;
                hatResourcesLoading = false;
                if (afterRunnable != null) {
                    afterRunnable.run();
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.d("", "" + s);
                ToastUtil.showDebug("DEBUG:帽子资源获取失败 " + s);
                // Clearing the flag on failure lets the next call retry.
                hatResourcesLoading = false;
            }
        });
        return;
    }

    /**
     * Runs from a post, after layout, so the name view has a height; at height 0 the icon is not
     * built and nothing is shown even when muted.
     */
    private void updateMuteIcon() {
        int h = nameView.getMeasuredHeight();
        if (h > 0) {
            muteIcon = ContextCompat.getDrawable(getContext(), LiveDrawableIds.live_btn_seat_mute);
            if (muteIcon != null) {
                muteIcon.setBounds(0, 0, h, h);
            }
        }
        nameView.setCompoundDrawables(null, null, muted ? muteIcon : null, null);
        return;
    }

    /**
     * Shows the total charm value and rank badge for an occupied seat; an empty seat keeps the
     * charm view's space but hides it (INVISIBLE, not GONE).
     */
    private void updateCharmValue() {
        if (hasSeatUser() && seatInfo.mSeatUser != null) {
            long vCoin = seatInfo.mSeatUser.mTotalCharmValue;
            int rank = seatInfo.mSeatUser.mCharmRank;
            ViewUtils.showViews(charmView);
            String displayValue = formatCharmValue(vCoin);
            charmView.setText(displayValue);
            charmView.setContentDescription("魅力值:" + displayValue);
            updateCharmBadge(charmView, vCoin, rank);
        } else {
            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, this.charmView);
        }
        return;
    }

    private void updateGiftSeat() {
        if (obvaRiaView != null) {
            // An empty seat or no seat passes 0 as the seat user id to both gift views.
            long id = seatInfo != null ? seatInfo.getSeatUserId() : 0;
            obvaRiaView.setSeat(id);
        }
        if (interactGiftView != null) {
            long id = seatInfo != null ? seatInfo.getSeatUserId() : 0;
            interactGiftView.setSeat(id);
        }
    }

    private void updateHatView() {
        // Skipped while detached, and onAttachedToWindow does not call it, so the hat waits for
        // the next setSeatData.
        if (ViewCompat.isAttachedToWindow(this)) {
            if(!hasSeatUser() || !hasHatOnSeat()) {
                // A uid tag of -1L makes the next hatted user count as changed and forces a
                // reload.
                hatView.setTag(-1L);
                ViewUtils.hideViews(hatView);
            } else {
                ViewUtils.showViews(hatView);
                Object current = hatView.getTag();
                Object hatLevel = hatView.getTag(ViewIds.framework_view_holder_data);
                long currentUid = current instanceof Long ? (long) current : -1;
                // A missing level tag counts as 0.
                int currentHat = hatLevel instanceof Integer ? (int) hatLevel : 0;
                // Reloads only when the seat user or hat level differs from what was last shown;
                // for example, the same uid moving from level 1 to level 2 triggers a load.
                if (currentUid != seatInfo.getSeatUserId()
                        || currentHat != seatInfo.getHatLevel()) {
                    loadHatImage();
                }
            }
        }
    }

    private void updateMuteState() {
        boolean isMute = hasSeatUser()
                && seatInfo != null
                && seatInfo.mSeatUser != null
                && seatInfo.mSeatUser.isMute();
        // The drawable is only swapped when the state changes; if the icon has not been built yet,
        // building it is posted to run after layout.
        if (muted != isMute) {
            muted = isMute;
            if (nameView != null) {
                if (isMute) {
                    if (muteIcon == null) {
                        nameView.post(() -> updateMuteIcon());
                    } else {
                        nameView.setCompoundDrawables(null, null, muteIcon, null);
                    }
                } else {
                    nameView.setCompoundDrawables(null, null, null, null);
                }
            }
        }
        return;
    }

    private void updateNameAndAvatar() {
        if (hasSeatUser()) {
            EntSeatUserInfo seatUser = seatInfo.mSeatUser;
            if (TextUtils.isEmpty(seatUser.mNickname)) {
                if (seatUser.mUid > 0) {
                    // With no nickname, a positive uid is shown as text, e.g. uid 1001 shows
                    // "1001"; otherwise the name is blank.
                    setNameText(String.format(Locale.CHINA, "%s", seatUser.mUid));
                } else {
                    setNameText("");
                }
            } else {
                setNameText(seatUser.mNickname);
            }
            loadAvatar(seatUser.mUid);
        } else {
            // Empty seat: the lock image if the seat is locked, else the empty-seat image, with a
            // fixed host label.
            int icon = DrawableIds.live_ent_img_seat_empty;
            if (seatInfo != null) {
                if (seatInfo.mIsLocked) {
                    icon = LiveDrawableIds.live_ent_img_seat_lock;
                }
            }
            avatarView.setImageResource(icon);
            // Resets the avatar uid tag, so loadAvatar reloads when someone takes the seat, even
            // the same user as before.
            avatarView.setTag(-1L);
            setNameText("主持人");
        }
        return;
    }

    private void updateSoundWave() {
        if (soundWaveView == null) {
            return;
        }
        // Reads seatInfo.isMute(), which is separate from the seat user's isMute() that
        // updateMuteState reads.
        boolean isMute = seatInfo != null && seatInfo.isMute();
        int waveId = seatInfo != null && seatInfo.mSeatUser != null ? seatInfo.mSeatUser.mMicWaveId : 0;
        soundWaveView.setCustomWave(waveId);
        // Waves show only for an occupied, unmuted seat and animate only while speaking; otherwise
        // they stop and hide, and reset only when the seat is empty.
        if (hasSeatUser() && !isMute) {
            ViewUtils.showViews(soundWaveView);
            if (seatInfo.mIsSpeaking) {
                soundWaveView.refreshWaves();
            } else {
                soundWaveView.stopWaves();
            }
        } else {
            soundWaveView.stopWaves();
            if (!hasSeatUser()) {
                soundWaveView.reset();
            }
            ViewUtils.hideViews(soundWaveView);
        }
    }

    /** 显示魅力等级图标 */
    private void updateCharmBadge(TextView badge, long vCoin, int rank) {
        if (badge == null) {
            return;
        }
        // Ranks 1 to 3 get their own icon and background. Any other rank uses the plain
        // background, with an icon chosen by the value's sign, so 0 counts as positive.
        int bg = 0;
        int icon = 0;
        switch (rank) {
            case 1:
                icon = LiveDrawableIds.live_ent_ic_charm_value_rank_1;
                bg = LiveDrawableIds.liveent_bg_charm_value_rank_1;
                break;
            case 2:
                icon = LiveDrawableIds.live_ent_ic_charm_value_rank_2;
                bg = LiveDrawableIds.liveent_bg_charm_value_rank_2;
                break;
            case 3:
                icon = LiveDrawableIds.live_ent_ic_charm_value_rank_3;
                bg = LiveDrawableIds.liveent_bg_charm_value_rank_3;
                break;
            default:
                icon = vCoin >= 0 ? LiveDrawableIds.live_ent_ic_charm_value_positive : LiveDrawableIds.live_ent_ic_charm_value_negative;
                bg = LiveDrawableIds.live_bg_ent_charm_value;
                break;
        }
        badge.setBackgroundResource(bg);
        // The icon is 12dp square, converted to pixels.
        int size = DensityUtil.dp2px(12);
        ViewUtilsKt.setLeftDrawable(badge, icon, size, size);
        return;
    }

    private String formatCharmValue(long vCoin) {
        String coinValue = "";
        // Values of 10000 or more in magnitude are shown in ten-thousands with a w suffix: 12345
        // becomes 1.2345 and prints as 1.23w, -25000 prints as -2.50w, and 9999 stays 9999.
        if (vCoin > 9999 || vCoin < -9999) {
            double value = (double) vCoin * 1.0d / 10000d;
            coinValue = numberFormat.format(value) + "w";
        } else {
            coinValue = String.valueOf(vCoin);
        }
        return coinValue;
    }

    private void setNameText(String name) {
        if(nameView == null) {
            return;
        }
        // Null becomes empty text.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        nameView.setText(name);
        return;
    }

    /**
     * Must run on the main thread; setSeatData posts it when called from another thread.
     */
    @MainThread
    private void refreshAll() {
        updateNameAndAvatar();
        updateSoundWave();
        updateGiftSeat();
        updateHatView();
        updateCharmValue();
        updateMuteState();
    }

    private void initView() {
        soundWaveView = findViewById(LiveViewIds.live_seat_sound_wave);
        nameView = findViewById(LiveViewIds.live_seat_name_tv);
        avatarView = findViewById(LiveViewIds.live_seat_avatar);
        hatView = findViewById(LiveViewIds.live_seat_hat_iv);
        charmView = findViewById(LiveViewIds.live_seat_user_charm_value);
        obvaRiaView = findViewById(LiveViewIds.live_seat_svg_view);
        interactGiftView = findViewById(LiveViewIds.live_seat_interact_gift_view);
        emotionView = findViewById(LiveViewIds.live_ent_seat_emotion_view);
        // Charm digits use a number typeface loaded from assets.
        FontUtils.setTypefaceFromAsset(charmView, "XmlyNumberV1.0-Medium");
        return;
    }

    private void loadAvatar(long uid) {
        if (avatarView == null) {
            return;
        }
        // The avatar view's tag holds the uid last shown, so an unchanged uid skips the image
        // request; the transparent default avatar is passed as the fallback image.
        long avatarUid = -1L;
        Object tag = avatarView.getTag();
        if (tag instanceof Long) {
            avatarUid = Long.valueOf((long) tag);
        }
        if (avatarUid != uid) {
            ChatUserAvatarCache.self()
                    .displayImage(
                            avatarView,
                            uid,
                            LiveDrawableIds.host_common_default_transparent_avatar);
            avatarView.setTag(uid);
        }
        return;
    }

    private void loadHatImage() {
        // Looks up the hat URL by the seat's hat level. A missing map or a missing URL triggers a
        // forced refetch through runAfterHatLoad, which then calls updateHatView again.
        if (hatResourceMap != null && hatResourceMap.size() > 0) {
            String hatUrl = hatResourceMap.get(seatInfo.getHatLevelAsString());
            if (!TextUtils.isEmpty(hatUrl)) {
                ImageManager.getInstance(getContext())
                        .displayImageFitViewFlag(
                                hatView,
                                hatUrl,
                                -1,
                                new ImageManager.DisplayListener() {
                                    @Override
                                    public void onCompleteDisplay(String url, Bitmap bitmap) {
                                        if (!TextUtils.equals(hatUrl, url)) {
                                            // 要加载的图片变了，以最新的图为准
                                            return;
                                        }
                                        // A failed load hides the hat and resets the uid tag, so
                                        // the next updateHatView tries again; the level is still
                                        // stored.
                                        if (bitmap == null) {
                                            ViewUtils.hideViews(hatView);
                                            hatView.setTag(-1L);
                                            hatView.setTag(ViewIds.framework_view_holder_data, seatInfo != null ? seatInfo.getHatLevel() : 0);
                                        } else {
                                            Long seatUid = seatInfo != null ? seatInfo.getSeatUserId() : -1L;
                                            hatView.setTag(seatUid);
                                            // On success, the uid and the current level are
                                            // stored.
                                            hatView.setTag(ViewIds.framework_view_holder_data, seatInfo != null ? seatInfo.getHatLevel() : 0);
                                        }
                                    }
                                }
                                , true
                        );
            } else {
                // No URL for this level: clear the image and both tags, then refetch the map and
                // check again.
                ViewUtils.hideViews(hatView);
                hatView.setTag(-1L);
                hatView.setTag(ViewIds.framework_view_holder_data, 0);
                hatView.setImageResource(0);
                hatView.setImageBitmap(null);
                runAfterHatLoad(() -> updateHatView());
            }
        } else {
            runAfterHatLoad(() -> updateHatView());
        }
        return;
    }

    protected void runAfterHatLoad(Runnable action) {
        // The first call fetches at once; each later call waits count seconds, e.g. the second
        // waits 2s and the third 3s. Nothing in this class resets the counter, so the delays keep
        // growing.
        if (refreshRetryCount == 0) {
            refreshRetryCount++;
            loadHatResources(true, () -> action.run());
        } else {
            refreshRetryCount++;
            TaskScheduler.postMainDelayed(() -> loadHatResources(true, () -> action.run()), refreshRetryCount * 1000);
        }
    }

    private boolean hasHatOnSeat() {
        return seatInfo != null && seatInfo.hasHat();
    }

    private boolean hasSeatUser() {
        // A seat counts as occupied only when its user id is positive.
        return seatInfo != null && seatInfo.getSeatUserId() > 0;
    }

    private void initLayout() {
        // Inflated into this view itself (attachToRoot true), so findViewById in initView finds
        // the children.
        LayoutInflater.from(appContext).inflate(R.layout.liveent_view_love_preside_seat, this, true);
        initView();
        // The pattern gives at least one integer digit and exactly two decimals.
        numberFormat = new DecimalFormat("##0.00");
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    public RoundImageView getIvSeatCoverView() {
        return avatarView;
    }

    public EntSeatInfo getSeatData() {
        return seatInfo;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the wave animation when the view leaves the window.
        if (soundWaveView != null) {
            soundWaveView.stopWaves();
        }
    }

    /**
     * Stores the seat and points the emotion view at its user (-1 when the seat is null). It then
     * refreshes at once on the main thread, or posts the refresh from any other thread.
     */
    public void setSeatData(EntSeatInfo seatInfo) {
        this.seatInfo = seatInfo;
        if (seatInfo != null) {
            emotionView.setCurrentUid(seatInfo.getSeatUserId());
        } else {
            emotionView.setCurrentUid(-1);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshAll();
        } else {
            post(() -> refreshAll());
        }
    }

    static {
        // Starts a forced hat map fetch when the class is first loaded, before any instance
        // exists.
        loadHatResources(true, null);
    }
}
