// Part of the stand-in for the job scheduler com.github.airk.trigger: one unit of work for Trigger.
package com.github.airk.trigger;

public class Job {
    final boolean networkNeeded;
    final Runnable action;

    /**
     * @param networkNeeded run only while the device is connected, waiting otherwise
     */
    public Job(boolean networkNeeded, Runnable action) {
        this.networkNeeded = networkNeeded;
        this.action = action;
    }
}
