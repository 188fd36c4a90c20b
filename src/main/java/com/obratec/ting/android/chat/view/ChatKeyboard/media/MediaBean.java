package com.obratec.ting.android.chat.view.ChatKeyboard.media;

/**
 * One entry of the chat keyboard's media panel (for example picture or camera): the id handed
 * back on a tap, the icon, the label and the listener that receives the tap.
 */
public class MediaBean {
    private final int id;
    private final int drawableId;
    private final String text;
    private final MediaListener mediaListener;

    public MediaBean(int id, int drawableId, String text, MediaListener mediaListener) {
        this.id = id;
        this.drawableId = drawableId;
        this.text = text;
        this.mediaListener = mediaListener;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getText() {
        return text;
    }

    public MediaListener getMediaListener() {
        return mediaListener;
    }

    public interface MediaListener {
        void onMediaClick(int id);
    }
}
