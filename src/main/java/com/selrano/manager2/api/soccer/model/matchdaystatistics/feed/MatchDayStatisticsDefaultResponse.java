/*
 * Top-level response that holds the filter choices and one page of statistics; each getter returns
 * its field as stored, which can be null.
 */
package com.selrano.manager2.api.soccer.model.matchdaystatistics.feed;

import com.selrano.manager2.api.soccer.model.matchdaystatistics.Statistics;

public class MatchDayStatisticsDefaultResponse {

    private FilterData filterData;
    private Statistics statistics;

    public FilterData getFilterData(){
        return filterData;
    }

    public Statistics getStatistics(){
        return statistics;
    }

}
