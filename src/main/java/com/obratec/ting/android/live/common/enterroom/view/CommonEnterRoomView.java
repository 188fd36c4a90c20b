/*
 * Shows the notice for a user joining a live room: the nickname and join text as styled spans,
 * plus a container of label views for wealth grade, newcomer status and fans card. setData
 * validates the message and then either hides the view, or stores the host-fragment flag and calls
 * setDataToView. setDataToView sets the text and then calls addStyleViews to rebuild the labels
 * from the message's style list. Wealth icons come from BitmapCache when cached; otherwise a
 * default image is added at once and replaced by showLoadedWealthIcon when ImageManager delivers
 * the bitmap, which is then cached.
 */
package com.obratec.ting.android.live.common.enterroom.view;

import RM.Base.NormalStyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.live.R;
import com.obratec.ting.android.framework.manager.ImageManager;
import app.stats2.DensityUtils;
import com.obratec.ting.android.live.common.lib.utils.ListUtil;
import app.chatlist.model.ChatColors;
import app.text.StyledUserNickSpan;
import com.obratec.ting.android.live.common.chatlist.view.FansCardView;
import anim.preload.LiveTemplateManager;
import app.guard.MedalManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.BitmapCache;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatFansCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.xmutil.Logger;

import java.util.LinkedList;
import java.util.Locale;

public class CommonEnterRoomView extends LinearLayout {

    /**
     * Application context, used to inflate the layout, convert dp sizes and create every child
     * label view.
     */
    private final Context appContext;

    /**
     * Shows the styled nickname and join text; found in initViews and rewritten on each
     * setDataToView call.
     */
    private TextView contentView;
    /**
     * Holds the label views; addStyleViews empties and refills it on every call.
     */
    private LinearLayout labelContainer;

    /**
     * 非直播间的fragment，出现的类型
     */
    private boolean fromHostFragment;

    /**
     * Pixel sizes converted once from dp: 2 for top and bottom padding, 4 for the right margin
     * after each label, 8 for left padding and 12 for right padding.
     */
    private final int verticalPadding;
    private final int itemSpacing;
    private final int leftPadding;
    private final int rightPadding;

    public CommonEnterRoomView(Context context) {
        this(context, null);
    }

    public CommonEnterRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The dp sizes are converted before initViews runs because initViews applies the paddings; if
     * initViews ran first it would read the fields while they are still 0 and set zero padding.
     */
    public CommonEnterRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context.getApplicationContext();
        verticalPadding = DensityUtils.dp2px(appContext, 2);
        itemSpacing = DensityUtils.dp2px(appContext, 4);
        leftPadding = DensityUtils.dp2px(appContext, 8);
        rightPadding = DensityUtils.dp2px(appContext, 12);

