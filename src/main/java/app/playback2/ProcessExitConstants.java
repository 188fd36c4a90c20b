/*
 * Declares an empty final class with no members.
 */
package app.playback2;

public final class ProcessExitConstants {}
