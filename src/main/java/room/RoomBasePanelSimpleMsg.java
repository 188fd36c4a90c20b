package room;

public class RoomBasePanelSimpleMsg extends RoomBasePanelMsg {
}
