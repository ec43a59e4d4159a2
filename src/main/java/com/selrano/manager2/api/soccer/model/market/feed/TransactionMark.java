/*
 * One mark or unmark for a player identified by uid. TransactionBatch de-duplicates on that uid
 * alone.
 */
package com.selrano.manager2.api.soccer.model.market.feed;

public class TransactionMark {
    String playerUid;
    TransactionMarkType type;

    public TransactionMark(TransactionMarkType type, String playerUid) {
        this.type = type;
        this.playerUid = playerUid;
    }

    public String getPlayerUid() {
        return playerUid;
    }

    public TransactionMarkType getType() {
        return type;
    }
}
