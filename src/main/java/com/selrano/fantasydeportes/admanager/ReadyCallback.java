/*
 * Notified once the app configuration has loaded; registered through AppConfig.whenReady.
 */
package com.selrano.fantasydeportes.admanager;

public interface ReadyCallback {
    void onReady();
}
