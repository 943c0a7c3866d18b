/*
 * Bridge2 that keeps one AdItem listener, null until setListener.
 */
package bridge;

import ad.AdItem;

public class BaseBridge implements Bridge2 {
    public AdItem listener;

    public void setListener(AdItem listener) {
        this.listener = listener;
    }
}
