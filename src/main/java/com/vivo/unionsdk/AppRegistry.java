/*
 * Holds the host APK's declared components in four maps keyed by component name: activities,
 * trusted activities, services and receivers, plus the application meta-data. The add methods fill
 * the maps and the getters return the maps themselves.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.component.ActivityComponent;
import com.vivo.unionsdk.component.ComponentBase;

import java.util.HashMap;
import java.util.Map;

/**
 * The components the installed host APK declares, as {@code ComponentScanner} reads them.
 */
public class AppRegistry {
    /**
     * Activities and trusted activities are separate maps, filled by separate methods, so one
     * component may be in both.
     */
    private final Map<String, ActivityComponent> activities = new HashMap<String, ActivityComponent>();
    private final Map<String, ActivityComponent> trustedActivities = new HashMap<String, ActivityComponent>();
    private final Map<String, ComponentBase> services = new HashMap<String, ComponentBase>();
    private final Map<String, ComponentBase> receivers = new HashMap<String, ComponentBase>();
    private Bundle metaData;

    public void addActivity(ActivityComponent component) {
        // A second component with the same name replaces the first.
        activities.put(component.getName(), component);
    }

    public void addTrustedActivity(ActivityComponent component) {
        trustedActivities.put(component.getName(), component);
    }

    public void addService(ComponentBase component) {
        services.put(component.getName(), component);
    }

    public void addReceiver(ComponentBase component) {
        receivers.put(component.getName(), component);
    }

    public void setMetaData(Bundle metaData) {
        this.metaData = metaData;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers show here.
     */
    public Map<String, ActivityComponent> getActivities() {
        return activities;
    }

    /**
     * Returns the trusted activities added through addTrustedActivity, not the ones added through
     * addActivity.
     */
    public Map<String, ActivityComponent> getActivityMap() {
        return trustedActivities;
    }

    public Map<String, ComponentBase> getServiceMap() {
        return services;
    }

    public Map<String, ComponentBase> getReceiverMap() {
        return receivers;
    }

    /**
     * Null until setMetaData is called.
     */
    public Bundle getMetaData() {
        return metaData;
    }
}
