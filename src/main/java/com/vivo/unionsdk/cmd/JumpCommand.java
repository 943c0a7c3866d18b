package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/**
 * Asks the service app to open one of its pages (sign-in, pay, exit...) over the game's activity.
 */
public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int jumpType, Map<String, String> params) {
        super(25);
        put("jumpType", jumpType);
        setParams(params);
    }
}
