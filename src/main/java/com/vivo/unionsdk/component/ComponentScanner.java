/*
 * Builds an AppRegistry from the app's own installed APK. scan looks up the APK path through the
 * PackageManager, creates a parser object by reflection and invokes its parse method on that file.
 * It then reads fields of the returned package object. Two activity lists, services, receiver
 * names and meta-data each go to a helper that copies them into the registry, with the second
 * activity list stored as trusted. A missing package, or any reflection or cast failure, makes
 * scan return null.
 */
package com.vivo.unionsdk.component;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.AppRegistry;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ComponentScanner {
    // Reads the installed APK reflectively and collects its declared components and meta-data.
    public static AppRegistry scan(Context context) {
        Exception ex;
        ApplicationInfo info = null;
        try {
            // Flags 0 asks for no extra data. A NameNotFoundException is swallowed, so info stays
            // null and scan returns null below.
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (info == null) {
            return null;
        }
        try {
            AppRegistry registry = new AppRegistry();
            // Null types and args make createInstance call the class's no-argument constructor.
            Object instance = createInstance(ResourceStringDecoder.decode(new byte[]{}, 148), null, null);
            Method method = findMethod(instance, ResourceStringDecoder.decode(new byte[]{}, 30), File.class, Integer.TYPE);
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            // The APK path comes from sourceDir and the flags are 0. The returned object is the
            // parsed package whose fields are read below.
            Object packageData = method.invoke(instance, new File(info.sourceDir), Integer.valueOf(0));
            Field field = findField(packageData, ResourceUtils.decode(new byte[]{}, 90));
            // Both activity lists go through the same per-item extraction. The Boolean only
            // decides whether items go to the ordinary or the trusted set in the registry.
            addActivities(registry, field.get(packageData), Boolean.valueOf(false));
            Field field5 = findField(packageData, ResourceStringDecoder.decode(new byte[]{}, 226));
            addActivities(registry, field5.get(packageData), Boolean.valueOf(true));
            Field field3 = findField(packageData, ResourceUtils.decode(new byte[]{}, 50));
            addServices(registry, field3.get(packageData));
            Field field2 = findField(packageData, ResourceUtils.decode(new byte[]{}, 84));
            // The receiver field is cast to a list of strings, so each element becomes a
            // ComponentBase named by that string.
            addReceivers(registry, (ArrayList) field2.get(packageData));
            Field field4 = findField(packageData, ResourceStringDecoder.decode(new byte[]{}, 35));
            addMetaData(registry, (Bundle) field4.get(packageData));
            return registry;
        } catch (Exception e2) {
            ex = e2;
        }
        // Reached only when a lookup, invoke or cast in the try block throws. Callers get null
        // both here and for a missing package, so they cannot tell the two apart.
        LOG.e(ResourceUtils.decode(new byte[]{}, 49), ResourceUtils.decode(new byte[]{}, 64), ex);
        return null;
    }

    private static void addActivities(AppRegistry registry, Object traversable, Boolean isTrustedActivity) throws IllegalAccessException, NoSuchFieldException {
        // A null list adds nothing. Each element must carry an ActivityInfo field and a filter
        // list, otherwise the exception ends the whole scan, not just this item.
        ArrayList<Object> activities = (ArrayList) traversable;
        if (activities != null) {
            for (Object o : activities) {
                Field info1 = findField(o, ResourceUtils.decode(new byte[]{}, 221));
                ActivityInfo info = (ActivityInfo) info1.get(o);
                ActivityComponent component = new ActivityComponent(info.name);
                component.setTheme(info.theme);
                // This lookup goes through getField, so the filter field must be public, although
                // it may be inherited.
                Field intent = findDeclaredField(o, ResourceStringDecoder.decode(new byte[]{}, 235));
                ArrayList<IntentFilter> list = (ArrayList) intent.get(o);
                if (list != null) {
                    for (IntentFilter filter : list) {
                        component.addIntentFilter(filter);
                    }
                }
                if (isTrustedActivity.booleanValue()) {
                    registry.addTrustedActivity(component);
                } else {
                    registry.addActivity(component);
                }
            }
        }
    }

    private static void addServices(AppRegistry registry, Object traversable) throws IllegalAccessException, NoSuchFieldException {
        ArrayList<Object> traversables = (ArrayList) traversable;
        if (traversables != null) {
            for (Object o : traversables) {
                Field info1 = findField(o, ResourceStringDecoder.decode(new byte[]{}, 128));
                ServiceInfo info = (ServiceInfo) info1.get(o);
                // Only the service class name is kept. The rest of the ServiceInfo is dropped.
                registry.addService(new ComponentBase(info.name));
            }
        }
    }

    private static void addReceivers(AppRegistry registry, ArrayList<String> receiver) {
        if (receiver != null) {
            for (String o : receiver) {
                registry.addReceiver(new ComponentBase(o));
            }
        }
    }

    private static void addMetaData(AppRegistry registry, Bundle meta) {
        if (meta != null) {
            // A null Bundle leaves the registry's meta-data untouched instead of setting it to
            // null.
            registry.setMetaData(meta);
        }
    }

    /**
     * Resolves the class by name and calls a declared constructor, so private constructors are
     * found too. Null types selects the no-argument constructor. Null args calls it with no
     * arguments, so types and args must be given together and must match.
     */
    private static Object createInstance(String className, Class<?>[] types, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object vendorSpec = null;
        Class<?> clazz = Class.forName(className);
        Constructor<?> constructor;
        if (types == null) {
            constructor = clazz.getDeclaredConstructor(new Class[0]);
        } else {
            constructor = clazz.getDeclaredConstructor(types);
        }
        if (args == null) {
            return constructor.newInstance(new Object[0]);
        }
        vendorSpec = constructor.newInstance(args);
        return vendorSpec;
    }

    private static Field findDeclaredField(Object obj, String field) throws NoSuchFieldException {
        Field declaredField = obj.getClass().getField(field);
        declaredField.setAccessible(true);
        return declaredField;
    }

    private static Method findMethod(Object instance, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        // getDeclaredMethod searches only the object's own class, not its superclasses.
        // setAccessible lets a private method be invoked.
        Method method = instance.getClass().getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    private static Field findField(Object instance, String name) throws NoSuchFieldException {
        // getDeclaredField looks only at the object's runtime class, so a field declared in a
        // superclass raises NoSuchFieldException here.
        Field field = instance.getClass().getDeclaredField(name);
        if (field == null) {
            field = instance.getClass().getField(name);
        }
        field.setAccessible(true);
        return field;
    }
}
