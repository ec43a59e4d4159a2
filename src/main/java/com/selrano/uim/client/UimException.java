/*
 * Checked error raised when the server answers with a non-success HTTP status.
 */
package com.selrano.uim.client;

public class UimException extends Exception {

    public UimException(String cause) {
        super(cause);
    }

}
