package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Stand-in for the OAID SDK (not served): called once the ids are known.
 */
public interface IIdentifierListener {
    void OnSupport(boolean support, IdSupplier supplier);
}
