package com.selrano.fantasydeportes.widget;

/**
 * Selects which slot area TransferToolbar shows: the formation, the dropped players, or the
 * autocomplete button.
 */
enum SlotMode {
    FORMATION, DROPPED, AUTOCOMPLETE
}
