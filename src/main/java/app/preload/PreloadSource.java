package app.preload;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * A live bundle's preload of its room page (T: the room detail type the page shows): the room
 * resources loaded ahead of time, and the room's root view made ahead of time.
 */
public interface PreloadSource<T> {

    /**
     * The room root view made in advance, handed out once; null when none is ready.
     */
    @Nullable
    View getPreloadRoomRootView();

    /**
     * Loads the room's resources ahead of the first room page.
     */
    void preLoadRoomRes();
}
