package com.vivo.unionsdk.call.handler;

public interface CallHandler {
}
