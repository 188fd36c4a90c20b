/*
 * Declares an empty final class with no fields or methods.
 */
package app.player.support;

public final class PlaybackNoop {
}
