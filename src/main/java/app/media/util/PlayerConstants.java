/*
 * Declares an empty final class with no members.
 */
package app.media.util;

public final class PlayerConstants {
}
