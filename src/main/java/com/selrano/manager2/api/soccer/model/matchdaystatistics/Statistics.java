/*
 * Read-only page of Statistic items with three counters: offset, perPage and totalStatistics. The
 * class reports them but never checks them against the item list.
 */
package com.selrano.manager2.api.soccer.model.matchdaystatistics;

import java.util.List;

public class Statistics {

    private List<Statistic> items;

    private int offset;
    private int perPage;
    private int totalStatistics;

    public List<Statistic> getItems() {
        return items;
    }

    public int getOffset() {
        return offset;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotalStatistics() {
        return totalStatistics;
    }

}
