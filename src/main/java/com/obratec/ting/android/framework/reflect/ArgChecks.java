/*
 * Throws IllegalArgumentException with a String.format-built message whenever the checked
 * condition is false.
 */
package com.obratec.ting.android.framework.reflect;

/*package*/ class ArgChecks {

    static void checkArgument(boolean expression, String errMsgTemplate, Object... errMsgArgs) {
        if (!expression) throw new IllegalArgumentException(String.format(errMsgTemplate, errMsgArgs));
    }

}
