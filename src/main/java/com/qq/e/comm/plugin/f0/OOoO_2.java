package com.qq.e.comm.plugin.f0;

/**
 * Holder of the GDT view-event listener type that dynamic.model.ViewEventListener extends. No
 * caller names a member of it.
 */
public final class OOoO_2 {

    private OOoO_2() {
    }

    public interface OooooOO_2 {
    }
}
