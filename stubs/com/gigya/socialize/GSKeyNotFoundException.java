package com.gigya.socialize;

/**
 * Stand-in for Gigya's missing-key error.
 */
public class GSKeyNotFoundException extends Exception {

    public GSKeyNotFoundException(String key) {
        super("GSObject does not contain a value for key " + key);
    }
}
