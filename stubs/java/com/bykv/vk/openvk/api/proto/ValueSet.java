// Stand-in for the Pangle mediation SDK's ValueSet (com.bykv.vk.openvk.api.proto): a typed key-value set.
package com.bykv.vk.openvk.api.proto;

import java.util.Set;

public interface ValueSet {

    interface ValueGetter<T> {
        T get();
    }

    String stringValue(int key);

    String stringValue(int key, String defaultValue);

    int size();

    int intValue(int key);

    int intValue(int key, int defaultValue);

    boolean booleanValue(int key);

    boolean booleanValue(int key, boolean defaultValue);

    long longValue(int key);

    long longValue(int key, long defaultValue);

    float floatValue(int key);

    float floatValue(int key, float defaultValue);

    double doubleValue(int key);

    <T> T[] arrayValue(int key, Class<T> elementType);

    <T> T objectValue(int key, Class<T> clz);

    boolean isEmpty();

    boolean containsKey(int key);

    Set<Integer> keys();
}
