/*
 * Shows PK buff icons as fixed 20 dp square items, each a ProgressShadowImageView that runs its
 * own countdown for time-limited buffs. When a countdown reports that it finished, the event is
 * reported and the buff is scheduled for removal half a second later on the main thread. The
 * removal builds a new list without that buff and passes it to setData, which rebinds everything.
 * Buffs without a time limit, or without calibration data, show only their icon, and any earlier
 * progress and listener are cleared.
 */
package com.obratec.ting.android.calravio.adapter.pk;

import app.live.ids2.DrawableIds;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffInfo;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.view.ProgressShadowImageView;

import stats.ErrorReporter;
import app.stats2.DensityUtils;
import app.async.TaskScheduler;
import app.config3.SchemeConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BuffAdapter extends RecyclerView.Adapter<BuffAdapter.ViewHolder> {

    /**
     * setData replaces this list as a whole; removal copies it and never changes it in place.
     */
    private List<PkBuffInfo> buffList;
    private final Context context;

    public BuffAdapter(List<PkBuffInfo> buffList, Context context) {
        this.buffList = buffList;
        this.context = context;
    }

    // Removes the finished buff and refreshes the list after a short delay
    private void removeBuff(PkBuffInfo pkBuffInfo) {

        // There is nothing to remove from an empty list or for a null buff.
        if (CommonUtils.isCollectionEmpty(this.buffList) || pkBuffInfo == null) {
            return;
        }

        try {
            // This copy only feeds the log line below. The removal that takes effect is recomputed
            // inside the delayed task from the list that is current at that time.
            CopyOnWriteArrayList<PkBuffInfo> currentList = new CopyOnWriteArrayList<>(this.buffList);

            for (PkBuffInfo buff : currentList) {
                if (pkBuffInfo.equals(buff)) {
                    currentList.remove(pkBuffInfo);
                    break;
                }
            }

            LiveCommonUtils2.logPk("倒计时结束，移除数据，" + currentList);

            // After 500 ms the task reads buffList again, so a setData call in between wins. If
            // the buff is already gone, for example because two holders finished the same buff,
            // the task returns without a refresh.
            TaskScheduler.postMainDelayed(() -> {
                List<PkBuffInfo> latest = this.buffList;
                if (latest == null || !latest.contains(pkBuffInfo)) {
                    return;
                }
                // Copying and then removing leaves the list a caller passed to setData unmodified.
                CopyOnWriteArrayList<PkBuffInfo> updated = new CopyOnWriteArrayList<>(latest);
                updated.remove(pkBuffInfo);
                refreshData(updated);
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
            // In debug builds the failure is rethrown so it surfaces instead of only being
            // printed.
            if (SchemeConfig.debugMode) {
                throw new IllegalStateException(e);
            }
        }

    }

    private void refreshData(CopyOnWriteArrayList<PkBuffInfo> currentList) {
        setData(currentList);
    }

    /**
     * booleanOrFalse turns a null flag into false, so only an explicit true removes the buff.
     */
    private void onCountdownFinished(PkBuffInfo pkBuffInfo, Boolean isFinished) {
        if (FriendsModeHelper.booleanOrFalse(isFinished)) {
            ErrorReporter.report("倒计时结束");

            removeBuff(pkBuffInfo);
        }
    }

    /**
     * Gives each item a 20 dp square with a 2 dp margin on every side, converted to pixels for
     * this device.
     */
    private void applyItemLayoutParams(View rootView) {
        int on = DensityUtils.dp2px(context, 20.0f);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(on, on);

        int margin = DensityUtils.dp2px(context, 2.0f);
        lp.setMargins(margin, margin, margin, margin);

        rootView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return LiveCommonUtils2.safeSize(buffList);
    }

    @Override
    public void onBindViewHolder(@NonNull BuffAdapter.ViewHolder holder, int position) {

        // For rejected positions and null entries, progress and the finish listener are cleared so
        // a recycled view does not keep counting down for another buff.
        if (position < 0 || position > getItemCount()) {
            holder.resetProgress();
            holder.progressView.setFinishListener(null);
            return;
        }

        PkBuffInfo buff = buffList.get(position);

        if (buff == null) {
            holder.resetProgress();
            holder.progressView.setFinishListener(null);
            return;
        }

        ImageManager.getInstance(context).displayImageDefault(holder.progressView,
                buff.icon, DrawableIds.live_gift_default);

        // A countdown runs only when the buff is time-limited and has calibration data. The
        // listener captures this buff, so the finish event removes the right item.
        if (buff.isTimeLimit && buff.timeCalibration != null) {
            holder.progressView.startProgress(buff.timeCalibration);

            holder.progressView.setFinishListener(is -> {
                onCountdownFinished(buff, is);

            });

            // 需要设置完成监听
        } else {
            holder.resetProgress();
            holder.progressView.setFinishListener(null);
        }
    }

    @NonNull
    @Override
    public BuffAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Items are created in code rather than inflated, and ViewHolder sets progressView only
        // because the view is a ProgressShadowImageView.
        ImageView imageView = new ProgressShadowImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        applyItemLayoutParams(imageView);
        return new BuffAdapter.ViewHolder(imageView);
    }

    public void setData(List<PkBuffInfo> data) {
        this.buffList = data;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ProgressShadowImageView progressView;
        public ViewHolder(View itemView) {
            super(itemView);
            // For any other view type progressView stays null, and resetProgress checks for that
            // case.
            if (itemView instanceof ProgressShadowImageView) {
                progressView = (ProgressShadowImageView) itemView;
            }
        }

        public void resetProgress() {
            if (progressView != null) {
                progressView.resetProgress();
            }
        }
    }
}
