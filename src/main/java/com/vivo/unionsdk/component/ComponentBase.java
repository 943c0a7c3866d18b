package com.vivo.unionsdk.component;

/**
 * A manifest component (activity, service, receiver or meta-data entry) by its name.
 */
public class ComponentBase {
    private final String name;

    public ComponentBase(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
