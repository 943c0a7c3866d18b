package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/**
 * Asks the service app to open one of its pages (sign-in, pay, exit...) over the game's activity.
 */
public class JumpCommand extends BaseCommand {
    private final Activity activity;
    private final int jumpType;

    public JumpCommand(Activity activity, int jumpType, Map<String, String> params) {
        super(25);
        this.activity = activity;
        this.jumpType = jumpType;
        put("jumpType", jumpType);
        setParams(params);
    }

    public Activity getActivity() {
        return activity;
    }

    public int getJumpType() {
        return jumpType;
    }
}
