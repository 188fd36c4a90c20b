/*
 * Shows the report of one ranked PK match, fetched for the pkId and anchorUid given through the
 * chained setters, so those must be called before loadData runs. initViews finds the views and
 * builds the fixed MVP header holder. On success, loadData hands the report to bindResult, which
 * fills the streak, points, grade icon, weekly figures and helpers. The first helper is bound into
 * the header and removed from the list, and AssistsAdapter shows the rest in a vertical
 * RecyclerView. When helpers exist, the window is made taller than its default size.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.dialog.BaseLiveDialog;
import com.obratec.ting.android.calravio.data.model.pk.PkReportInfo;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import callback.ResultCallback;
import app.resources4.LiveViewIds;

import app.live.ids2.DrawableIds;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import java.util.List;
import java.util.Map;

public class PrileTecResultReportDialog extends BaseLiveDialog {
    public final String TAG = "PrileTecResultReportDialog";

    protected TextView noMvpTv;
    protected RecyclerView giftRecyclerView;
    protected TextView winStreakTv;
    protected View loadingCover;
    protected View closeView;
    /**
     * Created in initViews and shared with AssistsAdapter to inflate its rows.
     */
    protected LayoutInflater inflater;
    /**
     * Wraps the fixed MVP header layout; initTopViews builds it, so initViews must run before any
     * binding touches it.
     */
    private ViewHolder mvpHolder;
    /**
     * Sent as the pkId request parameter; stays 0 if setPkId is never called.
     */
    private long pkId;
    private long anchorUid;
    private ImageView rankLevelIv;
    private TextView pointTv;
    private TextView weekPointTv;
    private TextView weekRankTv;

    public PrileTecResultReportDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Logged after the base dismiss has run.
        LiveCommonUtils2.LiveLog.logInfoForClass(PrileTecResultReportDialog.class, " dismiss");
    }

    @Override
    protected int getLayoutWidth() {
        // Width is 340/375 of the screen width, e.g. 1080 px × 340 / 375 = 979 px after
        // truncation.
        return (int) (DensityUtils.getScreenWidth(context) * 340f / 375f);
    }

    @Override
    protected int getLayoutHeight() {
        // Keeps a 340:306 aspect, e.g. 979 / 340 × 306 = 881 px; adjustHeight replaces this when
        // helpers exist.
        return (int) (getLayoutWidth() * 1.0f / 340 * 306);
    }

    @Override
    protected int getLayoutId() {
        return com.obratec.ting.android.live.R.layout.calravio_dialog_pk_result_report;
    }

    @Override
    protected void initViews() {
        loadingCover = findViewById(LiveViewIds.live_loading_cover);
        winStreakTv = findViewById(LiveViewIds.live_continue_win_number_tv);
        noMvpTv = findViewById(LiveViewIds.live_no_mvp_tv);
        giftRecyclerView = findViewById(LiveViewIds.live_gift_recyclerview);
        closeView = findViewById(LiveViewIds.live_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inflater = LayoutInflater.from(getContext());

        // Called last so the top views and MVP holder are found before loadData binds anything.
        initTopViews();
    }

    @Override
    protected void loadData() {
        //显示加载中的动画
        ViewUtils.showViews(loadingCover);

        showState(0);
        // Starts from the map createNoCacheParams builds and adds the two ids as strings.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("pkId", String.valueOf(pkId));
        params.put("anchorUid", String.valueOf(anchorUid));
        CommonRequestForLive.getRankPkReport(params, new ResultCallback<PkReportInfo>() {
            @Override
            public void onSuccess(@Nullable PkReportInfo pkReportInfo) {
                // A response that arrives after the dialog has stopped is dropped, so no views are
                // touched.
                if(isStopped()) {
                    return;
                }
                // A null report hides the cover and uses state 3; the error path below uses state
                // 2.
                if(pkReportInfo == null) {
                    ViewUtils.hideViews(loadingCover);
                    showState(3);
                } else {
                    // 隐藏加载中的动画
                    ViewUtils.hideViews(loadingCover);

                    showState(1);
                    bindResult(pkReportInfo);
                }
            }

            @Override
            public void onError(int i, String s) {
                ViewUtils.hideViews(loadingCover);
                showState(2);
                // The server message is passed first and the fixed retry text second to
                // firstNonEmpty.
                ToastUtil.showToast(
                        FriendsModeHelper.firstNonEmpty(s, "战报获取失败，请稍后重试")
                );
            }
        });
    }

    protected void bindResult(PkReportInfo pkReportInfo) {
        if(pkReportInfo == null) {
            return;
        }

        // Height is adjusted before the views are filled, so it sees the helper list before
        // bindAssists removes its first entry.
        adjustHeight(pkReportInfo);
        pkReportInfo.getResult();

        int winStreak = pkReportInfo.getWinStreak();
        // A negative streak is shown as 0, e.g. -1 becomes "0".
        if (winStreak < 0) {
            winStreak = 0;
        }
        ViewUtils.setTextSafely(winStreakTv, String.valueOf(winStreak));

        int mark = pkReportInfo.getMark();

        // Only positive scores get an explicit plus, e.g. 15 shows as +15, while 0 and -8 show as
        // 0 and -8.
        if (mark > 0) {
            ViewUtils.setTextSafely(pointTv, "本局积分 +" + mark);
        } else {
            ViewUtils.setTextSafely(pointTv, "本局积分 " + mark);
        }

        ImageManager.getInstance(getContext()).displayImageDefault(rankLevelIv, pkReportInfo.getCurrentGradeIcon(), -1);

        ViewUtils.setTextSafely(weekPointTv, pkReportInfo.getWeekMark() + "");

        int weekRank = pkReportInfo.getWeekRank();

        // A rank of 0 or less shows as a dash; e.g. 12 shows as 12.
        ViewUtils.setTextSafely(weekRankTv, ( weekRank <= 0 ? "-" : String.valueOf(weekRank) ) + "");

        bindAssists(pkReportInfo.getAssistsList());
    }

    public PrileTecResultReportDialog setPkId(long pkId) {
        this.pkId = pkId;
        return this;
    }

    public PrileTecResultReportDialog setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
        return this;
    }

    protected void initTopViews() {
        rankLevelIv = findViewById(LiveViewIds.live_iv_pk_rank_level);
        pointTv = findViewById(LiveViewIds.live_pk_point_tv);
        weekPointTv = findViewById(LiveViewIds.live_pk_point_this_week_tv);
        weekRankTv = findViewById(LiveViewIds.live_pk_rank_this_week_tv);
        // The header reuses the row ViewHolder type, so the same child ids are looked up inside
        // the MVP layout.
        mvpHolder = new ViewHolder(findViewById(LiveViewIds.live_pk_mvp_layout));
    }

    private void bindAssists(List<PkReportInfo.AssistsListBean> assists) {
        boolean empty = CommonUtils.isCollectionEmpty(assists);
        // The helper list and the header are shown only when there are helpers.
        ViewUtils.setViewsVisibleOrGone(!empty, giftRecyclerView, mvpHolder.itemView);

        if (empty) {
            // With no helpers, the header that the line above just hid is made visible again to
            // show the no-MVP text on gray backgrounds.
            ViewUtils.showViews(noMvpTv, mvpHolder.itemView, mvpHolder.getBgMvpView(mvpHolder));
            setMvpBackground(false);
            return;
        }

        // The first helper is the MVP. remove(Object) drops the first equal element, which is this
        // one, so the adapter gets only the remaining helpers, and its position 0 is the second
        // helper overall.
        PkReportInfo.AssistsListBean assistsListBean = assists.get(0);
        bindMvp(assistsListBean);
        assists.remove(assistsListBean);

        AssistsAdapter adapter = new AssistsAdapter(inflater, assists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        giftRecyclerView.setLayoutManager(layoutManager);
        giftRecyclerView.setAdapter(adapter);
    }

    private void bindMvp(PkReportInfo.AssistsListBean mvp) {
        boolean noMVP = mvp == null;

        // A null MVP shows the no-MVP text and hides the icon, avatar, name and count; the
        // background view is shown in both cases.
        ViewUtils.setViewsVisibleOrGone(noMVP, noMvpTv);
        ViewUtils.setViewsVisibleOrGone(!noMVP
                , mvpHolder.getMvpIconView(mvpHolder)
                , mvpHolder.getAvatarIv(mvpHolder)
                , mvpHolder.getNameTv(mvpHolder)
                , mvpHolder.getHelperCountTv(mvpHolder)
        );

        ViewUtils.showViews(mvpHolder.getBgMvpView(mvpHolder));

        // setMvpBackground returns true in the no-MVP case, so a null mvp stops here before any of
        // its fields are read.
        if (setMvpBackground(!noMVP)) return;

        ViewUtils.setTextSafely(mvpHolder.getNameTv(mvpHolder), mvp.getNickname());

        ViewUtils.setTextSafely(mvpHolder.getHelperCountTv(mvpHolder), mvp.getContribution() + "");

        // Invisible users get the fixed mystery-avatar drawable instead of their own picture.
        if(mvp.isInvisible()) {
            mvpHolder.getAvatarIv(mvpHolder).setImageResource(DrawableIds.live_img_nobility_mystical);
        } else {
            String avatarUrl = mvp.getAvatarPath();

            // An empty avatarPath falls back to the avatar cache, looked up by uid.
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(mvp.getUid(), false);
            }

            ViewUtils.loadAvatar(mvpHolder.getAvatarIv(mvpHolder), avatarUrl, mvp.getUid());
        }

        // A first-kill icon goes on the right of the name with 4 dp padding; otherwise both are
        // cleared.
        if (mvp.isFirstKill()) {
            mvpHolder.getNameTv(mvpHolder).setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.live_ic_pk_first_kill_chairs_left, 0);
            mvpHolder.getNameTv(mvpHolder).setCompoundDrawablePadding(DensityUtils.dp2px(context, 4));
        } else {
            mvpHolder.getNameTv(mvpHolder).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mvpHolder.getNameTv(mvpHolder).setCompoundDrawablePadding(0);
        }
    }

    // 是MVP?
    private boolean setMvpBackground(boolean isMvp) {
        // Returns true when not MVP, which bindMvp treats as its signal to stop; each branch sets
        // a matching pair of backgrounds for the header and its inner view.
        if (!isMvp) {
            mvpHolder.itemView.setBackgroundResource(DrawableIds.live_bg_pk_report_no_mvp);
            mvpHolder.getBgMvpView(mvpHolder).setBackgroundResource(DrawableIds.live_img_pk_report_bg_mvp_gray);
            return true;
        } else {
            mvpHolder.itemView.setBackgroundResource(DrawableIds.live_bg_pk_report_mvp);
            mvpHolder.getBgMvpView(mvpHolder).setBackgroundResource(DrawableIds.live_img_pk_report_bg_mvp);
            return false;
        }
    }

    //根据线上的设计稿上的高度计算值,
    private static final float LAYOUT_WIDTH_ONLINE = 340;
    /**
     * Design-draft width and height; with helpers, the dialog keeps this 340:440 aspect.
     */
    private static final float LAYOUT_HEIGHT_ONLINE = 440;
    private void adjustHeight(PkReportInfo pkReportInfo) {
        if(pkReportInfo == null) {
            return;
        }
        // E.g. a 979 px width gives 979 / 340 × 440 = 1266 px, taller than the default 881 px.
        int realHeight = (int) (getLayoutWidth() * 1.0f / LAYOUT_WIDTH_ONLINE * LAYOUT_HEIGHT_ONLINE);

        Window window = getWindow();
        // Resized only when there is a window and at least one helper; otherwise the
        // getLayoutHeight size stays.
        if(window != null &&
                pkReportInfo.getAssistsList() != null &&
                pkReportInfo.getAssistsList().size() > 0) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = realHeight;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Used for both the fixed MVP header and adapter rows; the static getters take the holder as
     * an argument.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView rankIv;
        private TextView helperCountTv;
        private TextView nameTv;
        private ImageView avatarIv;
        private View bgMvpView;
        private View mvpIconView;

        public ViewHolder(View itemView) {
            super(itemView);
            mvpIconView = itemView.findViewById(LiveViewIds.live_iv_mvp);
            bgMvpView = itemView.findViewById(LiveViewIds.live_iv_bg_mvp);
            // rankIv is set only by adapter rows; the header never touches it.
            rankIv = itemView.findViewById(LiveViewIds.live_iv_rank);
            avatarIv = itemView.findViewById(LiveViewIds.live_avatar_iv);
            nameTv = itemView.findViewById(LiveViewIds.live_name_tv);
            helperCountTv = itemView.findViewById(LiveViewIds.live_helper_count);
        }

        static ImageView getAvatarIv(ViewHolder holder) {
            return holder.avatarIv;
        }

        static TextView getHelperCountTv(ViewHolder holder) {
            return holder.helperCountTv;
        }

        static View getBgMvpView(ViewHolder holder) {
            return holder.bgMvpView;
        }

        static View getMvpIconView(ViewHolder holder) {
            return holder.mvpIconView;
        }

        static TextView getNameTv(ViewHolder holder) {
            return holder.nameTv;
        }

        static ImageView getRankIv(ViewHolder holder) {
            return holder.rankIv;
        }
    }

    private class AssistsAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<PkReportInfo.AssistsListBean> assists;
        private final LayoutInflater inflater;
        private int dialogWidth;
        /**
         * Rank badges indexed by adapter position; the check in onBindViewHolder uses only
         * positions 1 and 2.
         */
        private final int[] rankImageIds = new int[] {
                DrawableIds.live_img_pk_report_1,
                DrawableIds.live_img_pk_report_2,
                DrawableIds.live_img_pk_report_3
        };


        public AssistsAdapter(LayoutInflater inflater, List<PkReportInfo.AssistsListBean> assists) {
            this.inflater = inflater;
            this.assists = assists;
            dialogWidth = getLayoutWidth();
        }

        @Override
        public int getItemCount() {
            return LiveCommonUtils2.safeSize(assists);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Guards the list access against positions outside the current size.
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            PkReportInfo.AssistsListBean helper = assists.get(position);

            if (helper == null) {
                return;
            }

            // Rows holding an MvpBean show the MVP icon and background view instead of a rank
            // badge.
            boolean showMvp = helper instanceof PkReportInfo.MvpBean;

            ViewUtils.setViewsVisibleOrGone(showMvp, holder.getMvpIconView(holder), holder.getBgMvpView(holder));
            ViewUtils.setViewsVisibleOrGone(!showMvp, holder.getRankIv(holder));
            // Cleared on every bind so a recycled row does not keep an earlier background.
            holder.itemView.setBackground(null);
            // The count view here shows a fixed assist label, not a number.
            ViewUtils.setTextSafely(holder.getHelperCountTv(holder), "助攻");

            // Position 0 and positions 3 and up set no badge here; e.g. position 1 uses the second
            // drawable.
            if (position < rankImageIds.length && position != 0) {
                ViewUtils.setImagesResource(rankImageIds[position], holder.getRankIv(holder));
            }

            ViewUtils.setTextSafely(holder.getNameTv(holder), helper.getNickname());

            // Same avatar rules as the MVP header: a placeholder for invisible users, and a cache
            // lookup by uid when the path is empty.
            if(helper.isInvisible()) {
                holder.getAvatarIv(holder).setImageResource(DrawableIds.live_img_nobility_mystical);
            } else {
                String avatarUrl = helper.getAvatarPath();

                if (TextUtils.isEmpty(avatarUrl)) {
                    avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(helper.getUid(), false);
                }

                ViewUtils.loadAvatar(holder.getAvatarIv(holder), avatarUrl, helper.getUid());
            }

            // Both branches set the drawable and padding, so a recycled row does not carry over a
            // first-kill icon.
            if (helper.isFirstKill()) {
                holder.getNameTv(holder).setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.live_ic_pk_first_kill_chairs_left, 0);
                holder.getNameTv(holder).setCompoundDrawablePadding(DensityUtils.dp2px(context, 4));
            } else {
                holder.getNameTv(holder).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.getNameTv(holder).setCompoundDrawablePadding(0);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached; RecyclerView attaches
            // the row itself.
            View view = inflater.inflate(com.obratec.ting.android.live.R.layout.calravio_item_pk_report_helper, parent, false);
            return new ViewHolder(view);
        }
    }
}
