/*
 * Adapts the two-argument p_2 interface to AppHub.notifyBalanceUpdate; an argument of the wrong
 * type throws ClassCastException at the cast.
 */
package app.functional.bridge;

import mo0.p_2;

class NotifyBalanceUpdateFunction implements p_2 {
    public static final NotifyBalanceUpdateFunction INSTANCE = new NotifyBalanceUpdateFunction();

    public NotifyBalanceUpdateFunction() {
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return AppHub.notifyBalanceUpdate((BalanceListener) arg1, (BalanceUpdate) arg2);
    }
}
