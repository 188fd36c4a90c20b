/*
 * Supplies the request configs for a pre-request id taken from a page URL.
 */
package com.obratec.prerequest;

import java.util.List;

public interface RequestConfigProvider {
    List<RequestItemConfig> getRequestItems(String prerequestId);
}
