/*
 * Run after the fade out ends, this recreates the fragment's activity so its views reload with the
 * current resources.
 */
package com.selrano.fantasydeportes.fragment;

class RecreateActivityRunnable implements Runnable {
    final OverviewFragment fragment;

    RecreateActivityRunnable(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().recreate();
    }
}
