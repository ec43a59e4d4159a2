/*
 * Holds one market page (offset, limit and totalOffers for paging, the offerings on that page)
 * along with the user's squad, where each item may be marked to buy or to sell. It also holds the
 * filters, the agent, the transaction state and an optional opening hour. The squad queries scan
 * the squad array on every call, except getSquadCount: it builds per-position counts on first use
 * and caches them. setSquad drops that cache, so the squad should only be replaced through
 * setSquad or the counts go stale.
 */
package com.selrano.manager2.api.soccer.model.market.feed;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.Agent;
import com.selrano.manager2.api.soccer.model.market.Offering;
import com.selrano.manager2.api.soccer.model.market.SquadItem;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MarketResponse extends AbstractMarketResponse {
    @SerializedName("filter_data")
    private MarketFilters filters;
    private int limit;
    private int offset;
    private String matchDayUid;
    private Offering[] currentPageOffers;
    private SquadItem[] squad;
    private int totalOffers;
    private OpeningHour openingHour;
    private Transaction transaction;

    private Agent agent;

    public Agent getAgent() {
        return agent;
    }

    /**
     * Leaves openingHour null; the overload below adds it afterwards.
     */
    public MarketResponse(String matchDayUid, Transaction transaction, Agent agent, int offset, int limit, int totalOffers, Offering[] currentPageOffers, SquadItem[] squad, MarketFilters filters) {
        this.matchDayUid = matchDayUid;
        this.agent = agent;
        this.offset = offset;
        this.limit = limit;
        this.totalOffers = totalOffers;
        this.currentPageOffers = currentPageOffers;
        this.squad = squad;
        this.filters = filters;
        this.openingHour = null;
        this.transaction = transaction;
    }

    public MarketResponse(String matchDayUid, Transaction transaction, Agent agent, int offset, int limit, int totalOffers, Offering[] currentPageOffers, SquadItem[] squad, MarketFilters filters, OpeningHour openingHour) {
        this(matchDayUid, transaction, agent, offset, limit, totalOffers, currentPageOffers, squad, filters);
        this.openingHour = openingHour;
    }

    /**
     * Per-position counts, built on the first getSquadCount call and reused until setSquad.
     */
    private Map<Position, AtomicInteger> squadCount;

    /**
     * Counts squad players not marked to sell, by their first listed position. All four positions
     * start at zero so an empty one, or an absent squad, reads 0; positions outside these four are
     * not counted.
     */
    private void initSquadCount() {
        squadCount = new HashMap<Position, AtomicInteger>();
        squadCount.put(Position.GOALKEEPER, new AtomicInteger(0));
        squadCount.put(Position.DEFENDER, new AtomicInteger(0));
        squadCount.put(Position.MIDFIELDER, new AtomicInteger(0));
        squadCount.put(Position.ATTACKER, new AtomicInteger(0));
        if (squad == null) {
            return;
        }

        for (SquadItem item : squad) {
            if (!item.isMarkedToSell()) {
                AtomicInteger atomicInteger = squadCount.get(item.getPlayer().getPositions().get(0));
                if (atomicInteger != null) {
                    atomicInteger.getAndIncrement();
                }
            }
        }
    }

    public Offering[] getCurrentPageOffers() {
        return currentPageOffers;
    }

    public MarketFilters getFilters() {
        return filters;
    }

    public int getLimit() {
        return limit;
    }

    public String getMatchDayUid() {
        return matchDayUid;
    }

    public int getOffset() {
        return offset;
    }

    public OpeningHour getOpeningHour() {
        return openingHour;
    }

    /**
     * Builds a new list on each call. It returns an empty list, never null, when the squad is
     * absent.
     */
    public List<Player> getPlayersMarkedToBuy() {
        List<Player> players = new ArrayList<Player>();
        if (getSquad() != null) {
            for (SquadItem item : getSquad()) {
                if (item.isMarkedToBuy()) {
                    players.add(item.getPlayer());
                }
            }
        }
        return players;
    }

    public List<Player> getPlayersMarkedToSell() {
        List<Player> players = new ArrayList<Player>();
        if (getSquad() != null) {
            for (SquadItem item : getSquad()) {
                if (item.isMarkedToSell()) {
                    players.add(item.getPlayer());
                }
            }
        }
        return players;
    }

    public SquadItem[] getSquad() {
        return squad;
    }

    /**
     * The counts come from the squad as it was at the first call. Example: three defenders with
     * one marked to sell gives DEFENDER 1... corrected: two. A null or uncounted position finds no
     * entry in the map and returns 0.
     */
    public int getSquadCount(Position pos) {
        if (squadCount == null) {
            initSquadCount();
        }
        AtomicInteger atomicInteger = squadCount.get(pos);
        return atomicInteger == null ? 0 : atomicInteger.get();
    }

    public int getTotalOffers() {
        return totalOffers;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * Counts every unsold item whatever its position, including positions that getSquadCount
     * ignores. Its result can therefore exceed the sum of the four per-position counts.
     */
    public int getTransactionSquadCount() {
        int squadCount = 0;
        if (getSquad() != null) {
            for (SquadItem item : getSquad()) {
                if (!item.isMarkedToSell()) {
                    squadCount++;
                }
            }
        }
        return squadCount;
    }

    /**
     * Looks only at the squad marks and not at the transaction field. Returns true at the first
     * item marked either way, and false for a null or empty squad.
     */
    public boolean hasTransaction() {
        if (getSquad() != null) {
            for (SquadItem item : getSquad()) {
                if (item.isMarkedToBuy() || item.isMarkedToSell()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * uid must be non-null, because uid.equals is called directly. Returns the first matching
     * item, or null.
     */
    public SquadItem getSquadItem(String uid) {
        if (getSquad() != null) {
            for (SquadItem item : getSquad()) {
                if (uid.equals(item.getPlayer().getUid())) {
                    return item;
                }
            }
        }
        return null;
    }

    public void setSquad(SquadItem[] squad) {
        this.squad = squad;
        // Clears the cache so the next getSquadCount recounts from the new array.
        this.squadCount = null;
    }

    /**
     * Transaction state of a market response. Denials and flags come from JSON.
     */
    public static class Transaction {

        @SerializedName("commit_denials")
        private List<CommitDenial> commitDenials;

        @SerializedName("first_transaction")
        private boolean firstTransaction;

        /**
         * Has no explicit JSON name, unlike the other two fields, so it maps by its field name.
         */
        private boolean pending;

        public List<CommitDenial> getCommitDenials() {
            return this.commitDenials;
        }

        public boolean isFirstTransaction() {
            return firstTransaction;
        }

        public boolean isPending() {
            return pending;
        }
    }

    /**
     * One reason a commit was refused, with optional arguments from the JSON.
     */
    public static class CommitDenial {

        private String reason;

        private Map<String, Object> args;

        public Map<String, Object> getArgs() {
            return args;
        }

        public String getReason() {
            return reason;
        }

        @Override
        public String toString() {
            // get the reason
            String result = this.reason;
            // verify the args
            if (args != null) {
                Object position = args.get("position");
                if (position != null) {
                    // Example: reason x with a position argument of y gives x_y. Without that
                    // argument the reason alone is returned.
                    result = result + "_" + position;
                }
            }
            return result;
        }
    }
}
