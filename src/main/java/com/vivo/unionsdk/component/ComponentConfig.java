/*
 * Keeps nine lists, and each add method only appends to its own list. Nothing checks entries, so
 * each list keeps insertion order and duplicates. The getters hand back the lists themselves
 * rather than copies, so anything a caller adds or removes changes this config.
 */
package com.vivo.unionsdk.component;

import java.util.ArrayList;

/**
 * What the SDK's component template asks of the host manifest, as {@link ManifestParser} reads it.
 */
public class ComponentConfig {
    /**
     * Filled by addThemedActivity and read by getActivities.
     */
    private final ArrayList<ActivityComponent> activities = new ArrayList<ActivityComponent>();
    private final ArrayList<ActivityComponent> reservedActivities = new ArrayList<ActivityComponent>();
    /**
     * Filled by addContentComponent but read by getActivityComponents, not by getActivities.
     */
    private final ArrayList<ActivityComponent> contentComponents = new ArrayList<ActivityComponent>();
    private final ArrayList<ComponentBase> services = new ArrayList<ComponentBase>();
    private final ArrayList<ComponentBase> receivers = new ArrayList<ComponentBase>();
    private final ArrayList<ExtraInfo> metaData = new ArrayList<ExtraInfo>();
    /**
     * The three name lists pair up as addStringValue with getValueNames, addStringEntry with
     * getIdNames and addStringItem with getRootNames.
     */
    private final ArrayList<String> valueNames = new ArrayList<String>();
    private final ArrayList<String> idNames = new ArrayList<String>();
    private final ArrayList<String> rootNames = new ArrayList<String>();

    /** An activity the host must declare, theme and intent filters included. */
    public void addThemedActivity(ActivityComponent component) {
        activities.add(component);
    }

    /** An activity name the host must not declare itself. */
    public void addActivity(ActivityComponent component) {
        reservedActivities.add(component);
    }

    /** A provider name the host must not declare itself. */
    public void addContentComponent(ActivityComponent component) {
        contentComponents.add(component);
    }

    public void addService(ComponentBase component) {
        services.add(component);
    }

    public void addReceiver(ComponentBase component) {
        receivers.add(component);
    }

    public void addExtraInfo(ExtraInfo info) {
        metaData.add(info);
    }

    public void addStringValue(String name) {
        valueNames.add(name);
    }

    public void addStringEntry(String name) {
        idNames.add(name);
    }

    public void addStringItem(String name) {
        rootNames.add(name);
    }

    /**
     * Returns the live list, so a change made through it is seen by every later reader.
     */
    public ArrayList<ActivityComponent> getActivities() {
        return activities;
    }

    public ArrayList<ActivityComponent> getReservedActivities() {
        return reservedActivities;
    }

    public ArrayList<ActivityComponent> getActivityComponents() {
        return contentComponents;
    }

    public ArrayList<ComponentBase> getServices() {
        return services;
    }

    public ArrayList<ComponentBase> getReceiverComponents() {
        return receivers;
    }

    public ArrayList<ExtraInfo> getMetaDataList() {
        return metaData;
    }

    public ArrayList<String> getValueNames() {
        return valueNames;
    }

    public ArrayList<String> getIdNames() {
        return idNames;
    }

    public ArrayList<String> getRootNames() {
        return rootNames;
    }
}
