/*
 * Receives a request's outcome: either a Response2, or an error code with its message.
 */
package com.vivo.mobilead.net;

import com.vivo.mobilead.model.Response2;

public interface ResponseCallback {
    void onResponse(Response2 response);

    void onError(int code, String msg);
}
