package tech.renlefen.gip.SudGIPWrapper.model;

/**
 * Stand-in for the Sud game SDK wrapper's game config model (the game SDK is in no registry):
 * only the UI switches the room sets (hide the ping, custom join button, custom lobby players).
 */
public class GameConfigModel {

    public GameUi ui = new GameUi();

    public static class GameUi {
        public Switch ping = new Switch();
        public Switch join_btn = new Switch();
        public Switch lobby_players = new Switch();
    }

    public static class Switch {
        /** The SDK does not show the item. */
        public boolean hide;
        /** The room draws the item itself. */
        public boolean custom;
    }
}
