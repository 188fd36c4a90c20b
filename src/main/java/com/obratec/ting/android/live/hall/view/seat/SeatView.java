/*
 * Shows one seat of a live room: the occupant's name, avatar, charm value, mute icon, sound wave,
 * hat, weapons, cover decoration and navigation badge, or a placeholder for an empty, locked, host
 * or guest seat. setSeat stores the seat data and runs refreshSeat on the main thread. refreshSeat
 * calls the update steps in a fixed order, and they read the stored seat data and seat index.
 * Several steps keep the last loaded uid, level or resource in view tags or fields, so unchanged
 * images are not loaded again. Hat URLs come from a map shared by all instances and loaded in the
 * background, with delayed retries when the map is empty or lacks the needed level.
 */
package com.obratec.ting.android.live.hall.view.seat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.welcome.WelcomeResLoader;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.micemotion.SvgGifAnimView;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView;
import com.obratec.ting.android.live.common.view.widget.LiveSoundWaveView;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatUserInfo;
import com.obratec.ting.android.live.host.view.seat.InteractGiftView;
import com.obratec.ting.android.live.host.view.seat.ObvaRiaView;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonNavigationInfo;
import com.obratec.ting.android.xmutil.Logger;


import java.util.HashMap;
import java.util.Locale;

import app.resources2.DrawableIds;

import callback.ResultCallback;

import com.obratec.ting.android.live.common.lib.utils.FontUtils;

import display.DensityUtil;

import app.stats2.ToastUtil;

import app.resources7.LiveDrawableIds;

import app.resources7.LiveViewIds;

import app.async.TaskScheduler;

import anim.preload.LiveTemplateManager;

public class SeatView extends RelativeLayout {
    /**
     * This is the sentinel tag for "no user image loaded". It never equals a real uid above zero,
     * so the next occupant always triggers a load.
     */
    private final long defaultUid = -1;

    private RoundImageView avatarView;
    public TextView charmValueView;
    public ViewGroup charmLayout;
    protected ImageView pickCpIcon;
    protected FrameLayout pickCpContainer;
    private TextView nameView;
    private ImageView muteIcon;
    /**
     * When true, the charm value and navigation badge stay hidden even for an occupied seat.
     */
    boolean detailHidden = false;
    private ImageView welcomeView;
    private SvgGifAnimView emotionView;
    private LiveSoundWaveView soundWaveView;
    private ObvaRiaView giftView;
    private InteractGiftView interactGiftView;
    private Context appContext;
    private SeatPilotView pilotView;

