/*
 * Builds the tag prefix of a chat row in one SpannableStringBuilder, while a parallel
 * StringBuilder collects the words read out for accessibility. Each tag is a span over a marker
 * text: the bare key for icon and template tags, the key in brackets for view and URL tags. A tag
 * that goes through appendSpan is followed by a fixed-width gap. buildChatTag is the main path:
 * role icon, fans or guard card, wealth icon, then the coloured nickname and, if asked, the
 * message text. An icon already in ImageManager's cache is drawn at once; otherwise a translucent
 * placeholder is drawn, the image is downloaded later, the span carrying the same key is replaced,
 * and ChatTagCallback gets the same builder instance back.
 */
package app.chat.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.List;

import anim.preload.LiveTemplateManager;
import app.chatlist.model.ChatColors;
import app.livechat.model.LiveChatTagExtendModel;
import app.livechat.model.LiveChatTagModel;
import app.resources2.DrawableIds;
import app.text.FixedWidthSpan;
import app.text.ImageTagSpan;
import app.text.StyledUserNickSpan;
import app.text.ViewSpan;
import com.obratec.ting.android.framework.manager.ImageManager;
import app.stats2.DensityUtils;
import com.obratec.ting.android.live.common.chatlist.view.FansCardView;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatFansCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGuardCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage;

/**
 * Builds the tag prefix of a chat row (role icons, fans card, wealth/medal icons, nickname) as
 * spans. Tags whose image is not cached yet are drawn as a placeholder keyed by the tag key; when
 * the image arrives the placeholder span is swapped and the row gets the builder again through
 * {@link ChatTagCallback}.
 */
public class ChatTagBuilder {

    /**
     * Height of every icon and template tag in dp; scaled() fits drawables to it, for example 48
     * px at density 3.
     */
    private static final int TAG_HEIGHT_DP = 16;
    /**
     * Width of the space span that appendSpan puts after each tag, so neighbouring tags do not
     * touch.
     */
    private static final int TAG_GAP_DP = 3;

    /** A tag image arrived: the row shows {@code builder} again if {@code msgId} is still its own. */
    public interface ChatTagCallback {
        /**
         * msgId is the token the caller passed when building (buildChatTag passes itemTime);
         * builder is the same instance that was returned earlier, now holding the swapped span.
         */
        void onTagReady(Long msgId, SpannableStringBuilder builder);
    }

    /** A view tag (fans card) finished loading its icon. */
    public interface DoneCallback {
        /**
         * Called by FansCardView through the lambdas built in addFansCardWithGuard and addFansTag,
         * which forward to ChatTagCallback.
         */
        void onDone();
    }

    /** Styled text plus the plain text read out for accessibility. */
    public static class ChatTagData {
        private final SpannableStringBuilder contentBuilder;
        private final String contentDescription;

        public ChatTagData(SpannableStringBuilder contentBuilder, String contentDescription) {
            this.contentBuilder = contentBuilder;
            this.contentDescription = contentDescription;
        }

        public SpannableStringBuilder getContentBuilder() {
            return contentBuilder;
        }

        public String getContentDescription() {
            return contentDescription;
        }
    }

    /** The tags and nickname of a message's sender. */
    public static class ChatUserTagData extends ChatTagData {
        public ChatUserTagData(SpannableStringBuilder contentBuilder, String contentDescription) {
            super(contentBuilder, contentDescription);
        }
    }

