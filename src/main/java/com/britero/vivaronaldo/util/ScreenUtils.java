package com.britero.vivaronaldo.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * Width of the screen in pixels, in its current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
