/*
 * Command key 8; every argument becomes text, for example fullScreen true is sent as "true".
 */
package com.vivo.unionsdk.cmd;

public class ShowAssitViewCommand extends BaseCommand {
    public ShowAssitViewCommand() {
        super(8);
    }

    public void setCommandParams(int left, int width, boolean isFullScreen, String skin) {
        put("left", left);
        put("width", width);
        put("fullScreen", isFullScreen);
        put("skin", skin);
    }
}
