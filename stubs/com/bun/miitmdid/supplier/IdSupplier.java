package com.bun.miitmdid.supplier;

/**
 * Stand-in for the OAID SDK (not served): the ids a supported device gives.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
