/*
 * Command key 23; it passes the code and params strings through unchanged as two entries.
 */
package com.vivo.unionsdk.cmd;

public class VivoUnionCommand extends BaseCommand {
    public VivoUnionCommand() {
        super(23);
    }

    public void setCommandParams(String code, String commandParams) {
        put("code", code);
        put("params", commandParams);
    }
}
