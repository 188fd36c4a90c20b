/*
 * A single gift cell in the gift panel grid, built from one inflated item layout. bindData fills
 * price, name, colours, an optional charm badge, tag, naming-user badge and lock state from a
 * GiftInfo, then loads the icon. A selected gift with a webp cover plays an animated
 * FrameSequenceDrawable, reused from DrawableLruCache or cached after loading. An unselected gift
 * stops any animation and shows a static cover. bindData ends with a non-animated selectItem;
 * later selectItem calls with anim either bounce the icon up with a spring or shrink it with a 300
 * ms AnimatorSet.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.AnimatedImageLoader;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.utils.ColorUtil;
import com.obratec.ting.android.live.common.lib.utils.DrawableLruCache;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.xmutil.Logger;

import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import java.util.Locale;

public class GiftItemView extends RelativeLayout {

    public GiftInfoCombine.GiftInfo giftInfo;
    AnimatorSet animatorSet;

    TextView priceView;
    TextView nameView;
    public ImageView iconView;
    RelativeLayout itemLayout;
    ViewGroup iconLayout;

    /**
     * Charm badge stub; charmLayout, charmValueView and charmIcon stay null until inflateCharm
     * runs.
     */
    ViewStub charmStub;
    LinearLayout charmLayout;
    TextView charmValueView;
    ImageView charmIcon;
    ImageView bgView;
    ImageView lockedView;
    TextView tagView;
    ViewGroup namingLayout;
    ImageView namingAvatar;
    TextView namingNameView;
    /**
     * Send mode from setSendType; values 5 and 7 enable the charm badge in bindData.
     */
    private int sendType;

    public GiftItemView(Context context) {
        super(context);
        initView();
    }

    public GiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Positive values gain a plus sign, e.g. 12 gives "+12"; zero and negative values print as
     * they are, e.g. -3 gives "-3".
     */
    private String formatCharm(long charmValue) {
        if (charmValue <= 0) {
            return String.valueOf(charmValue);
        } else {
            return "+" + charmValue;
        }
    }

    float normalScale = 1.0f;
    float selectedScale = 1.15f;

    /**
     * Spring for the select bounce, created on the first animated selection and kept for this
     * view.
     */
    Spring spring ;

    /**
     * Locked wins over theme: a locked gift gets the dimmed colour resource even in dark mode.
     * Otherwise a dark background or app-wide dark mode gives white, and a light theme gives
     * near-black.
     */
    private int textColor(boolean locked) {
        if (locked) {
            return ContextCompat.getColor(getContext(), ColorResources.live_color_white_50);
        } else if (darkBackground || BaseFragmentActivity.sIsDarkMode) {
            return Color.WHITE;
        } else {
            return ColorUtil.parseColorSafe("#111111");
        }
    }

    /**
     * Same precedence as textColor, with its own colours for the price line.
     */
    private int priceColor(boolean locked) {
        if (locked) {
            return ColorUtil.parseColorSafe("#8c5F6671");
        } else if (darkBackground || BaseFragmentActivity.sIsDarkMode) {
            return ColorUtil.COLOR_WHITE_50;
        } else {
            return ColorUtil.parseColorSafe("#111111");
        }
    }

    /**
     * Defaults to dark styling. Change it through setDarkBackgroundStyle before bindData, which is
     * where the colours are read.
     */
    private boolean darkBackground = true;

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.livecomm_item_live_gift_gridview, this, false);
        addView(view);
        tagView = (TextView) view.findViewById(ViewIds.live_item_gift_tag);
        priceView = (TextView) view.findViewById(ViewIds.live_tv_gift_price);
        nameView = (TextView) view.findViewById(ViewIds.live_tv_gift_name);
        iconView = (ImageView) view.findViewById(ViewIds.live_iv_gift);
        itemLayout = (RelativeLayout) view.findViewById(ViewIds.live_rl_item);
        iconLayout = (ViewGroup) view.findViewById(ViewIds.live_rl_iv);
        charmStub = (ViewStub) view.findViewById(ViewIds.live_friends_charm_layout);
        bgView = (ImageView) view.findViewById(ViewIds.live_iv_item_bg);
        lockedView = (ImageView) view.findViewById(ViewIds.live_locked);
        namingLayout = (ViewGroup) view.findViewById(ViewIds.live_layout_naming);
        namingAvatar = (ImageView) view.findViewById(ViewIds.live_iv_naming_avatar);
        namingNameView = (TextView) view.findViewById(ViewIds.live_tv_naming_name);
    }

    private void setIconDrawable(FrameSequenceDrawable gifDrawable) {
        iconView.setImageDrawable(gifDrawable);
    }

    /**
     * Runs after a selected gift's webp loads. If iconView now holds an animated drawable, it is
     * stored under giftInfo.webpCoverPath, the key bindData looks up next time.
     */
    private void cacheSelectedWebp(String url, Bitmap resource) {
        Drawable drawable = iconView.getDrawable();
        if (drawable instanceof FrameSequenceDrawable) {
            DrawableLruCache.putDrawable(giftInfo.webpCoverPath, drawable);

        }
    }

    /**
     * Same caching for the unselected fallback load, so a later selection can start from the
     * cached animation.
     */
    private void cacheLoadedWebp(String path, Bitmap resource) {
        Drawable drawable = iconView.getDrawable();
        if (drawable instanceof FrameSequenceDrawable) {
            DrawableLruCache.putDrawable(giftInfo.webpCoverPath, drawable);
        }
    }

    public void bindData(GiftInfoCombine.GiftInfo data) {
        this.giftInfo = data;
        long start = System.currentTimeMillis();
        priceView.setText(String.format(Locale.CHINA, "%s", data.getPriceString(true)));
        if (data.locked) {
            priceView.setContentDescription(data.getPriceString() + "钻石未解锁");
        }
        // The badge needs send type 5 or 7 and a non-zero charm value. E.g. sendType 5 with
        // charmValue -3 shows "-3" with the negative icon and the non-positive background, while
        // charmValue 0 hides the badge.
        boolean hasCharmValue = (sendType == 5 || sendType == 7) && data.charmValue != 0;
        if (hasCharmValue) {
            inflateCharm();
            charmValueView.setText(formatCharm(data.charmValue));
            charmIcon.setImageResource(data.charmValue > 0 ? DrawableIds.live_friends_gift_tag_positive : DrawableIds.live_friends_gift_tag_negative);
            charmLayout.setBackgroundResource(data.charmValue >= 0 ? DrawableIds.live_bg_gift_friends_charm_positive : DrawableIds.live_bg_gift_friends_charm_value);
        }
        // Runs on every bind, so a reused cell that showed a badge for an earlier gift hides it
        // when the new gift has none.
        ViewUtils.setViewsVisibleOrGone(hasCharmValue, charmLayout);
        nameView.setText(data.name);
        nameView.setTextColor(textColor(data.locked));
        priceView.setTextColor(priceColor(data.locked));

        // An empty tag is made INVISIBLE rather than GONE, so the cell keeps the same layout
        // whether or not a tag is present.
        if (TextUtils.isEmpty(data.tag)) {
            tagView.setVisibility(INVISIBLE);
        } else {
            // Locked gifts get a fixed colour resource instead of the gift's tag colour; the pill
            // has 10dp rounded corners.
            int color = data.locked ? ContextCompat.getColor(getContext(), ColorResources.live_color_20ffffff) : data.getTagColor();
            ViewUtils.GradientDrawableBuilder builder = new ViewUtils.GradientDrawableBuilder().setSolidColor(color).setCornerRadius(DensityUtils.dp2px(getContext(), 10));
            tagView.setBackground(builder.build());
            tagView.setVisibility(VISIBLE);
            tagView.setText(data.tag);
        }
        // A naming user takes precedence over the charm badge: the naming badge is shown and the
        // charm layout is hidden.
        if (data.namingUser != null) {
            namingNameView.setText(data.namingUser.nickname);
            namingLayout.setVisibility(VISIBLE);
            ImageManager.getInstance(getContext()).displayImageDefault(namingAvatar, data.namingUser.avatar, DrawableIds.host_common_default_avatar_gray);
            ViewUtils.setVisibilityIfChanged(charmLayout, GONE);
        } else {
            namingLayout.setVisibility(INVISIBLE);
        }


        lockedView.setVisibility(data.locked ? VISIBLE : GONE);
        iconView.setAlpha(data.locked ? 0.5f : 1.0f);
        // Animated playback happens only for the selected gift, and only when it has a webp cover.
        boolean isGif = data.isSelected() && !TextUtils.isEmpty(data.webpCoverPath);
        if (isGif) {
            Drawable gifDrawable = DrawableLruCache.getDrawable(data.webpCoverPath);

            Logger.e("qmc_test11", "bindData 展示选中的礼物动画 name " + data.name + "  缓存drawable = " + gifDrawable);

            // On a cache hit, the cached bitmap is shown at once and the animation started. The
            // drawable itself is then set on the next frame via post, so the icon has content
            // while the drawable swaps in.
            if (gifDrawable instanceof FrameSequenceDrawable) {
                FrameSequenceDrawable gifDrawable2 = (FrameSequenceDrawable) gifDrawable;
                Bitmap bitmap = AnimatedImageLoader.loadCachedBitmap(data.webpCoverPath, gifDrawable2);
                iconView.setImageBitmap(bitmap);

                gifDrawable2.start();
                iconView.post(() -> setIconDrawable(gifDrawable2));

            } else {
                // On a cache miss, the webp is loaded into iconView and the resulting drawable is
                // cached when the load completes.
                ImageManager.getInstance(getContext()).displayImageFitViewFlag(iconView, data.webpCoverPath, DrawableIds.live_common_ic_gift_default_dark, (url, bitmap) -> cacheSelectedWebp(url, bitmap), true);
            }

        } else {//如果到了动画，则暂停之前的动画
            // Stops an animation left running from an earlier selection or bind before the static
            // cover replaces it.
            Drawable drawable = iconView.getDrawable();
            if (drawable instanceof FrameSequenceDrawable) {
                ((FrameSequenceDrawable) drawable).stop();
            }
            // The static coverPath is preferred and the webp cover is the fallback; with neither,
            // the icon keeps its current image.
            if (!TextUtils.isEmpty(data.coverPath)) {
                ImageManager.getInstance(getContext()).displayImageSimple(iconView, data.coverPath, DrawableIds.live_common_ic_gift_default_dark, false);
            } else if (!TextUtils.isEmpty(data.webpCoverPath)) {
                ImageManager.getInstance(getContext()).displayImageFitViewFlag(iconView, data.webpCoverPath, DrawableIds.live_common_ic_gift_default_dark, (path, bitmap) -> cacheLoadedWebp(path, bitmap), false);
            }
        }
        // Applies the selection layout without animation, so rebinding a cell snaps straight to
        // its final scale.
        selectItem(data.isSelected(), sendType, false);
        Logger.d("qmc_test11", "bindData " + data.name + " cost " + (System.currentTimeMillis() - start));
    }


    public void inflateCharm() {
        // A ViewStub can be inflated once, so the non-null check makes repeat calls return early.
        if (charmLayout != null) return;
        charmLayout = (LinearLayout) charmStub.inflate();
        charmValueView = charmLayout.findViewById(ViewIds.live_gift_charm_value_tv);
        charmIcon = charmLayout.findViewById(ViewIds.live_charm_iv);
    }

    public void selectItem(boolean isSelected, int sendType, boolean anim) {
        // giftInfo must already be set by bindData, since this log line reads giftInfo.name.
        Logger.i("礼物面板", "GiftItemView-selectItem-itemData:" + giftInfo.name + " ,selected:" + giftInfo.isSelected() + " ,relationSelected:" + giftInfo.relationSelected);

        if (isSelected) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 11);
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 0);
            iconLayout.setLayoutParams(layoutParams);
            // Pivot at the bottom centre of the icon box, so scaling grows the icon upward and
            // sideways from its base.
            iconLayout.setPivotX(layoutParams.width >> 1);
            iconLayout.setPivotY(layoutParams.height);

            if (!anim) {
                iconLayout.setScaleX(selectedScale);
                iconLayout.setScaleY(selectedScale);
            } else {
                if (iconLayout.getScaleX() == normalScale) {
                    if (spring == null) {
                        SpringSystem springSystem = SpringSystem.create();
                        spring = springSystem.createSpring();
                    }
                    spring.setCurrentValue(normalScale);
                    spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(60, 3));
                    spring.addListener(new SimpleSpringListener() {
                        @Override
                        public void onSpringUpdate(Spring spring) {
                            float value = (float) spring.getCurrentValue();
                            Logger.d("SpringSystem", "onSpringUpdate, currentValue = " + value);
                            iconLayout.setScaleX(value);
                            iconLayout.setScaleY(value);
                        }
                    });
                    spring.setEndValue(selectedScale);
                }

            }

            // Paddings swap between the two sides selected by codes 2 and 4: 0 and 8dp when
            // selected, 8 and 0dp when not.
            ViewUtil.setPaddingByOrientation(itemLayout, DensityUtils.dp2px(getContext(), 0), 2);
            ViewUtil.setPaddingByOrientation(itemLayout, DensityUtils.dp2px(getContext(), 8), 4);
        } else {
            ViewUtil.setPaddingByOrientation(itemLayout, DensityUtils.dp2px(getContext(), 8), 2);
            ViewUtil.setPaddingByOrientation(itemLayout, DensityUtils.dp2px(getContext(), 0), 4);
            if (anim) {
                if (animatorSet == null) {
                    animatorSet = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(iconLayout, "scaleX", selectedScale, normalScale);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(iconLayout, "scaleY", selectedScale, normalScale);
                    animatorSet.setDuration(300);
                    animatorSet.playTogether(scaleX, scaleY);
                }
                // Cancelling first stops a collapse still in progress, so the set restarts from
                // selectedScale on the current icon box.
                animatorSet.cancel();
                animatorSet.setTarget(iconLayout);
                if (!animatorSet.isRunning()) {
                    if (spring != null) {
                        boolean atRest = spring.isAtRest();
                        // A spring still moving is set to selectedScale, matching the value the
                        // collapse starts from.
                        if (!atRest) {
                            spring.setCurrentValue(selectedScale);
                        }
                    }
                    animatorSet.start();
                }
            } else {
                iconLayout.setScaleX(normalScale);
                iconLayout.setScaleY(normalScale);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconLayout.getLayoutParams();
            // Unselected margins are 12dp top and 2dp bottom, against 11dp and 0dp when selected.
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 12);
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 2);
            iconLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Read by textColor and priceColor, so it takes effect on the next bindData.
     */
    public void setDarkBackgroundStyle(boolean darkBackground) {
        this.darkBackground = darkBackground;
    }

    /**
     * Read by bindData's charm check, so set it before binding.
     */
    public void setSendType(int sendType) {
        this.sendType = sendType;

    }
}
