package com.selrano.fantasydeportes.view;

/**
 * Simple runnable that will simply hide the view.
 */
class HideTask implements Runnable {
    final SplashScreenView view;

    HideTask(SplashScreenView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Cleared first so that setLocked sees no pending task. If the view is locked, unlocking
        // then performs the hide.
        view.hideRunnable = null;
        view.hide();
    }
}
