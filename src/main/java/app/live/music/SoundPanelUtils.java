/*
 * Declares a final class with no fields or methods.
 */
package app.live.music;

public final class SoundPanelUtils {
}
