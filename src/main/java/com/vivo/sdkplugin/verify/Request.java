package com.vivo.sdkplugin.verify;

/**
 * A request going through the verification steps; a step that passes calls {@link #proceed()}.
 */
public interface Request {
    void proceed();
}
