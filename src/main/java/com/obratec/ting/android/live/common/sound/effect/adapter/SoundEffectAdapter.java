/*
 * Shows a fixed set of eight bundled sound effects and plays one when it is tapped. The
 * constructor copies each effect from the app assets to a local file. onItemClick is ignored while
 * an effect is playing; otherwise it calls playEffect. playEffect enables aux audio on the mic
 * service, posts a main-area animation event, sends a side-info message and plays the file through
 * a shared EffectPlayer. The playing and playingPosition fields tie this together: playEffect sets
 * them, the player callbacks reset playing, and onBindViewHolder reads them to run a progress
 * animation on the playing row. release detaches the player and stops the animation.
 */
package com.obratec.ting.android.live.common.sound.effect.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.model.live.BgSound;
import com.obratec.ting.android.host.view.bar.RoundProgressBar;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.NumberUtil;
import com.obratec.ting.android.live.lib.stream.medainfo.data.LiveAreaEffectInfo;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import app.stats2.ToastUtil;
import app.livestream.LiveClientManager;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.support2.JsonUtils;
import app.lifecycle.EffectPlayer;
import app.liveevent.LiveEventCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class SoundEffectAdapter extends RecyclerView.Adapter<SoundEffectAdapter.EffectViewHolder> implements AdapterView.OnItemClickListener {
    /**
     * An entry's position in this array is the item position used for binding and clicks, and the
     * index sent in side info; the adapter reads each entry's title, path, imgId and duration.
     */
    public static final BgSound[] BG_SOUNDS = new BgSound[]{
            new BgSound(0L, "大笑", "bg_sound/live_effect_daxiao.mp3", DrawableIds.live_ic_sound_ktv_laugh, 1784L),
            new BgSound(1L, "么么哒", "bg_sound/live_effect_memeda.mp3", DrawableIds.live_ic_sound_ktv_love, 2168L),
            new BgSound(2L, "鼓掌", "bg_sound/live_effect_huanhu.mp3", DrawableIds.live_ic_sound_ktv_handclap, 2874L),
            new BgSound(3L, "乌鸦叫", "bg_sound/live_effect_wuya.mp3", DrawableIds.live_ic_sound_ktv_crow, 1231L),
            new BgSound(4L, "尴尬", "bg_sound/live_effect_ganga.mp3", DrawableIds.live_ic_sound_ktv_awkward, 1257L),
            new BgSound(5L, "哎哟", "bg_sound/live_effect_ai.mp3", DrawableIds.live_ic_sound_ktv_nice, 1674L),
            new BgSound(6L, "开火车", "bg_sound/live_effect_huoche.mp3", DrawableIds.live_ic_sound_ktv_train, 1961L),
            new BgSound(7L, "嘘声", "bg_sound/live_effect_xusheng.mp3", DrawableIds.live_ic_sound_ktv_thumbdown, 1726L)
    };
    /**
     * True from a non-null playEffect call until the player reports completion, stop or error;
     * while it is true, taps are ignored.
     */
    protected boolean playing = false;
    protected int playingPosition;
    protected Context context;
    /**
     * Held weakly so the adapter does not keep the player alive; if the player has been collected,
     * the next play fetches a new one and registers the callback again.
     */
    protected WeakReference<EffectPlayer> effectRef;
    /**
     * One animator reused across plays; it drives only the row that is bound as playing.
     */
    protected ValueAnimator progressAnimator;
    protected EffectListener listener;

    public SoundEffectAdapter(Context context) {
        this.context = context;
        copyEffectsFromAssets(context);
    }

    private void copyAssetToFile(Context context, String assertPath, String folderPath, String absoluteFilePath) {
        File file = new File(absoluteFilePath);
        // Copies only when the target is missing or empty, so a later construction skips effects
        // that were already copied.
        if (!file.exists() || file.length() == 0L) {
            // mkdirs also creates any missing parent folders of the bg_sound subfolder.
            File folder = new File(folderPath + "/bg_sound");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File canplayFile = new File(absoluteFilePath);
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = assetManager.open(assertPath);
                outputStream = new FileOutputStream(canplayFile);
                // Streams the asset in 1 KB chunks until read returns no more data.
                byte[] buffer = new byte[1024];

                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                outputStream.close();
                inputStream.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 从Asset中拷贝音效文件到本地文件
     */
    private void copyEffectsFromAssets(Context context) {
        LiveCommonUtils2.LiveLog.logInfo("tryCopyEffectFromAssert START");
        // Runs synchronously in the constructor for every entry.
        for (BgSound bgSound : BG_SOUNDS) {
            copyAssetToFile(context, bgSound.path, bgSound.getEffectFolder(context), bgSound.getEffectAbsolutePath(context));
        }
        LiveCommonUtils2.LiveLog.logInfo("tryCopyEffectFromAssert END");
    }

    @Override
    public int getItemCount() {
        return BG_SOUNDS.length;
    }

    /**
     * 调用audioEffectManager.createEffectPlayer()方法获取EffectPlayer，然后在EffectPlayer中注册回调，就可以在回调中做一些通知。
     * 音效播放的通知是到这个类中.
     */
    protected void playEffect(BgSound bgSound, int index) {
        // A null sound means there is nothing to play: the flag is cleared and the rows are
        // redrawn, which ends any progress animation.
        if (bgSound == null) {
            playing = false;
            this.notifyDataSetChanged();
        } else {
            // The flag and position are set before the player starts, so a rebind triggered by
            // onStart finds this row as the playing one.
            playing = true;
            playingPosition = index;

            // 1. 获取音效控制接口
            IXmMicService micService = LiveClientManager.getInstance().attachMicService();
            micService.enableAux(true);
            // 2. 通知播放区域动画
            LiveEventCenter.postMainAreaAnimWithSound(bgSound);

            // 3. 发送音效信息
            LiveAreaEffectInfo info = new LiveAreaEffectInfo();
            // The type and content codes are fixed values; only the content id changes, and it
            // carries the tapped position.
            info.setType(7);
            LiveAreaEffectInfo.ContentBean content = new LiveAreaEffectInfo.ContentBean();
            content.setId(index);
            content.setType(1);
            info.setContent(content);
            micService.sendMediaSideInfo(JsonUtils.toJson(info));

            // 4. 有则复用，否则重新获取EffectPlayer
            if ((effectRef == null || effectRef.get() == null) && micService.getAudioEffectManager() != null) {
                effectRef = new WeakReference<EffectPlayer>(micService.getAudioEffectManager().getEffect());
                // init runs once on each newly fetched player; release balances it with unInit.
                effectRef.get().init();
                // 5. 注册回调
                effectRef.get().setListener(new EffectPlayer.EffectPlayerCallback() {
                    @Override
                    public void onProgress(long l) {
                    }

                    @Override
                    public void onBufferUpdate(int i, long l) {
                    }

                    @Override
                    public void onCompletion() {
                        // Completion, stop and error all clear playing and redraw;
                        // onBindViewHolder then ends the animator and sets the bar to 0.
                        playing = false;
                        SoundEffectAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onPrepared() {
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onStart() {
                        // Only redraws here; playing was already set by playEffect.
                        SoundEffectAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onStop() {
                        playing = false;
                        SoundEffectAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int i) {
                        playing = false;
                        SoundEffectAdapter.this.notifyDataSetChanged();
                        if (bgSound != null) {
                            ToastUtil.showToast(bgSound.getFormatTitle() + " 播放出错");
                        }

                    }

                    @Override
                    public void onResume() {
                    }

                    @Override
                    public void onSeekComplete() {
                    }
                });
            }

            // 6. 播放音效
            if (effectRef != null && effectRef.get() != null) {
                effectRef.get().play(bgSound.getDataSource(this.context), false);
            }
        }
    }

    protected int getItemLayoutId() {
        return R.layout.livecomm_item_dialog_sound_effect;
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder viewHolder, int position) {
        // The position indexes BG_SOUNDS directly, so it must be below the array length, which
        // getItemCount supplies.
        BgSound bgSound = BG_SOUNDS[position];
        ViewUtils.setTextSafely(viewHolder.title, bgSound.title);
        ViewUtils.setImagesResource(bgSound.imgId, viewHolder.effectIcon);
        // While playing, only the playing row starts its animation and other rows are left as
        // bound. When nothing is playing, a still-running animator is ended and this row's bar is
        // reset to 0.
        if (this.playing) {
            if (position == this.playingPosition) {
                this.startProgressAnimation(bgSound, viewHolder.progressBar);
            }
        } else if (this.progressAnimator != null && this.progressAnimator.isRunning()) {
            this.progressAnimator.end();
            viewHolder.progressBar.setProgress(0);
        }

        if (this.listener != null) {
            // Called on every bind with the 1-based index, so it fires again on each refresh.
            this.listener.onEffectBound(bgSound, position + 1);
        }

    }

    @Override
    @NonNull
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(this.context).inflate(this.getItemLayoutId(), viewGroup, false);
        return new EffectViewHolder(itemView);
    }

    public void release() {
        // The listener is removed before unInit so no callback reaches the adapter after release;
        // nulling the reference makes the next play fetch a fresh player.
        if (effectRef != null && effectRef.get() != null) {
            effectRef.get().setListener(null);
            effectRef.get().unInit();
            effectRef = null;
        }
        if(progressAnimator != null){
            progressAnimator.end();
            progressAnimator = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only one effect plays at a time; taps during playback neither play anything nor notify
        // the listener.
        if (!playing) {
            BgSound bgSound = BG_SOUNDS[position];
            this.playEffect(bgSound, position);
            if (this.listener != null) {
                // The listener receives position + 1, matching the 1-based dataIndex in
                // EffectListener.
                this.listener.onEffectSelected(bgSound, position + 1);
            }
        }
    }

    public void setListener(EffectListener listener) {
        this.listener = listener;
    }

    /**
     * 播放音效的时候调用一下进度条.
     */
    protected void startProgressAnimation(final BgSound bgSound, final RoundProgressBar progressBar) {
        if (this.progressAnimator == null) {
            this.progressAnimator = new ValueAnimator();
            // A repeat count of 0 runs the animation once per start.
            this.progressAnimator.setRepeatCount(0);
        }

        // The range overshoots 100 in proportion to an extra 500 ms. Example: a duration of 1784
        // gives 100 * 2284 / 1784 = 128 in integer math, animated over 2284 ms. A duration of 0
        // would throw ArithmeticException from the long division.
        final int maxValue = (int) (100L * (bgSound.duration + 500L) / bgSound.duration);
        this.progressAnimator.setIntValues(0, maxValue);
        this.progressAnimator.setDuration(bgSound.duration + 500L);
        // Removing the old listeners keeps the progress bar of an earlier row from receiving this
        // animation's values.
        this.progressAnimator.removeAllUpdateListeners();
        this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // 播放完毕就把进度条隐藏掉.
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (playing) {
                    int value = (Integer) valueAnimator.getAnimatedValue();
                    // The final value, maxValue, sets the bar to 0. Lower values are capped at
                    // 100, so the bar stays full through the overshoot until the end.
                    if (value == maxValue) {
                        progressBar.setBackgroundResource(ColorResources.livecomm_color_transparent);
                    }

                    progressBar.setProgress(value == maxValue ? 0 : NumberUtil.minInt(value, 100));
                } else {
                    // If playback ended before the animation did, the bar is held at 0 for the
                    // remaining frames.
                    progressBar.setProgress(0);
                }

            }
        });
        // Calling start on the reused animator restarts it from 0 with the new range and duration.
        this.progressAnimator.start();
        progressBar.setBackgroundResource(ColorResources.livecomm_color_transparent);
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView effectIcon;
        public RoundProgressBar progressBar;
        public TextView title;

        public EffectViewHolder(View itemView) {
            super(itemView);
            this.effectIcon = itemView.findViewById(ViewIds.live_effectIv);
            this.progressBar = itemView.findViewById(ViewIds.live_effectProgressBar);
            this.title = itemView.findViewById(ViewIds.live_effectTitle);
        }
    }

    public interface EffectListener {
        /**
         * @param bgSound 要播音效实体类
         * @param dataIndex 从 1 开始
         */
        void onEffectSelected(BgSound bgSound, int dataIndex);

        void onEffectBound(BgSound bgSound, int dataIndex);
    }
}
