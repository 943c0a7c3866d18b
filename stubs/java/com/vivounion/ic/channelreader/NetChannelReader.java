// Stand-in for vivo's APK channel reader library (outside code): reads the installed APK's channel
// on a background thread and hands it ("" when none) to the callback.
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public final class NetChannelReader {
    private NetChannelReader() {
    }

    public static void getChannelInfo(final Context context, final String packageName, final ChannelInfoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String channel = "";
                try {
                    File apk = new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
                    ChannalInfo info = ChannelReaderUtil.readChannel(apk, packageName);
                    if (info.isRight()) {
                        channel = info.getChannel();
                    }
                } catch (Exception ignored) {
                }
                callback.onReadResult(channel);
            }
        }, "channel-reader").start();
    }
}
