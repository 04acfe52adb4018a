package com.lantavel.tamilkeyboard.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;

/**
 * Sizes a banner ad to the full display width, measured in dp.
 */
public class AdSizeHelper {
    Context context;

    public AdSizeHelper(Context context) {
        this.context = context;
    }

    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp. For example, 1080 pixels at density 2.75 gives 392
        // dp after truncation.
        int adWidth = (int) (widthPixels / density);

        // Ad size for that width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
