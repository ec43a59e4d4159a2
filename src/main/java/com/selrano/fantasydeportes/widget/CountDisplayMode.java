package com.selrano.fantasydeportes.widget;

/**
 * Selects whether TransferToolbar shows the transfer count bar or nothing.
 */
enum CountDisplayMode {
    NONE, COUNT_BAR
}
