package com.obratec.ting.android.host.data.model.message;

/**
 * The "alert" the server attaches to an answer: shown as a toast ("toast") or as a dialog ("alter"
 * or "confirm") with a title, a text, a confirm button that opens url and an optional cancel
 * button.
 */
public class RequestError {
    private String type;
    private String title;
    private String description;
    private String url;
    private String confirmButtonText;
    private String cancelButtonText;
    private boolean hasCancelButton;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public boolean isHasCancelButton() {
        return hasCancelButton;
    }
}
