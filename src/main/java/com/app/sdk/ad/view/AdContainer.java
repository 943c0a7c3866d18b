package com.app.sdk.ad.view;

import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;

/**
 * A view that holds ads: opened into a host, clicked, closed, and told whom to tell on close.
 */
public interface AdContainer {
    void O0O0Ooo();

    void OooooOO(CloseListener listener);

    void onClick();

    void ooO0O0OO(AdHost host);
}
