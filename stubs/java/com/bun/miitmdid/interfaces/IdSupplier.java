// Stand-in for the MSA OAID SDK's identifier supplier (the SDK is not part of this build).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();

    String getVAID();
}
