/*
 * Describes how offerings are ordered: a statistic key and a direction, written out under the JSON
 * keys order_by and order_direction.
 */
package com.selrano.manager2.api.soccer.model.market;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.common.SortDirection;
import com.selrano.manager2.api.soccer.model.market.feed.StatisticsKey;

/**
 * Sorting class for offerings
 */
public class OfferingsSort
{
    /**
     * Package-private, so classes in this package can read the field directly as well as through
     * the getter.
     */
    @SerializedName("order_by")
    StatisticsKey  orderBy;

    @SerializedName("order_direction")
    SortDirection  orderDirection;

    /**
     * Defaults to SortDirection.DESCEND when no direction is given.
     */
    public OfferingsSort(StatisticsKey sortProperty)
    {
        orderBy = sortProperty;
        orderDirection = SortDirection.DESCEND;
    }

    /**
     * Takes the direction as given, with no null check.
     */
    public OfferingsSort(StatisticsKey sortProperty, SortDirection sortDirection)
    {
        orderBy = sortProperty;
        orderDirection = sortDirection;
    }

    /**
     * @return the orderBy
     */
    public StatisticsKey getOrderBy()
    {
        return orderBy;
    }

    /**
     * @return the orderDirection
     */
    public SortDirection getOrderDirection()
    {
        return orderDirection;
    }
}
