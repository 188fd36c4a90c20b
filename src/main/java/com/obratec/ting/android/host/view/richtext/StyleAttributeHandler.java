/*
 * Acts as a reflective invocation handler that looks only at calls named startElement and records
 * inline style attributes. When an element's style holds font-size, color or both, it parses the
 * values into a SpanStyle. It stores that style under the element's qualified name in the map of
 * the RichTextTagHandler passed to the constructor. Every call returns null, and any exception is
 * logged and swallowed.
 */
package com.obratec.ting.android.host.view.richtext;

import android.graphics.Color;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

class StyleAttributeHandler implements InvocationHandler {

    StyleAttributeHandler(RichTextTagHandler handler) {
        super();
        this.tagHandler = handler;
    }

    RichTextTagHandler tagHandler;
    private void putDeque(String name,SpanStyle style){
        // A later element with the same tag name replaces the earlier entry.
        tagHandler.styleDeque.put(name,style);
    }
    @Override
    public Object invoke(Object arg0, Method method, Object[] args) throws Throwable {
        try {
            if ("startElement".equals(method.getName())) {
                if (args != null && args.length >= 4) {
                    Attributes attr = (Attributes) args[3];
                    if (attr != null) {
                        //args 0 1对应的方法startElement的uri,local字段，所以2,3对应的qName和属性
                        String tag = (String)args[2];
                        if (tag != null) {
                            String style = attr.getValue("", "style");
                            if (style != null) {
                                // With both properties present, the first part is taken as the
                                // size only if it ends in px. For example,
                                // "font-size:14px;color:#ff0000" gives size 14 and that color;
                                // otherwise the two parts are read in swapped order.
                                if (style.contains("font-size:") && style.contains("color:")) {
                                    String[] strArray = style.split(";");
                                    if (strArray.length > 1) {
                                        //px
                                        if(strArray[0].endsWith("px")) {
                                            putDeque(tag,new SpanStyle(getFontSize(strArray[0]),getFontColor(strArray[1]),tag));
                                        }else {
                                            putDeque(tag,new SpanStyle(getFontSize(strArray[1]),getFontColor(strArray[0]),tag));
                                        }
                                    }
                                } else if (style.startsWith("font-size:")) {
                                    // Only a size is present, so the color is stored as -1.
                                    putDeque(tag,new SpanStyle(getFontSize(style),-1,tag));
                                }  else if (style.startsWith("color:")) {
                                    // Only a color is present, so the size is stored as 0.
                                    putDeque(tag,new SpanStyle(0,getFontColor(style),tag));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private int getFontColor(String colorText) {
        // Returns -1 when nothing follows the prefix or parsing throws NumberFormatException; any
        // other exception reaches the catch in invoke, and no style is stored for that tag.
        int color = -1;
        String[] colorArray = colorText.split("color:");
        if (colorArray.length > 1) {
            try {
                color = Color.parseColor(colorArray[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    private int getFontSize(String sizeText) {
        // Accepts only values ending in px: "font-size:16px" gives 16, while other units or a bad
        // number give 0.
        int size = 0;
        String[] sizeArray = sizeText.split("font-size:");
        if (sizeArray.length > 1 && sizeArray[1].endsWith("px")) {
            try {
                size = Integer.parseInt(sizeArray[1].replace("px", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

}
