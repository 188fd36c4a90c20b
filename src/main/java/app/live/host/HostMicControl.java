/*
 * Declares mic operations for a host (on and muted queries, enable, start, stop, leave, dismiss)
 * on top of ResolutionChangeListener's contract.
 */
package app.live.host;

import live.course.ResolutionChangeListener;

public interface HostMicControl extends ResolutionChangeListener {

    boolean isMicOn();

    void enableMic();

    boolean isMicMuted();

    void dismiss();

    void startMic();

    void stopMic();

    void leaveMic();
}
