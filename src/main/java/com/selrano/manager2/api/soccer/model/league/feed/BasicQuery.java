package com.selrano.manager2.api.soccer.model.league.feed;

/**
 * Paging and search shared by the list queries.
 */
public class BasicQuery {
    protected int limit, offset;
    protected String search;

    public BasicQuery(int limit, int offset, String search) {
        this.limit = limit;
        this.offset = offset;
        this.search = search;
    }
}
