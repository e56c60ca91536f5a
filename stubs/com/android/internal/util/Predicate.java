// Stand-in for the Android framework's hidden interface com.android.internal.util.Predicate, which
// Android 9 and later no longer have and ACRA 4.9.2 (IOUtils, LogCatCollector) still uses.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
