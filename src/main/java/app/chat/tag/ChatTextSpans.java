/*
 * Turns chat data into styled Android text. appendSpan adds a string and attaches one span over
 * exactly the added range, and the welcome and colored-message builders use it for their styled
 * part. replaceEmoji overlays image spans on bracketed emotion tokens and reuses bitmaps kept in
 * SpanCache. Every builder returns empty text, not null, when its input is missing.
 */
package app.chat.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.stats2.ImageCompressor;
import app.text.IconImageSpan2;
import app.text.StyledUserNickSpan;
import app.chatlist.model.ChatColors;
import app.chatlist.model.ChatColors2;
import app.ui.util.EmotionUtil;
import span.cache.SpanCache;
import density.DensityUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatTextSpans {

	/**
	 * Matches one bracketed token with no brackets inside it, such as "[smile]"; in "[[a]" only
	 * "[a]" matches.
	 */
	private static final Pattern emojiPattern = Pattern.compile("\\[[^\\[\\]]*\\]");

	/**
	 * Returns the same builder it was given, so calls can be chained; a null or empty string
	 * leaves the builder unchanged and the span unattached.
	 */
	public static SpannableStringBuilder appendSpan(SpannableStringBuilder spanBuilder, String s, Object what, int flags) {
		// if the string to append is null or empty
		if (TextUtils.isEmpty(s))
			return spanBuilder;
		// The length before the append is the start of the new text, so the span covers only that
		// text: a builder of length 5 plus "abc" gets a span from 5 to 8.
		int start = spanBuilder.length();
		spanBuilder.append(s);
		spanBuilder.setSpan(what, start, spanBuilder.length(), flags);

		return spanBuilder;
	}

	/**
	 * Keeps the text unchanged and lays image spans over each recognized token, so copying the
	 * text still yields the bracketed codes. In "hi[smile]", if EmotionUtil knows "[smile]", the
	 * span covers 2 to 9.
	 */
	@NonNull
	public static CharSequence replaceEmoji(@Nullable Context ctx, CharSequence text) {
		if (TextUtils.isEmpty(text)) return "";
		if(ctx == null){
			// With no context given, the application instance supplies resources for the drawable
			// and the span.
			ctx = BaseApplication.mAppInstance;
		}
		SpannableString spannableString = new SpannableString(text);

		Matcher m = emojiPattern.matcher(text);
		EmotionUtil emotionUtil = EmotionUtil.getInstance();

		while (m.find()) {
			String emoji = m.group();

			// Bracketed text that EmotionUtil does not recognize stays as plain text.
			if (!emotionUtil.isEmotion(emoji)) continue;

			// A cached bitmap skips the resource load and scaling for tokens seen before.
			Bitmap bitmap = SpanCache.getEmojiBitmap(emoji);
			IconImageSpan2 span = null;

			if (bitmap == null) {
				int iconId = emotionUtil.getEmotionIconId(emoji);
				Drawable drawable = ResourcesCompat.getDrawable(ctx.getResources(), iconId, null);
				// Icons are drawn as a square 10dp on each side, converted to pixels for the
				// device density.
				int dp10 = DensityUtil.dp2px(10);
				if (drawable != null) {
					drawable.setBounds(0, 0, dp10, dp10);
					Bitmap b = ImageCompressor.scaleDrawable(drawable, dp10, dp10);
					// The scaled bitmap is cached under the token text, so later matches of the
					// same token take the branch that reuses it.
					SpanCache.putEmojiBitmap(emoji, b);

					span = new IconImageSpan2(ctx, b);
				}
			} else {
				span = new IconImageSpan2(ctx, bitmap);
			}
			// A null span means the drawable could not be loaded, and the token is then left as
			// text.
			if (span != null)
				spannableString.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return spannableString;
	}

	public static SpannableStringBuilder buildWelcomeMessage(CommonChatMessage commonChatMessage, CommonWelcomeUserMessage welcomeUserMessage) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// anchorUser must be present even though it is not otherwise read here.
		if (commonChatMessage == null || welcomeUserMessage == null || welcomeUserMessage.anchorUser == null)
			return builder;

		String prefix = welcomeUserMessage.beforeContent;
		String nick = welcomeUserMessage.nickname;
		String suffix = welcomeUserMessage.afterContent;

		builder.append(prefix);
		// Only the nickname gets a span, built with the sender's user id and the light cyan color;
		// an empty nickname adds nothing between the prefix and the suffix.
		appendSpan(builder, nick, new StyledUserNickSpan(welcomeUserMessage.userId, welcomeUserMessage.nickname, ChatColors.lightCyan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.append(suffix);
		return builder;
	}

	public static CharSequence buildColoredMessage(Context mContext, CommonChatMessage commonChatMessage) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		if (commonChatMessage == null || TextUtils.isEmpty(commonChatMessage.mMsgContent))
			return spannableStringBuilder;

		// A color value of 0 counts as unset and falls back to lime, so a message can never ask
		// for color 0 itself.
		int chatTextColor = commonChatMessage.mColor == 0 ? ChatColors2.lime : commonChatMessage.mColor;
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(chatTextColor);

		appendSpan(spannableStringBuilder, commonChatMessage.mMsgContent, foregroundColorSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		return spannableStringBuilder;
	}
}
