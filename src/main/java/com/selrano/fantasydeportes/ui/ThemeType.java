/*
 * Selects which color pair StatusBarTinter.applyTheme applies.
 */
package com.selrano.fantasydeportes.ui;

public enum ThemeType
{
    THEME_DARK,
    THEME_ALERT
}
