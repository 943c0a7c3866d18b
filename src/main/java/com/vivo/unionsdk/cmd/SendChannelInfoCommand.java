/*
 * Command key 22, carrying the channel id under channelId.
 */
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand extends BaseCommand {
    public SendChannelInfoCommand() {
        super(22);
    }

    public void setParams(String channelId) {
        put("channelId", channelId);
    }
}
