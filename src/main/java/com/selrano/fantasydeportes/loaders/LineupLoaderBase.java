/*
 * Supplies the context, an optional fragment, and one static single-thread executor shared by
 * every loader, so all queued tasks run sequentially in submission order.
 */
package com.selrano.fantasydeportes.loaders;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LineupLoaderBase {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    protected Context context;
    Fragment fragment;

    public LineupLoaderBase(Context context) {
        super();

        this.context = context;
    }

    public LineupLoaderBase(Context context, Fragment fragment) {
        this(context);
        this.fragment = fragment;
    }

    /**
     * shutdownNow drops queued tasks and interrupts the running one; the fresh executor then
     * serves later submissions.
     */
    static synchronized void resetExecutor() {
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
    }

    protected static synchronized ExecutorService getExecutor() {
        return executor;
    }
}
