/*
 * Each subclass fixes its command key in the constructor and fills the string map through put or
 * setParams. CommandClient sends the key together with getJsonArg's text.
 */
package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A command to the vivo game-service app: a command key and string parameters, sent as JSON.
 */
public abstract class BaseCommand {
    private final int commandKey;
    protected final HashMap<String, String> params = new HashMap<String, String>();

    protected BaseCommand(int commandKey) {
        this.commandKey = commandKey;
    }

    public int getCommandKey() {
        return commandKey;
    }

    /**
     * HashMap has no fixed key order, so the order of the JSON fields may vary between runs.
     */
    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    /**
     * A key that is already present is replaced by the map's value.
     */
    public void setParams(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    protected void put(String key, Object value) {
        params.put(key, value == null ? null : String.valueOf(value));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + commandKey + ")" + params;
    }
}
