/*
 * Escapes text for a JS string literal between single or double quotes. It writes backslash, both
 * quote kinds, newline, carriage return, tab and the separators U+2028 and U+2029 as backslash
 * sequences, and copies every other char unchanged. A null input gives null back.
 */
package app.web;

/**
 * Escapes text so that it can stand inside a quoted JS string.
 */
public class JsStringEscaper {

    public static String escape(String content) {
        if (content == null) {
            return null;
        }
        // The 16 spare chars cover a few escapes; the builder grows past that if needed, e.g. a'b
        // becomes a\'b, four chars from three.
        StringBuilder sb = new StringBuilder(content.length() + 16);
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
