/*
 * Binds PiaEffectItem entries into recycler rows that show a name, a cover image and, for the
 * selected entry, two selection marks. Selection is stored both in each item's selected flag and
 * in selectedEffect. A click clears the old flag, sets the new one and redraws every row, keeping
 * at most one item marked. syncSelectedEffect must run after items arrive with a flag already set;
 * otherwise the next click leaves that item marked too.
 */
package com.obratec.ting.android.live.common.sound.effect.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.view.widget.recylerview.BaseRecyclerHolder;

import app.adapter.BaseRecyclerAdapter;
import pia.PiaEffectItem;
import app.resources2.ViewIds;
import app.ui.util.ViewUtils;

import java.util.Iterator;
import java.util.List;

public class PiaEffectAdapter extends BaseRecyclerAdapter<PiaEffectItem, PiaEffectAdapter.EffectHolder> {
    /**
     * Last known selected item. It is null until a click or syncSelectedEffect finds one, and
     * while it is null a click only sets the new flag.
     */
    private PiaEffectItem selectedEffect;

    public PiaEffectAdapter(Context context, List<PiaEffectItem> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_item_effect_pia;
    }

    @Override
    protected void bindData(EffectHolder holder, PiaEffectItem effect, int position) {
        holder.name.setText(effect.name);
        holder.cover.setImageResource(effect.iconRes);
        // INVISIBLE rather than GONE keeps the marks' space, so rows stay the same size whether or
        // not they are selected.
        if (effect.selected) {
            ViewUtils.setVisibilityAll(View.VISIBLE, holder.chooseRight, holder.chooseBg);
        } else {
            ViewUtils.setVisibilityAll(View.INVISIBLE, holder.chooseRight, holder.chooseBg);
        }
    }

    @Override
    protected void handleItemClick(View view, EffectHolder holder, int position, PiaEffectItem effect) {
        if (this.selectedEffect != null) {
            this.selectedEffect.selected = false;
        }
        effect.selected = true;
        this.selectedEffect = effect;
        // The whole list is refreshed because both the old and the new row change and their
        // positions are not tracked.
        this.notifyDataSetChanged();
    }

    public void syncSelectedEffect() {
        if (this.getItems() != null) {
            Iterator<PiaEffectItem> iterator = this.getItems().iterator();
            while (iterator.hasNext()) {
                PiaEffectItem item = iterator.next();
                // The first flagged item wins; if no item is flagged, selectedEffect keeps its
                // earlier value.
                if (item.selected) {
                    this.selectedEffect = item;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public static class EffectHolder extends BaseRecyclerHolder {
        public ImageView chooseBg;
        public ImageView chooseRight;
        public RoundImageView cover;
        public TextView name;

        public EffectHolder(View itemView) {
            super(itemView);
            chooseBg = itemView.findViewById(ViewIds.live_effect_choose_bg);
            chooseRight = itemView.findViewById(ViewIds.live_effect_choose_right);
            cover = itemView.findViewById(ViewIds.live_effect_cover);
            name = itemView.findViewById(ViewIds.live_effect_name);
        }
    }
}
