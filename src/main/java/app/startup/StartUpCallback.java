/*
 * Receives startup statistics events: a foreground return after the configured interval, an
 * activity creation and a service creation.
 */
package app.startup;

public interface StartUpCallback {


    /**
     * Activity切换通知
     *
     * @param activityForeground true表示最近一次为onPause,false表示最近一次为onStop
     */
    void onActivityForegroundChanged(boolean activityForeground);

    /**
     * Activity创建通知
     */
    void onActivityCreated();

    /**
     * Service创建通知
     */
    void onServiceCreated();

}
