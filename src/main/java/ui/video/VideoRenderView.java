package ui.video;

import android.view.View;

import app.player.api.PlayerWithListeners;

/** 
 * Render view for player
 */
public interface VideoRenderView extends PlayerWithListeners {

    /**
     * get the view of renderer
     */
    View getView();

}
