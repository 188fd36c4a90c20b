/*
 * Shows a centered, fixed-size result dialog for a red-versus-blue team battle: either a tie
 * layout with a tip text, or a win image with the winning team's participants. Callers pass a
 * BattleResultInfo through setResultInfo before the dialog starts. onCreate sizes the window and
 * binds the views, and onStart then calls refreshResult, which asks the subclass through
 * isSameScore and isRedWin how to read the team id. Winners are listed in a one-row grid filled by
 * ResultAdapter, which binds each ResultUser's MVP badge, nickname and cached avatar.
 */
package com.obratec.ting.android.live.host.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.R;

import app.resources4.DrawableIds;
import app.resources4.LiveViewIds;
import app.resources4.DrawableIds;
import app.live.res.ThemeStyles;
import app.live.res.ViewIds;
import java.util.List;

import app.stats2.DensityUtils;

/**
 * 对战结果Dialog
 */
public abstract class AbsBattleResultDialog extends LiveXmBaseDialog<AbsBattleResultDialog> {

    private ImageView resultImage;
    private View noUserLayout;
    private TextView contentText;
    private TextView noUserContentText;
    private Button closeButton;
    private RecyclerView resultRecyclerView;

    private Context context;
    private ResultAdapter adapter;//列表适配器
    private boolean sameScore = true;
    /**
     * Read only in refreshResult, so a value set after the dialog has started shows the next time
     * the dialog starts.
     */
    private BattleResultInfo resultInfo;

    public AbsBattleResultDialog(@NonNull Context context) {
        super(context, ThemeStyles.LiveHalfTransparentDialog);
        this.context = context;
    }

