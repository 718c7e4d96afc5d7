package com.tallanex.electric_screen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Shows an app open ad when the process comes to the foreground, at most once per run as tracked
 * by MainActivity.mAdAlreadyShownInThisRun. It records the current activity from activity
 * lifecycle callbacks.
 */
public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance in the process shares this flag.
     */
    private static boolean isShowingAd = false;
    private String AD_UNIT_ID=null;
    private final MyApplication myApplication;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds of the last successful load. It stays 0 until an ad has loaded.
     */
    private long loadTime = 0;
    private Activity currentActivity;
    private static final String LOG_TAG = "AppOpenManager";

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        try{

             // If this lookup throws, AD_UNIT_ID stays null and fetchAd never sends a request.
             AD_UNIT_ID = this.myApplication.
                    getApplicationContext().
                    getResources().
                    getString(R.string.admob_ad_app_open);
        }catch (Exception e){
        }
        // Adding the observer can deliver ON_START at once if the process is already started, so
        // AD_UNIT_ID must be read before this.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
   @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Set before the attempt. It is cleared again on the skip path and on dismissal.
        MainActivity.mAdsActive = true;
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    /** Request an ad. */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        // A failed load leaves appOpenAd as it was. The next onStart or dismissal calls fetchAd
        // again.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        if (AD_UNIT_ID != null) {
            AdRequest request = getAdRequest();
            AppOpenAd.load(
                    myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /** Creates and returns ad request. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: a load 5 hours ago gives 18,000,000 ms, which is not below 14,400,000 for 4
        // hours. A loadTime of 0 always gives false.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // A loaded ad counts as available for 4 hours (14,400,000 ms) after loading.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (MainActivity.mAdAlreadyShownInThisRun || isShowingAd || !isAdAvailable()) {
            // A new ad is fetched only while none has been shown this run, so after one display no
            // further loads start from here.
            MainActivity.mAdsActive = false;
            Log.d(LOG_TAG, "Can not show ad.");
            if (!MainActivity.mAdAlreadyShownInThisRun)
                fetchAd();
            return;
        }

        Log.d(LOG_TAG, "Will show ad.");

        // Dismissal marks the run as shown, which makes every later showAdIfAvailable call skip.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        MainActivity.mAdsActive = false;
                        MainActivity.mAdAlreadyShownInThisRun = true;
                        appOpenAd = null;
                        isShowingAd = false;
                        fetchAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // isShowingAd becomes true only once the ad is actually on screen.
                        isShowingAd = true;
                    }
                };

        // currentActivity is the last started or resumed activity. It becomes null whenever any
        // activity is destroyed.
        appOpenAd.show(currentActivity, fullScreenContentCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared for any destroyed activity, not only the current one.
        currentActivity = null;
    }
}
