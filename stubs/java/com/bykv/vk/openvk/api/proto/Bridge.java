// Stand-in for the Pangle mediation SDK's Bridge (com.bykv.vk.openvk.api.proto): a call interface between host and SDK.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    ValueSet values();

    <T> T call(int type, ValueSet valueSet, Class<T> houseType);
}