    public RoundImageView getIvSeatCoverView() {
        return avatarView;
    }

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context.getApplicationContext();
        initViews();
    }

    private void initViews(){
        // Lets child views draw beyond this layout's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        LayoutInflater.from(appContext).inflate(R.layout.liveent_view_seat, this, true);
        bindViews();
    }

    /**
     * Looks up every child in the inflated layout and resets pickCpIcon to unscaled size.
     */
    protected void bindViews() {
        soundWaveView = findViewById(LiveViewIds.live_seat_sound_wave);
        nameView = findViewById(LiveViewIds.live_seat_name_tv);
        muteIcon = findViewById(LiveViewIds.live_seat_mute_iv);
        avatarView = findViewById(LiveViewIds.live_seat_avatar);
        charmValueView = findViewById(LiveViewIds.live_seat_user_charm_value);
        charmLayout = findViewById(LiveViewIds.live_seat_user_charm_layout);
        giftView = findViewById(LiveViewIds.live_seat_svg_view);
        interactGiftView = findViewById(LiveViewIds.live_seat_interact_gift_view);
        emotionView = findViewById(LiveViewIds.live_ent_seat_emotion_view);
        decorateView = findViewById(LiveViewIds.live_seat_decorate);
        weaponLeftView = findViewById(LiveViewIds.live_seat_weapon_left);
        weaponRightView = findViewById(LiveViewIds.live_seat_weapon_right);
        presideTagView = findViewById(LiveViewIds.live_preside_tag_iv);
        hatView = findViewById(LiveViewIds.live_seat_hat_iv);
        pickCpContainer = findViewById(LiveViewIds.live_ent_seat_pick_cp_container);
        pickCpIcon = findViewById(LiveViewIds.live_ent_seat_pick_cp_icon);
        pickCpIcon.setScaleX(1f);
        pickCpIcon.setScaleY(1f);

        welcomeView = findViewById(LiveViewIds.live_seat_img_welcome);
        pilotView = findViewById(LiveViewIds.live_ent_seat_pilot_view);
    }

    public EntSeatInfo getSeatData() {
        return seatData;
    }

    /**
     * A seat counts as occupied only when its user id is above zero, so an id of 0 or below shows
     * the empty placeholder.
     */
    public boolean isSeatOccupied() {
        return seatData != null && seatData.getSeatUserId() > 0;
    }

    protected EntSeatInfo seatData;
    private int seatIndex;
    private int mode;
    private int streamRoleType;
    private String weaponRes;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundWaveView != null) {
            soundWaveView.stopWaves();
        }
    }

    public void setDefaultSoundWaveColor(LiveDefaultSoundWaveView.WaveColor waveColor) {
        if (soundWaveView != null) {
            soundWaveView.getDefaultWaveView().setWaveColor(waveColor);
        }
    }

    /**
     * @param seatIndex 0开始，0为主持人
     */
    public void setSeat(int seatIndex, EntSeatInfo seatData) {
        this.seatIndex = seatIndex;
        this.seatData = seatData;

        if (seatData != null) {
            // The emotion view gets -1 when there is no seat data.
            emotionView.setCurrentUid(seatData.getSeatUserId());
        } else {
            emotionView.setCurrentUid(-1);
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshSeat();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    refreshSeat();
                }
            });
        }
    }


    /**
     * 仅主线程使用
     */
    @MainThread
    private void refreshSeat() {
        updateNameAndAvatar();
        updateSeatCover();
        updateWeapons();
        updateSoundWave();
        updateGiftViews();
        updateCharm();
        updateHat();
        updatePresideTag();
        updateMuteIcon();
        onSeatUpdated();
        updateNavigation();
    }

    /**
     * This is a hook for subclasses, called after the visual updates and before updateNavigation;
     * it is empty here.
     */
    protected void onSeatUpdated() {

    }

    /**
     * Reloads the cover only when the seat id changes, remembered as a string in lastCoverSeatId.
     * An empty seat resets that string to "0" and hides the decoration.
     */
    private void updateSeatCover() {
        if (isSeatOccupied()) {
            if (!hasSeatId()) return;

            String temp = String.valueOf(seatData.mSeatUser.mSeatId);
            if (!TextUtils.equals(lastCoverSeatId, temp)) {
                // The id is recorded before the path lookup, so a seat id with no background path
                // is not looked up again until the id changes.
                lastCoverSeatId = temp;

                final String bgPath = LiveTemplateManager.getInstance().getBgImagePathByKey(temp);
                if (TextUtils.isEmpty(bgPath)) return;

                // The first request only checks that the image loads. decorateView is shown and
                // loaded only after a non-null bitmap comes back.
                ImageManager.getInstance(getContext())
                        .displayImage(bgPath, new ImageManager.DisplayListener() {
                            @Override
                            public void onCompleteDisplay(String url, Bitmap bitmap) {
                                if (bitmap != null) {
                                    ViewUtils.showViews(decorateView);
                                    ImageManager.getInstance(getContext()).displayImageDefault(decorateView, bgPath, -1);
                                }
                            }
                        });
            }
        } else {
            lastCoverSeatId = String.valueOf(0);
            ViewUtils.hideViews(decorateView);
        }

    }

    private boolean hasSeatId() {
        return seatData != null && seatData.hasSeatId();
    }

    private void updateGiftViews() {
        if (giftView != null) {
            // 0 is passed when there is no seat data.
            long seatUid = seatData != null ? seatData.getSeatUserId() : 0;
            giftView.setSeat(seatUid);
        }

        if (interactGiftView != null) {
            long seatUid = seatData != null ? seatData.getSeatUserId() : 0;
            interactGiftView.setSeat(seatUid);
        }
    }

    // 更新名字和头像
    private void updateNameAndAvatar() {
        if (isSeatOccupied()) {
            final EntSeatUserInfo seatUserInfo = seatData.mSeatUser;
            if (TextUtils.isEmpty(seatUserInfo.mNickname)) {
                if (seatUserInfo.mUid > 0) {
                    setNameText(String.format(Locale.CHINA, "%s", seatUserInfo.mUid));
                } else {
                    setNameText("");
                }
            } else {
                setNameText(seatUserInfo.mNickname);
            }

            loadAvatar(seatUserInfo.mUid);
        } else {
            int defaultIcon = DrawableIds.live_ent_img_seat_empty;
            if (seatData != null && seatData.mIsLocked) {
                defaultIcon = LiveDrawableIds.live_ent_img_seat_lock;
            } else if (isGuestSeat()) {
                defaultIcon = LiveDrawableIds.live_ent_ic_guest_empty;
            }

            avatarView.setImageResource(defaultIcon);
            // Resetting the tag to defaultUid makes loadAvatar load again when someone takes the
            // seat.
            avatarView.setTag(defaultUid);

            if (isHostSeat()) {
                setNameText("主持人");
            } else if (isGuestSeat()) {
                setNameText("嘉宾位");
            } else {
                setNameText(String.format(Locale.CHINA, "%d号位", seatIndex));
            }
        }
    }

    /**
     * The avatar's tag holds the uid last loaded, and the image is requested only when the uid
     * differs. For example, an empty seat tagged -1 taken by uid 1001 loads that avatar and tags
     * 1001; a later refresh with the same uid does nothing.
     */
    private void loadAvatar(long uid) {
        if (avatarView != null) {
            Object tagObj = avatarView.getTag();
            // A missing or non-Long tag counts as defaultUid.
            long oldTag = tagObj instanceof Long ? (long) tagObj : defaultUid;
            if (oldTag != uid) {
                ChatUserAvatarCache.self()
                        .displayImage(avatarView, uid, LiveDrawableIds.host_common_default_transparent_avatar);
                avatarView.setTag(uid);
            }
        }
    }

    /**
     * Null becomes empty text. The guest seat's name is gold and every other seat's is translucent
     * white.
     */
    private void setNameText(String name) {
        if (nameView == null) return;

        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        nameView.setText(name);
        if (isGuestSeat()) {
            nameView.setTextColor(Color.parseColor("#FFBC52"));
        } else {
            nameView.setTextColor(Color.parseColor("#B3FFFFFF"));
        }
    }

    /**
     * The wave style is set from the seat user even when the wave is then hidden. The wave shows
     * only for an occupied seat that seatData.isMute() reports unmuted; it animates while the user
     * is speaking and stops otherwise.
     */
    private void updateSoundWave() {
        if (soundWaveView == null) return;

        int mute = 0;
        if (seatData != null && seatData.isMute()) {
            mute = 1;
        }

        int waveId = 0;
        if (seatData != null && seatData.mSeatUser != null) {
            waveId = seatData.mSeatUser.mMicWaveId;
        }
        soundWaveView.setCustomWave(waveId);

        // 非静音状态，并且有人，才可能会显示
        if (isSeatOccupied() && mute == 0) {
            ViewUtils.showViews(soundWaveView);
            // 显示
            if (seatData.mIsSpeaking) {
                soundWaveView.refreshWaves();
            } else {
                soundWaveView.stopWaves();
            }
        } else {
            soundWaveView.stopWaves();
            // Only an empty seat resets the wave; a muted occupant's wave is just stopped and
            // hidden.
            if (!isSeatOccupied()) {
                soundWaveView.reset();
            }
            ViewUtils.hideViews(soundWaveView);
        }
    }

    /**
     * Shared by all seat views; true while a hat resource request is in flight.
     */
    private static boolean hatResourcesLoading;
    /**
     * Maps a hat level, as a string, to an image URL. It is shared by all seat views and replaced
     * whole by each successful load, possibly with null.
     */
    protected static HashMap<String, String> hatResources;
    static {
        // Hat resources are requested once when the class is first loaded.
        loadHatResources(true, null);
    }

    /**
     * Sends a request when none is in flight and force is true or the map is null or empty. A call
     * made while a request is in flight returns at once, and its callback never runs. On success
     * the map is replaced and the callback runs. On error the flag clears, a debug toast shows and
     * the callback does not run.
     */
    public static void loadHatResources(boolean force, final Runnable callback) {
        if (!(hatResources == null || hatResources.isEmpty() || force) || hatResourcesLoading) {
            return;
        }
        hatResourcesLoading = true;
        CommonRequestForLiveEnt.getEntHatResources(new ResultCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(@Nullable HashMap<String, String> object) {
                Logger.d("", "" + object);

                hatResources = object;
                hatResourcesLoading = false;
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.d("", "" + message);
                ToastUtil.showToast("DEBUG:帽子资源获取失败 " + message);
                hatResourcesLoading = false;
            }
        });
    }

    /**
     * The last mute icon state applied, starting false, so the icon's visibility changes only when
     * the state changes.
     */
    private boolean muted;
    private ImageView decorateView;
    private ImageView weaponLeftView;
    private ImageView weaponRightView;
    private ImageView presideTagView;
    private ImageView hatView;
    /**
     * Counts hat resource reloads made by this view; runAfterHatLoad uses it to set the delay
     * before the next one.
     */
    protected int retryCount;

    private void updateMuteIcon() {
        // Reads the seat user's own mute flag, unlike updateSoundWave, which reads
        // seatData.isMute().
        boolean showMuted = isSeatOccupied() && seatData != null
                && seatData.mSeatUser != null && seatData.mSeatUser.isMute();
        if (muted == showMuted) return;

        muted = showMuted;
        ViewUtils.setViewsVisibleOrGone(muted,muteIcon);
    }

    private void updateNavigation() {
        // For an occupied seat with user info and details shown, the pilot view and charmLayout
        // become visible with the user's navigation info. Otherwise the pilot view is cleared and
        // gone.
        if (isSeatOccupied() && seatData.mSeatUser != null && !detailHidden) {
            CommonNavigationInfo info = seatData.mSeatUser.navigationInfo;
            ViewUtils.setViewsVisibilityAll(View.VISIBLE, pilotView, charmLayout);
            pilotView.setData(info);

        }else{
            pilotView.setData(null);
            ViewUtils.setViewsVisibilityAll(View.GONE, pilotView);
            if (charmValueView.getVisibility()!=View.VISIBLE){
                ViewUtils.setViewsVisibilityAll(View.INVISIBLE, charmLayout);
            }
        }
    }

    private void updateCharm() {
        if (!isSeatOccupied() || seatData.mSeatUser == null  || detailHidden) {
            // Hidden charm uses INVISIBLE, which keeps the view's space in the layout.
            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, charmValueView);
            if (pilotView.getVisibility()!=View.VISIBLE){
                ViewUtils.setViewsVisibilityAll(View.INVISIBLE, charmLayout);
            }
        } else {
            long value = seatData.mSeatUser.mTotalCharmValue;
            int charmRank = seatData.mSeatUser.mCharmRank;

            ViewUtils.showViews(charmValueView);
            ViewUtils.showViews(charmLayout);

            String fv = FontUtils.formatCount(value);
            charmValueView.setText(fv);
            charmValueView.setContentDescription("魅力值:" + fv);

            applyCharmRank(charmValueView, value, charmRank);
        }
    }

    /**
     * Ranks 1 to 3 get their own icon and background. Any other rank uses the default background,
     * with the negative icon when the value is below zero (for example rank 0 with value -5). The
     * icon is drawn 12 dp square at the right of the text, and the background goes on the
     * charmLayout field.
     */
    private void applyCharmRank(TextView charmValueView, long value, int charmRank) {
        if (charmValueView == null) return;

        int iconId = LiveDrawableIds.live_ent_ic_charm_value_positive;
        int bgId = LiveDrawableIds.live_bg_ent_charm_value;

        if (charmRank == 1) {
            iconId = LiveDrawableIds.live_ent_ic_charm_value_rank_1;
            bgId = LiveDrawableIds.liveent_bg_charm_value_rank_1;
        } else if (charmRank == 2) {
            iconId = LiveDrawableIds.live_ent_ic_charm_value_rank_2;
            bgId = LiveDrawableIds.liveent_bg_charm_value_rank_2;
        } else if (charmRank == 3) {
            iconId = LiveDrawableIds.live_ent_ic_charm_value_rank_3;
            bgId = LiveDrawableIds.liveent_bg_charm_value_rank_3;
        } else {
            if (value < 0) iconId = LiveDrawableIds.live_ent_ic_charm_value_negative;
        }
        charmLayout.setBackgroundResource(bgId);
        int width = DensityUtil.dp2px(12);
        ViewUtilsKt.setRightDrawable(charmValueView, iconId, width, width);
    }

    /**
     * Does nothing while detached, so a hat change waits for the next refresh after attaching. The
     * view tag holds the uid and a keyed tag holds the hat level of the last hat loaded; the hat
     * is loaded again when either differs.
     */
    private void updateHat() {
        if (!ViewCompat.isAttachedToWindow(this)) {
            return;
        }

        if (!isSeatOccupied() || !hasHat()) {

            hatView.setTag(defaultUid);
            ViewUtils.hideViews(hatView);
        } else {
            ViewUtils.showViews(hatView);

            Object tagObj = hatView.getTag();
            Object levelTagObj = hatView.getTag(ViewIds.framework_view_holder_data);

            long oldTag = tagObj instanceof Long ? (long) tagObj : defaultUid;
            int oldHatLevel = levelTagObj instanceof Integer ? (int) levelTagObj : 0;
            if (oldTag != seatData.getSeatUserId() || oldHatLevel != seatData.getHatLevel()) {
                loadHat();
            }
        }
    }

    /**
     * Looks the level up in the shared map. An empty map, or a level with no URL, makes it fetch
     * the resources again and then re-run updateHat.
     */
    private void loadHat() {
        if (hatResources != null && hatResources.size() > 0) {
            final String hatUrl = hatResources.get(seatData.getHatLevelAsString());
            if (!TextUtils.isEmpty(hatUrl)) {
                ImageManager.getInstance(getContext()).displayImageFitViewFlag(hatView, hatUrl, -1, new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String url, Bitmap bitmap) {
                        // A callback for another URL is ignored, since a newer hat may have been
                        // requested for this view.
                        if (!TextUtils.equals(hatUrl, url)) return;

                        // On failure the uid tag resets to defaultUid while the level is kept, so
                        // the next updateHat sees a different uid and tries again.
                        if (bitmap == null) {
                            ViewUtils.hideViews(hatView);
                            hatView.setTag(defaultUid);

                            int hatLevel = seatData != null ? seatData.getHatLevel() : 0;
                            hatView.setTag(ViewIds.framework_view_holder_data, hatLevel);
                        } else {
                            Object seatUid = seatData != null ? seatData.getSeatUserId() : defaultUid;
                            hatView.setTag(seatUid);
                            hatView.setTag(ViewIds.framework_view_holder_data, seatData != null ? seatData.getHatLevel() : 0);
                        }
                    }
                }, true);
            } else {
                ViewUtils.hideViews(hatView);
                hatView.setTag(defaultUid);
                hatView.setTag(ViewIds.framework_view_holder_data, 0);

                // Clearing both the resource and the bitmap removes any hat shown before.
                hatView.setImageResource(0);
                hatView.setImageBitmap(null);

                runAfterHatLoad(new Runnable() {
                    @Override
                    public void run() {
                        updateHat();
                    }
                });
            }
        } else {
            runAfterHatLoad(new Runnable() {
                @Override
                public void run() {
                    updateHat();
                }
            });
        }
    }

    /**
     * The first reload runs at once. Each later one waits retryCount seconds after incrementing,
     * so the second waits 2000 ms and the third 3000 ms. The runnable runs only when a reload
     * succeeds.
     */
    protected void runAfterHatLoad(final Runnable runnable) {
        if (retryCount == 0) {
            retryCount++;
            loadHatResources(true, new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        } else {
            retryCount++;
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    loadHatResources(true, new Runnable() {
                        @Override
                        public void run() {
                            runnable.run();
                        }
                    });
                }
            }, retryCount * 1000);
        }
    }

    private boolean hasHat() {
        return seatData != null && seatData.hasHat();
    }

    private void updatePresideTag() {
        // Only an occupied host seat shows the presiding tag.
        boolean show = isSeatOccupied() && isHostSeat();
        ViewUtils.setViewsVisibleOrGone(show ,presideTagView);
    }

    /**
     * Weapons show only in mode 4, on an occupied seat that is neither host nor guest. Seats 1, 2,
     * 5 and 6 use the right-hand view and all others the left, and the unused side is hidden. Each
     * view's tag records the resource last requested and is checked before loading again.
     */
    private void updateWeapons() {
        if (!isSeatOccupied() || mode != 4 || isHostSeat() || isGuestSeat()) {
            ViewUtils.hideViews(weaponLeftView, weaponRightView);
            return;
        }

        if (isPkWeaponSeat()) {
            ViewUtils.hideViews(weaponLeftView);
            if (TextUtils.isEmpty(weaponRes)) {
                ViewUtils.hideViews(weaponRightView);
            } else {
                ViewUtils.showViews(weaponRightView);
                if (!(weaponRightView.getTag() instanceof String) || weaponRightView.getTag() != weaponRes) {
                    weaponRightView.setTag(weaponRes);
                    ImageManager.getInstance(getContext()).displayImageDefault(weaponRightView, weaponRes, LiveDrawableIds.live_ent_ic_pk_weapon_disable);
                }
            }
        } else {
            ViewUtils.hideViews(weaponRightView);
            if (TextUtils.isEmpty(weaponRes)) {
                ViewUtils.hideViews(weaponLeftView);
            } else {
                ViewUtils.showViews(weaponLeftView);
                if (!(weaponLeftView.getTag() instanceof String) || weaponLeftView.getTag() != weaponRes) {
                    weaponLeftView.setTag(weaponRes);
                    ImageManager.getInstance(getContext()).displayImageDefault(weaponLeftView, weaponRes, LiveDrawableIds.live_ent_ic_pk_weapon_disable);
                }
            }
        }
    }

    private boolean isPkWeaponSeat() {
        return seatIndex == 1 || seatIndex == 2 || seatIndex == 5 || seatIndex == 6;
    }

    /**
     * Index 0 is the host seat and isGuestSeat's index 9 is the guest seat; these indices pick
     * labels, icons, colours and weapon visibility.
     */
    private boolean isHostSeat() {
        return seatIndex == 0;
    }

    private boolean isGuestSeat() {
        return seatIndex == 9;
    }

    private String lastCoverSeatId;

    /**
     * Only stored; it takes effect at the next refresh or setWeaponRes.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStreamRoleType(int streamRoleType) {
        this.streamRoleType = streamRoleType;
    }

    /**
     * Refreshes only the weapons, on the main thread, posting when called from another thread.
     */
    public void setWeaponRes(String weaponRes) {
        this.weaponRes = weaponRes;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateWeapons();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    updateWeapons();
                }
            });
        }
    }

    /**
     * Given to the welcome loader. Each time it runs, it schedules hideWelcome 5 seconds later,
     * which hides and clears the welcome image and lets the gift and emotion views show again.
     */
    private final Runnable welcomeRunnable = new Runnable() {

        private void hideWelcome() {
            ViewUtils.hideViews(welcomeView);
            if (giftView != null) {
                giftView.setNeedInterruptShowing(false);
            }

            if (emotionView != null) {
                emotionView.setNeedInterruptShowing(false);
            }

            ViewUtils.showViews(giftView, emotionView);

            welcomeView.setImageDrawable(null);
        }

        @Override
        public void run() {
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    hideWelcome();
                }
            }, 1000 * 5);
        }
    };

    /**
     * Hides the gift and emotion views and flags them as interrupted while the welcome image
     * shows. Seats above index 4 use the normal resource, and lower seats alternate by parity:
     * seats 1 and 3 use TYPE_1, and 0, 2 and 4 use TYPE_2.
     */
    public void playWelcomeAnim() {
        if (giftView != null) {
            giftView.setNeedInterruptShowing(true);
        }

        if (emotionView != null) {
            emotionView.setNeedInterruptShowing(true);
        }

        ViewUtils.hideViews(giftView, emotionView);
        ViewUtils.showViews(welcomeView);

        WelcomeResLoader.WelcomeResType resType;
        if (seatIndex > 4) {
            resType = WelcomeResLoader.WelcomeResType.TYPE_NORMAL;
        } else if (seatIndex % 2 == 1) {
            resType = WelcomeResLoader.WelcomeResType.TYPE_1;
        } else {
            resType = WelcomeResLoader.WelcomeResType.TYPE_2;
        }

        WelcomeResLoader.loadWelcomeRes(welcomeView, resType,welcomeRunnable);
    }

}
