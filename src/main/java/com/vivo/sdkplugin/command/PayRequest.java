package com.vivo.sdkplugin.command;

import com.vivo.unionsdk.cmd.BaseCommand;

/**
 * Asks the service app for the pay information of a verified purchase.
 */
public class PayRequest extends BaseCommand {
    public PayRequest() {
        super(27);
    }
}
