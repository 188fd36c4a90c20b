package chatim;

/** The private chat page as its keyboard sees it: the keyboard reports its state (1 popped, 0 not). */
public interface IChatView {
    void setKeyboardState(int state);
}
