package micbiz;

/**
 * The host mic component: connect a user to the mic or mute one.
 */
public interface IHostMicComponent {
    void connectUser(long uid, String nickname);
    void muteUser(long uid);
}
