package com.selrano.uim.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The result element of a UIM answer: the signed-in user, or the errors of a refused call.
 */
public class Result {

    private long id;

    private String name;

    private String location;

    private boolean valid;

    private String token;

    private final Map<String, String> errors = new LinkedHashMap<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void addError(String key, String value) {
        errors.put(key, value);
    }

    /**
     * Error messages keyed by field, in the order the answer gives them.
     */
    public Map<String, String> getErrors() {
        return errors;
    }
}
