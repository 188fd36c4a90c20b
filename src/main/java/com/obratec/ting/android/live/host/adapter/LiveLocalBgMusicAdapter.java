/*
 * Lists local background music tracks in a HolderAdapter row layout, showing cover, title,
 * duration and a check mark taken from a selection map keyed by sound id. The row whose id equals
 * the BgSoundPlayer singleton's getDuration() value also shows a play-state icon and a listen
 * panel with times and a seek bar. Clicks on a row drive the player, and clicks on the add icon
 * toggle the track in the selection map (cleared first in single-select mode) and then notify the
 * select callback. Every state change rebinds the whole list so the check marks and the single
 * active player row stay consistent.
 */
package com.obratec.ting.android.live.host.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uihelper.AnimationHelper;
import audio.bgsound.BgSoundPlayer;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.model.live.BgSound;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.live.host.R;
import app.resources7.LiveDrawableIds;
import app.live.res.ViewIds;

import java.util.List;
import java.util.Map;

public class LiveLocalBgMusicAdapter extends HolderAdapter<BgSound> {
    private MusicSelectCallback selectCallback;
    private BgMusicMarker marker;
    /**
     * The caller's map is stored by reference, so adding and removing entries here change the
     * caller's map too.
     */
    private Map<Long, BgSound> selectedSounds;
    private boolean multiSelect;
    private BgSoundPlayer player;

    public LiveLocalBgMusicAdapter(Context ctx, List<BgSound> list, Map<Long, BgSound> selectedSounds, boolean multiSelect) {
        super(ctx, list);
        this.selectedSounds = selectedSounds;
        this.multiSelect = multiSelect;
        // The same player is used for row state, click handling and the shared seek bar listener.
        player = BgSoundPlayer.getInstance(ctx);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new MusicViewHolder(view);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.drabevan_item_bg_music;
    }

    @Override
    public void bindView(ViewHolder viewHolder, BgSound data, int position) {
        if (viewHolder instanceof MusicViewHolder) {
            if (data == null) {
                return;
            }

            MusicViewHolder holder = (MusicViewHolder) viewHolder;
            ImageManager.getInstance(context).displayImageDefault(holder.coverImage, data.musicPic, LiveDrawableIds.live_music_ic_local_bgm_default);

            if ("00:00".equals(data.getFormateDuration())) {
                // 时长显示为“00:00”时不展示时长信息
                holder.durationView.setText("");
            } else {
                holder.durationView.setText(String.format("%s", data.getFormateDuration()));
            }

            holder.titleView.setText(data.showTitle);
            // Every row in this adapter is local, so the local tag is always shown.
            holder.localTagView.setVisibility(View.VISIBLE);

            if (selectedSounds.containsKey(data.id)) {
                holder.addIcon.setImageResource(LiveDrawableIds.live_music_cb_checked);
            } else {
                holder.addIcon.setImageResource(LiveDrawableIds.live_music_btn_background_music_add);
            }
            bindPlayIcon(holder, data);
            bindProgress(data, holder);
            // Both the add icon and the whole row go through bindItemTags; onItemClick3 tells them
            // apart by view id.
            bindItemTags(holder.addIcon, data, position, holder);
            bindItemTags(holder.rowLayout, data, position, holder);
        }
    }

    public void setSelectedSounds(Map<Long,BgSound> selectedSounds){
        this.selectedSounds = selectedSounds;
        this.notifyDataSetChanged();
    }

    @Override
    public void onItemClick3(View view, BgSound data, int position, ViewHolder holder) {
        if (view == null || data == null) {
            return;
        }
        int id = view.getId();
        //播放、暂停
        if (id == ViewIds.live_music_wholeRl) {
            // When this row's id equals player.getDuration(), a paused player gets pause() and
            // play state 2 gets resume(); in any other case play(data) is called.
            if (player.getDuration() == data.id && player.isPaused()) { //如果当前选歌列表的歌在播放
                player.pause();
            } else if (player.getDuration() == data.id && player.getPlayState() == 2) { //如果在播放就暂停，暂停就恢复播放
                player.resume();
            } else {
                player.play(data);
            }
        }

        //添加背景音乐
        if (id == ViewIds.drabevan_iv_add || id == ViewIds.drabevan_rl_add_container) {
            // The icon is found by id from the clicked view, and View.findViewById returns the
            // view itself when its own id matches, so this works for both the icon and its
            // container.
            if (selectedSounds.containsKey(data.id)){
                selectedSounds.remove(data.id);
                ((ImageView) view.findViewById(ViewIds.drabevan_iv_add)).setImageResource(LiveDrawableIds.live_music_btn_background_music_add);
            } else {
                // In single-select mode the map is emptied before adding, so it holds at most one
                // sound.
                if (!multiSelect) {
                    selectedSounds.clear();
                }
                selectedSounds.put(data.id, data);
                ((ImageView) view.findViewById(ViewIds.drabevan_iv_add)).setImageResource(LiveDrawableIds.live_music_cb_checked);
            }
            // A full rebind is needed because clearing the map in single-select mode changes the
            // check mark on another row too.
            notifyDataSetChanged();
            if (selectCallback != null){
                selectCallback.onSelected(data);
            }
        }
    }

