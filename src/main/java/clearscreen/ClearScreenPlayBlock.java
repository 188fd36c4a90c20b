package clearscreen;

import android.view.View;

import app.ui.util.ViewUtils;
import live.bgsound.player.BaseRoomModeBlock;

/**
 * Clear-screen mode: the play area is hidden while the screen is cleared and shown again when the
 * room leaves that mode.
 */
public class ClearScreenPlayBlock extends BaseRoomModeBlock implements ClearScreenBlock {

    @Override
    public void onEnterMode() {
        ViewUtils.setVisibilityAll(View.GONE, modeContainer);
    }

    @Override
    public void onLeaveMode() {
        ViewUtils.setVisibilityAll(View.VISIBLE, modeContainer);
    }

    @Override
    public void reset() {
        onLeaveMode();
    }
}
