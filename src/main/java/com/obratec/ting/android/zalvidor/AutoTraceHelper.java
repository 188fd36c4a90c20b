package com.obratec.ting.android.zalvidor;

/**
 * Helpers for the automatic trace. DataWrap carries a list item's data together with its
 * position, so an event's properties can be read from the item and "data.index" answered.
 */
public class AutoTraceHelper {

    public static class DataWrap {
        private final int index;
        private final Object data;

        public DataWrap(int index, Object data) {
            this.index = index;
            this.data = data;
        }

        public int getIndex() {
            return index;
        }

        public Object getData() {
            return data;
        }
    }
}
