/*
 * A plain mutable holder for a single token string.
 */
package app.im.model;

public final class TokenInfo {

    public String token;
}
