package com.selrano.fantasydeportes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrano.fantasydeportes.ads.AdLoader;

/**
 * A view that contains an ad slot.
 */
public class FreewheelAdView extends RelativeLayout {
	private AdLoader freewheelAd;

	public FreewheelAdView(Context context) {
		super(context);

		setupLayout();
	}

	public FreewheelAdView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupLayout();
	}

	public FreewheelAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setupLayout();
	}

	/**
	 * Every constructor gives the view a match-parent width and a wrap-content height.
	 */
	private void setupLayout() {
		// Create our layout params.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Set the params to this view.
		setLayoutParams(params);
	}

	public AdLoader getFreewheelAd() {
		return freewheelAd;
	}

	/**
	 * The ad must not be null. Assigning it also makes this view the ad's container.
	 */
	public void setFreewheelAd(AdLoader freewheelAd) {
		this.freewheelAd = freewheelAd;

		// Set ourselves as the container of this ad.
		freewheelAd.setContainer(this);
	}
}
