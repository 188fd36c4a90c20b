/*
 * Lets a room turn its radio station mode display on or off.
 */
package app.live.radiostation;

public interface RadioStationMode {
    void showRadioStationMode();

    void hideRadioStationMode();
}
