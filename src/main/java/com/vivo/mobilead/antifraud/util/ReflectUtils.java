package com.vivo.mobilead.antifraud.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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

    public static Object invokeNoArgMethod(Object target, String methodName) throws Exception {
        return invokeMethod(target, methodName, new Class[0], new Object[0]);
    }

    public static Object invokeMethod(Object target, String methodName, Class<?>[] types, Object[] args)
            throws Exception {
        Method method = target.getClass().getMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /** The value of an object's (array) field. */
    public static Object getArrayField(Object target, String fieldName) throws Exception {
        Field field = target.getClass().getField(fieldName);
        return field.get(target);
    }

    /** An object made by a static factory method of the named class. */
    public static Object createObject(String className, String factoryMethod, Class<?>[] types, Object[] args)
            throws Exception {
        Method method = Class.forName(className).getMethod(factoryMethod, types);
        return method.invoke(null, args);
    }
}
