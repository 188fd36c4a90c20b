/*
 * Plays live-room background music through the player that StreamStateManager supplies. It keeps
 * the current song, volume, loop mode and playlist, and reports changes to listeners held by weak
 * reference. Public commands pass through playSong, pausePlayback and resumePlayback, which check
 * the player and its state before acting. PlayerCallback sends the player's state back to
 * listeners and, when a song completes, picks the next one by loop mode. The playlist is restored
 * for each user from the default MmkvUtil store on a background thread at construction, and
 * written back the same way in destroy.
 */
package bgmusic

import android.content.Context
import android.media.AudioManager
import android.util.Log
import app.async.TaskScheduler
import app.lifecycle.MusicPlayer
import app.stats2.ToastUtil
import app.storage2.MmkvUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.model.live.BgSound
import com.obratec.ting.android.live.common.lib.base.bgm.BgmSong
import com.obratec.ting.android.live.common.lib.base.bgm.BgmSongHistory
import com.obratec.ting.android.live.common.lib.base.bgm.LiveBgmCoreSongCache
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import login.UserInfoManager
import stream.StreamStateManager
import java.io.File
import java.lang.ref.WeakReference

class LiveBgMusicCore : BgMusicPlayer {

    private val appContext: Context = BaseApplication.getMyApplicationContext()

    /**
     * The player is created on first use. If creation throws, createPlayer returns null, and lazy
     * stores that null like any other value, so later calls never retry and every getPlayer()
     * caller must handle null.
     */
    private val playerLazy = lazy { createPlayer() }
    private fun getPlayer(): MusicPlayer? = playerLazy.value

    private fun createPlayer(): MusicPlayer? {
        return try {
            StreamStateManager.getInstance(appContext).getLiveBgmPlayer()
        } catch (e: Exception) {
            BgMusicCore.info("获取 liveBgmPlayer 失败: ${e.message}",
                "LiveBgMusicCore_Play")
            null
        }
    }

    /**
     * A single instance is used both to request focus in playSong and to abandon it in removeSong,
     * so the helper sees the same listener object each time.
     */
    private val audioFocusListener: AudioFocusListener = AudioFocusListener()

    /**
     * Weak references let a listener be collected without calling removeListener. Cleared
     * references are skipped by the `it.get()?` calls and are pruned only in removeListener.
     */
    private val listeners = mutableListOf<WeakReference<BgMusicListener>>()

    /**
     * This changes only through notifyCurrentSongChanged. playNext, playPrevious and onCompletion
     * read it to find their position in the playlist.
     */
    private var currentSong: BgSound? = null

    /**
     * PlaylistManager calls back with the new song list, and onPlaylistChanged forwards it to the
     * listeners.
     */
    private val playlist = PlaylistManager { onPlaylistChanged(it) }

    companion object {
        // Used as the initial volume.
        private const val HISTORY_LIMIT = 60

        @JvmStatic
        val defaultLoopModeValue: PlayMode = PlayMode.LOOP_LIST

    }

    private var volume = HISTORY_LIMIT
    private var loopMode = defaultLoopModeValue

    /**
     * Logging is set up first so that the calls below can log. The player is initialised before
     * its callback is attached.
     */
    init {

        BgMusicCore.initLogFile()

        getPlayer()?.init()

        getPlayer()?.setListener(PlayerCallback())

        // At construction no listener is registered yet, so this mainly pushes the starting volume
        // of 60 into the player.
        notifyVolumeChanged(volume)
        // The restore runs asynchronously, so the playlist starts empty and fills in later through
        // setPlaylist on the main thread.
        restoreHistory2()
    }

    override fun addSong(song: BgSound) {
        // Tapping a row of the playlist lands here, so the tapped song is played.
        playSong(song)
    }

