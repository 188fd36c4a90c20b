/*
 * Declares a final class with no members.
 */
package video.playerror;

public final class PlayErrorConsts {
}
