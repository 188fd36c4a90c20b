package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's id supplier (the device's advertising ids). */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
