/*
 * Wraps MainActivity.recreate in a Runnable so the rebuild of the activity can be posted or
 * scheduled.
 */
package com.selrano.fantasydeportes.activity;

class RecreateRunnable implements Runnable {

    final MainActivity activity;

    RecreateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recreate();
    }
}
