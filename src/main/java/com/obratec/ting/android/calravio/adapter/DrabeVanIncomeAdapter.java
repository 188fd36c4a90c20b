/*
 * Binds ranked income rows, one GalvoVioItem per row, showing rank, avatar, nickname, a
 * comma-grouped contribution and a line of tag spans. Items flagged invisible get a fixed
 * placeholder nickname and a single host badge instead of tags, and taps on their avatar or
 * nickname do nothing. For other items those taps pass the item's uid to the UserClickListener
 * given at construction. The framework calls createViewHolder once per inflated row to look up its
 * views, then bindView for each position, and tag text can be replaced later through the
 * ChatTagBuilder callback.
 */
package com.obratec.ting.android.calravio.adapter;

import app.live.ids2.DrawableIds;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.chat.tag.ChatTagBuilder;
import app.livechat.model.LiveChatTagModel;

import app.resources4.LiveViewIds;
import app.stats2.DensityUtils;
import app.text.IconImageSpan;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.entity.GalvoVioItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are bound only when the item is a GalvoVioItem; any other object in the list leaves the
 * recycled row showing whatever it held before.
 */
public class DrabeVanIncomeAdapter extends HolderAdapter<Object> {
    private final Context context3;
    /**
     * The pattern ",###" groups digits in threes and shows no fraction digits, so a contribution
     * of 1234567 is shown as "1,234,567" with the default locale's grouping separator.
     */
    private final DecimalFormat decimalFormat;
    private final UserClickListener clickListener;

    /**
     * Also used by DrabeVanIncomeRecordAdapter, so both adapters can report user taps to the same
     * handler.
     */
    public interface UserClickListener {
        void onUserClick(long userId);
    }

    public DrabeVanIncomeAdapter(Context context, List<Object> data, 
                               UserClickListener clickListener) {
        super(context, data);
        this.context3 = context;
        this.decimalFormat = new DecimalFormat(",###");
        this.clickListener = clickListener;
    }

    /**
     * The placeholder text "[host]" is covered entirely by an IconImageSpan, so the icon is drawn
     * in its place at 35dp by 16dp. If the drawable lookup returns null, an empty builder is
     * returned and the tag view shows nothing.
     */
    private SpannableStringBuilder createHostBadge() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        Drawable hostIcon = ContextCompat.getDrawable(context3, 
            DrawableIds.liveaudie_icon_invisiable);
        
