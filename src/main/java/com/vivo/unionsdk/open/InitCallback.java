package com.vivo.unionsdk.open;

/** Given to the SDK in {@link VivoConfigInfo} and handed on to the client at its start. */
public interface InitCallback {
}
