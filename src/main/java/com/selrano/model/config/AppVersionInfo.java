/*
 * App update settings: it inherits the update texts and adds a force flag, an update URL, a
 * minimum version and per-language translations.
 */
package com.selrano.model.config;

public class AppVersionInfo extends AppVersionTranslation {

    public boolean forceUpdate;
    public Translations translations;
    public String updateUrl;
    public String minimumAppVersion;

    /**
     * Holds one translation set per language; English is the only field.
     */
    public static class Translations {

        public AppVersionTranslation en;
    }
}
