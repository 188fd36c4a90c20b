/*
 * One step of a RequestChain that turns a pre-request into a result.
 */
package com.obratec.prerequest;

public interface PreRequestInterceptor {
    PreRequestResult intercept(RequestChain chain);
}
