/*
 * Throws NullPointerException when the varargs array itself or any element in it is null;
 * otherwise it returns without effect.
 */
package com.vivo.mobilead.diskcache;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkNotNull(Object... values) {
        if (values == null) {
            throw new NullPointerException();
        }
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
        }
    }
}