    public void setSelectCallback(MusicSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    public void setMarker(BgMusicMarker marker) {
        this.marker = marker;
    }

    public interface BgMusicMarker {

    }

    /**
     * One listener is shared by every row and acts only when a drag ends, seeking the player's
     * current sound rather than the row's sound.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (player == null) {
                player = BgSoundPlayer.getInstance(context);
            }

            BgSound sound = player.getCurrentSound();
            if (sound == null) {
                return;
            }
            // Progress is a percentage of the longer of the sound's duration times 1000 and the
            // player's current position; e.g. progress 50 with duration 200 and position 30000
            // gives 0.5 × 200000 = 100000.
            int time = (int) ((seekBar.getProgress() / 100f) * Math.max(sound.duration * 1000L, player.getCurrentPosition()));
            player.seekTo(time);
        }
    };

    private class MusicViewHolder extends ViewHolder {
        RelativeLayout rowLayout;
        RelativeLayout addContainer;
        RoundImageView coverImage;
        TextView titleView;
        TextView durationView;
        TextView localTagView;
        ImageView addIcon;
        ImageView playIcon;
        ConstraintLayout listenLayout;
        SeekBar seekBar;
        TextView currentTimeView;
        TextView endTimeView;

        public MusicViewHolder(View itemView) {
            rowLayout = (RelativeLayout) itemView.findViewById(ViewIds.live_music_wholeRl);
            addContainer = (RelativeLayout) itemView.findViewById(ViewIds.drabevan_rl_add_container);
            coverImage = (RoundImageView) itemView.findViewById(ViewIds.drabevan_iv_cover);
            titleView = (TextView) itemView.findViewById(ViewIds.drabevan_tv_title);
            durationView = (TextView) itemView.findViewById(ViewIds.drabevan_tv_duration);
            localTagView = (TextView) itemView.findViewById(ViewIds.drabevan_tv_tag_local);
            addIcon = (ImageView) itemView.findViewById(ViewIds.drabevan_iv_add);
            playIcon = (ImageView) itemView.findViewById(ViewIds.drabevan_iv_play);
            listenLayout = (ConstraintLayout) itemView.findViewById(ViewIds.drabevan_cl_listen);
            seekBar = (SeekBar) itemView.findViewById(ViewIds.drabevan_sb_listen);
            currentTimeView = (TextView) itemView.findViewById(ViewIds.drabevan_tv_curTime);
            endTimeView = (TextView) itemView.findViewById(ViewIds.drabevan_tv_endTime);
        }
    }

    /**
     * Only the row whose id equals player.getDuration() and whose player is paused or in state 2
     * shows the icon; paused shows a still pause image, playing shows a spinning loading circle,
     * and anything else shows a still play image.
     */
    private void bindPlayIcon(MusicViewHolder holder, BgSound soundInfo) {
        if (player == null) {
            player = BgSoundPlayer.getInstance(context);
        }
        if (player.getDuration() == soundInfo.id && (player.isPaused() || player.getPlayState() == 2)) {
            holder.playIcon.setVisibility(View.VISIBLE);
            if (player.isPaused()) {
                AnimationHelper.cancelAnimation(holder.playIcon);
                holder.playIcon.setImageResource(DrawableIds.host_pause_in_track_item);
            } else if (player.isPlaying()) {
                holder.playIcon.setImageResource(LiveDrawableIds.host_live_ic_loading_circle);
                AnimationHelper.startRotateAnimation(context, holder.playIcon);
            } else {
                holder.playIcon.setImageResource(DrawableIds.host_play_in_track_item);
                AnimationHelper.cancelAnimation(holder.playIcon);
            }
        } else {
            // Recycled rows must cancel any running rotation and hide the icon, or a spinner from
            // another sound would stay visible.
            holder.playIcon.setImageResource(DrawableIds.host_play_in_track_item);
            AnimationHelper.cancelAnimation(holder.playIcon);
            holder.playIcon.setVisibility(View.GONE);
        }
    }

    private void bindProgress(BgSound soundInfo, MusicViewHolder holder) {
        if (player == null) {
            player = BgSoundPlayer.getInstance(context);
        }
        // The listen panel appears only for the player's row and only if the sound has not failed
        // to play.
        if (player.getDuration() == soundInfo.id && !soundInfo.isPlayFailed()) {
            holder.listenLayout.getVisibility();
            holder.listenLayout.setVisibility(View.VISIBLE);
            // The seek bar position is taken from player.getBufferPercent(), on the same 0-100
            // scale the seek listener reads back.
            holder.seekBar.setProgress(player.getBufferPercent());
            holder.seekBar.setOnSeekBarChangeListener(seekBarListener);
            holder.currentTimeView.setText(TextFormatUtil.formatMillisAsMinSec(player.getCurrentIndex()));
            // The end time is the larger of the duration times 1000 and the player's current
            // position.
            holder.endTimeView.setText(TextFormatUtil.formatMillisAsMinSec(Math.max(
                    soundInfo.duration * 1000L, player.getCurrentPosition())));
        } else {
            holder.listenLayout.setVisibility(View.GONE);
            // Detaching the listener keeps a recycled row from seeking the player when its hidden
            // bar changes.
            holder.seekBar.setOnSeekBarChangeListener(null);
        }
    }

    public interface MusicSelectCallback {
        void onSelected(BgSound bgSound);
    }

    /**
     * The argument is not used; a full rebind lets bindPlayIcon and bindProgress move the play
     * state to the right row.
     */
    public void onSoundChanged(BgSound soundInfo) {
        notifyDataSetChanged();
    }
}
