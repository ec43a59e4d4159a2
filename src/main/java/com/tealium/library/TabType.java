/*
 * Tab kinds; each LogButton keeps one, and TabBar reports it.
 */
package com.tealium.library;

/**
 * The panel's tabs, one per toolbar button.
 */
enum TabType {
        OVERVIEW, VIEW, ELEMENT, LOG, TOOLS
}