    /**
     * Tags and nickname of the sender; with {@code withContent} the message text follows. Late
     * images come back through {@code callback} with {@code itemTime} as the token.
     */
    public static ChatUserTagData buildChatTag(CommonChatMessage message, Context context, long itemTime,
                                               long userId, ChatTagCallback callback, int style,
                                               boolean withContent, boolean isAdminOrHost) {
        // Tags are appended in a fixed order: role, fans card, wealth, nickname, then content;
        // desc gathers the spoken text in the same order.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StringBuilder desc = new StringBuilder();
        // A missing message or sender yields an empty builder and an empty description instead of
        // null, so callers can always render the result.
        if (message == null || message.mSender == null) {
            return new ChatUserTagData(builder, "");
        }
        CommonChatUser sender = message.mSender;
        // Host takes precedence over admin: a sender flagged as both gets only the host icon.
        if (sender.mIsHost) {
            addIconTag(builder, desc, context, DrawableIds.livecomm_ic_common_chat_tag_host, "host_tag", "主播标签");
        } else if (sender.mIsAdmin) {
            addIconTag(builder, desc, context, DrawableIds.livecomm_ic_common_chat_tag_admin, "admin_tag", "管理员标签");
        }
        // A card is drawn only if addFansCardWithGuard finds a valid guard card or a named fans
        // card; itemTime is passed on as the msgId token.
        if (sender.mFansCard != null || sender.mGuardCard != null) {
            addFansCardWithGuard(builder, desc, null, itemTime, context, sender.mFansCardShowType,
                    sender.mFansCard, sender.mGuardCard, sender.mUid, callback);
        }
        // Collects wealth tags whose icon URL is known but not cached. The later swap finds each
        // placeholder by its key, so the nickname appended after the download starts does not get
        // in the way.
        java.util.ArrayList<LiveChatTagModel> downloadTags = new java.util.ArrayList<>();
        if (sender.mWealthLevel > 0) {
            addWealthTag(builder, desc, sender.mWealthLevel, downloadTags);
        }
        loadDownloadTags(context, itemTime, builder, downloadTags, callback);

        String nickname = TextUtils.isEmpty(sender.mNickname) ? "" : sender.mNickname;
        // A colour of 0 means none was set, so the default light cyan is used.
        int color = message.mUserNickNameColor != 0 ? message.mUserNickNameColor : ChatColors.lightCyan;
        int start = builder.length();
        builder.append(nickname);
        builder.setSpan(new StyledUserNickSpan(sender.mUid, nickname, color), start, builder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        desc.append(nickname);
        // The full-width colon and the text are added only when there is text; the text passes
        // through ChatTextSpans.replaceEmoji, and that same result goes into the description.
        if (withContent && !TextUtils.isEmpty(message.mMsgContent)) {
            builder.append("：");
            CharSequence text = ChatTextSpans.replaceEmoji(context, message.mMsgContent);
            builder.append(text);
            desc.append("：").append(text);
        }
        return new ChatUserTagData(builder, desc.toString());
    }

    /** Gift icon of the message (its gift path), shown once the image is there. */
    public static void appendGiftMessage(Context context, SpannableStringBuilder builder, int textSize,
                                         CommonChatMessage message, ChatTagCallback callback) {
        // With no gift attachment nothing is added; the key gift_<giftId> lets a late download
        // find this span.
        if (message == null || message.mGiftAttachInfo == null) {
            return;
        }
        String url = message.mGiftAttachInfo.mGiftPath;
        appendUrlTag(context, builder, textSize, url, "gift_" + message.mGiftAttachInfo.mGiftId,
                message.mMsgId, callback);
    }

    /** Game icon of a "wants to play" message: the template of the game's page, when one exists. */
    public static void appendGameMessage(Context context, SpannableStringBuilder builder, int textSize,
                                         CommonChatMessage message, CommonChatWantPlayGameMessage gameMessage,
                                         ChatTagCallback callback) {
        if (gameMessage == null || TextUtils.isEmpty(gameMessage.getGameName())) {
            return;
        }
        // The game name doubles as the template key; with no matching template or an empty icon
        // path the url is null and appendUrlTag adds nothing.
        String url = findIconPath(gameMessage.getGameName());
        appendUrlTag(context, builder, textSize, url, "game_" + gameMessage.getGameName(),
                message != null ? message.mMsgId : null, callback);
    }

    /** Fans card of the user; a valid guard card is shown in its place. */
    public static void addFansCardWithGuard(SpannableStringBuilder builder, StringBuilder contentDesc, Long roomId,
                                            Long msgId, Context context, int showType, CommonChatFansCard fansCard,
                                            CommonChatGuardCard guardCard, long uid, ChatTagCallback callback) {
        FansCardView view = new FansCardView(context);
        // Both card kinds report completion through this one lambda, which hands the same builder
        // and msgId to the callback so the row can redraw.
        DoneCallback done = () -> {
            if (callback != null) {
                callback.onTagReady(msgId, builder);
            }
        };
        // A guard card valid for this showType takes precedence; a fans card needs a non-empty
        // name and a level above 0; anything else returns before any span or description is added.
        if (guardCard != null && guardCard.isValid(showType)) {
            view.bindFansCard(guardCard.getFansActiveFlag(), true, guardCard.getFansName(), guardCard.getFansLevel(),
                    guardCard.getGuardLevel(), guardCard.getGuardType(), guardCard.getGuardIconId(),
                    guardCard.getCustomIconPath(), uid, done);
        } else if (fansCard != null && !TextUtils.isEmpty(fansCard.mName) && fansCard.mLevel > 0) {
            view.bindFansCard(fansCard.isActiveFans, false, fansCard.mName, fansCard.mLevel, 0, 0,
                    fansCard.fansIconId, fansCard.getCustomIconPath(), uid, done);
        } else {
            return;
        }
        // Keyed by uid, so the marker text of the view span is [fans_<uid>].
        appendViewTag(builder, view, "fans_" + uid);
        if (contentDesc != null) {
            // The level is read back from the view after binding, giving for example 粉丝团5级标签.
            contentDesc.append("粉丝团").append(view.getLevel()).append("级标签");
        }
    }

    /** Fans grade card from a name, grade and custom icon. */
    public static void addFansTag(SpannableStringBuilder builder, StringBuilder contentDesc, Long roomId, Long msgId,
                                  boolean isNormal, Context context, String name, int grade, String customIconPath,
                                  Object tag, ChatTagCallback callback) {
        // A grade of 0 or below, or an empty name, adds nothing.
        if (grade <= 0 || TextUtils.isEmpty(name)) {
            return;
        }
        FansCardView view = new FansCardView(context);
        view.bindGradeCard(isNormal, name, grade, customIconPath, tag, () -> {
            if (callback != null) {
                callback.onTagReady(msgId, builder);
            }
        });
        // Unlike addFansCardWithGuard, this card is keyed by the name, not the uid.
        appendViewTag(builder, view, "fans_" + name);
        if (contentDesc != null) {
            contentDesc.append("粉丝团").append(grade).append("级标签");
        }
    }

    public static void addWealthTags(SpannableStringBuilder builder, StringBuilder contentDesc, int grade,
                                     List<LiveChatTagModel> downloadTags) {
        addWealthTag(builder, contentDesc, grade, downloadTags);
    }

    /** Wealth grade icon (the grade's template); a placeholder goes to {@code downloadTags}. */
    public static void addWealthTag(SpannableStringBuilder builder, StringBuilder contentDesc, int grade,
                                    List<LiveChatTagModel> downloadTags) {
        // The grade must be at least 1. The key is wealth_<grade>, and the grade itself is the
        // template key looked up for the icon, so grade 12 looks up template "12".
        if (grade < 1) {
            return;
        }
        addTemplateTag(builder, contentDesc, "wealth_tag", "wealth_" + grade, findIconPath(grade),
                "财富等级" + grade + "级标签", downloadTags, null);
    }

    public static void addMedalTags(SpannableStringBuilder builder, StringBuilder contentDesc, int templateId,
                                    List<LiveChatTagModel> downloadTags, List<LiveChatTagModel> tagInfoTags) {
        addMedalTag(builder, contentDesc, templateId, downloadTags, tagInfoTags);
    }

    /**
     * Medal (noble, guard) icon of a template. A template not loaded yet goes to
     * {@code tagInfoTags}, an icon not downloaded yet to {@code downloadTags}.
     */
    public static void addMedalTag(SpannableStringBuilder builder, StringBuilder contentDesc, int templateId,
                                   List<LiveChatTagModel> downloadTags, List<LiveChatTagModel> tagInfoTags) {
        // The template id is both the span key and the template looked up, so id 305 gives the key
        // "305".
        if (templateId <= 0) {
            return;
        }
        addTemplateTag(builder, contentDesc, "medal_tag", String.valueOf(templateId), findIconPath(templateId),
                "勋章标签", downloadTags, tagInfoTags);
    }

    public static void loadDownloadBitmapTags(Context context, Long msgId, SpannableStringBuilder builder,
                                              List<LiveChatTagModel> tags, ChatTagCallback callback) {
        loadDownloadTags(context, msgId, builder, tags, callback);
    }

    /** Downloads the icons of placeholder tags, swaps each placeholder and hands the builder back. */
    public static void loadDownloadTags(Context context, Long msgId, SpannableStringBuilder builder,
                                        List<LiveChatTagModel> tags, ChatTagCallback callback) {
        // Each icon URL is read from the model's extend model, and tags without one are skipped.
        // The downloads are independent, so each finished icon causes its own swap and its own
        // callback.
        if (tags == null) {
            return;
        }
        for (LiveChatTagModel model : tags) {
            String url = model.getChatTagExtendModel() != null ? model.getChatTagExtendModel().getIconUrl() : null;
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            ImageManager.getInstance(context).downloadImageToListener(url, (loadedUrl, bitmap) ->
                    onIconLoaded(context, msgId, builder, model.getKey(), bitmap, callback));
        }
    }

    /** Loads the templates of tags not known yet, then their icons. */
    public static void loadTagInfoTags(List<LiveChatTagModel> tags, Context context, long roomId, Long msgId,
                                       SpannableStringBuilder builder, ChatTagCallback callback) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // getAllTemplates(0) is called first, then each tag key is looked up; a tag whose template
        // is still not found is dropped from this call and keeps its placeholder.
        LiveTemplateManager.getInstance().getAllTemplates(0);
        java.util.ArrayList<LiveChatTagModel> found = new java.util.ArrayList<>();
        for (LiveChatTagModel model : tags) {
            String url = findIconPath(model.getKey());
            if (url != null) {
                // A fresh model with the found icon URL and no start position; only type, key and
                // description carry over.
                found.add(tagModel(model.getOriginalType(), model.getKey(), null, url, model.getDescription()));
            }
        }
        loadDownloadTags(context, msgId, builder, found, callback);
    }

