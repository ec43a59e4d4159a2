/*
 * Common holder type for the market list; it keeps a reference to the owning MarketAdapter, and
 * onBindViewHolder casts every holder to it.
 */
package com.selrano.fantasydeportes.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    final MarketAdapter adapter;

    public BaseViewHolder(MarketAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

    }
}
