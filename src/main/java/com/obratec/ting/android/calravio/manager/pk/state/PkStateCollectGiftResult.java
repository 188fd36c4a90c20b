/*
 * Shows the result of the PK gift-collection stage. When the task is unfinished, only a failure
 * view is visible. When it is finished, the collected gift's cover and progress text, a horizontal
 * list of users with gift counts, and a popup are shown. The popup is built lazily in
 * showFinishedDialog and shown at most once from results, guarded by dialogShown. It closes 4
 * seconds after it starts, or at once if the state has already been released. show() must run
 * before bindData, since it looks up the views that bindData fills.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.async.TaskScheduler;
import app.live.res.DrawableIds;
import app.mediapath.DrabeVanCommonUtil;
import app.resources4.LiveViewIds;
import app.stats2.DensityUtils;
import dialogs.LayoutDialog;
import live.gift.GiftInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;
import com.obratec.ting.android.calravio.view.pk.PkTvView;

import java.util.List;
import java.util.Locale;

/**
 * PK礼物收集阶段，展示收集结果
 */
public class PkStateCollectGiftResult extends BasePkState<CommonPkPropPanelNotify.PropTaskResult2> {

    public final String tag2 = "PkStateCollectGiftResult";
    /**
     * Set on the first finished result that has data, so later result messages never pop the
     * dialog again for this state instance.
     */
    private boolean dialogShown;
    private View failedView;
    private ImageView collectImage;
    private TextView tipView;
    private RecyclerView resultRecycler;
    /**
     * Built once by showFinishedDialog and reused for every later showing; buffDescView belongs to
     * its layout.
     */
    private Dialog dialog;
    private TextView buffDescView;

    private ResultAdapter resultAdapter;

    public PkStateCollectGiftResult(PkState.PkStateParams params) {
        super(params);
    }

