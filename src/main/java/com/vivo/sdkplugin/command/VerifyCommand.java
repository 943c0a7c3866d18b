package com.vivo.sdkplugin.command;

import com.vivo.unionsdk.cmd.BaseCommand;

/**
 * Asks the service app to verify the purchase (app id, sign, order and token in the parameters).
 */
public class VerifyCommand extends BaseCommand {
    public VerifyCommand() {
        super(26);
    }
}
