/*
 * Renders the server's function-button list into the host's left button container. onSuccess
 * rebuilds the container from scratch: for each non-null button it inflates an item, loads its
 * icon and wires a FunctionButtonClickListener. It then asks the host to show button tips, which
 * may be deferred. onError retries the whole load through the host's loadButtonsRunnable.
 */
package app.liveroom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.live.res.ViewIds;
import app.resources2.DrawableIds;
import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.data.FunctionButton;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;

import callback.ResultCallback;

class FunctionButtonsCallback implements ResultCallback<List<FunctionButton>> {

    final HostBottomComponent host;

    FunctionButtonsCallback(HostBottomComponent host) {
        this.host = host;
    }

    @Override
    public void onSuccess(@Nullable List<FunctionButton> functionButtons) {
        if (functionButtons == null) {
            return;
        }
        // Results that arrive when the UI can no longer be updated, or before the container
        // exists, are dropped without touching functionButtons.
        if (!host.canUpdateUi()) {
            return;
        }
        host.prepareAnimPlay();
        if (host.commonButtonsContainer == null) {
            return;
        }
        Logger.i(HostBottomComponent.TAG, functionButtons.toString());
        host.functionButtons = functionButtons;
        // Clearing first stops a reload from duplicating items. Children are then added in list
        // order, which showButtonTips relies on when it finds a button's view with getChildAt(list
        // index).
        host.commonButtonsContainer.removeAllViews();

        for (int i = 0; i < functionButtons.size(); i++) {
            FunctionButton button = functionButtons.get(i);
            if (button == null) {
                continue;
            }
            RelativeLayout itemView;
            // MH 按钮按图标格式选择布局
            if (!TextUtils.isEmpty(button.getCustomizeKey()) && button.getCustomizeKey().equalsIgnoreCase("MH")) {
                // This is a substring test on the whole URL, so any MH icon URL containing "webp"
                // or "gif" gets the animated layout, for example ".../icon.gif?x=1".
                if (button.getIconUrl().contains("webp") || button.getIconUrl().contains("gif")) {
                    itemView = (RelativeLayout) LayoutInflater.from(host.getActivityContext())
                            .inflate(R.layout.drabevan_layout_add_gif, host.commonButtonsContainer, false);
                } else {
                    itemView = (RelativeLayout) LayoutInflater.from(host.getActivityContext())
                            .inflate(R.layout.drabevan_layout_add_button, host.commonButtonsContainer, false);
                }
            } else {
                itemView = (RelativeLayout) LayoutInflater.from(host.getActivityContext())
                        .inflate(R.layout.drabevan_layout_add_button, host.commonButtonsContainer, false);
            }
            itemView.setContentDescription(button.getName());
            ImageView icon = itemView.findViewById(ViewIds.live_iv_menu);
            ImageView dot = itemView.findViewById(ViewIds.live_iv_menu_dot);
            if (!TextUtils.isEmpty(button.getCustomizeKey()) && button.getCustomizeKey().equalsIgnoreCase("MH")) {
                // Only MH icons get a ButtonIconCallback, which restores the default icon on
                // failure and sets up the GIF loop; other icons use the plain loader.
                ImageManager.getInstance(host.getActivityContext()).displayImageWithListener(icon, button.getIconUrl(),
                        DrawableIds.live_common_ic_bottom_button_default, DensityUtils.dp2px(host.getActivityContext(), 36.0F),
                        DensityUtils.dp2px(host.getActivityContext(), 64.0F), new ButtonIconCallback(this, icon));
            } else {
                ImageManager.getInstance(host.getActivityContext()).displayImageDefault(icon, button.getIconUrl(), -1);
            }
            // INVISIBLE rather than GONE keeps the item's size the same when the dot is hidden.
            dot.setVisibility(button.getRedPoint() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            // clearButtonDot later casts this tag to Integer and matches it against the button id
            // to find the dot to hide.
            itemView.setTag(button.getId());
            host.commonButtonsContainer.addView(itemView);
            itemView.setOnClickListener(new FunctionButtonClickListener(this, button));
        }
        host.applyPendingButtons();
    }

    @Override
    public void onError(int code, String message) {
        // The load is retried every 5 s for as long as it fails; onDetachRoom removes the pending
        // retry.
        TaskScheduler.postMainDelayed(host.loadButtonsRunnable, 5000L);
    }
}
