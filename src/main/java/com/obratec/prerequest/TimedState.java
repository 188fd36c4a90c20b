/*
 * Holds a request state and result plus two timestamps; isExpired reports whether their difference
 * in milliseconds exceeds the given limit.
 */
package com.obratec.prerequest;

public class TimedState {
    long startTime;
    long endTime;

    @IRequestState
    int state = 1;
    PreRequestResult result;

    public TimedState() {
        startTime = System.currentTimeMillis();
    }

    public boolean isExpired(int expiredTime) {
       return endTime - startTime > expiredTime;
    }

}
