/*
 * Shared handling for the transfer filter spinners. A new selection is applied to the offerings
 * query by the subclass and remembered, then the market manager is re-initialised. Selecting the
 * remembered item again does nothing.
 */
package com.selrano.fantasydeportes.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

abstract class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private SpinnerItem selected;
    final TransfersFragment fragment;

    SpinnerSelectionListener(TransfersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Recording an item here makes a later selection of that same item a no-op, so the query is
     * not reloaded.
     */
    public void setSelected(SpinnerItem selected) {
        this.selected = selected;
    }

    protected abstract void applyValue(Object value);

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
        Log.d("TransfersFragment", "onItemSelected: " + item.label);
        // Compared by identity, so an equal but different SpinnerItem instance counts as a new
        // selection.
        if (item == this.selected) {
            Log.d("TransfersFragment", "spinner value is already selected");
        } else {
            // The value is applied before init() so that the new query carries the new filter.
            applyValue(item.value);
            this.selected = item;
            fragment.marketManager.init();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
