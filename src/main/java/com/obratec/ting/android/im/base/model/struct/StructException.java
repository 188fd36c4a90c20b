/*
 * Checked exception for struct packing and unpacking, with the same four constructor forms as
 * Exception.
 */
package com.obratec.ting.android.im.base.model.struct;

public class StructException extends Exception {

    public StructException() {
    }

    public StructException(String detailMessage) {
        super(detailMessage);
    }

    public StructException(Throwable throwable) {
        super(throwable);
    }

    public StructException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
