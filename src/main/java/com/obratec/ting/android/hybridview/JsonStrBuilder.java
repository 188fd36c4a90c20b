/*
 * Builds JSON object text by string concatenation, writing names and values verbatim with no
 * escaping, so quotes inside them pass through unchanged. ObjBuilder accumulates "name":value,
 * pairs each followed by a comma and end() drops the last comma and closes the brace. Values are
 * written raw or quoted by type, and strings that start with { or [ are written raw as nested
 * JSON.
 */
package com.obratec.ting.android.hybridview;

import android.text.TextUtils;

public class JsonStrBuilder {


    public static ObjBuilder object(String parent) {
        return new ObjBuilder(parent);
    }

    public static ObjBuilder object() {
        return new ObjBuilder();
    }

    public static class ObjBuilder {

        private StringBuilder buffer;

        public ObjBuilder() {
            buffer = new StringBuilder();
            appendOpenBrace();
        }

        /**
         * Takes an initial capacity for the buffer; NativeResponse sizes it from the data length.
         */
        public ObjBuilder(int size) {
            buffer = new StringBuilder(size);
            appendOpenBrace();
        }

        private void appendOpenBrace() {
            buffer.append("{");
        }

        /**
         * Takes alternating names and values; an odd count throws IllegalArgumentException. Pairs
         * with a null or empty name or a null value are skipped. Only Integer, Long and text
         * starting with { or [ are written raw, unlike put, which also leaves Float, Double and
         * Boolean raw. Example: toJsonStr("a", 1, "b", "x", "c", null) gives {"a":1,"b":"x"}.
         */
        public static String toJsonStr(Object... params) {
            StringBuilder builder = null;
            String _value = "";
            if(params == null || params.length < 0 || params.length % 2 > 0) {
                throw new IllegalArgumentException();
            }
            int count = params.length / 2;
            builder = new StringBuilder();
            builder.append("{");
            for(int i = 0; i < count; i++){
                if(params[i*2] == null || TextUtils.isEmpty(params[i*2].toString())){
                    continue;
                }
                if(params[i*2 + 1] == null){
                    continue;
                }
                _value = String.valueOf(params[i*2 + 1]);
                builder.append("\"");
                builder.append(params[i*2]);
                builder.append("\"");
                builder.append(":");
                if(Integer.class.isInstance((params[i*2 + 1])) || Long.class.isInstance((params[i*2 + 1])) || _value.startsWith("{") || _value.startsWith("[")){
                    builder.append(_value);
                }else {
                    builder.append("\"");
                    builder.append(_value);
                    builder.append("\"");
                }
                builder.append(",");
            }
            // 去掉末尾的逗号，没有写入任何键值时保留左括号
            if(builder.length() > 1){
                builder.delete(builder.length() - 1, builder.length());
            }
            builder.append("}");
            return builder.toString();
        }

        /**
         * A buffer of length 1 holds only "{" and yields "{}"; otherwise the trailing comma from
         * the last put is replaced by "}". The buffer is emptied afterwards, leaving no opening
         * brace for further puts.
         */
        public String end() {
            if (buffer.length() == 1) {
                buffer.append("}");
            } else {
                buffer.delete(buffer.length() - 1, buffer.length()).append("}");
            }
            String result = buffer.toString();
            buffer.delete(0, buffer.length());
            return result;
        }

        /**
         * Example: put("n", 2.5) appends "n":2.5, while a null value becomes the quoted text
         * "null" and put("s", "{x") is appended raw because it starts with a brace.
         */
        public void put(String name, Object value) {
            buffer.append("\"").append(name).append("\"").append(":");
            String _value = String.valueOf(value);
            if(Integer.class.isInstance(value) || Long.class.isInstance(value) || _value.startsWith("{") || _value.startsWith("[")
                || Float.class.isInstance(value) || Double.class.isInstance(value) || Boolean.class.isInstance(value)){
                buffer.append(value);
            }else {
                buffer.append("\"").append(value).append("\"");
            }
            buffer.append(",");
        }

        /**
         * Always quotes the value, e.g. putString("n", 5) appends "n":"5".
         */
        public void putString(String name, Object value) {
            buffer.append("\"").append(name).append("\"").append(":");
            String _value = String.valueOf(value);
            buffer.append("\"").append(_value).append("\"");
            buffer.append(",");
        }

        /**
         * Continues an existing object: the text must start with { and end with }, or
         * IllegalArgumentException is thrown (an empty string fails on charAt first). Example:
         * {"a":1} becomes {"a":1, ready for more puts, while {} becomes { with no comma.
         */
        public ObjBuilder(String parent) {
            buffer = new StringBuilder(parent);
            if (parent.charAt(0) != '{' ||
                    parent.charAt(parent.length() - 1) != '}') {
                throw new IllegalArgumentException();
            }
            buffer.delete(buffer.length() - 1, buffer.length());
            if (buffer.length() > 1) {
                buffer.append(",");
            }
        }
    }
}
