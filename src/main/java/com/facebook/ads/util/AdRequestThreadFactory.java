/*
 * Gives pool threads the names ad-request-1, ad-request-2 and so on from an atomic counter, as
 * daemons that do not keep the process alive.
 */
package com.facebook.ads.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Named daemon threads for the ad request pool. */
public class AdRequestThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "ad-request-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
