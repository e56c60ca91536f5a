package com.ixdanix.spilsdk.utils.other;

import java.util.ArrayList;

/**
 * A first-in first-out list that holds at most maxSize elements: adding to a full queue drops the
 * oldest.
 */
public class LimitedSizeQueue<K> {
    /**
     * Public: adding to the list directly skips the size limit.
     */
    public ArrayList<K> list = new ArrayList<>();
    private final int maxSize;

    public LimitedSizeQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    public boolean add(K k) {
        list.add(k);
        // Example: maxSize 3 holding a, b, c; adding d drops a. A maxSize of 0 leaves the queue
        // empty.
        while (list.size() > maxSize) {
            list.remove(0);
        }
        return true;
    }
}
