package com.selrano.model.config;

public class AppVersionInfo$Translations {

    public AppVersionTranslation en;

    /**
     * Keeps the owning AppVersionInfo; en is public and starts null.
     */
    public AppVersionInfo$Translations(final AppVersionInfo info) {
        appVersionInfo = info;
    }

    final AppVersionInfo appVersionInfo;
}
