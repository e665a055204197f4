package com.britero.vivaronaldo.util.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Makes a blurred picture of a laid-out view: a snapshot scaled down to a quarter, then box
 * blurred across and down twice.
 */
public class BlurBuilder {

    private static final float SCALE = 0.25f;
    private static final int RADIUS = 3;

    public static Bitmap blur(View view) {
        Bitmap snapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(snapshot));
        int w = Math.max(1, Math.round(view.getWidth() * SCALE));
        int h = Math.max(1, Math.round(view.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(snapshot, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, h, w, 1, w);
            boxBlur(buffer, pixels, w, h, w, 1);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on either side along one direction: lines of
     * the given length, step between neighbours, stride between lines.
     */
    private static void boxBlur(int[] in, int[] out, int lines, int length, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    int p = in[base + k * step], pa = p >>> 24;
                    a += pa;
                    r += ((p >> 16) & 0xFF) * pa;
                    g += ((p >> 8) & 0xFF) * pa;
                    b += (p & 0xFF) * pa;
                }
                // Colours are weighted by their alpha, so transparent pixels do not darken the edges.
                out[base + i * step] = a == 0 ? 0 : (a / n) << 24 | (r / a) << 16 | (g / a) << 8 | (b / a);
            }
        }
    }
}
