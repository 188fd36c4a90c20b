/*
 * Receives a finished pre-request's result, or the exception that ended it.
 */
package com.obratec.prerequest;

public interface PreRequestCallback {
    void onResult(PreRequestResult result);

    void onFailure(PreRequest request, Exception e);
}
