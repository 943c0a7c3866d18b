/*
 * Wraps SharedPreferences with static helpers that store and read values by their runtime type,
 * and that remove, clear, test or list entries. Each helper opens a private preferences file by
 * name. Writes hand the editor to ApplyCompat, which calls an Editor method found by reflection
 * when there is one and otherwise commits synchronously.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PrefsUtils {

    public static final String FILE_NAME = null;

    public static class ApplyCompat {

        /**
         * Resolved once when ApplyCompat is first initialized; null means the method was not
         * found, and every apply call then commits instead.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private ApplyCompat() {
        }

        /**
         * Looks up a public no-argument Editor method by name; NoSuchMethodException is swallowed
         * and reported as null.
         */
        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class
                        .getMethod(
                                OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 77)
                        );
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * 能反射到提交方法时用它提交，否则退回 commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            // Reflection errors, including an exception thrown inside the invoked method, are
            // ignored and fall through to commit, so the edit is still written.
            if (sApplyMethod != null) {
                try {
                    sApplyMethod.invoke(editor, new Object[0]);
                    return;
                } catch (IllegalArgumentException | IllegalAccessException |
                         InvocationTargetException ignored) {
                }
            }
            editor.commit();
        }
    }

    /**
     * Picks the typed putter from value's runtime class; any other non-null type is stored as its
     * toString(), so a Double 3.5 becomes the string "3.5". A null value writes nothing, but the
     * empty edit is still applied.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 115), Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            Object other = value;
            if (other != null) {
                editor.putString(key, other.toString());
            }
        }
        ApplyCompat.apply(editor);
    }

    /**
     * The default's runtime class selects the getter, so it must be non-null and one of the five
     * handled types, otherwise null is returned; a Double default returns null even when an entry
     * exists. A stored entry whose type differs from the default's makes SharedPreferences throw
     * ClassCastException.
     */
    public static Object get(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 136), Context.MODE_PRIVATE);
        if (value instanceof String) {
            return sharedPreferences.getString(key, (String) value);
        }
        if (value instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) value);
        }
        if (value instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) value);
        }
        if (value instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) value);
        }
        if (value instanceof Long) {
            return Long.valueOf(sharedPreferences.getLong(key, (Long) value));
        }
        return null;
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 18), Context.MODE_PRIVATE).edit();
        editor.clear();
        ApplyCompat.apply(editor);
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 100), Context.MODE_PRIVATE).edit();
        editor.remove(key);
        ApplyCompat.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 232), Context.MODE_PRIVATE).contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        return context.getSharedPreferences(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 48), Context.MODE_PRIVATE).getAll();
    }
}
