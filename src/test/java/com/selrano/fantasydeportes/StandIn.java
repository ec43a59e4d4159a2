/*
 * Talks to the local test server over HTTP. reset polls the control endpoint until the server
 * answers and restores a fresh state, and control sends any other setting as a query string.
 */
package com.selrano.fantasydeportes;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The stand-in server that Maven starts before the tests (stubs/com/selrano/standin): waits for
 * it and changes what it serves.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Waits until the server answers, then gives it a fresh state. */
    public static void reset() throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                control("reset=true");
                return;
            } catch (IOException e) {
                // Any IOException is retried every 250 ms, whether the connection was refused or
                // getInputStream hit an error status. Once the minute is up, the last exception is
                // rethrown.
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(250);
            }
        }
    }

    /** See StandInServer.control for the settings. */
    public static void control(String query) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/standin/control?" + query).openConnection();
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
    }
}
