/*
 * A final class with no members that cannot be subclassed.
 */
package app.player.api2;

public final class PlayerConstants {

}
