/*
 * Bundles a market request: an offerings query plus, depending on the constructor, either a
 * transaction batch with a commit flag or a single player uid. Every constructor sets the query;
 * fields a constructor skips stay null or false, so directCommit is true only through the
 * three-argument batch constructor.
 */
package com.selrano.manager2.api.soccer.model.market;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;
import com.selrano.manager2.api.soccer.model.market.feed.TransactionBatch;

public class Request
{
    /**
     * True for immediate commit
     */
    private boolean         directCommit;

    /**
     * Offering options
     */
    private OfferingsQuery  offeringsQuery;

    private String          playerUid;

    /**
     * Written under the JSON key markings and read back through getTransactionMarks().
     */
    @SerializedName("markings")
    private TransactionBatch transactionBatch;

    /**
     * Only the query is set; playerUid and transactionBatch stay null.
     */
    public Request(OfferingsQuery query)
    {
        offeringsQuery = query;
    }

    public Request(OfferingsQuery query, TransactionBatch marks)
    {
        offeringsQuery = query;
        // Explicit false, the same as the default, so this form never asks for an immediate
        // commit.
        directCommit = false;
        transactionBatch = marks;
    }

    public Request(OfferingsQuery query, TransactionBatch marks, boolean directCommit)
    {
        offeringsQuery = query;
        this.directCommit = directCommit;
        transactionBatch = marks;
    }

    /**
     * Used for a request about one player; the batch stays null and directCommit false.
     */
    public Request(OfferingsQuery query, String playerUid)
    {
        offeringsQuery = query;
        this.playerUid = playerUid;
    }

    /**
     * @return the offerings query
     */
    public OfferingsQuery getOfferingsQuery()
    {
        return offeringsQuery;
    }

    /**
     * @return the playerUid
     */
    public String getPlayerUid()
    {
        return playerUid;
    }

    /**
     * @return the marks
     */
    public TransactionBatch getTransactionMarks()
    {
        return transactionBatch;
    }

    /**
     * @return the directCommit
     */
    public boolean isDirectCommit()
    {
        return directCommit;
    }
}
