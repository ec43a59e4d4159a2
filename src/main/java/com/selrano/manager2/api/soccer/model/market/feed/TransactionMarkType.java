package com.selrano.manager2.api.soccer.model.market.feed;

import com.google.gson.annotations.SerializedName;

/**
 * The four mark and unmark actions, each carrying the same string as its Gson name. toString
 * returns that string and getType maps it back, giving null for unknown or null input.
 */
public enum TransactionMarkType {
    @SerializedName("mark_to_buy") MARK_TO_BUY("mark_to_buy"),
    @SerializedName("mark_to_sell") MARK_TO_SELL("mark_to_sell"),
    @SerializedName("unmark_to_buy") UNMARK_TO_BUY("unmark_to_buy"),
    @SerializedName("unmark_to_sell") UNMARK_TO_SELL("unmark_to_sell");

    private String val;

    private TransactionMarkType(String val) {
        this.val = val;
    }

    public static TransactionMarkType getType(String type) {
        for (TransactionMarkType stype : values()) {
            if (stype.toString().equals(type)) {
                return stype;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return val;
    }

    public boolean isOpposite(TransactionMarkType type) {
        // Not symmetric, because && binds before ||. Only the unmark of the argument counts:
        // UNMARK_TO_BUY.isOpposite(MARK_TO_BUY) is true, but MARK_TO_BUY.isOpposite(UNMARK_TO_BUY)
        // is false.
        return type.equals(MARK_TO_BUY) && this.equals(UNMARK_TO_BUY) || type.equals(MARK_TO_SELL) && this.equals(UNMARK_TO_SELL);
    }
}
