/*
 * Shows a bottom-anchored sound-mixing panel with two volume seek bars and a horizontal row of mix
 * presets. init finds the views, seeds the seek bars from voiceVolume and bgmVolume, and fills
 * items with the fixed presets. SoundMixerAdapter then builds one view per preset, and
 * addItemViews adds each view to the container by hand. A tap on a preset stores its position in
 * selectedIndex, moves the adapter's selection and rebuilds the whole row so the check mark
 * follows. The public voiceVolume, bgmVolume and selectedIndex are read only in init, so callers
 * must set them before the view is initialized; a static weak reference tracks the instance most
 * recently shown.
 */
package com.obratec.ting.android.live.common.sound.effect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.view.HorizontalScrollViewInSlideView;
import app.resources2.StyleIds;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;
import app.stats2.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class KtvSoundMixConsoleDialogFragment extends LiveBaseDialogFragment {

    /**
     * Points at the instance whose show ran last; show replaces it and onDestroy clears it.
     * Because it is weak, it does not keep a dismissed dialog alive.
     */
    private static WeakReference<KtvSoundMixConsoleDialogFragment> instanceRef;

    /**
     * Starting progress for the voice seek bar, applied once in initSeekBars; moving the bar does
     * not write back to this field.
     */
    public int voiceVolume;
    public int bgmVolume;
    /**
     * Position of the chosen preset; init passes it to the adapter so the check mark starts there,
     * and each tap overwrites it.
     */
    public int selectedIndex;
    private SeekBar voiceSeekBar;
    private SeekBar bgmSeekBar;
    private LinearLayout container;
    private HorizontalScrollViewInSlideView scrollView;
    private Drawable background;
    /**
     * Preset list shared with mixerAdapter; loadMixItems refills it in place, so the adapter keeps
     * seeing the same list object.
     */
    private final List<MixerItem> items = new ArrayList<>();
    private SoundMixerAdapter mixerAdapter;

    public KtvSoundMixConsoleDialogFragment() {
        super(null);
    }

    /**
     * Spacing is 15 dp converted to pixels for the current density. Views are added to the
     * container in list order, so a view's place in the container equals its preset index.
     */
    private void addItemViews() {
        int spacing = DensityUtils.dp2px(this.getContext(), 15.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(spacing, 0, spacing, 0);

        for (int index = 0; index < this.items.size(); index++) {
            // Asks the adapter for a fresh view with nothing to reuse and no parent, so each row
            // is bound against the adapter's current selection.
            View itemView = this.mixerAdapter.getView(index, null, null);
            layoutParams.leftMargin = index == 0 ? -spacing : spacing;
            itemView.setLayoutParams(layoutParams);

            // The same listener goes on the avatar and on the whole row, so a tap on either one
            // selects this index.
            ItemClickListener itemClickListener = new ItemClickListener(index);
            itemView.findViewById(ViewIds.live_iv_sound_mix_avatar).setOnClickListener(itemClickListener);
            itemView.setOnClickListener(itemClickListener);
            this.container.addView(itemView);
        }

    }

    private void loadMixItems() {
        List<MixerItem> mixerList = new ArrayList<>();
        mixerList.add(new MixerItem(0, "原声", DrawableIds.live_img_mixing_normal));
        mixerList.add(new MixerItem(1, "录音棚", DrawableIds.live_img_mixing_record_studio));
        mixerList.add(new MixerItem(2, "KTV", DrawableIds.live_img_mixing_ktv));
        mixerList.add(new MixerItem(3, "现场演唱", DrawableIds.live_img_mixing_concert));
        mixerList.add(new MixerItem(4, "小黄人", DrawableIds.live_img_voice_minions));
        this.items.clear();
        this.items.addAll(mixerList);
    }

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        // Gravity 80 equals Gravity.BOTTOM, which together with the bottom popup animation anchors
        // the panel to the lower edge; the height is fixed at 270 dp.
        DialogParams params = new DialogParams();
        params.style = StyleIds.LiveTransparentDialog;
        params.animations = StyleIds.host_popup_window_from_bottom_animation;
        params.gravity = 80;
        params.width = ScreenUtil.getTabletMinSize(this.mActivity);
        params.height = DensityUtils.dp2px(this.getContext(), 270.0F);
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_dialog_ktv_host_sound_mix_console;
    }

    @Override
    public void init() {
        // The background drawable is loaded once and reused if init runs again for the same
        // fragment.
        if (this.background == null) {
            this.background = this.getResourcesSafe().getDrawable(DrawableIds.live_common_bg_vertical_slide_layout_white);
        }

        if (this.getView() != null) {
            this.getView().setBackground(this.background);
        }

        this.scrollView = (HorizontalScrollViewInSlideView) this.findViewById(ViewIds.live_ktv_sroll);
        this.voiceSeekBar = (SeekBar) this.findViewById(ViewIds.live_voice_volumn_seek_bar);
        this.bgmSeekBar = (SeekBar) this.findViewById(ViewIds.live_bgmusic_volumn_seek_bar);
        // The seek bars must be found first. initSeekBars sets their progress before it registers
        // the listeners, so the starting values do not trigger notifyVolumeChanged.
        this.initSeekBars();
        this.container = (LinearLayout) this.findViewById(ViewIds.live_ll_container);
        // Presets are loaded before the adapter is built, since the adapter takes the items list
        // at construction.
        this.loadMixItems();

        this.mixerAdapter = new SoundMixerAdapter(this.getContext(), this.items);
        this.mixerAdapter.setData(this.items);
        this.mixerAdapter.setSelected(this.selectedIndex);
        // Needs both container and mixerAdapter assigned above; calling it earlier would
        // dereference null.
        this.addItemViews();

        // Posted so the scroll runs after layout, when the row has a width to scroll; it moves the
        // row 15 dp to the right of its start.
        this.scrollView.post(new Runnable() {
            @Override
            public void run() {
                int offsetX = DensityUtils.dp2px(KtvSoundMixConsoleDialogFragment.this.getContext(), 15.0F);
                KtvSoundMixConsoleDialogFragment.this.scrollView.scrollTo(offsetX, 0);
            }
        });

        TextView titleView = (TextView) this.findViewById(ViewIds.live_title);
        titleView.setText("调音台");
    }

    @Override
    public void load() {
    }

    private void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    private void initSeekBars() {
        this.voiceSeekBar.setProgress(this.voiceVolume);
        this.bgmSeekBar.setProgress(this.bgmVolume);
        this.voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                KtvSoundMixConsoleDialogFragment.this.notifyVolumeChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.bgmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                KtvSoundMixConsoleDialogFragment.this.notifyVolumeChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the hand-added preset views before the base teardown, then drops the static
        // reference.
        this.container.removeAllViews();
        this.clearInstanceRef();
        super.onDestroy();
    }

    private void clearInstanceRef() {
        // Clears only while the referenced fragment is still alive; if it has already been
        // collected, the empty reference object stays in place.
        if (instanceRef != null && instanceRef.get() != null) {
            instanceRef.clear();
            instanceRef = null;
        }

    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The reference is swapped after super.show, so it points to this fragment once the show
        // call has been made.
        super.show(fragmentManager, tag);
        this.clearInstanceRef();
        instanceRef = new WeakReference<KtvSoundMixConsoleDialogFragment>(this);
    }

    private void notifyVolumeChanged() {

    }

    public interface MixCallback {
    }

    /**
     * One preset. index matches its list position (0 to 4 as loaded), title is the text bound next
     * to the icon, and iconRes is the drawable id bound into the avatar.
     */
    static class MixerItem {
        public int index;
        public String title;
        public int iconRes;

        public MixerItem(int index, String title, int iconRes) {
            this.index = index;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    /**
     * Adapter used only to build and bind preset rows; selected starts at 0 until setSelected is
     * called.
     */
    static class SoundMixerAdapter extends HolderAdapter<MixerItem> {
        private int selected;

        public SoundMixerAdapter(Context context, List<MixerItem> list) {
            super(context, list);
        }

        @Override
        public HolderAdapter.ViewHolder createViewHolder(View view) {
            SoundMixerHolder holder = new SoundMixerHolder();
            holder.avatar = (ImageView) view.findViewById(ViewIds.live_iv_sound_mix_avatar);
            holder.title = (TextView) view.findViewById(ViewIds.live_tv_sound_mix_title);
            holder.checkIcon = (ImageView) view.findViewById(ViewIds.live_iv_sound_mix_checked);
            return holder;
        }

        @Override
        public int getLayoutId2() {
            return R.layout.live_item_ktv_sound_mix;
        }

        @Override
        public void bindView(HolderAdapter.ViewHolder holder, MixerItem item, int position) {
            // Holders of any other class are left unbound.
            if (!(holder instanceof SoundMixerHolder)) return;
            SoundMixerHolder soundMixerHolder = (SoundMixerHolder) holder;
            soundMixerHolder.avatar.setImageResource(item.iconRes);
            soundMixerHolder.title.setText(item.title);
            // At most one row shows the check icon, the one whose position equals selected; a
            // value outside 0 to size-1 hides all of them.
            soundMixerHolder.checkIcon.setVisibility(position == this.selected ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onItemClick3(View view, MixerItem item, int position, HolderAdapter.ViewHolder holder) {
        }

        /**
         * notifyDataSetChanged reaches only observers of the adapter; the rows in the container
         * were added by hand, which is why the click handler also rebuilds them.
         */
        public void setSelected(int position) {
            this.selected = position;
            this.notifyDataSetChanged();
        }

        static class SoundMixerHolder extends HolderAdapter.ViewHolder {
            ImageView avatar;
            TextView title;
            ImageView checkIcon;
        }
    }

    /**
     * Captures the row's position when the row is built; because the rows are rebuilt after every
     * click, new listeners are created each time.
     */
    private class ItemClickListener implements View.OnClickListener {
        private final int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            KtvSoundMixConsoleDialogFragment.this.setSelectedIndex(this.position);
            if (KtvSoundMixConsoleDialogFragment.this.mixerAdapter != null) {
                KtvSoundMixConsoleDialogFragment.this.mixerAdapter.setSelected(this.position);
            }

            selectedIndex = this.position;
            if (container != null) {
                // Clearing first keeps the container from holding two copies of every preset once
                // addItemViews runs again.
                KtvSoundMixConsoleDialogFragment.this.container.removeAllViews();
            }
            KtvSoundMixConsoleDialogFragment.this.addItemViews();

        }
    }

}
