/*
 * Holds one app-wide interstitial ad that starts loading as soon as the manager is created and
 * loads again after it is closed or fails to load. init must run before getInstance, which
 * otherwise returns null; MyApplication calls it at process start. Each init call replaces the
 * instance and starts a new load.
 */
package com.lantavel.tamilkeyboard.ads;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tamilkeyboard.inputmethod.tamillanguageapp.typing.R;

public class InterstitialAdManager {

    /**
     * Only the application context is stored, because init passes getApplicationContext.
     */
    @SuppressLint("StaticFieldLeak")
    private static InterstitialAdManager instance;
    private Context context;
    private InterstitialAd interstitialAd;

    private InterstitialAdManager(Context context) {
        this.context = context;
        loadAd();
    }

    public static void init(Context context) {
        instance = new InterstitialAdManager(context.getApplicationContext());

    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    private void loadAd() {

        AdRequest.Builder builder = new AdRequest.Builder();
        // Requests from the device with this hashed id receive test ads.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        // Declared final so the listener below can reuse the same request for every reload.
        final AdRequest adRequest = builder.build();

        interstitialAd = new InterstitialAd(context.getApplicationContext());
        // The ad unit id comes from the admob_interistitial string resource.
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interistitial));
        interstitialAd.loadAd(adRequest);
        // reload the ad after both callbacks below
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(adRequest);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialAd.loadAd(adRequest);
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * May return an ad that is still loading.
     */
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
}
