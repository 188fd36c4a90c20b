/*
 * Renders an anchor's vote message card and submits the user's vote. bindVote fills the header and
 * derives the voted state from the user's earlier choices, then refreshVoteState sets the
 * participant count and button, and renderItems builds one VoteItemView per option. The
 * selectedItemIds set and the voted flag are shared by bind, the click handlers and the request
 * callback. In single-choice votes, tapping an option submits it; in multi-choice votes, taps
 * toggle options and the button submits through onClick, onVoteRequested and submitVote. On
 * success the model's counts are updated locally and the card is redrawn if it still shows that
 * model.
 */
package com.obratec.ting.android.chat.adapter.diytype;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.view.VoteItemView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.MsgVoteModel;
import com.obratec.ting.android.host.imchat.model.vote.VoteItem;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.SpanUtils;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.TextFormatter;
import app.stats2.ToastUtil;

import app.ui.util.ViewUtils;

import app.resources6.ViewIds;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VoteMsgView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private BaseFragment2 fragment;
    private OnVotedListener listener;
    private TextView canVoteNumView;        // 单选/多选标识
    private TextView titleView;             // 标题
    private TextView voteSumCountView;      // 参与投票人数
    private TextView anchorNameView;        // 主播名字
    private TextView toVoteView;            // 投票按钮
    private LinearLayout itemContainer;     // 投票选项容器

    /**
     * Ids of the options chosen by the current user: filled from the model's earlier votes on bind
     * or by clicks, read for highlighting and for the request.
     */
    private Set<Long> selectedItemIds = new HashSet<>();
    /**
     * True once the user has voted or a submit is pending; it disables option clicks and blocks
     * further submits, and a request error resets it.
     */
    private boolean voted = false;
    /**
     * Model from the last bindVote call; the request callback compares against it so a reused view
     * is not redrawn with another message's results.
     */
    private MsgVoteModel boundModel;

    public interface OnVotedListener {
        void onVoted();
    }

    public VoteMsgView(@NonNull Context context) {
        this(context, null);
    }

    public VoteMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteMsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.chat_anchor_vote_layout, this, true);
        canVoteNumView = findViewById(ViewIds.chat_tv_can_vote_num);
        titleView = findViewById(ViewIds.chat_tv_vote_title);
        voteSumCountView = findViewById(ViewIds.chat_tv_vote_sum_count);
        anchorNameView = findViewById(ViewIds.chat_tv_anchor_name);
        toVoteView = findViewById(ViewIds.chat_tv_to_vote);
        itemContainer = findViewById(ViewIds.chat_ll_vote_item_container);
    }

    /**
     * 绑定投票
     */
    public void bindVote(BaseFragment2 fragment, final MsgVoteModel model, String anchorName) {
        if (model == null) {
            return;
        }
        boundModel = model;

        // 设置fragment
        this.fragment = fragment;
        // Returning here keeps the previous selection and views, because the selection is cleared
        // only after this check.
        if (!isFragmentReady()) {
            return;
        }

        selectedItemIds.clear();

        // 设置单选/多选标识
        if (model.getVoteType() == 1) {
            // Only this label defaults to single choice; refreshVoteState and the option clicks
            // treat any type other than 1 as multi-choice.
            canVoteNumView.setText("单选");
        } else if (model.getVoteType() == 2) {
            canVoteNumView.setText("多选");
        } else {
            canVoteNumView.setText("单选"); // 默认为单选
        }

        // Posted so the label has been laid out and has a real width. The title gets a trailing
        // blank span of that width plus 8dp, e.g. a 40px label at density 2 gives 56px.
        canVoteNumView.post(new Runnable() {
            @Override
            public void run() {
                int canVoteNumViewWidth = canVoteNumView.getWidth() + DensityUtils.dp2px(context, 8.0F);
                // 标题后追加与单选/多选标识等宽的空白
                SpanUtils.with(titleView)
                        .append(model.getVoteName())
                        .appendSpace(canVoteNumViewWidth, 0)
                        .create();
            }
        });

        // 设置主播名字
        ViewUtils.setText(anchorNameView, anchorName);

        // A non-empty earlier vote list means the user already voted, so those ids are preselected
        // and clicks stay disabled.
        if (model.getUserVotedItemIdList() != null && model.getUserVotedItemIdList().size() > 0) {
            voted = true;
            selectedItemIds.addAll(model.getUserVotedItemIdList());
        } else {
            voted = false;
        }

        // Both steps read voted and selectedItemIds, so they must run after those are set.
        refreshVoteState(model);

        // 设置投票项
        renderItems(model);
    }


    /**
     * 提交投票
     */
    private void submitVote(final MsgVoteModel model) {
        // Pressing the button with nothing chosen does nothing.
        if (model == null || selectedItemIds == null || selectedItemIds.size() <= 0) {
            return;
        }

        // Set before the request so further taps are refused by onVoteRequested while it is
        // pending.
        voted = true;
        // Snapshot taken because a rebind can clear selectedItemIds before the callback runs.
        final Set<Long> votedItemIds = new HashSet<>(selectedItemIds);

        HashMap<String, Object> params = new HashMap<>();
        params.put("voteId", model.getVoteId());
        params.put("itemIds", selectedItemIds);
        CommonRequestM.userVote(params, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean object) {
                // Returning here skips both the local model update and the listener call.
                if (!isFragmentReady()) {
                    return;
                }

                applyLocalVote(model, votedItemIds);

                // If the view was rebound meanwhile, only the model is updated, and its next bind
                // shows the new counts.
                if (model == boundModel) {
                    voted = true;
                    refreshVoteState(model);
                    renderItems(model);
                }

                if (listener != null) {
                    listener.onVoted();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Lets the user retry; the current selection is kept.
                voted = false;
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 将投票提交成功后的结果直接更新到model里,避免重新请求
     */
    private void applyLocalVote(MsgVoteModel model, Set<Long> votedItemIds) {
        if (model == null) {
            return;
        }

        // 更新用户投票选择项
        if (model.getUserVotedItemIdList() != null) {
            // The existing list is cleared and refilled; when it is null, the new choices are not
            // stored.
            model.getUserVotedItemIdList().clear();
            model.getUserVotedItemIdList().addAll(votedItemIds);
        }

        // 更新参与总人数
        model.setVoteUserNum(model.getVoteUserNum() + 1L);

        // 更新选择项投票人数
        if (votedItemIds != null && votedItemIds.size() > 0) {
            if (model.getItems() != null && model.getItems().size() > 0) {
                for (VoteItem item : model.getItems()) {
                    if (item == null) {
                        continue;
                    }
                    if (votedItemIds.contains(item.getId())) {
                        item.setVoteUserNum(item.getVoteUserNum() + 1);
                    }
                }
            }
        }
    }

    /**
     * 刷新投票状态
     */
    private void refreshVoteState(final MsgVoteModel model) {
        if (!isFragmentReady() || model == null) {
            return;
        }

        // 设置参与投票人数
        voteSumCountView.setText(TextFormatter.formatLargeNumber(model.getVoteUserNum()) + "人参与");

        // Single choice has no submit button, so it is shown only to mark a vote that has ended
        // (status 2).
        if (model.getVoteType() == 1) {
            // 单选不需要投票按钮,选择选项即提交投票
            toVoteView.setOnClickListener(null);

            // 若投票结束显示提示
            if (model.getOnlineStatus() == 2) {
                toVoteView.setText("已结束");
                toVoteView.setSelected(true);
                toVoteView.setVisibility(VISIBLE); // 仅当投票结束才显示结束标志
            } else {
                toVoteView.setVisibility(GONE);
            }
        } else {
            // 若投票结束显示提示
            if (model.getOnlineStatus() == 2) {
                toVoteView.setText("已结束");
                toVoteView.setOnClickListener(null);
                toVoteView.setSelected(true);
            } else if (voted) {
                // 若已参与投票,则显示已参与
                toVoteView.setText("已参与");
                toVoteView.setOnClickListener(null);
                toVoteView.setSelected(true);
            } else {
                // 默认可以投票
                toVoteView.setText("投票");
                // The button is in its selected state while nothing is chosen, the same state used
                // for "ended" and "joined". Its tag carries the model that onClick hands to
                // onVoteRequested.
                toVoteView.setSelected(selectedItemIds.size() > 0 ? false : true);
                toVoteView.setTag(model);
                toVoteView.setOnClickListener(this);
            }

            toVoteView.setVisibility(VISIBLE);
        }
    }

    /**
     * 渲染投票选项
     */
    private void renderItems(final MsgVoteModel model) {
        if (!isFragmentReady() || model == null) {
            return;
        }

        List<VoteItem> voteItems = model.getItems();
        // With no options, the method returns before clearing the container, so the old option
        // views stay.
        if (voteItems == null || voteItems.size() <= 0) {
            return;
        }

        // 清空旧的投票选择项
        itemContainer.removeAllViews();
        itemContainer.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < voteItems.size(); i++) {
            final VoteItem item = voteItems.get(i);
            if (item == null) {
                continue;
            }

            final VoteItemView itemView = new VoteItemView(context);
            ViewGroup.MarginLayoutParams itemViewParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // Options get 4dp on each side that faces a neighbour and none at the outer edges; a
            // single option takes the first branch.
            if (i == 0) {
                itemViewParams.topMargin = 0;
                itemViewParams.bottomMargin = DensityUtils.dp2px(context, 4.0F);
            } else if (i == voteItems.size() - 1) {
                itemViewParams.topMargin = DensityUtils.dp2px(context, 4.0F);
                itemViewParams.bottomMargin = 0;
            } else {
                itemViewParams.topMargin = DensityUtils.dp2px(context, 4.0F);
                itemViewParams.bottomMargin = DensityUtils.dp2px(context, 4.0F);
            }
            itemView.setLayoutParams(itemViewParams);

            itemContainer.addView(itemView);

            itemView.setIsSelected(selectedItemIds.contains(item.getId()) ? true : false);
            itemView.setVoted(voted);

            // Options cannot be clicked once the vote has ended or the user has voted.
            if (model.getOnlineStatus() == 2) { // 投票结束
                itemView.setOnClickListener(null);
            } else if (voted) { // 投票过, 不能重复投票
                itemView.setOnClickListener(null);
            } else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The debouncer returns false for rapid repeat clicks on the same view.
                        if (v != null && ClickDebouncer.getInstance().onClick(v)) {
                            // Single choice replaces any selection with this option and submits at
                            // once.
                            if (model.getVoteType() == 1) { // 单选,选择即投票
                                selectedItemIds.clear();
                                selectedItemIds.add(item.getId());

                                onVoteRequested(model);
                            } else { // 多选
                                // Multi-choice toggles both the view and the set, then refreshes
                                // so the button's selected state follows whether anything is
                                // chosen.
                                boolean isSelected = itemView.isSelected();
                                itemView.setIsSelected(isSelected ? false : true);
                                if (isSelected) {
                                    selectedItemIds.remove(item.getId());
                                } else {
                                    if (!selectedItemIds.contains(item.getId())) {
                                        selectedItemIds.add(item.getId());
                                    }
                                }

                                refreshVoteState(model);
                            }
                        }
                    }
                });
            }

            // Each option receives the vote's total participant count along with its own data.
            itemView.bindItem(item, model.getVoteUserNum());
        }
    }

    /**
     * 发起投票请求
     */
    private void onVoteRequested(Object object) {
        // The voted check stops a second submit, and instanceof also rejects null.
        if (!voted && object != null && object instanceof MsgVoteModel) {
            submitVote((MsgVoteModel) object);
        }
    }

    /**
     * fragment是否可以update UI
     */
    private boolean isFragmentReady() {
        // All UI updates go through this check, so nothing is drawn once the fragment can no
        // longer update its UI.
        return fragment != null && fragment.canUpdateUi();
    }

    public void setIOnVotedListener(OnVotedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == null || !ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        // Only the vote button is handled here; option clicks use their own listeners.
        if (v.getId() == ViewIds.chat_tv_to_vote) { // 投票
            Object object = v.getTag();
            onVoteRequested(object);
        }

    }
}
