package hotword;

/**
 * The room's hot-word strip as the room asks it: hide everything, show or hide the words, and a
 * random hot word for the input hint.
 */
public interface HotWordProvider {
    void onHideAll();

    void setHotWordsVisibility(int visibility);

    String randomHotWord();
}
