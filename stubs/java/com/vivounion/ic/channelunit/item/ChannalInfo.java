// Stand-in for vivo's APK channel reader library (outside code): the result of one read.
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    private final String channel;
    public Exception mException;

    public ChannalInfo(String channel, Exception exception) {
        this.channel = channel;
        this.mException = exception;
    }

    /** True when a channel was read without error. */
    public boolean isRight() {
        return mException == null && channel != null && channel.length() > 0;
    }

    public String getChannel() {
        return channel;
    }
}
