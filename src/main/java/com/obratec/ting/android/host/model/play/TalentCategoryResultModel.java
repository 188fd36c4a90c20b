package com.obratec.ting.android.host.model.play;

/**
 * A talent logo as the server describes it: whether it shows, its icon, text and text colour, and
 * the icon's original size (for its aspect ratio).
 */
public class TalentCategoryResultModel {

    private boolean show;
    private String icon;
    private String content;
    private String color;
    private int width;
    private int height;

    public boolean show() {
        return show;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
