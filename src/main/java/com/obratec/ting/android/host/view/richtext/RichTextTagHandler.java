/*
 * An Html tag handler whose map keys each parsed SpanStyle by tag name; StyleAttributeHandler
 * fills the map, and handleTag itself does nothing with tags.
 */
package com.obratec.ting.android.host.view.richtext;

import android.text.Editable;
import android.text.Html;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

/**
 * 支持style样式中的color和font-size
 */

class RichTextTagHandler implements Html.TagHandler {

    // 按标签名保存解析出的样式
    final Map<String, SpanStyle> styleDeque = new HashMap<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
