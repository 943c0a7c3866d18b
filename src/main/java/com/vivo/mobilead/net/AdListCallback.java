/*
 * Receives either the parsed list of ads or an error code and its message.
 */
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdItem2;

import java.util.List;

public interface AdListCallback {
    void onSuccess(List<AdItem2> ads);

    void onFailure(int code, String msg);
}
