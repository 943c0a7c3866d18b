// Stand-in for the Pangle mediation SDK's Result (com.bykv.vk.openvk.api.proto): the outcome of a bridge call.
package com.bykv.vk.openvk.api.proto;

public interface Result {

    int code();

    boolean isSuccess();

    String message();

    ValueSet values();
}
