/*
 * Sets the offerings value filter from the selected item. An Integer v becomes new Value(0, v),
 * e.g. 5 gives Value(0, 5), and null clears the filter.
 */
package com.selrano.fantasydeportes.fragment;

import com.selrano.manager2.api.soccer.model.market.Value;

class ValueSelectionListener extends SpinnerSelectionListener {
    final TransfersFragment fragment;

    ValueSelectionListener(TransfersFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected void applyValue(Object selected) {
        // The cast unboxes an Integer, so a value of any other type throws here.
        Value value = selected == null ? null : new Value(0, (int) selected);
        fragment.session.getOfferingsQuery().setValue(value);
    }
}
