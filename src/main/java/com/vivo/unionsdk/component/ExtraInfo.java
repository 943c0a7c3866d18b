package com.vivo.unionsdk.component;

/**
 * A meta-data entry of the manifest: its name and the value the SDK expects ("" for any).
 */
public class ExtraInfo extends ComponentBase {
    private final String value;

    public ExtraInfo(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
