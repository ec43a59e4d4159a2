package com.selrano.fantasydeportes.adapters;

import com.selrano.fantasydeportes.view.FreewheelAdView;

public class FreewheelAdViewHolder extends BaseNewsViewHolder {
    public FreewheelAdView adView;

    /**
     * Viewholder for ads in the news feed.
     */
    public FreewheelAdViewHolder(FreewheelAdView itemView) {
        // The ad view is the row's root view, built in code.
        super(itemView);

        adView = itemView;
    }
}
