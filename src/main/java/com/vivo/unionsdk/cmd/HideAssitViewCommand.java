/*
 * Command key 9; the long delay becomes decimal text, for example 500 gives "500".
 */
package com.vivo.unionsdk.cmd;

public class HideAssitViewCommand extends BaseCommand {
    public HideAssitViewCommand() {
        super(9);
    }

    public void setCommandParams(long delay, String source) {
        put("delay", delay);
        put("source", source);
    }
}
