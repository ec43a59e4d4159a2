package com.gigya.socialize;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Gigya's key-value object (the sign-in service can't be had here).
 */
public class GSObject {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public boolean getBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public String getString(String key) throws GSKeyNotFoundException {
        if (!values.containsKey(key)) {
            throw new GSKeyNotFoundException(key);
        }
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : value.toString();
    }

    /** A copy with the same keys and values. */
    public GSObject copy() {
        GSObject copy = new GSObject();
        copy.values.putAll(values);
        return copy;
    }
}
