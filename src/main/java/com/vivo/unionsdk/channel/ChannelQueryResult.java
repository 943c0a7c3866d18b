package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.LoadedData;

/**
 * The server's check of the game's channel id: the reply status (200 when the check ran),
 * the channel id it knows and whether the channel is confirmed.
 */
public class ChannelQueryResult extends LoadedData {
    private int status;
    private String channelId;
    private boolean flag;

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isValid() {
        return status == 200;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
