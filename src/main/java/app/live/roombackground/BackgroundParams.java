/*
 * Mutable holder for a background URL plus its animated and enabled flags.
 */
package app.live.roombackground;

public class BackgroundParams {
    public String url;

    public boolean animated;

    public boolean enabled;
}
