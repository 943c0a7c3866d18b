/*
 * Base for SDK modules: subclasses supply init and reInit, each with a public flag.
 */
package app.sdk.core;

import android.content.Context;

public abstract class SdkModule {

    public boolean isExecInit = false;
    public boolean isExecReInit = false;

    abstract public void init(Context context);

    abstract public void reInit(Context context);
}
