/*
 * Static shortcut that returns a LifecycleRegistryOwner's Lifecycle through its getLifecycle
 * method.
 */
package androidx.lifecycle;

import androidx.annotation.NonNull;

public final class OooooOO_2 {

    @NonNull
    public static Lifecycle O0O0Ooo(LifecycleRegistryOwner lifecycleRegistryOwner) {
        return lifecycleRegistryOwner.getLifecycle();
    }
}
