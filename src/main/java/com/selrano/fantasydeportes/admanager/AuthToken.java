/*
 * An immutable token string stamped with its creation time in milliseconds. EMPTY holds a null
 * value and marks the absence of a token.
 */
package com.selrano.fantasydeportes.admanager;

public class AuthToken {
    public static final AuthToken EMPTY = new AuthToken(null);

    private final String value;
    private final long timestamp;

    public AuthToken(String value) {
        this(value, System.currentTimeMillis());
    }

    public AuthToken(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public String getValue() {
        return value;
    }
}
