/*
 * Adapts the one-argument l_2 interface to ComponentManager.lookup, casting its argument to
 * String; a non-String argument throws ClassCastException.
 */
package app.functional.bridge;

import mo0.l_2;

class StringLookupFunction implements l_2 {
    public static final StringLookupFunction INSTANCE = new StringLookupFunction();

    public StringLookupFunction() {
    }

    @Override
    public Object invoke(Object arg1) {
        return ComponentManager.lookup((String) arg1);
    }
}
