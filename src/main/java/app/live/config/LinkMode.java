/*
 * Link modes that a PlayConfig can hold; NONE is its default.
 */
package app.live.config;

public enum LinkMode {
    NONE,
    PT,
    IN,
    MM
}
