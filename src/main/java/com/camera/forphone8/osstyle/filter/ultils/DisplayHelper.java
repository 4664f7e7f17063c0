/*
 * Converts dp values to pixels using the context's screen density.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayHelper {

    public DisplayHelper(Context context) {
    }

    // Rounds like CameraUtils.dpToPx.
    public int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncation rounds to nearest for positive dp: 10 dp at density 2.625
        // is 26.25, which gives 26.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
