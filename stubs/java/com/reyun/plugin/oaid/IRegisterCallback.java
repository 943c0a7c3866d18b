// Stand-in for the Reyun OAID plugin's registration callback.
package com.reyun.plugin.oaid;

public interface IRegisterCallback {
    void onComplete(String oaid, Exception error);
}
