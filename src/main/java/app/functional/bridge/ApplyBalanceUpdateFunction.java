/*
 * Adapts the two-argument p_2 interface to AppHub.applyBalanceUpdate, casting its arguments to
 * BalanceListener and BalanceUpdate.
 */
package app.functional.bridge;

import mo0.p_2;

class ApplyBalanceUpdateFunction implements p_2 {
    public static final ApplyBalanceUpdateFunction INSTANCE = new ApplyBalanceUpdateFunction();

    public ApplyBalanceUpdateFunction() {
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return AppHub.applyBalanceUpdate((BalanceListener) arg1, (BalanceUpdate) arg2);
    }
}
