package com.facebook.ads.util;

/** One image as Base64 PNG at 1x, 2x and 3x. */
public class DensityImage {
    private final String[] images;

    public DensityImage(String x1, String x2, String x3) {
        images = new String[]{x1, x2, x3};
    }

    /** The smallest variant at or above the screen density, else the largest. */
    public String forDensity(float density) {
        // Example: density 1.5 picks the 2x image, and anything above 2, such as 2.75, picks 3x.
        return images[density <= 1f ? 0 : density <= 2f ? 1 : 2];
    }
}
