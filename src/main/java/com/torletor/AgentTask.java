/*
 * A Runnable that keeps a SocialManager, a String key and a ShareApi, all fixed in the
 * constructor, as the only Java input to its native run.
 */
package com.torletor;

import android.support.util.wnVv;

import com.sdk.share.ShareApi;

public class AgentTask implements Runnable {
    public final ShareApi agent;
    public final SocialManager manager;
    public final String key;

    static {
        wnVv.classes2Init0(508);
    }

    public AgentTask(SocialManager socialManager, String str, ShareApi shareApi) {
        this.manager = socialManager;
        this.key = str;
        this.agent = shareApi;
    }

    @Override
    public native void run();
}
