/*
 * Resolves a URL string from playType, bizId and sign, with a reset hook.
 */
package app.player.media;

public interface PlayerInfoProvider {
    String resolveUrl(int playType, String bizId, String sign);
    void reset();
}
