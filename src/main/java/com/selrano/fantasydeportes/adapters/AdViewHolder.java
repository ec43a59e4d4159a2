/*
 * Holds a FreewheelAdView so MarketAdapter.bindItem can hand it to an AdLoader as the ad
 * container.
 */
package com.selrano.fantasydeportes.adapters;

import com.selrano.fantasydeportes.view.FreewheelAdView;

public class AdViewHolder extends BaseViewHolder {
    public FreewheelAdView adView;

    public AdViewHolder(MarketAdapter adapter, FreewheelAdView adView) {
        super(adapter, adView);
        this.adView = adView;
    }
}
