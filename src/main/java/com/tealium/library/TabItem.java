/*
 * One titled entry; LogButton.describe puts each title on its own line.
 */
package com.tealium.library;

/**
 * An entry that the log tab lists.
 */
final class TabItem {
        final String title;

        TabItem(String title) {
                this.title = title;
        }
}
