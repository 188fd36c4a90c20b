package animplay;

import com.obratec.ting.android.live.common.lib.manager.anim.play.IPlayAnimTask;

/**
 * A view that plays queued animations (gift, enter-room): AnimPlayQueueManager hands it the tasks
 * registered for its task class.
 */
public interface EnterAnimView {
    /**
     * Plays the task; the callback hears when it starts, fails or ends.
     */
    void playAnim(IPlayAnimTask task, AnimPlayCallback callback);

    /**
     * The task cannot be played (its resource failed or timed out).
     */
    void showErrorMessage(IPlayAnimTask task);

    /**
     * Stops what is playing.
     */
    void stopAnim();

    void release();
}
