/*
 * Command key 3; the int reason is sent as its decimal text.
 */
package com.vivo.unionsdk.cmd;

public class ClientRequestLogoutCommand extends BaseCommand {
    public ClientRequestLogoutCommand() {
        super(3);
    }

    public void setCommandParams(int reason) {
        put("reason", reason);
    }
}
