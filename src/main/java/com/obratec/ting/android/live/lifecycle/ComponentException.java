/*
 * Unchecked exception that only carries a message string.
 */
package com.obratec.ting.android.live.lifecycle;

public class ComponentException extends RuntimeException {

    public ComponentException(String s) {
        super(s);
    }
}
