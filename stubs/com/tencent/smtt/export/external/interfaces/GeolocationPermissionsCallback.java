package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: answers a location request. */
public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
