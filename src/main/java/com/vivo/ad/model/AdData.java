package com.vivo.ad.model;

/**
 * An ad shown as a native card: the ad itself, with its card's special parameters and the
 * install state the card shows.
 */
public class AdData extends AdItem2 {
    private SpecialParams specialParams;
    private int installState;

    public SpecialParams getSpecialParams() {
        return specialParams;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }
}
