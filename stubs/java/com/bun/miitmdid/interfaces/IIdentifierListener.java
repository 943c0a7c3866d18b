// Stand-in for the MSA OAID SDK's result listener (the SDK is not part of this build).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
