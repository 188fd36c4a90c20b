/*
 * Receives parsed SEI results per media type with a timestamp; the frame statistics callback is
 * optional and does nothing by default.
 */
package media.sei;

public interface SeiCallback {

    default void onFrameStats(int seiStatus, int mediaType, double frameRate, double frameLength) {

    }

    void onSei(int mediaType, SeiParser.SeiInfo seiInfo, long timestamp);


}