        if (hostIcon != null) {
            // The drawable needs explicit bounds to be drawn inside a span at the intended size.
            hostIcon.setBounds(0, 0, DensityUtils.dpToPx(context3, 35.0f), 
                         DensityUtils.dpToPx(context3, 16.0f));
            IconImageSpan span = new IconImageSpan(hostIcon);
            spannable.append("[host]");
            spannable.setSpan(span, 0, spannable.length(), 
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Tags are appended in a fixed order (wealth, noble, fans, guard), each only when that info
     * object is non-null. The add calls fill downloadTags and tagInfoTags, so the two load calls
     * must run after every add.
     */
    private SpannableStringBuilder buildGiftSpans(GalvoVioItem item, ChatTagBuilder.ChatTagCallback callback) {
        SpannableStringBuilder spb = new SpannableStringBuilder();
        ArrayList<LiveChatTagModel> downloadTags = new ArrayList<>();
        ArrayList<LiveChatTagModel> tagInfoTags = new ArrayList<>();

        // Add wealth grade tag
        if (item.wealthGrade != null) {
            ChatTagBuilder.addWealthTag(spb, null,
                item.wealthGrade.getGrade(), downloadTags);
        }

        // Add noble tag 
        if (item.nobleInfo != null) {
            ChatTagBuilder.addMedalTag(spb, null,
                item.nobleInfo.getNobelId(), downloadTags, tagInfoTags);
        }

        // Add fans tag
        if (item.fansInfo != null) {
            // The club name is passed twice, in two different argument positions.
            ChatTagBuilder.addFansTag(spb, null, null, null, true, context,
                item.fansInfo.getClubName(), item.fansInfo.getGrade(),
                item.fansInfo.getClubIcon(), item.fansInfo.getClubName(), callback);
        }

        // Add guard tag
        if (item.guardInfo != null) {
            ChatTagBuilder.addMedalTag(spb, null,
                item.guardInfo.getGuardTemplateId(), downloadTags, tagInfoTags);
        }

        // Load downloaded tags
        ChatTagBuilder.loadDownloadTags(context, null, spb, downloadTags, callback);
        
        // Load tag info tags
        ChatTagBuilder.loadTagInfoTags(tagInfoTags, context, item.roomId, 
                                     null, spb, callback);
        // The caller shows this builder right away; any text delivered later through the callback
        // overwrites the tag view.
        return spb;
    }

    /**
     * Invisible users keep their identity hidden, so the tap is ignored instead of opening the
     * user.
     */
    private void onAvatarClick(GalvoVioItem item, View v) {
        if (!item.invisible) {
            clickListener.onUserClick(item.uid);
        }
    }

    private void onNicknameClick(GalvoVioItem item, View v) {
        if (!item.invisible) {
            clickListener.onUserClick(item.uid);
        }
    }

    @Override
    public void bindView(ViewHolder holder, Object object, int pos) {
        // The cast relies on createViewHolder always returning an IncomeHolder.
        IncomeHolder incomeHolder = (IncomeHolder) holder;
        if (object instanceof GalvoVioItem) {
            GalvoVioItem item = (GalvoVioItem) object;
            
            incomeHolder.rankView.setText(String.valueOf(item.rank));
            
            ImageManager.getInstance(context3).displayImageDefault(
                incomeHolder.avatarView,item.avatarPath, 
                DrawableIds.host_common_default_avatar_gray
            );

            // For invisible users the real nickname is never shown; a fixed placeholder string is
            // used instead.
            incomeHolder.nicknameView.setText(
                item.invisible ? "神秘人" : item.nickname
            );
            incomeHolder.contributionView.setText(
                decimalFormat.format(item.contribution)
            );

            // Update tags
            incomeHolder.tagView.setText(
                item.invisible ? createHostBadge() : 
                buildGiftSpans(item, (k, t) -> incomeHolder.tagView.setText(t))
            );

            // Set click listeners
            incomeHolder.avatarView.setOnClickListener(
                v -> onAvatarClick(item, v)
            );
            
            // Listeners are set again on every bind so that a recycled row's lambdas capture the
            // current item, not the one it showed before.
            incomeHolder.nicknameView.setOnClickListener(
                v -> onNicknameClick(item, v)
            );
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        // Each view is looked up once here and kept in the holder, so bindView can reach it
        // without searching the view tree.
        IncomeHolder holder = new IncomeHolder();
        
        holder.rankView = (TextView) view.findViewById(
            LiveViewIds.live_tv_rank_no);
        holder.avatarView = (RoundImageView) view.findViewById(
            LiveViewIds.live_iv_avatar);
        holder.nicknameView = (TextView) view.findViewById(
            LiveViewIds.live_tv_nickname);
        holder.contributionView = (TextView) view.findViewById(
            LiveViewIds.live_tv_gift_contribution);
        holder.tagView = (AppCompatTextView) view.findViewById(
            LiveViewIds.live_tag_tv);

        return holder;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.calravio_item_anchor_income;
    }

    /**
     * Whole-row clicks are ignored; only the avatar and the nickname respond to taps.
     */
    @Override
    public void onItemClick3(View view, Object object, int position, 
                        ViewHolder holder) {
        // No item click handling
    }

    static class IncomeHolder extends ViewHolder {
        TextView rankView;
        RoundImageView avatarView;
        TextView nicknameView;
        TextView contributionView;
        AppCompatTextView tagView;
    }
}
