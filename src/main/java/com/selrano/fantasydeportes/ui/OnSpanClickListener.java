package com.selrano.fantasydeportes.ui;

/**
 * Interface for receiving a click event from a ClickableLinkSpan.
 *
 */
public interface OnSpanClickListener
{
    /**
     * Called from ClickableLinkSpan.onClick; it carries no information about which span was
     * clicked.
     */
    void onSpanClick();
}
