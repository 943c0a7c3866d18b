// Stand-in for the ZK ad SDK's public facade com.wrapper.ZkViewSDK (outside code): only the ad
// attribute keys and the action callback that AdViewManager and AdView take from the host app.
package com.wrapper;

import java.util.Map;

public class ZkViewSDK {

    // Keys of the attributes the host passes for an ad; the host defines them.
    public enum KEY {
    }

    // Receives the actions of an ad scene (its messages, clicks and the end of a reveal).
    public interface ActionCallBack {
        void onAction(String action, Map params);
    }
}
