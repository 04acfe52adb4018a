package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener (the ads service is not rebuilt here): the callbacks the
 * project overrides, each empty.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
