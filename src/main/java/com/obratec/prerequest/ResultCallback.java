/*
 * Delivers a stored or later pre-request result to the consumer that asked.
 */
package com.obratec.prerequest;

public interface ResultCallback {
    void onSuccess(PreRequestResult result);

    void onError(int code, String msg);
}
