/*
 * A callback that is told an activity's new life-cycle state as an int.
 */
package com.vivo.unionsdk.login.state;

public interface ActivityStateListener {
    void onStateChanged(int state);
}
