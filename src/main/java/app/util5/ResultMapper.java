/*
 * Provides a shared function object whose invoke casts its argument and returns AbUrls.mapPair of
 * it.
 */
package app.util5;

import mo0.l_2;
import zn0.q_2;

class ResultMapper implements l_2 {
    public static final ResultMapper INSTANCE = new ResultMapper();

    public ResultMapper() {
    }

    @Override
    public Object invoke(Object p1) {
        return AbUrls.mapPair((q_2) p1);
    }
}
