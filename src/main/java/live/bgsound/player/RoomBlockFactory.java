/*
 * Maps a play-block type string to a new, unattached block instance of the matching class. Each
 * call builds a fresh object, so caching is left to RoomBlockManager, which calls this on a cache
 * miss. The shared instance comes from a holder class, though the public constructor also allows
 * separate factories.
 */
package live.bgsound.player;

import clearscreen.ClearScreenPlayBlock;
import com.obratec.ting.android.calravio.components.galdara.block.game.GamePlayBlock;
import app.calravio.FriendModePresenter;
import app.live.fansclub.FansClubPresenter;
import live.pk.play.MelviRenBlock2;
import app.live.radiostation.RadioStationPlayBlock;
import app.live.theme.SyreDorCardBlock;
import app.live.themeguide.ThemeGuideBlock;
import videopk.VideoPkBgPlayBlock;
import live.videostatus.VideoStatusPresenter;

public class RoomBlockFactory {
    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance.
     */
    private static class SingletonHolder {
        private static final RoomBlockFactory instance = new RoomBlockFactory();

        static RoomBlockFactory getInstance() {
            return instance;
        }
    }

    public static RoomBlockFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public RoomBlockFactory() {

    }

    public RoomModeBlock createBlock(String playBlockType) {
        // Switching on a null string throws NullPointerException, so callers must pass a non-null
        // type.
        switch (playBlockType) {
            case "play_block_video_status":
                return new VideoStatusPresenter();
            case "play_block_friend":
                return new FriendModePresenter();
            case "play_block_radio_station":
                return new RadioStationPlayBlock();
            case "play_block_clear_screen":
                return new ClearScreenPlayBlock();
            case "play_block_mic_pk":
                // Two classes share the simple name MelviRenBlock, so both are written with their
                // full package names.
                return new melviren.MelviRenBlock();
            case "play_block_new_pk":
                return new live.pk.play.MelviRenBlock();
            case "play_block_theme_card":
                return new SyreDorCardBlock();
            case "play_block_theme_guide_card":
                return new ThemeGuideBlock();
            case "play_block_game":
                return new GamePlayBlock();
            case "play_block_video_pk_bg":
                return new VideoPkBgPlayBlock();
            case "play_block_pk":
                return new MelviRenBlock2();
            case "play_block_official":
                return new FansClubPresenter();
        }
        // Unknown types fall through to null.
        return null;
    }
}
