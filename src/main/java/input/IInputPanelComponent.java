package input;

/**
 * The room's input panel ("InputPanelComponent"): an @-mention of a user put into the input.
 */
public interface IInputPanelComponent {
    void insertAtUser(long uid, String nickname);
}
