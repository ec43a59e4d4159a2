/*
 * The button, message and title texts for an update prompt.
 */
package com.selrano.model.config;

public class AppVersionTranslation {

    public String updateButton;
    public String updateMessage;
    public String updateTitle;
    public String notUpdateButton;
}
