package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what the app calls.
 * Every load succeeds at once, and showing an ad reports it shown, then dismissed.
 */
public class AppOpenAd {

  public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

  public abstract static class AppOpenAdLoadCallback {
    public void onAppOpenAdLoaded(AppOpenAd ad) {}

    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {}
  }

  public static void load(Context context, String adUnitId, AdRequest request, int orientation,
      AppOpenAdLoadCallback callback) {
    callback.onAppOpenAdLoaded(new AppOpenAd());
  }

  public void show(Activity activity, FullScreenContentCallback callback) {
    callback.onAdShowedFullScreenContent();
    callback.onAdDismissedFullScreenContent();
  }
}
