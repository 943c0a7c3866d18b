package com.vivo.ad.model;

/**
 * Extra text of a card ad: its description, replaced once the app is installed.
 */
public class TextSpecialParams extends SpecialParams {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setInstalledDesc(String desc) {
        this.desc = desc;
    }
}