    // ---- helpers ----

    private static void onIconLoaded(Context context, Long msgId, SpannableStringBuilder builder, String key,
                                     Bitmap bitmap, ChatTagCallback callback) {
        // A failed download leaves the placeholder in place, and the row is not told.
        if (bitmap == null) {
            return;
        }
        ImageTagSpan span = new ImageTagSpan(scaled(new BitmapDrawable(context.getResources(), bitmap), context));
        span.setText(key);
        // The span to replace is found by its key text, which is why every tag calls setText(key)
        // on its span.
        SpanUtilsKtKt.replaceSpanByKey(key, builder, span);
        if (callback != null) {
            callback.onTagReady(msgId, builder);
        }
    }

    private static void appendUrlTag(Context context, SpannableStringBuilder builder, int textSize, String url,
                                     String key, Long msgId, ChatTagCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // textSize is converted as dp into a square height. A cached bitmap keeps its aspect
        // ratio: height 48 and a 96x32 bitmap give a width of 48*96/32 = 144. Math.max guards
        // against a zero-height bitmap.
        int height = DensityUtils.dp2px(context, textSize);
        Bitmap cached = ImageManager.getInstance(context).getCachedBitmap(url);
        Drawable drawable = cached != null ? new BitmapDrawable(context.getResources(), cached) : placeholder(height, height);
        drawable.setBounds(0, 0, cached != null ? height * cached.getWidth() / Math.max(1, cached.getHeight()) : height, height);
        ImageTagSpan span = new ImageTagSpan(drawable);
        span.setText(key);
        int start = builder.length();
        // The marker here is [key], and no gap span follows it, unlike tags added through
        // appendSpan.
        builder.append("[").append(key).append("]");
        builder.setSpan(span, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only an uncached icon is downloaded; onIconLoaded then swaps out the placeholder.
        if (cached == null) {
            ImageManager.getInstance(context).downloadImageToListener(url, (loadedUrl, bitmap) ->
                    onIconLoaded(context, msgId, builder, key, bitmap, callback));
        }
    }

    private static void addIconTag(SpannableStringBuilder builder, StringBuilder contentDesc, Context context,
                                   int drawableId, String key, String description) {
        // A missing drawable adds neither a span nor a description.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return;
        }
        ImageTagSpan span = new ImageTagSpan(scaled(drawable, context));
        span.setText(key);
        appendSpan(builder, key, span);
        contentDesc.append(description);
    }

