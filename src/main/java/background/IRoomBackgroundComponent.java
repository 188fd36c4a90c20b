package background;

/**
 * The room's background ("RoomBackgroundComponent"): a drawable resource as background.
 */
public interface IRoomBackgroundComponent {
    void setBackgroundRes(int resId);
}
