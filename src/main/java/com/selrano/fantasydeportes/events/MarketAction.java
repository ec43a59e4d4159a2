/*
 * Names the market operation that an update event such as MarketUpdateEvent reports.
 */
package com.selrano.fantasydeportes.events;

public enum MarketAction {
    INIT,
    RELOAD,
    AUTOCOMPLETE,
    MARK_TO_BUY,
    MARK_TO_SELL,
    UNMARK_TO_BUY,
    UNMARK_TO_SELL,
    COMMIT_TRANSACTION,
    CLEAR_TRANSACTION
}
