package com.facebook.ads.controller;

import android.content.res.Configuration;

/**
 * The orientations an ad asks for.
 */
public class Orientations {
    /**
     * Orientations are looked up from the Configuration constants, not from these ordinals.
     */
    public enum Orientation {
        UNSPECIFIED,
        PORTRAIT,
        LANDSCAPE;

        /**
         * The orientation for its number, as Configuration numbers them.
         */
        public static Orientation fromConfiguration(int orientation) {
            // Any other value, ORIENTATION_UNDEFINED included, maps to UNSPECIFIED.
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    return PORTRAIT;
                case Configuration.ORIENTATION_LANDSCAPE:
                    return LANDSCAPE;
                default:
                    return UNSPECIFIED;
            }
        }
    }
}
