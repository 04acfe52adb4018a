package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's AdSize (the ads service is not rebuilt here): an adaptive banner keeps
 * the width it is asked for, in dp, at the standard banner height.
 */
public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
