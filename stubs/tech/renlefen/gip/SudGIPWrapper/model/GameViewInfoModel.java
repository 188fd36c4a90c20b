package tech.renlefen.gip.SudGIPWrapper.model;

/**
 * Stand-in for the Sud game SDK wrapper's view-info model (the game SDK is in no registry): the
 * rect the game view keeps clear of the room's own views, in px from each edge.
 */
public class GameViewInfoModel {

    public GameViewRectModel view_game_rect;

    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
