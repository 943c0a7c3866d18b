/*
 * Finds fields and methods by name and invokes methods reflectively. Missing input, failed lookups
 * and failed invocations give null instead of throwing, and caught exceptions are printed.
 */
package app.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * When accessible is false, an inaccessible method is opened with setAccessible before the
     * call. An exception thrown inside the method also yields null, so callers cannot tell it
     * apart from a method that returned null. Other exceptions, such as a bad argument, still
     * propagate.
     */
    public static Object invokeMethod(Object owner, Method method, boolean accessible, Object... args) {
        if (null == owner || null == method) {
            return null;
        }
        try {
            if (!accessible && !method.isAccessible()) {
                method.setAccessible(true);
            }
            return method.invoke(owner, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * accessible=true uses getField, which finds public fields including inherited ones. false
     * uses getDeclaredField, which finds a field of any visibility declared on this class only.
     */
    public static Field getFieldByName(Class clazz, String filedName, boolean accessible) {
        if (clazz == null || TextUtils.isEmpty(filedName)) {
            return null;
        }

        Field field;
        try {
            if (accessible) {
                field = clazz.getField(filedName);
            } else {
                field = clazz.getDeclaredField(filedName);
            }
        } catch (NoSuchFieldException e) {
            field = null;
            e.printStackTrace();
        }
        return field;
    }

    /**
     * Same split as getFieldByName. parameterTypes must match the declared signature exactly for
     * the lookup to succeed.
     */
    public static Method getMethodByName(Class clazz, String methodName, boolean accessible, Class... parameterTypes) {
        if (null == clazz || TextUtils.isEmpty(methodName)) {
            return null;
        }

        Method method;
        try {
            if (accessible) {
                method = clazz.getMethod(methodName, parameterTypes);
            } else {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
            }
        } catch (NoSuchMethodException e) {
            method = null;
            e.printStackTrace();
        }

        return method;
    }
}
