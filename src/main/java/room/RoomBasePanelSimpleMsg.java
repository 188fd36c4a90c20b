package room;

public class RoomBasePanelSimpleMsg extends RoomBasePanelMsg {

    /** Whether the PK status changed with this notify; the panel response carries no such field. */
    public boolean pkStatusChanged;
}
