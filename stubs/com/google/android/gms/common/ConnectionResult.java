// Stand-in for Google Play services' ConnectionResult (Play services is not on a public registry): the result code used.
package com.google.android.gms.common;

public class ConnectionResult {
    /**
     * Play services defines many more result codes than this one.
     */
    public static final int SUCCESS = 0;
}
