package com.selrano.manager2.api.soccer.model.market.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Transaction state of a market response. Denials and flags come from JSON; the constructor sets
 * only the owning response.
 */
public class MarketResponse$Transaction {

    final MarketResponse marketResponse;

    @SerializedName("commit_denials")
    private List<MarketResponse$CommitDenial> commitDenials;

    @SerializedName("first_transaction")
    private boolean firstTransaction;

    private boolean pending;

    public MarketResponse$Transaction(MarketResponse marketResponse) {
        this.marketResponse = marketResponse;
    }

    public List<MarketResponse$CommitDenial> getCommitDenials() {
        return this.commitDenials;
    }

    public boolean isFirstTransaction() {
        return firstTransaction;
    }

    public boolean isPending() {
        return pending;
    }
}
