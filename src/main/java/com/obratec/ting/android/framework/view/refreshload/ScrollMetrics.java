package com.obratec.ting.android.framework.view.refreshload;

/**
 * Interface exposing two int values, a scroll offset and a range.
 */
public interface ScrollMetrics {
    int getOffset();
    int getRange();
}
