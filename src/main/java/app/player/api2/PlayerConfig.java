/*
 * An interface with no members; implementing it adds no obligations.
 */
package app.player.api2;

public interface PlayerConfig {



}
