package com.tallanex.electric_screen;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Keeps the banner GONE until an ad loads. A failed load leaves it hidden.
 */
public class GoogleAdListener extends AdListener {

	private AdView _adView;

    public GoogleAdListener(Context c, AdView adView)
    {
	//set the adView object where the ads will be shown
	this._adView = adView;

	//Hide the ad space until an ad has loaded
	adView.setVisibility(View.GONE);
    }

    /**
     * Makes the banner visible on each successful load.
     */
    @Override
    public void onAdLoaded() {
    //Once the ads have been put in the view
    //set visibility to VISIBLE
		this._adView.setVisibility(View.VISIBLE);
	}

}