    private static void addTemplateTag(SpannableStringBuilder builder, StringBuilder contentDesc, String type,
                                       String key, String iconUrl, String description,
                                       List<LiveChatTagModel> downloadTags, List<LiveChatTagModel> tagInfoTags) {
        // The application context is used because callers such as addWealthTag receive no context.
        Context context = com.obratec.ting.android.framework.BaseApplication.getMyApplicationContext();
        int height = DensityUtils.dp2px(context, TAG_HEIGHT_DP);
        // A null iconUrl means the template is not loaded, so the cache is not consulted and a
        // placeholder is drawn.
        Bitmap cached = iconUrl == null ? null : ImageManager.getInstance(context).getCachedBitmap(iconUrl);
        ImageTagSpan span = new ImageTagSpan(cached != null
                ? scaled(new BitmapDrawable(context.getResources(), cached), context)
                : placeholder(height, height));
        span.setText(key);
        appendSpan(builder, key, span);
        if (contentDesc != null) {
            contentDesc.append(description);
        }
        // A cached icon is already final, so the tag needs no later work.
        if (cached != null) {
            return;
        }
        LiveChatTagModel model = tagModel(type, key, builder.length(), iconUrl, description);
        // A known URL only needs downloading; an unknown one needs loadTagInfoTags to find the
        // template first. If the matching list is null, the model is dropped and the placeholder
        // stays.
        if (iconUrl != null) {
            if (downloadTags != null) {
                downloadTags.add(model);
            }
        } else if (tagInfoTags != null) {
            tagInfoTags.add(model);
        }
    }

