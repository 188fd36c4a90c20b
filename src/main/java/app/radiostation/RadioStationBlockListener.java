/*
 * Contract for showing and hiding the radio-station view, implemented by RadioStationPlayBlock.
 */
package app.radiostation;

public interface RadioStationBlockListener {
    void hideRadioStation();

    void showRadioStation();
}
