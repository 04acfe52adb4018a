package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's initialisation callback (the ads service is not rebuilt here).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
