package popup;

/**
 * Something shown in a live room (a popup or panel) that the room's DialogManager closes together
 * with its dialogs.
 */
public interface Callback {
    void dismiss();
}
