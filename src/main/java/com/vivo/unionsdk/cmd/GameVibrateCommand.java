/*
 * Command key 14; setEffectID stores the effect id as text under effectId.
 */
package com.vivo.unionsdk.cmd;

public class GameVibrateCommand extends BaseCommand {
    public GameVibrateCommand() {
        super(14);
    }

    public void setEffectID(int effectID) {
        put("effectId", effectID);
    }
}