    private void refreshResult() {
        // Reset on each refresh. With no resultInfo it stays true, so a missing result is drawn as
        // a tie with the default tip text.
        this.sameScore = true;
        int teamId = -1;
        String tipText = "小伙伴们加油，再战方休";
        List<ResultUser> users = null;
        if (resultInfo != null) {
            if (!TextUtils.isEmpty(resultInfo.tipText)) {
                tipText = resultInfo.tipText;
            }
            teamId = IdUtils.toIntOrZero(resultInfo.teamId);
            // The same converted id goes to both isSameScore and isRedWin, so the subclass decides
            // from one value which layout applies.
            sameScore = isSameScore(teamId);
            users = resultInfo.users;
        }
        // These three calls give exclusive states: a tie shows only noUserLayout, a win with no
        // users shows only noUserContentText, and a win with users shows only the grid. For
        // example, sameScore false with an empty list gives gone, visible, gone.
        ViewUtils.setViewsVisibleOrGone(sameScore, noUserLayout);
        boolean isEmpty = CommonUtils.isCollectionEmpty(users);
        ViewUtils.setViewsVisibleOrGone(!sameScore && isEmpty, noUserContentText);
        ViewUtils.setViewsVisibleOrGone(!(sameScore || isEmpty), resultRecyclerView);
        if (sameScore) {
            closeButton.setSelected(false);
            closeButton.setBackgroundResource(DrawableIds.live_bg_friends_pk_btn_same);
            resultImage.setImageResource(DrawableIds.live_img_friends_pk_result_same_score);
            contentText.setText(tipText);
        } else {
            closeButton.setSelected(true);
            String content;
            // isRedWin is consulted only when the scores differ, and any team id it rejects is
            // shown as a blue win.
            if (isRedWin(teamId)) {
                closeButton.setBackgroundResource(DrawableIds.live_btn_friends_pk_result_red);
                resultImage.setImageResource(DrawableIds.live_img_friends_pk_result_win_red);
                content = "恭喜红队获胜";
            } else {
                closeButton.setBackgroundResource(DrawableIds.live_btn_friends_pk_result_blue);
                resultImage.setImageResource(DrawableIds.live_img_friends_pk_result_win_blue);
                content = "恭喜蓝队获胜";
            }
            if (isEmpty) {
                noUserContentText.setText(content);
            } else {
                // A new adapter and layout manager are built on every refresh, so reopening the
                // dialog rebinds the current list.
                Context context = this.getContext();
                adapter = new ResultAdapter(context, users);
                // The span count equals the number of users, so all winners sit in one row. The
                // list is non-empty on this branch, so the span count is at least one.
                GridLayoutManager layoutManager = new GridLayoutManager(context, users.size(), RecyclerView.VERTICAL, false);
                // Side padding narrows the row for small teams: two users get 77.5 dp on each
                // side, three get 38.75 dp, and any other count gets none, so the cells split the
                // full width.
                int paddingHorizontal = 0;
                if (users.size() == 2) {
                    paddingHorizontal = DensityUtils.dp2px(this.context, 77.5f);
                } else if (users.size() == 3) {
                    paddingHorizontal = DensityUtils.dp2px(this.context, 38.75f);
                }
                resultRecyclerView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
                resultRecyclerView.setLayoutManager(layoutManager);
                resultRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * 当前队伍分数是否相同
     */
    protected abstract boolean isSameScore(int teamId);

    /**
     * 是否是红队获胜
     */
    protected abstract boolean isRedWin(int teamId);

    /**
     * 获取布局并且初始化
     */
    private void initViews() {
        resultImage = findViewById(ViewIds.live_friends_pk_result_top_iv);
        noUserLayout = findViewById(ViewIds.live_friends_pk_no_user_info_layout);
        contentText = findViewById(ViewIds.live_content);
        noUserContentText = findViewById(ViewIds.live_no_user_content);
        closeButton = findViewById(ViewIds.live_close_btn);
        resultRecyclerView = findViewById(ViewIds.live_friends_pk_result_win_rv);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public AbsBattleResultDialog setResultInfo(BattleResultInfo resultInfo) {
        this.resultInfo = resultInfo;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_host_dialog_friends_pk_result);
        Window window = getWindow();
        if (window != null) {
            // Touching outside cancels the dialog. This setting and the 310 by 217 dp centered
            // sizing are skipped when there is no window.
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = DensityUtils.dp2px(context, 310f);
            params.height = DensityUtils.dp2px(context, 217f);
            window.setAttributes(params);
        }
        // Must follow setContentView because findViewById needs the inflated layout. refreshResult
        // in onStart relies on the views bound here.
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing on each start, rather than once in onCreate, picks up any resultInfo set
        // between showings.
        refreshResult();
    }

    /**
     * Binds one grid cell per ResultUser from the list given at construction.
     */
    private static class ResultAdapter extends RecyclerView.Adapter<ResultHolder> {
        private LayoutInflater inflater;
        private List<ResultUser> users;

        public ResultAdapter(Context context, List<ResultUser> users) {
            this.inflater = LayoutInflater.from(context);
            this.users = users;
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero items, so the grid shows nothing.
            if (CommonUtils.isCollectionEmpty(users)) {
                return 0;
            }
            return users.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
            // Out-of-range positions and null entries are skipped, leaving the holder's views as
            // they were.
            if (position >= 0 && position < users.size()) {
                ResultUser user = users.get(position);
                if (user != null) {
                    String nickname = user.nickname;
                    long userId = IdUtils.toLongOrZero(user.userId);
                    // The MVP view is shown only when isMvp converts to true. The nickname falls
                    // back to a placeholder text, and the avatar is loaded from the avatar cache
                    // by user id with a gray default image.
                    ViewUtils.setViewsVisibleOrGone(IdUtils.toBooleanOrFalse(user.isMvp), holder.mvpView);
                    ViewUtils.setTextWithFallback(holder.nicknameText, nickname, "昵称飞走了");
                    ChatUserAvatarCache.self().displayImage(holder.avatarImage, userId, DrawableIds.host_common_default_avatar_gray);
                }
            }
        }

        @NonNull
        @Override
        public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the item view
            // itself.
            View view = this.inflater.inflate(com.obratec.ting.android.live.common.R.layout.livecomm_item_friends_pk_result_user_info, parent, false);
            return new ResultHolder(view);
        }
    }

    private static class ResultHolder extends RecyclerView.ViewHolder {
        public View mvpView;
        public ImageView avatarImage;
        public TextView nicknameText;

        public ResultHolder(View itemView) {
            super(itemView);
            mvpView = itemView.findViewById(LiveViewIds.live_friends_pk_mvp);
            avatarImage = itemView.findViewById(LiveViewIds.live_friends_pk_avatar);
            nicknameText = itemView.findViewById(LiveViewIds.live_friends_pk_nickname);
        }
    }

    /**
     * Input for the dialog: tipText replaces the default tie message only when non-empty, teamId
     * is handed to the subclass checks, and users fills the winners' grid.
     */
    public static class BattleResultInfo {
        public String tipText;
        public int teamId;
        /**
         * 参战嘉宾
         */
        public List<ResultUser> users;
    }

    public static class ResultUser {
        public long userId;
        @Nullable
        public String nickname;
        /**
         * 是否是MVP
         */
        public boolean isMvp;
    }
}
