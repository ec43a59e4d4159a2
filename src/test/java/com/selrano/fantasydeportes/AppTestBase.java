/*
 * Base class for the app's Robolectric tests that cleans up after each one: it waits for both
 * background queues to empty, then resets a fixed list of static fields by reflection. restartApp
 * repeats that reset and runs the application's onCreate again, for tests that change the server
 * before the app should start.
 */
package com.selrano.fantasydeportes;

import android.os.AsyncTask;

import com.selrano.fantasydeportes.loaders.LineupLoaderBase;

import org.junit.After;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric starts FantasyDeportesApplication anew for every test, in one process whose static
 * state stays: each test gives back the process-wide singletons afterwards, as a new process
 * would start without them (Picasso takes its singleton only once per process). The background
 * work the test left queued ends first, so none of it writes into the next test's singletons.
 */
public abstract class AppTestBase {

    /**
     * Each entry is class#field. Reference fields are set to null and boolean fields to false, and
     * a missing class or field makes the cleanup throw.
     */
    private static final String[] SINGLETONS = {
            "com.squareup.picasso.Picasso#singleton",
            "de.greenrobot.event.EventBus#defaultInstance",
            "com.selrano.fantasydeportes.admanager.UserSession#instance",
            "com.selrano.fantasydeportes.ui.LoadingOverlay#instance",
            "com.selrano.fantasydeportes.ui.StringFormatter#instance",
            "com.selrano.fantasydeportes.ui.StatusBarTinter#instance",
            "com.selrano.fantasydeportes.loaders.TransferLoader#instance",
            "com.selrano.fantasydeportes.loaders.LineupLoader#instance",
            "tv.freewheel.ad.AdManager#instance",
            "com.selrano.fantasydeportes.ads.AdTargetingProvider#configured",
            "com.selrano.manager2.api.soccer.repository.BaseRepository#uatEnabled",
            "com.selrano.uim.client.UimRepository#useUat",
    };

    /**
     * Starts the app's process anew, as after the stand-in server was set up for the test:
     * Robolectric's own start ran before the test.
     */
    protected static void restartApp() throws Exception {
        releaseSingletons();
        ((FantasyDeportesApplication) org.robolectric.RuntimeEnvironment.getApplication()).onCreate();
    }

    @After
    public void releaseSingletonsAfterTest() throws Exception {
        // The serial AsyncTask executor runs tasks in order, so once this empty task finishes,
        // every earlier one has finished too.
        FutureTask<Void> lastTask = new FutureTask<>(() -> { }, null);
        AsyncTask.SERIAL_EXECUTOR.execute(lastTask);
        // Waits at most 30 seconds; a TimeoutException then fails the test.
        lastTask.get(30, TimeUnit.SECONDS);
        // Loader work runs on a separate executor, so it needs its own wait.
        drainLoaderQueue();
        releaseSingletons();
    }

    /** Waits for the loaders' shared queue to run out; a task that resets it drops the queue, so the wait goes on in the new one. */
    private static void drainLoaderQueue() throws Exception {
        // The loaders keep a private static executor, which is read by reflection each round
        // because it can be replaced.
        Field field = LineupLoaderBase.class.getDeclaredField("executor");
        field.setAccessible(true);
        long deadline = System.currentTimeMillis() + 30_000;
        ExecutorService queue = null;
        Future<?> lastTask = null;
        while (lastTask == null || !lastTask.isDone()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the loaders' queue did not run out");
            }
            // A new executor means the old one was reset, so a new marker task is submitted; a
            // shut-down executor rejects it, and the next round tries again.
            if (field.get(null) != queue) {
                queue = (ExecutorService) field.get(null);
                try {
                    lastTask = queue.submit(() -> { });
                } catch (RejectedExecutionException e) {
                    queue = null;
                }
            }
            // Polls every 10 ms until the marker in the current executor is done or 30 seconds
            // pass.
            Thread.sleep(10);
        }
    }

    private static void releaseSingletons() throws Exception {
        for (String singleton : SINGLETONS) {
            String[] parts = singleton.split("#");
            Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            // A primitive boolean field cannot take null, so it gets false, which Field.set
            // unwraps from its boxed form.
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
    }
}
