/*
 * A list of buy and sell marks sent in one batch, plus a direct-commit flag. It holds at most one
 * mark per player uid through add(TransactionMark), and a later opposite mark cancels the earlier
 * one instead of being stored.
 */
package com.selrano.manager2.api.soccer.model.market.feed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionBatch extends ArrayList<TransactionMark> {
    @SerializedName("direct_commit")
    boolean directCommit;

    public TransactionBatch() {
        this(false);
    }

    public TransactionBatch(boolean directCommit) {
        this.directCommit = directCommit;
    }

    @Override
    public void add(int index, TransactionMark element) {
    }

    @Override
    public boolean add(TransactionMark element) {
        boolean result = false;
        // Looks up the first mark with the same player uid.
        int index = getIndex(element.getPlayerUid());
        if (index == -1) {
            result = super.add(element);
        } else {
            TransactionMark item = get(index);
            // an opposite mark for the same player cancels the pending one
            if (element.getType().isOpposite(item.getType())) {
                // Example: MARK_TO_BUY then UNMARK_TO_BUY for one uid leaves no entry. Any other
                // repeat, including UNMARK_TO_BUY followed by MARK_TO_BUY, is dropped and the
                // first mark stays. Both paths return false.
                remove(index);
            }
        }
        return result;
    }

    public boolean add(TransactionMarkType type, String playerUid) {
        return add(new TransactionMark(type, playerUid));
    }

    /**
     * Position of the first mark for the uid, or -1 when there is none.
     */
    public int getIndex(String playerUid) {
        int index = 0;
        for (TransactionMark item : this) {
            if (item.getPlayerUid().equals(playerUid)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public boolean isDirectCommit() {
        return directCommit;
    }
}
