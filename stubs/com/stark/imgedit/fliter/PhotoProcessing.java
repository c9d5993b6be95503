/* Stand-in for the image-edit library's photo filters, which can't be had: eleven simple colour filters applied in place. */
package com.stark.imgedit.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {

    /**
     * Filters 1..10 as colour matrices: per output channel R, G, B the weights of r, g, b and an
     * offset. Filter 11 (Posterize) works per pixel below.
     */
    private static final float[][] MATRICES = {
            {.299f, .587f, .114f, 0, .299f, .587f, .114f, 0, .299f, .587f, .114f, 0}, // Black & White
            {.393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0}, // Sepia
            {-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255}, // Invert
            {1.15f, 0, 0, 15, 0, 1, 0, 5, 0, 0, .8f, -15}, // Warm
            {.85f, 0, 0, -15, 0, 1, 0, 5, 0, 0, 1.15f, 20}, // Cool
            {1, 0, 0, 50, 0, 1, 0, 50, 0, 0, 1, 50}, // Bright
            {.6f, 0, 0, 0, 0, .6f, 0, 0, 0, 0, .6f, 0}, // Dark
            {1.5f, 0, 0, -64, 0, 1.5f, 0, -64, 0, 0, 1.5f, -64}, // Contrast
            {1.47f, -.43f, -.04f, 0, -.13f, 1.17f, -.04f, 0, -.13f, -.43f, 1.56f, 0}, // Vivid
            {.51f, .21f, .02f, 50, .06f, .66f, .02f, 50, .06f, .21f, .47f, 50}, // Faded
    };

    /** Applies filter n in place to a mutable bitmap: 0 none, 1..10 the matrices above in order, 11 Posterize. */
    public static void applyFilter(Bitmap bitmap, int n) {
        if (n < 1 || n > 11) {
            return;
        }
        int w = bitmap.getWidth();
        int[] row = new int[w];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = row[x];
                int r = (c >> 16) & 0xFF;
                int g = (c >> 8) & 0xFF;
                int b = c & 0xFF;
                if (n == 11) {
                    // Four levels per channel: 0, 85, 170, 255.
                    row[x] = (c & 0xFF000000) | (r >> 6) * 85 << 16 | (g >> 6) * 85 << 8 | (b >> 6) * 85;
                } else {
                    float[] m = MATRICES[n - 1];
                    row[x] = (c & 0xFF000000) | channel(m, 0, r, g, b) << 16 | channel(m, 4, r, g, b) << 8 | channel(m, 8, r, g, b);
                }
            }
            bitmap.setPixels(row, 0, w, 0, y, w, 1);
        }
    }

    private static int channel(float[] m, int i, int r, int g, int b) {
        return Math.max(0, Math.min(255, Math.round(m[i] * r + m[i + 1] * g + m[i + 2] * b + m[i + 3])));
    }
}
