/*
 * Config for one pre-request: the URL to fetch and a regexp.
 */
package com.obratec.prerequest;

import androidx.annotation.Keep;

@Keep
public class RequestItemConfig {
    String regexp;
    String url;
}
