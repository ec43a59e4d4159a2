/*
 * Runs loadData once, the first time the fragment is reported visible, and re-arms that when the
 * view is destroyed so a rebuilt view loads again.
 */
package com.selrano.fantasydeportes.fragment;

import android.support.v4.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {

    private boolean firstLoad = true;

    public boolean needsLoad() {
        return firstLoad;
    }

    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstLoad && isVisibleToUser) {
            firstLoad = false;
            loadData();
        }
    }
}
