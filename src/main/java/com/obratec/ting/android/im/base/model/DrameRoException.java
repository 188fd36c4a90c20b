/*
 * Checked exception type that the IM core code throws, with an optional message.
 */
package com.obratec.ting.android.im.base.model;

/**
 * IMCore 抛出的异常均为 DrameRoException
 *
 */
public class DrameRoException extends Exception {
    public DrameRoException() {
        super();
    }

    public DrameRoException(String msg) {
        super(msg);
    }
}
