// Stand-in for androidx.lifecycle.LifecycleRegistryOwner (lifecycle-runtime, served only as an AAR).
package androidx.lifecycle;

public interface LifecycleRegistryOwner extends LifecycleOwner {
}
