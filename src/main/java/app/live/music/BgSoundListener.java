/*
 * Callbacks for the background-music selection list: select, replace, remove, reorder, play and
 * pause of BgSound entries. onSoundReplaced receives the new sound first and the sound being
 * replaced second.
 */
package app.live.music;

import com.obratec.ting.android.host.model.live.BgSound;

public interface BgSoundListener {
    /**
     * 选中歌曲
     */
    void onSoundSelected(BgSound selectedBgSound);

    /**
     * 替换歌曲
     */
    void onSoundReplaced(BgSound newBgSound, BgSound waitReplaceMusic);

    /**
     * 移除歌曲
     */
    void onSoundRemoved(BgSound removeBgSound);

    /**
     * 更改歌曲位置
     */
    void onSoundPositionChanged(BgSound moved, int newPosition);

    /**
     * 点击播放
     */
    void onSoundPlay(BgSound bgSound);

    /**
     * 点击暂停
     */
    void onSoundPause(BgSound bgSound);
}
