// Stand-in for the job scheduler com.github.airk.trigger (not served by any registry): a small working
// replacement with what the SDK's DataSenderJob calls. Jobs run one after another on a background
// thread; a job that needs the network waits until the device is connected again.
package com.github.airk.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Trigger {
    private static Trigger instance;

    private final Context context;
    private final List<Job> waiting = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Trigger");
        thread.setDaemon(true);
        return thread;
    });

    /** One scheduler per application. */
    public static synchronized Trigger getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new Trigger(application);
        }
        return instance;
    }

    private Trigger(Context context) {
        this.context = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                runWaiting();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void schedule(Job job) {
        if (job.networkNeeded && !connected()) {
            waiting.add(job);
        } else {
            executor.execute(job.action);
        }
    }

    private synchronized void runWaiting() {
        if (connected()) {
            for (Job job : waiting) {
                executor.execute(job.action);
            }
            waiting.clear();
        }
    }

    private boolean connected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
