/*
 * Sets the offerings query's team filter to the selected item's value, which must be a String team
 * uid or null.
 */
package com.selrano.fantasydeportes.fragment;

class TeamSelectionListener extends SpinnerSelectionListener {
    final TransfersFragment fragment;

    TeamSelectionListener(TransfersFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected void applyValue(Object selected) {
        fragment.session.getOfferingsQuery().setTeamUid((String) selected);
    }
}
