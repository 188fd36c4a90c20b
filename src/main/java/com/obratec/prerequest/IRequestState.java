/*
 * Integer codes for a pre-request's loading, error and success states.
 */
package com.obratec.prerequest;

public @interface IRequestState {
    int REQUEST_LOADING = 1;
    int REQUEST_ERROR = 2;
    int REQUEST_SUCCESS = 3;
}
