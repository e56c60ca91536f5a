package com.facebook.ads.b.b;

import android.content.res.Configuration;

/**
 * The orientations an ad asks for.
 */
public class o {
    public enum a_2 {
        UNSPECIFIED,
        PORTRAIT,
        LANDSCAPE;

        /**
         * The orientation for its number, as Configuration numbers them.
         */
        public static a_2 a(int orientation) {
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
