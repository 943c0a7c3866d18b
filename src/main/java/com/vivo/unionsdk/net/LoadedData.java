package com.vivo.unionsdk.net;

import java.util.Map;

/**
 * A parsed server reply: its result code, its data text and, for config replies, a key/value map.
 */
public class LoadedData {
    private int code;
    private String data;
    private Map<String, String> map;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
