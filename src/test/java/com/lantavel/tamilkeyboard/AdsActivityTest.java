/*
 * Checks under Robolectric that AdsActivity shows a loaded interstitial and finishes. It also
 * checks that InterstitialAdManager starts a new load after a show and after a failed load. Time
 * moves only by idling the main looper, where each load ends LOAD_MILLIS after it was posted.
 */
package com.lantavel.tamilkeyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.lantavel.tamilkeyboard.ads.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    /**
     * Runs the main-looper tasks due within one load time, which ends any load posted before the
     * call.
     */
    private static void waitForLoad() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.LOAD_MILLIS));
    }

    @Test
    public void showsTheInterstitialAndTheManagerLoadsAnother() {
        waitForLoad();
        InterstitialAd ad = InterstitialAdManager.getInstance().getInterstitialAd();
        assertTrue(ad.isLoaded());
        AdsActivity activity = Robolectric.setupActivity(AdsActivity.class);
        assertTrue(activity.isFinishing());
        // show() clears loaded, so false here proves the ad was shown; true after the next wait
        // proves the manager requested another.
        assertFalse(ad.isLoaded());
        waitForLoad();
        assertTrue(ad.isLoaded());
    }

    @Test
    public void managerLoadsAgainAfterAFailedLoad() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the pending load fails with the network error code, and the
        // manager must answer that with a new request.
        shadowOf(cm).setActiveNetworkInfo(null);
        waitForLoad();
        InterstitialAd ad = InterstitialAdManager.getInstance().getInterstitialAd();
        assertFalse(ad.isLoaded());
        shadowOf(cm).setActiveNetworkInfo(online);
        waitForLoad();
        assertTrue(ad.isLoaded());
    }
}
