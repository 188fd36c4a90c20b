/*
 * Holds a fixed public array of eleven uppercase property name strings; the array reference is
 * final, but callers can still replace its elements.
 */
package com.evvemex.liveness;

public class BuildProperties2 {
	  public static final String[] propertyNames = {         
            "RO_SECURE", "RO_HARDWARE", "RO_BUILD_FLAVOR",         
            "RO_BUILD_TAGS", "RO_BUILD_TYPE", "RO_PRODUCT_MODEL",         
            "RO_PRODUCT_MANUFACTURER", "RO_PRODUCT_BOARD", "RO_BOARD_PLATFORM",         
            "GSM_VERSION_BASEBAND", "RO_Build_FINGERPRINT"
    };

}
