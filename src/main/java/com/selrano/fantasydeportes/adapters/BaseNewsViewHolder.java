/*
 * Common view holder type, so the news list can hold both article rows and ad rows in one adapter.
 */
package com.selrano.fantasydeportes.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseNewsViewHolder extends RecyclerView.ViewHolder {

    public BaseNewsViewHolder(View itemView) {
        super(itemView);
    }
}