    private static LiveChatTagModel tagModel(String type, String key, Integer start, String iconUrl, String description) {
        return new LiveChatTagModel("default_tag", 0, 0, null, null, "[place_holder]", key, null,
                new LiveChatTagExtendModel(null, null, iconUrl, null, null), type, start, description);
    }

    private static void appendViewTag(SpannableStringBuilder builder, FansCardView view, String key) {
        ViewSpan span = new ViewSpan(view);
        span.setText(key);
        // View tags wrap the key in brackets, unlike icon and template tags, whose marker is the
        // bare key.
        appendSpan(builder, "[" + key + "]", span);
    }

    /**
     * The tag span covers only the marker; a separate single space carries a FixedWidthSpan of
     * TAG_GAP_DP, so every tag added here is followed by the same gap.
     */
    private static void appendSpan(SpannableStringBuilder builder, String mark, Object span) {
        int start = builder.length();
        builder.append(mark);
        builder.setSpan(span, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Context context = com.obratec.ting.android.framework.BaseApplication.getMyApplicationContext();
        int gapStart = builder.length();
        builder.append(" ");
        builder.setSpan(new FixedWidthSpan(DensityUtils.dp2px(context, TAG_GAP_DP)), gapStart, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static Drawable scaled(Drawable drawable, Context context) {
        int height = DensityUtils.dp2px(context, TAG_HEIGHT_DP);
        // Keeps the aspect ratio at the tag height: at 48 px a 60x20 drawable becomes 144x48. A
        // drawable with no intrinsic height becomes square. The bounds are set on the passed
        // drawable itself, which is then returned.
        int width = drawable.getIntrinsicHeight() > 0
                ? height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private static Drawable placeholder(int width, int height) {
        GradientDrawable shape = new GradientDrawable();
        // White at alpha 0x33, a faint box the size of the tag that shows until the icon arrives.
        shape.setColor(0x33FFFFFF);
        shape.setSize(width, height);
        shape.setBounds(0, 0, width, height);
        return shape;
    }

    private static String findIconPath(Object templateKey) {
        // String.valueOf lets int grades, template ids and game names share one lookup; the result
        // is null when there is no template or its icon path is empty.
        LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().findTemplate(String.valueOf(templateKey));
        if (detail == null || TextUtils.isEmpty(detail.getIconPath())) {
            return null;
        }
        return detail.getIconPath();
    }
}