    @Override
    public void show() {
        super.show();

        tipView = (TextView) findView(LiveViewIds.live_tip_tv);
        collectImage = (ImageView) findView(LiveViewIds.live_collect_gift_iv);
        failedView = findView(LiveViewIds.live_collect_gift_failed);
        resultRecycler = (RecyclerView) findView(LiveViewIds.live_gift_result_rv);

        // Only when PkTvView.isPkEnabled() is true at show time, tapping the root view shows the
        // finished dialog with fixed text. This path does not check or set dialogShown.
        if (PkTvView.isPkEnabled()) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFinishedDialog("This is a test");
                }
            });
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.calravio_pk_state_collec_gift_result;
    }

    @Override
    public void bindData(CommonPkPropPanelNotify.PropTaskResult2 resultNoity) {
        LiveCommonUtils2.logPk("qa-debug-pk PropTaskResult: " + resultNoity);
        if (resultNoity == null) {
            return;
        }

        final List<CommonPkPropPanelNotify.CollectTaskUser2> results = resultNoity.collectTaskUserList;
        final List<CommonPkPropPanelNotify.CollectTask2> collectTasks = resultNoity.collectTasks;
        // Visibility follows finished both ways. An unfinished result shows only failedView. A
        // finished one shows the list, image and tip even when its lists are empty, and those
        // views then keep whatever they showed before.
        ViewUtils.setViewsVisibleOrGone(!resultNoity.finished, failedView);
        ViewUtils.setViewsVisibleOrGone(resultNoity.finished, resultRecycler, collectImage, tipView);
        // Content is only filled when the result is finished and both the user list and the task
        // list have entries.
        if (resultNoity.finished
                && !CommonUtils.isCollectionEmpty(results)
                && !CommonUtils.isCollectionEmpty(collectTasks)) {

            if (!dialogShown) {
                dialogShown = true;
                showFinishedDialog(resultNoity.resultContent);
            }

            // 获取总结需要收集的礼物
            final CommonPkPropPanelNotify.CollectTask2 task = collectTasks.get(0);
            final long giftId = task.giftId;
            GiftInfoManager.fetchGiftInfo(GiftPanelLoader.getInstance(LiveGiftLoader.class), giftId, new GiftPanelListener() {
                @Override
                public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
                    // An empty or null gift name falls back to the generic word "礼物" in the tip
                    // text.
                    final String name = TextUtils.isEmpty(giftInfo.name)
                            ? "礼物"
                            : giftInfo.name;
                    loadCoverImage(giftInfo.coverPath);
                    ViewUtils.setTextSafely(tipView, formatCollectText(name, task.finish, task.total));
                }

                @Override
                public void onAmountChanged(long amount) {
                    // Fallback path: the default drawable and the generic name are used, while the
                    // first task's finish and total counts are kept.
                    collectImage.setImageResource(DrawableIds.live_gift_default);
                    tipView.setText(formatCollectText("礼物", task.finish, task.total));
                }
            });

            // The first finished bind creates the adapter and a horizontal layout; later ones
            // replace its list and redraw all rows.
            if (resultAdapter == null) {
                resultAdapter = new ResultAdapter(results);

                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                resultRecycler.setLayoutManager(manager);
                resultRecycler.setAdapter(resultAdapter);
            } else {
                resultAdapter.results = results;
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * For example, name "礼物", finish 3 and total 10 give "收集礼物 3/10". Locale.CHINA keeps the
     * number format fixed whatever the device locale is.
     */
    private String formatCollectText(String name, long finish, long total) {
        return String.format(
                Locale.CHINA,
                "收集%s %d/%d",
                name,
                finish,
                total);
    }

    private static class ResultHolder extends RecyclerView.ViewHolder {

        private View resultView;
        private ImageView avatarImage;
        private TextView numberView;

        public ResultHolder(View itemView) {
            super(itemView);
            resultView = itemView.findViewById(LiveViewIds.live_pk_collect_gift_result);
            avatarImage = itemView.findViewById(LiveViewIds.live_pk_avatar_iv);
            numberView = itemView.findViewById(LiveViewIds.live_gift_number_tv);
        }
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultHolder> {

        List<CommonPkPropPanelNotify.CollectTaskUser2> results;

        public ResultAdapter(List<CommonPkPropPanelNotify.CollectTaskUser2> results) {
            this.results = results;
        }

        @NonNull
        @Override
        public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PkStateCollectGiftResult.this.getInflater() == null) {
                return null;
            }
            final View itemView = PkStateCollectGiftResult.this.getInflater()
                    .inflate(R.layout.calravio_item_pk_state_collect_gift_result, parent, false);
            return new ResultHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            final CommonPkPropPanelNotify.CollectTaskUser2 result = results.get(position);
            if (result == null) {
                return;
            }

            // 加载头像
            final String avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(result.mUid);
            // The avatar URL comes from the chat user cache for this user's uid, and the uid is
            // passed to loadAvatar as well.
            ViewUtils.loadAvatar(holder.avatarImage, avatarUrl, result.mUid);

            // 显示个数
            long num = result.giftCount;
            // The user's gift count is shown with a leading plus sign, for example 5 becomes "+5".
            ViewUtils.setTextSafely(holder.numberView, "+" + num);
            if (position != 0) {
                // 设置间距
                final ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) holder.resultView.getLayoutParams();
                // Every row except the first gets a 6dp left margin, converted to pixels for the
                // current density.
                layoutParams.leftMargin = DensityUtils.dipToPx(getContext(), 6.0F);
                holder.resultView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public int getItemCount() {
            return LiveCommonUtils2.safeSize(results);
        }
    }

    private void showFinishedDialog(String content) {
        // If a dialog is showing, it is dismissed first, which also removes the pending
        // dismissTask so an older timer cannot close this showing early.
        dismissDialog();
        if (dialog == null) {
            dialog = LayoutDialog.createDialog(
                    new LayoutDialog.Builder()
                            .setLayoutId(R.layout.calravio_dialog_pk_collect_gift_finished)
                            .setContext(getContext())
                            .setWidth(DensityUtils.dipToPx(getContext(), 243.0F))
                            .setHeight(DensityUtils.dipToPx(getContext(), 190.0F))
                            .build(),
                    new LayoutDialog.Callback() {


                        @Override
                        public void onViewInflated(@NonNull View view) {
                            buffDescView = view.findViewById(LiveViewIds.live_pk_buff_desc);
                            ImageView lightingView = view.findViewById(LiveViewIds.live_img_pk_dialog_lighting_iv);
                            // Posting to the view's queue delays the image load until the view's
                            // message queue runs it on the UI thread.
                            lightingView.post(new Runnable() {
                                @Override
                                public void run() {
                                    LiveRemoteResource.displayUrl(lightingView,
                                            "https://images.example/storages/pk/lighting.webp");
                                }
                            });
                        }

                        @Override
                        public void onStart() {
                            // If the state was released before the dialog started, it is closed at
                            // once. Otherwise dismissTask is posted to close it after 4000 ms.
                            if (released) {
                                dismissDialog();
                            } else {
                                TaskScheduler.mainHandler().postDelayed(dismissTask, 4000);
                            }
                        }
                    });
        }

        // The content text is set through ViewUtils.setTextWithFallback with "积分加速" as the
        // fallback string, then the same dialog instance is shown again.
        ViewUtils.setTextWithFallback(buffDescView, content, "积分加速");
        dialog.show();
    }

    /**
     * Kept as a single field instance so removeCallbacks in dismissDialog cancels the exact
     * Runnable posted in onStart.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
        }
    };

    private void dismissDialog() {
        // Dismissal only runs while the main activity is alive and the dialog is showing;
        // dismissing a dialog whose window is gone can throw. Any exception is printed. The timer
        // is removed only in this branch.
        if (DrabeVanCommonUtil.isActivityAlive(BaseApplication.getMainActivity()) && dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
                TaskScheduler.mainHandler().removeCallbacks(dismissTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty or null path sets the default drawable directly. Otherwise the image loads with
     * that drawable as its default. Any exception, for example from a null collectImage before
     * show(), goes to handleException.
     */
    private void loadCoverImage(@Nullable String coverPath) {
        try {
            if (TextUtils.isEmpty(coverPath)) {
                collectImage.setImageResource(DrawableIds.live_gift_default);
            } else {
                ImageManager.getInstance(getActivity()).displayImageDefault(collectImage, coverPath,
                        DrawableIds.live_gift_default);
            }
        } catch (Exception e) {
            LiveCommonUtils2.handleException(e);
        }
    }
}
