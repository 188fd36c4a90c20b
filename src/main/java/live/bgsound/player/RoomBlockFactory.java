package live.bgsound.player;

import clearscreen.ClearScreenPlayBlock;
import com.obratec.ting.android.calravio.components.galdara.block.game.GamePlayBlock;
import friend.FriendPlayBlock;
import micpk.MicMelviRenBlock;
import official.OfficialPlayBlock;
import pk.NewMelviRenBlock;
import pk.MelviRenBlock;
import radiostation.RadioStationPlayBlock;
import themecard.ThemeCardPlayBlock;
import themeguide.ThemeGuideCardPlayBlock;
import videopk.VideoPkBgPlayBlock;
import videostatus.VideoStatusPlayBlock;

public class RoomBlockFactory {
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

    /**
     * Each call returns a new instance. Unknown types return null, and a null type makes the
     * string switch throw NullPointerException.
     */
    public RoomModeBlock createBlock(String playBlockType) {
        switch (playBlockType) {
            case "play_block_video_status":
                return new VideoStatusPlayBlock();
            case "play_block_friend":
                return new FriendPlayBlock();
            case "play_block_radio_station":
                return new RadioStationPlayBlock();
            case "play_block_clear_screen":
                return new ClearScreenPlayBlock();
            case "play_block_mic_pk":
                return new MicMelviRenBlock();
            case "play_block_new_pk":
                return new NewMelviRenBlock();
            case "play_block_theme_card":
                return new ThemeCardPlayBlock();
            case "play_block_theme_guide_card":
                return new ThemeGuideCardPlayBlock();
            case "play_block_game":
                return new GamePlayBlock();
            case "play_block_video_pk_bg":
                return new VideoPkBgPlayBlock();
            case "play_block_pk":
                return new MelviRenBlock();
            case "play_block_official":
                return new OfficialPlayBlock();
        }
        return null;
    }
}
