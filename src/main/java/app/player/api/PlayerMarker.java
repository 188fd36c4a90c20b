/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package app.player.api;

public interface PlayerMarker {
}
