package telrorex;

/**
 * The room's right-side pendant panel ("TelroRexComponent"), as the audience room page drives it.
 */
public interface ITelroRexComponent {
    void showExpandView(boolean expand);
    void setClearScreen(boolean clear);
    void refreshModeViews();
    void refreshViews();
    void showOfficialTimer(long remainTime, String text);

    /** Whether the right-side operation pendants are shown. */
    boolean isOperationVisible();
}
