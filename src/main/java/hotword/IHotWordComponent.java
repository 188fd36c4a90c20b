package hotword;

/**
 * The room's hot-word bar ("HotWordComponent").
 */
public interface IHotWordComponent {
    void showHotWords();
}
