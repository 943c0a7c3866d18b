/*
 * Command key 1, carrying channelId and version; a null argument is stored as null.
 */
package com.vivo.unionsdk.cmd;

public class ClientLaunchCommand extends BaseCommand {
    public ClientLaunchCommand() {
        super(1);
    }

    public void setParams(String channelId, String version) {
        put("channelId", channelId);
        put("version", version);
    }
}
