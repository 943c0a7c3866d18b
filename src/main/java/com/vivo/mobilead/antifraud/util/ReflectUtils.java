package com.vivo.mobilead.antifraud.util;

import java.lang.reflect.Field;

/**
 * Reflection on classes named at run time.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    public static Field[] getFields(String className) throws ClassNotFoundException {
        return Class.forName(className).getDeclaredFields();
    }

    /** The value of a static field. */
    public static Object getFieldValue(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }
}
