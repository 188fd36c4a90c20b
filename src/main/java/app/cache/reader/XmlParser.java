/*
 * Converts XML text into nested maps by walking a pull parser. extractEntries loops over the
 * top-level events, and at each start tag parseElement recursively consumes that element and all
 * its descendants up to its own end tag. Each element becomes a map holding its tag under "name",
 * its attributes under "attr", its concatenated text under "text" and its children under
 * "child_1", "child_2" and so on, in document order. Both methods share the one parser field,
 * which setInput re-arms on each call, and debug events are logged only when the logger field is
 * non-null.
 */
package app.cache.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Xml;

import app.install.PluginHandler;
import util.log.Logger2;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser implements PluginHandler {

    private static final String TAG = "g";
    /**
     * Text that starts with this exact declaration is accepted by canHandle whatever its last
     * character is.
     */
    private static String XML_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    private Logger2 logger;
    /**
     * The first and last characters that XML text must have when it does not start with the
     * declaration.
     */
    private Pair<String, String> delimiters = new Pair<>("<", ">");
    public XmlPullParser parser = Xml.newPullParser();

    @Override
    public boolean canHandle(Context context, String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        if (data.startsWith(XML_HEADER)) {
            return true;
        }
        // The empty check above guarantees at least one character here; no trimming is done, so "
        // <a/>" with a leading space is rejected.
        String first = data.substring(0, 1);
        String last = data.substring(data.length() - 1);
        // For example, "<a/>" passes, while "<a/>\n" fails because its last character is a
        // newline.
        return TextUtils.equals(delimiters.first, first)
                && TextUtils.equals(delimiters.second, last);
    }

    @Override
    public Map<String, Object> extractEntries(Context context, String content) throws Exception {
        // setInput resets the parser, so each call starts at START_DOCUMENT whatever state an
        // earlier call left behind.
        parser.setInput(new StringReader(content));
        int type = parser.getEventType();
        Map<String, Object> rootMap = new HashMap<>();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_DOCUMENT: {
                    Logger2 l = logger;
                    if (l != null) {
                        l.debug(TAG, "START_DOCUMENT");
                    }
                    break;
                }
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();
                    // parseElement returns with the parser on this element's end tag, so the
                    // next() below moves past it. Every top-level start tag writes into the same
                    // rootMap, so a later one would overwrite the keys of an earlier one.
                    parseElement(tagName, rootMap, parser);
                    break;
                case XmlPullParser.END_TAG: {
                    Logger2 l = logger;
                    if (l != null) {
                        l.debug(TAG, "END_TAG");
                    }
                    break;
                }
                case XmlPullParser.END_DOCUMENT: {
                    Logger2 l = logger;
                    if (l != null) {
                        l.debug(TAG, "END_DOCUMENT");
                    }
                    break;
                }
            }
            type = parser.next();
        }
        return rootMap;
    }

    /**
     * 解析标签元素
     */
    private void parseElement(String tag, Map<String, Object> elementMap, XmlPullParser parser) throws IOException, XmlPullParserException {
        // Attributes are copied into a fresh map now, because the attribute accessors only
        // describe the current start tag and become invalid once the parser moves on.
        int attributeCount = parser.getAttributeCount();
        Map<String, Object> attributes = new HashMap<>();
        for (int i = 0; i < attributeCount; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            attributes.put(name, value);
        }
        elementMap.put("name", tag);
        elementMap.put("attr", attributes);
        // On a START_TAG event getText() is normally null, so the text entry is filled from the
        // TEXT events that follow.
        String text = parser.getText();
        elementMap.put("text", text);
        //parse child node
        int subIndex = 0;
        // This is the depth of the element's own start tag, and the end tag at this same depth is
        // the one that ends the loop below.
        int depth = parser.getDepth();
        int eventType;
        // Example: for <a x="1">hi<b/></a> the map gets name a, attr {x=1}, text hi, and child_1
        // holding name b, an empty attr map and null text.
        while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
            // End tags of nested elements are deeper, so they fall through to the switch, which
            // ignores them.
            if (parser.getDepth() <= depth && eventType == XmlPullParser.END_TAG) {
                break;
            }
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String subTag = parser.getName();
                    Map<String, Object> childMap = new HashMap<>();
                    // Pre-increment numbers the children from 1, and the child map is linked in
                    // before the recursion fills it.
                    elementMap.put("child_" + ++subIndex, childMap);
                    parseElement(subTag, childMap, parser);
                    break;
                case XmlPullParser.TEXT:
                    Object prevText = elementMap.get("text");
                    // Text between children is appended as well, so whitespace and line breaks
                    // between child tags end up in this element's text.
                    elementMap.put("text", prevText == null ? parser.getText() : prevText + parser.getText());
                    break;
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.END_DOCUMENT:
                    break;
            }
        }
    }
}