        initViews();
    }

    /**
     * Hides the view when the message, its user or the nickname is missing or empty; otherwise
     * shows it and rebuilds the text and labels. Example: a message whose nickname is "" sets GONE
     * and leaves the text and labels from the previous message in place.
     */
    public void setData(CommonChatUserJoinMessage userJoinMessage) {
        if (userJoinMessage == null || userJoinMessage.mUserInfo == null
                || TextUtils.isEmpty(userJoinMessage.mUserInfo.mNickname)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The flag is stored before setDataToView builds the labels, so the new-audience label uses
        // this message's value.
        setFromHostFragment(userJoinMessage.isHostFragment);
        setDataToView(userJoinMessage);
    }

    private void setFromHostFragment(boolean fromHostFragment) {
        this.fromHostFragment = fromHostFragment;
    }
    /**
     * Inflates the join layout into this view itself (attach is true), then sets padding,
     * background, vertical centering and horizontal orientation before looking up the two child
     * views.
     */
    private void initViews() {
        LayoutInflater.from(appContext).inflate(R.layout.live_common_layout_user_join, this, true);

        LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        setPadding(leftPadding, verticalPadding, rightPadding, verticalPadding);
        setBackground(getResources().getDrawable(R.drawable.live_bg_enter_room));
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        labelContainer = findViewById(R.id.live_ll_enter_room_label);
        contentView = findViewById(R.id.live_common_tv_content);
    }

    /**
     * Builds "nickname content" with one space between them, colours the nickname light cyan and
     * the rest 90 percent white, then adds the labels. Example: nickname "A" with empty content
     * gives "A 进入直播间"; the nick span covers index 0 to 1 and the white span covers 1 to the end,
     * including the space.
     */
    private void setDataToView(CommonChatUserJoinMessage userJoinMessage) {
        CommonChatUser user = userJoinMessage.mUserInfo;
        // The default text is written back into the message object, so any later reader of the
        // same message also sees it.
        if (TextUtils.isEmpty(userJoinMessage.mContent)) {
            userJoinMessage.mContent = "进入直播间";
        }

        String nickname = FontUtils.defaultIfEmpty(user.mNickname, "");
        String content = String.format(Locale.CHINA, "%s %s", nickname, userJoinMessage.mContent);
        SpannableString spannableString = new SpannableString(content);
        // SPAN_INCLUSIVE_INCLUSIVE extends the nick span over text inserted at either edge of the
        // nickname.
        spannableString.setSpan(
                new StyledUserNickSpan(user.mUid, nickname,
                        ChatColors.lightCyan),
                0,
                nickname.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The colour starts right after the nickname, so the separating space is in this span as
        // well; the exclusive end keeps text appended later uncoloured.
        spannableString.setSpan(
                new ForegroundColorSpan(ChatColors.whiteAlpha90),
                nickname.length(),
                content.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        // LinkMovementMethod is needed for StyledUserNickSpan to receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        addStyleViews(userJoinMessage);
    }

    /**
     * Clears old labels and then adds them in style order. A wealth grade below 11 skips only the
     * wealth icon. Some branches return and skip every later style: an empty wealth icon path, or a
     * missing fans card.
     */
    private void addStyleViews(CommonChatUserJoinMessage userJoinMessage) {
        // Each setData call would otherwise append to the labels of earlier messages, because the
        // same view is filled again for each join.
        labelContainer.removeAllViews();
        if (!ListUtil.isEmpty(userJoinMessage.styles)) {
            Logger.d("CommonEnterRoomView", "userJoinMessage.styles = " + userJoinMessage.styles);
            // The loop walks a new list holding the same style objects, not the message's own
            // list.
            LinkedList<NormalStyle> normalStyles = new LinkedList<>();
            normalStyles.addAll(userJoinMessage.styles);
            Logger.d("CommonEnterRoomView", "objects = " + normalStyles);
            for (NormalStyle normalStyle : normalStyles) {
                //显示样式集合
                Logger.d("CommonEnterRoomView", "normalStyle = " + normalStyle);

                // Styles whose type is not 2, 3 or 4 add no view and the loop moves on.
                if (normalStyle.type == 3) { //财富等级图标
                    final String wealthPath;
                    // Grades 0 to 10 show no wealth icon, and the loop moves on to the next style.
                    if (normalStyle.grade < 11) {
                        Logger.d("CommonEnterRoomView", "财富等级不够11级");
                        continue;
                    } else {
                        // Example: grade 11 is the lowest grade that asks MedalManager for an icon
                        // URL; grade 10 is skipped above.
                        wealthPath = MedalManager.getInstance().getWealthIconUrl(normalStyle.grade);
                    }

                    if (!TextUtils.isEmpty(wealthPath)) {
                        final ImageView imageView = new ImageView(appContext);
                        // The fixed 28 by 16 dp size is the same for the default image and the
                        // loaded bitmap, so the label keeps its size when the download arrives.
                        LinearLayout.LayoutParams wealthParams = new LinearLayout.LayoutParams(
                                DensityUtils.dp2px(appContext, 28),
                                DensityUtils.dp2px(appContext, 16));
                        wealthParams.rightMargin = itemSpacing;

                        //有缓存显示缓存，否则先显示默认图并加载图片
                        Bitmap bitmap = BitmapCache.getBitmap2(wealthPath);
                        // A cache hit shows the real icon at once and starts no download.
                        if (bitmap != null) {
                            imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                            labelContainer.addView(imageView, wealthParams);
                        } else {
                            imageView.setImageResource(R.drawable.livecomm_img_tag_wealth_default);
                            labelContainer.addView(imageView, wealthParams);

                            // The listener receives the URL, and showLoadedWealthIcon caches the
                            // bitmap under it, so a later join with the same grade hits
                            // BitmapCache.
                            ImageManager.getInstance(getContext()).downloadImageToListener(wealthPath, (url, loadedBitmap) -> showLoadedWealthIcon(imageView, url, loadedBitmap));
                        }
                    } else {
                        Logger.d("CommonEnterRoomView", "wealthPath为空");
                        return;
                    }
                } else if (normalStyle.type == 4) { //新人标签
                    // Both the message's host-fragment flag and the style's freshFlag must be
                    // true; if either is false, nothing is added and the loop continues.
                    if (fromHostFragment && normalStyle.freshFlag) {
                        Drawable drawable = getResources().getDrawable(R.drawable.live_ic_enter_room_new_audience);

                        final ImageView imageView = new ImageView(appContext);
                        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        newParams.rightMargin = itemSpacing;

                        imageView.setImageDrawable(drawable);
                        labelContainer.addView(imageView, newParams);
                    }
                } else if (normalStyle.type == 2) { //粉丝卡片

                    // setData has already rejected a null mUserInfo, so when called from there
                    // only the fans card decides this branch.
                    if (userJoinMessage.mUserInfo != null
                            && userJoinMessage.mUserInfo.mFansCard != null) {
                        CommonChatFansCard fansCard = userJoinMessage.mUserInfo.mFansCard;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        FansCardView fansCardView = new FansCardView(appContext);
                        layoutParams.rightMargin = itemSpacing;
                        String fansName = fansCard.mName;
                        int fansLevel = fansCard.mLevel;
                        // The numeric icon id becomes the string key for the template lookup; an
                        // id with no template gives an empty icon path.
                        String fansIconPath = getIconPath(String.valueOf(fansCard.fansIconId));

                        fansCardView.setBackgroundAlpha(153);
                        fansCardView.bindGradeCard(true, fansName, fansLevel, fansIconPath, userJoinMessage.mUserInfo.mUid, null);

                        labelContainer.addView(fansCardView, layoutParams);
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * 加载财富等级图标
     *
     * @param url    url
     * @param bitmap 图片
     */
    private void showLoadedWealthIcon(ImageView imageView, String url, Bitmap bitmap) {
        // A failed or empty load returns early and the default image stays; on success the icon is
        // swapped and the bitmap is cached under its URL.
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        }
        imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        BitmapCache.putBitmap(url, bitmap);
    }

    private String getIconPath(String fansIcon) {
        // Returns the template's icon path, or an empty string when there is no template or no
        // path, so the result is never null.
        LiveTemplateModel.TemplateDetail templateDetail = LiveTemplateManager.getInstance().findTemplate(fansIcon);
        if (templateDetail != null && templateDetail.getIconPath() != null) {
            return templateDetail.getIconPath();
        }
        return "";
    }
}
