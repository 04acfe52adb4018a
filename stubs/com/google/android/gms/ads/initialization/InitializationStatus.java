package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's initialisation status (the ads service is not rebuilt here); the
 * project reads nothing from it.
 */
public interface InitializationStatus {
}
