/*
 * Lists the UI modes, each with a fixed Int code; no constant has 1010 or 1012, so code is not
 * ordinal plus 1000.
 */
package galdara

enum class UiMode(val code: Int) {
    UI_MODE_NORMAL(1000),
    UI_MODE_FRIEND(1001),
    UI_MODE_PK(1002),
    UI_MODE_NEW_RANK_PK(1003),
    UI_MODE_RADIO_STATION(1004),
    UI_MODE_MIC(1005),
    UI_MODE_MIC_PK(1006),
    UI_MODE_OFFICIAL(1007),
    UI_MODE_GAME(1008),
    UI_MODE_VIDEO_STATUS(1009),
    UI_MODE_CLEAR_SCREEN(1011),
    UI_MODE_THEME_CARD(1013),
    UI_MODE_THEME_GUIDE(1014);

    companion object
}
