/*
 * Applies the sort spinner's choice to the session's offerings query. A String value becomes an
 * OfferingsSort built from its statistics key, and a null value clears the sort.
 */
package com.selrano.fantasydeportes.fragment;

import com.selrano.manager2.api.soccer.model.market.OfferingsSort;
import com.selrano.manager2.api.soccer.model.market.feed.StatisticsKey;

class SortSelectionListener extends SpinnerSelectionListener {
    final TransfersFragment fragment;

    SortSelectionListener(TransfersFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected void applyValue(Object selected) {
        // The value must be a String, because any other type throws ClassCastException here.
        OfferingsSort sort = selected == null ? null : new OfferingsSort(StatisticsKey.getKey((String) selected));
        fragment.session.getOfferingsQuery().setSort(sort);
    }
}
