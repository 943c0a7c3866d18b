/*
 * Sends debug messages to Logger only while the static flag is true; otherwise each call returns
 * at once.
 */
package com.vivo.mobilead.device;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import log.Logger;

public final class DeviceLogger {

    private static boolean enabled = false;

    public static void log( Object o ) {
        if( !enabled ) return;
        // Null is replaced by a decoded placeholder, so toString cannot throw.
        if( o == null ) o = StringDecoder2.decode( new byte[]{}, 124 );
        String message = o.toString();
        Logger.debug( StringDecoder.decode( new byte[]{}, 179 ), message );
    }
}
