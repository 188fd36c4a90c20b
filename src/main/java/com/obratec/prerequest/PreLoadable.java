/*
 * Page container whose load URL keys and starts its pre-requests.
 */
package com.obratec.prerequest;

public interface PreLoadable {
    String getLoadUrl();
}