    override fun removeSong(song: BgSound) {
        BgMusicCore.info("deleteSong() -> ${describeSong(song)}",
            "LiveBgMusicCore_Data")

        val nowSong = currentSong
        if (nowSong != null && nowSong.id == song.id) {
            // The next song is taken while the removed song is still in the playlist, so its
            // position can still be found. With one song, or in single loop, playback stops
            // instead and the current song becomes null.
            if (playlist.songCount2 != 1 && loopMode != PlayMode.LOOP_SINGLE) {
                playNext()
            }
            else {
                getPlayer()?.stop()
                LiveCommonUtils2.AudioFocusHelper.abandonFocus(audioFocusListener)
                notifyCurrentSongChanged(null)
            }
        }

        playlist.removeSong(song)
    }

    override fun setPlaylist(dataList: List<BgSound>?) {
        // A null list is ignored. An empty list still replaces the playlist.
        if (null == dataList) return

        BgMusicCore.info("setMusicSource() -> ${dataList.describeSongs()}",
            "LiveBgMusicCore_Data")

        playlist.setSongs(dataList)

    }

    override fun addListener(listener: BgMusicListener) {
        // A listener that is already registered is not added twice, but it still receives the full
        // state replay below.
        var oldReferences = listeners.firstOrNull { it.get() == listener }
        if (oldReferences == null)
            listeners += WeakReference(listener)
        // The current volume, playlist, loop mode, song and play state are replayed at once, so a
        // new listener does not wait for the next change.
        listener.onVolumeChanged(volume)
        listener.onPlaylistUpdated(playlist.songs)
        listener.onLoopModeChanged(loopMode)
        listener.onSongChanged(currentSong)
        listener.onPlayStateChanged(getPlayer()?.isPlaying() ?: false)
    }

