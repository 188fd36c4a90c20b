package subscribe;

/**
 * The room subscription ("SubscribeRoomComponent").
 */
public interface ISubscribeRoomComponent {
    void refreshSubscribe();
}
