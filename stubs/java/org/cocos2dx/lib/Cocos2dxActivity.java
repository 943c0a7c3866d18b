// Stand-in for the Cocos2d-x engine's host activity, which the project does not hold.
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {

    /** The engine renders the game into the view returned here. */
    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
