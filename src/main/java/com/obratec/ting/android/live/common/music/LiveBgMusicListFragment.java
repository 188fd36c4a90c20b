/*
 * Shows the background-music playlist of a player passed into the constructor, with play,
 * previous, next, loop-mode, volume and add-music controls. User actions in onClick, the seek bar
 * and the row buttons only send requests to the player or to the action listener. Visible state
 * changes come back through PlayerListener, which stores the playing flag and loop mode and feeds
 * the playlist and current song to BgMusicAdapter. Each adapter change then runs updateEmptyState
 * through a data set observer. The listener is added to the player at the end of initUi and
 * removed only by unregisterPlayerListener.
 */
package com.obratec.ting.android.live.common.music;

import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.model.live.BgSound;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import density.DensityUtil;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.MiscRes;
import app.image.gif.GifLoader;
import android.support.rastermill.FrameSequenceDrawable;
import bgmusic.BgMusicListener;
import bgmusic.BgMusicPlayer;
import bgmusic.LiveBgMusicCore;
import bgmusic.PlayMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class LiveBgMusicListFragment extends BaseVerticalSlideContentFragment implements View.OnClickListener{

    private ListView listView;
    private SeekBar volumeSeekBar;
    private TextView addMusicTv;
    private TextView describeTv;

    private View playBarLayout;
    private ImageView playButton;
    private ImageView playModeButton;

    private BgMusicAdapter adapter;
    private LayoutInflater inflater;

    private @Nullable BgMusicListener playerListener;
    private OnAddMusicListener actionListener;

    /**
     * Last state reported by onPlayStateChanged, stored even while the UI cannot update, so that
     * rows bound later start or stop their playing GIF to match.
     */
    private boolean playing;
    /**循环模式*/
    private @NotNull
    PlayMode playMode = LiveBgMusicCore.getDefaultLoopModeValue();
    /**
     * Null only when built through the private constructor; every use checks for null.
     */
    private @Nullable BgMusicPlayer playerController;

    /**
     * Only code in this class can use this constructor; it leaves playerController and
     * playerListener null, which makes every player call a no-op.
     */
    private LiveBgMusicListFragment(){
    }

    /**
     * The listener is created here but added to the player only in initUi.
     */
    public LiveBgMusicListFragment(@NotNull BgMusicPlayer bgMusicPlayer){
        this.playerController = bgMusicPlayer;
        this.playerListener = new PlayerListener();
    }

    /**
     * Toggles between the two loop modes: LOOP_LIST gives LOOP_SINGLE and LOOP_SINGLE gives
     * LOOP_LIST, and any other value falls back to the core default. The result is only requested
     * from the player, not stored here.
     */
    private PlayMode nextPlayMode(){
        PlayMode next = LiveBgMusicCore.getDefaultLoopModeValue();
        switch (playMode){
            case LOOP_LIST:
                next =PlayMode.LOOP_SINGLE;
                break;
            case LOOP_SINGLE:
                next = PlayMode.LOOP_LIST;
                break;
            default:
                break;
        }
        return next;
    }

    /**
     * A null or empty adapter shows the add-music prompt and description and hides the list and
     * play bar; a non-empty one does the reverse.
     */
    private void updateEmptyState() {
        boolean empty =  adapter == null || adapter.getCount()<=0;
        ViewUtils.setViewsVisibleOrGone(empty,addMusicTv,describeTv);
        ViewUtils.setViewsVisibleOrGone(!empty,listView,playBarLayout);
    }

    /**
     * Acts only on the GIF from the last playing row whose load finished; if none has loaded yet
     * nothing happens, and the row reads the playing flag when its GIF arrives.
     */
    private void setPlaybackState(boolean playing){
        if(adapter!=null&&adapter.getPlayingDrawable()!=null){
            if(playing){
                adapter.getPlayingDrawable().start();
            }else{
                adapter.getPlayingDrawable().stop();
            }
        }
    }

    /**
     * Fixed 576dp height converted to pixels.
     */
    public int getContainerHeight() {
        return DensityUtil.dp2px(576);
    }

    /**
     * Returns the player's list as given, or null without a player.
     */
    public List<BgSound> getBgSounds(){
        if(playerController!=null){
            return playerController.getPlaylist();
        }
        return null;
    }

    /**
     * Counterpart of the addListener call at the end of initUi; nothing in this class calls it, so
     * without an outside call the player keeps notifying this fragment's listener.
     */
    public void unregisterPlayerListener(){
        if(playerController!=null&&playerListener!=null){
            playerController.removeListener(playerListener);
        }
    }

    public void setActionListener(OnAddMusicListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.livecomm_layout_dj_music_dialog;
    }

    @Override
    protected String getPageLogicName() {
        return "主播端配乐台";
    }

    /**
     * Finds the views, wires every button to onClick, sets up the adapter and volume bar, and
     * registers the player listener last, so callbacks that arrive after registration find the
     * views and adapter in place.
     */
    @Override
    protected void initUi(Bundle savedInstanceState) {
        listView = (ListView) findViewById(ViewIds.live_MusicLv);
        bindSubScrollerView(listView);
        playButton = (ImageView) findViewById(ViewIds.live_btn_play);
        volumeSeekBar = (SeekBar) findViewById(ViewIds.live_music_volumn_seek_bar);
        addMusicTv = (TextView) findViewById(ViewIds.live_add_music_center);
        View nextBt = findViewById(ViewIds.live_btn_play_next);
        nextBt.setOnClickListener(this);
        View preBt = findViewById(ViewIds.live_btn_play_pre);
        preBt.setOnClickListener(this);
        View addBt = findViewById(ViewIds.live_btn_add_music);
        addBt.setOnClickListener(this);
        describeTv = (TextView) findViewById(ViewIds.live_describeTv);
        playBarLayout = findViewById(ViewIds.live_playBarLl);
        playModeButton = (ImageView) findViewById(ViewIds.live_btn_play_mode);
        playModeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        addMusicTv.setOnClickListener(this);

        // On the first run the adapter is created and observed for data changes; on a later run
        // the existing adapter keeps its observer and sounds, so only the empty state is
        // refreshed.
        if(adapter==null){
            adapter = new BgMusicAdapter();
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateEmptyState();
                }
            });
        }else{
            updateEmptyState();
        }
        listView.setAdapter(adapter);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(playerController!=null){
                    // The bar shows half the player volume: progress 30 sets volume 60, and
                    // onVolumeChanged divides by 2 on the way back. fromUser is ignored, so
                    // progress set from onVolumeChanged is also sent back to the player.
                    playerController.setVolume(progress*2);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        if(playerController!=null&&playerListener!=null){
            playerController.addListener(playerListener);
        }
    }

    @Override
    protected void loadData() {
    }


    /**
     * Debounced clicks are dropped before anything else. Each button only forwards a request;
     * button images, playlist and loop mode change only when the player reports back through
     * PlayerListener.
     */
    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        if(v==null){
            return;
        }
        int id = v.getId();
        if (id == ViewIds.live_add_music_center||id == ViewIds.live_btn_add_music) {
            if(actionListener!=null){
                actionListener.onAddMusicClick();
            }

        }else if(id ==ViewIds.live_btn_play){
            if(playerController!=null){
                playerController.play();
            }
        }else if(id == ViewIds.live_btn_play_mode){
            // The toast names the requested mode before the player reports it; playMode itself is
            // updated in onLoopModeChanged.
            PlayMode nextPlayMode = nextPlayMode();
            ToastUtil.showToast("已切换到"+nextPlayMode.getDescription());
            if(playerController!=null){
                playerController.setLoopMode2(nextPlayMode);
            }
        }else if(id == ViewIds.live_btn_play_next){
            if(playerController!=null){
                playerController.playNext();
            }
        }else if(id ==ViewIds.live_btn_play_pre){
            if(playerController!=null){
                playerController.playPrevious();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored for BgMusicAdapter.getView, which inflates rows with it.
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Cached in each row's tag so that recycled rows skip the view lookups.
     */
    private static class ViewHolder{
        TextView orderText;
        TextView titleText;
        TextView timeText;
        ImageView closeButton;
        ImageView playingIcon;
        public ViewHolder(View container){
            orderText = container.findViewById(ViewIds.live_music_order);
            titleText = container.findViewById(ViewIds.live_music_title);
            timeText = container.findViewById(ViewIds.live_music_time);
            closeButton = container.findViewById(ViewIds.live_music_close);
            playingIcon = container.findViewById(ViewIds.live_music_playing);
        }
    }

    /**
     * Holds a copy of the player's playlist and the currently playing sound. Each change calls
     * notifyDataSetChanged, which redraws the rows and, through the observer added in initUi,
     * updates the empty state.
     */
    private class BgMusicAdapter extends BaseAdapter{

        /**
         * Replaced wholesale by updateSounds; getCount, getItem and getView read it by position.
         */
        private final CopyOnWriteArrayList<BgSound> sounds = new CopyOnWriteArrayList<>();
        private BgSound playingSound;
        /**
         * GIF from the most recent playing-row bind whose load finished; setPlaybackState starts
         * or stops it.
         */
        private FrameSequenceDrawable playingDrawable;
        private int playingColor;
        private int titleColor;
        private int timeColor;
        private Drawable deleteIcon;

        BgMusicAdapter(){
            // Colors and the delete icon come from the activity; without one they stay 0 and null,
            // so rows get fully transparent text and no delete image.
            if (mActivity != null && mActivity.getResources() != null) {
                playingColor = mActivity.getResources().getColor(ColorResources.live_white);
                titleColor = mActivity.getResources().getColor(ColorResources.live_color_white_50);
                timeColor = mActivity.getResources().getColor(ColorResources.live_color_white_20);
                deleteIcon = mActivity.getResources().getDrawable(DrawableIds.live_btn_music_delete);
            }
        }

        /**
         * A null list is ignored and keeps the old rows; an empty list clears them and switches
         * the screen to the empty state.
         */
        void updateSounds(List<BgSound> sounds){
            if(sounds==null){
                return;
            }
            this.sounds.clear();
            this.sounds.addAll(sounds);
            notifyDataSetChanged();
        }

        public FrameSequenceDrawable getPlayingDrawable() {
            return playingDrawable;
        }

        void setPlayingSound(BgSound sound){
            playingSound = sound;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return sounds.size();
        }

        /**
         * Positions at or past the end give null instead of throwing.
         */
        @Override
        public Object getItem(int position) {
            Object obj= null;
            if(position<sounds.size()){
                obj =sounds.get(position);
            }
            return obj;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a row through its ViewHolder, fills in title, duration and order number, and
         * wires the close and title clicks to removeSong and addSong for this row's sound. The row
         * matching playingSound is styled as playing, with white bold text, the order number
         * hidden and an animated GIF in its place; every other row gets the dimmer colors and has
         * any GIF cleared.
         */
        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ViewHolder holder;
            if(contentView==null){
                contentView = inflater.inflate(R.layout.livecomm_item_dj_music,null);
                holder = new ViewHolder(contentView);
                contentView.setTag(holder);
            }else {
                holder = (ViewHolder) contentView.getTag();
            }
            BgSound sound = sounds.get(position);
            if(sound==null){
                return contentView;
            }
            holder.titleText.setText(sound.showTitle);
            holder.timeText.setText(String.valueOf(sound.getFormateDuration()));
            // Row numbers start at 1: position 0 shows 1.
            holder.orderText.setText(String.valueOf(position+1));
            FontUtils.setTypefaceFromAsset(holder.orderText,"XmlyNumberV1.0-Medium");
            // New listeners are set on every bind, so a recycled row acts on its current sound,
            // not on the one it was created for.
            holder.closeButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (!ClickDebouncer.getInstance().onClick(v)) {
                        return;
                    }
                    if(playerController!=null){
                        playerController.removeSong(sound);
                    }
                }
            });
            holder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickDebouncer.getInstance().onClick(v)){
                        return;
                    }
                    if(playerController!=null){
                        playerController.addSong(sound);
                    }
                }
            });
            Drawable deleteDrawable = deleteIcon;
            int titleTextColor;
            int timeTextColor;
            // Rows match by id, not by object identity, so a playlist refresh with new BgSound
            // objects still highlights the playing song.
            if(playingSound!=null&&playingSound.id ==sound.id){
                //显示正在播放
                titleTextColor = playingColor;
                timeTextColor = playingColor;
                ViewUtils.hideViews(holder.orderText);
                // The GIF arrives through a callback and is applied only while canUpdateUi is
                // true. It starts or stops according to the latest playing flag and is kept as
                // playingDrawable for later play-state changes.
                GifLoader.loadGifFromResource(mActivity.getResources(), MiscRes.live_dj_music_play, new GifLoader.OnGifLoadedListener(){
                    @Override
                    public void onGifLoaded(@Nullable FrameSequenceDrawable gifDrawable) {
                        if(canUpdateUi()&&gifDrawable!=null){
                            // Sized to a 14dp square.
                            int size = DensityUtils.dp2px(getContext(),14.0F);
                            gifDrawable.setBounds(0,0,size,size);
                            ViewUtils.showViews(holder.playingIcon);
                            holder.playingIcon.setImageDrawable(gifDrawable);
                            if(playing){
                                gifDrawable.start();
                            }else {
                                gifDrawable.stop();
                            }
                            playingDrawable = gifDrawable;
                        }
                    }
                });
                holder.titleText.setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                //显示非播放状态
                titleTextColor = titleColor;
                timeTextColor = timeColor;
                ViewUtils.showViews(holder.orderText);
                // Clearing the drawable matters on recycled rows that earlier showed the playing
                // GIF.
                holder.playingIcon.setImageDrawable(null);
                ViewUtils.hideViews(holder.playingIcon);
                holder.titleText.setTypeface(Typeface.DEFAULT);
            }
            holder.closeButton.setImageDrawable(deleteDrawable);
            holder.titleText.setTextColor(titleTextColor);
            holder.timeText.setTextColor(timeTextColor);
            return contentView;
        }
    }
    /**
     * Implemented by the owner to react to either add-music control; set through
     * setActionListener.
     */
    public interface OnAddMusicListener{
        /**点击加音乐*/
        void onAddMusicClick();
    }

    /**
     * Player callbacks; each one stores or forwards state, and views are touched only while
     * canUpdateUi is true.
     */
    private class PlayerListener implements BgMusicListener{

        @Override
        public void onVolumeChanged(int volume) {
            if(canUpdateUi()&&(volumeSeekBar!=null)){
                // Inverse of the seek bar mapping: volume 80 shows progress 40.
                volumeSeekBar.setProgress(volume/2);
            }
        }

        @Override
        public void onPlaylistUpdated(@NonNull List<? extends BgSound> list) {
            if(!canUpdateUi()){
                return;
            }
            if(adapter!=null){
                // Unchecked cast of the wildcard list; updateSounds copies its elements into the
                // adapter's own list.
                adapter.updateSounds((List<BgSound>) list);
            }
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            // Stored before the UI check so that rows bound later still learn the current state.
            LiveBgMusicListFragment.this.playing = playing;
            if(!canUpdateUi()){
                return;
            }
            if(playButton!=null){
                playButton.setImageResource(playing?DrawableIds.live_btn_host_music_suspend:DrawableIds.live_btn_host_music_play);
            }
            setPlaybackState(playing);
        }

        @Override
        public void onLoopModeChanged(@NonNull PlayMode playMode) {
            // Stored before the UI check so that the next mode click toggles from the reported
            // mode.
            LiveBgMusicListFragment.this.playMode = playMode;
            if(canUpdateUi()&&playModeButton!=null){
                // Each of the two loop modes sets its own icon and spoken description; any other
                // mode leaves the button as it is.
                switch (playMode){
                    case LOOP_LIST:
                        playModeButton.setImageResource(DrawableIds.live_btn_music_single_cycle);
                        playModeButton.setContentDescription("已切换到列表循环");
                        break;
                    case LOOP_SINGLE:
                        playModeButton.setImageResource(DrawableIds.live_btn_music_cycle);
                        playModeButton.setContentDescription("已切换到单曲循环");
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onSongChanged(@Nullable BgSound bgSound) {
            if(!canUpdateUi()){
                return;
            }
            if(adapter!=null){
                // A null song removes the playing highlight from every row.
                adapter.setPlayingSound(bgSound);
            }
        }
    }
}
