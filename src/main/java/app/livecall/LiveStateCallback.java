/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.livecall;

public interface LiveStateCallback {
}
