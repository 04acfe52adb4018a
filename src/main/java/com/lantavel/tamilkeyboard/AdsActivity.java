package com.lantavel.tamilkeyboard;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.lantavel.tamilkeyboard.ads.InterstitialAdManager;

/**
 * Opened by TamilIME on every 10th keyboard show: shows the interstitial that InterstitialAdManager
 * holds, if one is loaded, and closes.
 */
public class AdsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAd interstitialAd = InterstitialAdManager.getInstance().getInterstitialAd();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        finish();
    }
}
