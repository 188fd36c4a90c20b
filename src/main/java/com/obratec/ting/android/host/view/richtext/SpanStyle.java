/*
 * A holder pairing a tag name with a font size and a color int, all set once through the
 * constructor.
 */
package com.obratec.ting.android.host.view.richtext;

class SpanStyle {

    public SpanStyle(int fontSize,int color,String tagName) {
        super();
        this.fontSize = fontSize;
        this.color = color;
        this.tagName = tagName;

    }

    @SuppressWarnings("unused")
    private int fontSize;
    @SuppressWarnings("unused")
    private int color;
    @SuppressWarnings("unused")
    private String tagName;
}
