package app.drabevan.buttons;

/**
 * What a click on one of BottomButtonsPanel's buttons asks for: by the button's customize key
 * (mic states, MH, gift, more, share), or its link when it has no key.
 */
public interface ButtonClickListener {
    void onMicIdle();

    void onMicWait();

    void onMicConnect();

    void onMhClick();

    void onGiftClick();

    void onMoreClick();

    void onShareClick();

    void onUrlClick(String url, int urlType);
}
