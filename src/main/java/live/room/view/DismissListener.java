package live.room.view;

public interface DismissListener {
    void onDismiss();
}
