/*
 * Adapts the no-argument a_2 interface by returning whatever HexUtil.create() gives on each call.
 */
package app.functional.bridge;

import mo0.a_2;

class NoArgFunction implements a_2 {
    public static final NoArgFunction INSTANCE = new NoArgFunction();

    public NoArgFunction() {
    }

    @Override
    public Object invoke() {
        return HexUtil.create();
    }
}