    override fun removeListener(listener: BgMusicListener) {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            // A listener is removed when it matches the argument. Any reference already cleared by
            // the garbage collector is removed in the same pass.
            if (reference.get() == null || reference.get() == listener) {
                iterator.remove()
            }
        }
    }

    override fun getPlaylist(): List<BgSound> {
        return playlist.songs
    }


    override fun play() {
        BgMusicCore.info("playOrPauseSong()",
            "LiveBgMusicCore_Play")
        val player = getPlayer()

        if (null == player) {
            BgMusicCore.info("liveBgmPlayer 为空，无法进行播放操作",
                "LiveBgMusicCore_Play")
            return
        }

        // Acts as a toggle. A stopped player starts the current song, or the playlist's default
        // song if there is none. A playing player pauses, and a paused one resumes.
        val logMessage = if (player.isStopped()) {
            var song = currentSong
            if (song == null) {
                song = playlist.defaultSong
            }

            if (song != null) {
                playSong(song)
            }
            "播放停止"
        } else if (player.isPlaying()) {
            pausePlayback()
            "正在播放"
        } else if (player.isPaused()) {
            resumePlayback()
            "暂停播放"
        } else {
            "未知"
        }
        BgMusicCore.info("从播放器[$logMessage]状态触发的 playOrPauseSong() 操作结束",
            "LiveBgMusicCore_Play")
    }

    override fun pause() {
        pausePlayback()
    }

    override fun stop() {
        BgMusicCore.info("stop()",
            "LiveBgMusicCore_Play")
        // Only the player is stopped. The current song, audio focus and listeners are left as they
        // are.
        getPlayer()?.stop()
    }

    override fun playNext() {
        BgMusicCore.info("playNextSong()",
            "LiveBgMusicCore_Play")
        val nowSong = currentSong
        // With no current song, a null id is passed, and PlaylistManager picks the song.
        val song = playlist.getNextSong(nowSong?.id)
        playSong(song)
    }

    override fun playPrevious() {
        BgMusicCore.info("playPreSong()",
            "LiveBgMusicCore_Play")
        val nowSong = currentSong
        val song = playlist.getPreviousSong(nowSong?.id)
        playSong(song)
    }

    /**
     * Only the stored mode changes. It takes effect in onCompletion and removeSong, not on the
     * song already playing.
     */
    override fun setLoopMode2(loopMode: PlayMode) {
        BgMusicCore.info("setLoopMode() -> ${loopMode.description}",
            "LiveBgMusicCore_Play")
        notifyLoopModeChanged(loopMode)
    }

    override fun destroy() {
        BgMusicCore.info("destroy()",
            "LiveBgMusicCore_Play")
        getPlayer()?.stop()
        getPlayer()?.setListener(null)
        getPlayer()?.unInit()
        listeners.clear()
        // Listeners are cleared before the save, so they get no updates from it. The save runs
        // later on a background thread and reads the playlist at that time.
        saveHistory2()
    }

    override fun setVolume(volume: Int) {
        // No range check is applied. The value goes unchanged to the player, the listeners and the
        // field.
        notifyVolumeChanged(volume)
    }

    /**
     * For example, two songs give "[(id:1, ...), (id:2, ...)]", and an empty list gives "[]".
     */
    private fun List<BgSound>.describeSongs(): String {
        val sb = StringBuilder("[")
        this.forEachIndexed { index, sound ->
            sb.append(describeSong(sound))
            if (index != this.size - 1) sb.append(", ")
        }
        return sb.append("]").toString()
    }

    private fun describeSong(sound: BgSound) =
        "(id:${sound.id}, name: ${sound.showTitle}, path:${sound.getDataSource(appContext)})"

    /**
     * Each early return leaves the current song unchanged. Only the last two checks show a toast.
     */
    private fun playSong(bgm: BgSound?) {
        if (bgm == null) {
            BgMusicCore.debug("playMusic() -> bgm is null!",
                "LiveBgMusicCore_Play")
            return
        }

        val player = getPlayer()
        if (player == null) {
            BgMusicCore.info("playMusic() -> liveBgmPlayer 为空，无法播放",
                "LiveBgMusicCore_Play")
            ToastUtil.showToast("播放失败，播放器未初始化")
            return
        }

        BgMusicCore.info("playMusic() -> ${describeSong(bgm)}",
            "LiveBgMusicCore_Play")

        // Focus is requested before the same-song check, so it is requested even when the call
        // ends up doing nothing.
        if (!LiveCommonUtils2.AudioFocusHelper.requestFocus(appContext, audioFocusListener)) {
            BgMusicCore.info("playMusic() -> requestAudioFocus failed!",
                "LiveBgMusicCore_Play")
            ToastUtil.showToast("播放失败，音频焦点被占用")
            return
        }

        val nowSong = currentSong
        // Only a song that is actually playing is left alone. If song 5 is current but paused or
        // finished, playSong(5) goes on to stop and play it again from the start.
        if (nowSong?.id == bgm.id) {
            if (player.isPlaying()) {
                BgMusicCore.info("playMusic() -> song already playing!",
                    "LiveBgMusicCore_Play")
                return
            }
        }

        // The player is stopped before the new data source is played, whatever state it was in.
        player.stop()
        player.play(bgm.getDataSource(appContext))


        notifyCurrentSongChanged(bgm)
    }

    /**
     * This does nothing unless the player is playing, so a repeated pause or a focus loss while
     * paused is harmless.
     */
    private fun pausePlayback() {
        BgMusicCore.info("pauseMusic()", "LiveBgMusicCore_Play")
        val player = getPlayer()
        if (player?.isPlaying() == true) {
            player.pause()
        }
    }


    /**
     * This does nothing unless the player is paused.
     */
    private fun resumePlayback() {
        BgMusicCore.info("resumePlay()", "LiveBgMusicCore_Play")
        val player = getPlayer()
        if (player?.isPaused() == true) {
            player.resume()
        }
    }

    private fun restoreHistory2() {
        BgMusicCore.debug("restoreHistory() <---",
            "LiveBgMusicCore_Cache")

        TaskScheduler.postBackground { restoreHistoryInBackground() }
    }

    private fun restoreHistoryInBackground() {
        var historyObj: LiveBgmCoreSongCache? = null
        try {
            // If the store yields null, the non-null cast throws, the catch logs it, and
            // historyObj stays null, which makes the method return below.
            historyObj =
                MmkvUtil.getDefaultStore().getParcelable("live_key_bgm_core_song_list_history",
                    LiveBgmCoreSongCache::class.java) as LiveBgmCoreSongCache
        } catch (e: Exception) {
            BgMusicCore.info("restoreHistory() exception: " + Log.getStackTraceString(e),
                "LiveBgMusicCore_Cache")
        }

        // Only the entry for the current user is used. With no store, no entry or no song list,
        // nothing is restored.
        val uid = UserInfoManager.getUid2()
        val history = historyObj
            ?.histories
            ?.find { it.uid == uid }
            ?: return
        val historySongs = history.historySong ?: return

        // For example, the list [type 2, type 1 with a missing file, type 1 with an existing file]
        // keeps the first and third songs.
        val validHistorySongs = ArrayList<BgmSong>()
        historySongs.forEach { song ->
            // Local files (type 1) are kept only while the file still exists.
            if (song.type != 1 || (!song.path.isNullOrBlank() && File(song.path ?: return@forEach).exists())) {
                validHistorySongs.add(song)
            }
        }

        BgMusicCore.debug("restoreHistory() ---> $validHistorySongs",
            "LiveBgMusicCore_Cache")

        // The playlist is applied on the main thread, where its listeners are notified.
        TaskScheduler.postMain { applyRestoredHistory(validHistorySongs) }
    }

    private fun applyRestoredHistory(songs: List<BgmSong>) {
        val sounds = songs.map {it.toBgSound() }
        setPlaylist(sounds)
    }

    private fun saveHistory2() {
        BgMusicCore.debug("saveHistory() <---",
            "LiveBgMusicCore_Cache")

        TaskScheduler.postBackground { saveHistoryInBackground() }
    }

    private fun saveHistoryInBackground() {
        var cache: LiveBgmCoreSongCache? = null
        try {
            cache = MmkvUtil.getDefaultStore()
                .getParcelable("live_key_bgm_core_song_list_history", LiveBgmCoreSongCache::class.java) as LiveBgmCoreSongCache
        } catch (e: Exception) {
            BgMusicCore.info("restoreHistory() exception: " + Log.getStackTraceString(e),
                "LiveBgMusicCore_Cache")
        }
        // Entries saved for other users are kept. Only the current user's entry is replaced.
        val listCache: MutableList<BgmSongHistory> = cache?.histories?.toMutableList() ?: ArrayList()

        val uid = UserInfoManager.getUid2()
        val songs = playlist
            .songs
            .map { it.toBgmSong() }
        val history = BgmSongHistory(uid, songs)
        // If the cache holds users A and B and the current user is B, B's old entry is dropped and
        // the new one is appended, giving [A, new B].
        listCache.removeAll { it.uid == uid }
        listCache.add(history)

        val acCache = LiveBgmCoreSongCache(listCache)
        BgMusicCore.debug("saveHistory() ---> mmkv: $acCache",
            "LiveBgMusicCore_Cache")
        // The whole cache object is written back under the same key that the restore reads.
        MmkvUtil.getDefaultStore().putParcelable("live_key_bgm_core_song_list_history", acCache)
    }

    private fun notifyCurrentSongChanged(value: BgSound?) {
        BgMusicCore.info("currentSongChanged -> ${value?.let { describeSong(it) }}",
            "LiveBgMusicCore_Play")
        listeners.forEach {
            it.get()?.onSongChanged(value)
        }
        // currentSong is set only after the listeners run, so during onSongChanged the field still
        // holds the previous song.
        currentSong = value
    }

    private fun notifyVolumeChanged(value: Int) {
        BgMusicCore.info("volumeChanged -> $value",
            "LiveBgMusicCore_Play")
        getPlayer()?.setVolume(value)
        listeners.forEach {
            it.get()?.onVolumeChanged(value)
        }
        volume = value
    }

    /**
     * The player is not told about the new mode. Only the listeners and the field are updated.
     */
    private fun notifyLoopModeChanged(value: PlayMode) {
        BgMusicCore.info("loopModeChanged -> ${value.description}",
            "LiveBgMusicCore_Play")
        listeners.forEach { it.get()?.onLoopModeChanged(value) }
        loopMode = value
    }

    private fun onPlaylistChanged(sounds: List<BgSound>) {
        listeners.forEach {
            it.get()?.onPlaylistUpdated(sounds)
        }
    }

    inner class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {

        /**
         * Both permanent and transient focus loss only pause playback. Other focus changes,
         * including regaining focus, trigger nothing.
         */
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    BgMusicCore.warn("onAudioFocusChange($focusChange) -> pausePlay()")
                    pausePlayback()
                }

            }
        }
    }

    /**
     * Maps the player's events to play-state booleans for the listeners: start and resume send
     * true, stop and pause send false. The last four events are only logged.
     */
    private inner class PlayerCallback : MusicPlayer.MusicPlayerCallback {

        override fun onStart() {
            BgMusicCore.info("onPlayStart()",
                "LiveBgMusicCore_Play")

            listeners.forEach {
                it.get()?.onPlayStateChanged(true)
            }
        }

        override fun onStop() {
            BgMusicCore.info("onPlayStop()",
                "LiveBgMusicCore_Play")

            listeners.forEach {
                it.get()?.onPlayStateChanged(false)
            }
        }

        override fun onPause() {
            BgMusicCore.info("onPlayPause()",
                "LiveBgMusicCore_Play")

            listeners.forEach {
                it.get()?.onPlayStateChanged(false)
            }
        }

        override fun onResume() {
            BgMusicCore.debug("onPlayResume()",
                "LiveBgMusicCore_Play")

            listeners.forEach {
                it.get()?.onPlayStateChanged(true)
            }
        }

        override fun onCompletion() {
            BgMusicCore.info("onPlayEnd() -> loopMode: ${loopMode.description}",
                "LiveBgMusicCore_Play")

            // List loop moves to the song after the current one. Single loop replays the current
            // song, or the default song if there is none. Because the finished song is no longer
            // playing, playSong restarts it rather than returning early.
            val nextSong = when (loopMode) {
                PlayMode.LOOP_LIST -> playlist.getNextSong(currentSong?.id)

                PlayMode.LOOP_SINGLE -> {
                    var song = currentSong
                    if (song == null) {
                        song = playlist.defaultSong
                    }
                    song
                }
            }

            playSong(nextSong)

        }

        /**
         * An error clears the current song and reports that nothing is playing. It does not move
         * on to another song.
         */
        override fun onError(code: Int) {
            BgMusicCore.info("onPlayError($code)",
                "LiveBgMusicCore_Play")

            notifyCurrentSongChanged(null)

            listeners.forEach {
                it.get()?.onPlayStateChanged(false)
            }

        }

        override fun onBufferUpdate(percent: Int, duration: Long) {
            BgMusicCore.debug("onBufferUpdate($percent, $duration)",
                "LiveBgMusicCore_Play")
        }

        override fun onPrepared() {
            BgMusicCore.debug("onPrepared()",
                "LiveBgMusicCore_Play")
        }

        override fun onSeekComplete() {
            BgMusicCore.debug("onSeekComplete()",
                "LiveBgMusicCore_Play")
        }

        override fun onProgress(progress: Long) {
            BgMusicCore.debug("onProgress($progress)",
                "LiveBgMusicCore_Play")
        }

    }

}
