/*
 * Holds the three parts of a UIM status (its status word, a message and a numeric code) as plain
 * bean properties for a parser to fill.
 */
package com.selrano.uim.model;

/**
 * The status element of a UIM answer.
 */
public class Status {

    private String status;

    private String message;

    /**
     * Stays 0 until setCode is called.
     */
    private int code;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
