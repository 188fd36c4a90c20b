package im.state;

/**
 * Maps the core state codes (0 idle, 1 connecting, 2 connected, 3 checking a connected link,
 * 4 link lost and reconnecting, 5 kicked out, 6 no network, 7 join failed and retrying) to
 * ConnectionState.
 */
public final class ConnectionStateMapper {

    private ConnectionStateMapper() {
    }

    public static ConnectionState fromCode(int code) {
        switch (code) {
            case 1:
                return ConnectionState.CONNECTING;
            case 2:
            case 3:
                return ConnectionState.CONNECTED;
            case 4:
            case 7:
                return ConnectionState.DISCONNECTED;
            case 5:
                return ConnectionState.KICK_OUT;
            case 6:
                return ConnectionState.NO_NETWORK;
            case 0:
            default:
                return ConnectionState.IM_IDLE;
        }
    }
}
