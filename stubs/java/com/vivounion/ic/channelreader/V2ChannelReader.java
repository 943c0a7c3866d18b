// Stand-in for vivo's APK channel reader library (outside code). A v2-signed APK keeps its
// channel in the APK Signing Block under the library's own id, which this stand-in does not know:
// the read reports that as its error.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public final class V2ChannelReader {
    private V2ChannelReader() {
    }

    public static ChannalInfo readChannl(File apk, String packageName) {
        return new ChannalInfo(null, new UnsupportedOperationException("v2 channel block not readable: " + apk));
    }
}
