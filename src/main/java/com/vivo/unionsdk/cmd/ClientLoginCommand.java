/*
 * Command key 2; requestSign goes as the text "true" or "false", beside openId.
 */
package com.vivo.unionsdk.cmd;

public class ClientLoginCommand extends BaseCommand {
    public ClientLoginCommand() {
        super(2);
    }

    public void setCommandParams(String openId, boolean requestSign) {
        put("openId", openId);
        put("requestSign", requestSign);
    }
}
