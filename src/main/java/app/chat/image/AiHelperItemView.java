/*
 * Renders an AI assistant chat message as a bubble. The bubble holds a sender label and icon, a
 * dim title line with a brighter body in one spannable text, and an optional action link that
 * opens a route URI. The constructor looks up the child views once and copies the action view's
 * original layout params. bindData passes non-null data to bindAiHelperMsg, which fills the text
 * and icon and sets the bubble style. After the content view has been laid out, it then decides
 * whether the action fits after the last body line or has to drop below the body.
 */
package app.chat.image;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveImAiHelperMsg;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;

public class AiHelperItemView extends BaseItemView<CommonChatMessage> {
    protected TextView contentView;
    protected int style;
    protected ConstraintLayout bubbleLayout;
    private ImageView titleIcon;
    private TextView titleView;
    private TextView actionView;
    /**
     * Copy of the action view's params as inflated. The below-content branch edits the live params
     * object in place, so without this copy a recycled row could never return to the inline
     * position.
     */
    private ConstraintLayout.LayoutParams inlineActionParams;

    public AiHelperItemView(ViewGroup parent, int viewType, int style) {
        super(parent, viewType);
        this.style = style;
        bubbleLayout = (ConstraintLayout) findView(ViewIds.live_cl_ai_bubble);
        titleView = (TextView) findView(ViewIds.live_tv_title_bg);
        titleIcon = (ImageView) findView(ViewIds.live_iv_title);
        contentView = (TextView) findView(ViewIds.live_tv_ai_helper_content);
        actionView = (TextView) findView(ViewIds.live_tv_ai_action);
        // Copied here, before any bind, so it captures the layout's own constraints before
        // layoutActionButton changes them.
        inlineActionParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) actionView.getLayoutParams());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_chat_ai_helper_item_view;
    }

    private void bindAiHelperMsg(CommonChatMessage extendMsg) {
        // Messages whose extendInfo is not a LiveImAiHelperMsg leave every view as the previous
        // bind left it.
        if (extendMsg == null || !(extendMsg.extendInfo instanceof LiveImAiHelperMsg)) {
            return;
        }
        LiveImAiHelperMsg msg = (LiveImAiHelperMsg) extendMsg.extendInfo;

        // An empty body returns before anything is touched, including the action view's
        // visibility.
        if (TextUtils.isEmpty(msg.getMsg())) {
            return;
        }
        SpannableString span;
        // titleLen stays 0 without a title, so the first span is empty and the whole text takes
        // the body color. For title "Tip" and body "Hi" the text is "Tip\nHi": characters 0 to 3
        // get the dim color, and 3 to 6 (the newline and the body) get the bright one.
        int titleLen = 0;
        if (TextUtils.isEmpty(msg.getMsgTitle())) {
            span = new SpannableString(msg.getMsg());
        } else {
            titleLen = msg.getMsgTitle().length();
            span = new SpannableString(msg.getMsgTitle() + "\n" + msg.getMsg());
        }
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), 0, titleLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#E6FFFFFF")), titleLen, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        contentView.setText(span);
        contentView.setContentDescription(span);

        // Both the text and the content description fall back to the same default label when the
        // sender name is empty.
        titleView.setText(TextUtils.isEmpty(msg.getSenderName()) ? "AI直播助手" : msg.getSenderName());
        titleView.setContentDescription(!TextUtils.isEmpty(msg.getSenderName()) ? msg.getSenderName() : "AI直播助手");

        ImageManager.getInstance(getContext()).displayImageDefault(titleIcon, msg.getSenderIcon(), -1);

        // The action needs both a URI and a label. Posting to contentView delays the measurement
        // until the view has a width, which can still be 0 during binding.
        if (!TextUtils.isEmpty(msg.getIting()) && !TextUtils.isEmpty(msg.getItingText())) {
            contentView.post(() -> layoutActionButtonLater(msg));
        } else {
            actionView.setVisibility(View.GONE);
        }

        applyBubbleStyle(style);
    }

    private void layoutActionButton(LiveImAiHelperMsg msg) {
        String content = msg.getMsg();
        String itingText = msg.getItingText();

        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(itingText)) {
            actionView.setVisibility(View.GONE);
            return;
        }

        TextPaint paint = contentView.getPaint();
        // Width of the text area inside the padding, which is the same width the real text wraps
        // in.
        int availableWidth = contentView.getWidth() - contentView.getPaddingLeft() - contentView.getPaddingRight();

        // Only the body is measured, with the content view's own paint. Because the title ends
        // with a newline, the body wraps the same way on its own, so this last line matches the
        // last line shown on screen.
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), paint, availableWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(1f, 0f)
                .setIncludePad(false)
                .build();
        int lastLineIndex = layout.getLineCount() - 1;
        int lastLineWidth = (int) layout.getLineWidth(lastLineIndex);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) actionView.getLayoutParams();
        float actionTextWidth = actionView.getPaint().measureText(itingText);
        int remainingWidth = availableWidth - lastLineWidth;
        if (remainingWidth >= actionTextWidth + DensityUtils.dp2px(getContext(), 20f)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(itingText);
            actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.livecomm_ic_chat_list_nav_click, 0);
            // A fresh copy is set so that the saved original is never the object the other branch
            // later changes.
            actionView.setLayoutParams(new ConstraintLayout.LayoutParams(inlineActionParams));
        } else {
            // Not enough room after the last line: place the action below the content
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(itingText);
            actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.livecomm_ic_chat_list_nav_click, 0);

            // The current params are rewritten: the top is anchored to the content's bottom, the
            // end to the parent, the bottom constraint is cleared and the top margin is set to
            // zero.
            params.topToBottom = ViewIds.live_tv_ai_helper_content;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            params.setMargins(params.leftMargin, DensityUtils.dp2px(getContext(), 0f), params.rightMargin, params.bottomMargin);
            actionView.setLayoutParams(params);
        }


        // Each layout pass replaces the listener. Any exception, including a failed cast of the
        // main activity, is caught and printed instead of crashing the click.
        actionView.setOnClickListener(v -> {
            try {
                LiveRouterUtil.getMainActionRouter().getFunctionAction().handleITing((MainActivity) BaseApplication.getMainActivity(), android.net.Uri.parse(msg.getIting()), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Target of the runnable posted in bindAiHelperMsg; it only delegates.
     */
    private void layoutActionButtonLater(LiveImAiHelperMsg msg) {
        layoutActionButton(msg);
    }

    private void applyBubbleStyle(int style) {
        // Style 2 picks the tight background and passes true to both margin helpers, with 0 and 4
        // for the bubble and 2 and 4 for the content top margin.
        int bg = (style == 2) ? DrawableIds.livecomm_chat_default_bubble_tight : DrawableIds.livecomm_chat_default_bubble;
        bubbleLayout.setBackgroundResource(bg);

        ViewUtilsKt.setVerticalMarginConditional(bubbleLayout, (style == 2), 0, 4);
        ViewUtilsKt.setTopMarginConditional(contentView, (style == 2), 2, 4);
    }

    @Override
    public void bindData(CommonChatMessage data, int pos) {
        super.bindData(data, pos);
        // Null data hides the content text and skips all binding.
        if (data == null) {
            ViewUtils.hideViews(contentView);
            return;
        }

        bindAiHelperMsg(data);
    }
}
