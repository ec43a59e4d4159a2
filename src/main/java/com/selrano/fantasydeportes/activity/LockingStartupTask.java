/*
 * Locks the splash screen before it registers the config and user listeners, so any callback those
 * registrations start finds the splash already locked.
 */
package com.selrano.fantasydeportes.activity;

class LockingStartupTask implements Runnable {

    final MainActivity activity;

    LockingStartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.splashScreen.setLocked(true);

        activity.registerConfigListener();
        activity.registerUserListener();
    }
}
