/*
 * Initializes the shared interstitial ad manager at process start, so later getInstance calls find
 * it.
 */
package com.lantavel.tamilkeyboard.app;

import android.app.Application;

import com.lantavel.tamilkeyboard.ads.InterstitialAdManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        InterstitialAdManager.init(this);
    }
}
