/*
 * A scroll listener that turns pull-to-refresh on or off after every scroll, based on where the
 * first shown row's top edge sits. An empty or missing list counts as scrolled to the top.
 */
package com.selrano.fantasydeportes.fragment;

import android.support.v7.widget.RecyclerView;

class NewsSwipeListener extends RecyclerView.OnScrollListener {
    final NewsFragment fragment;

    NewsSwipeListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Pull-to-refresh is only enabled while the list is scrolled to the top.
        int topRowVerticalPosition =
                (fragment.newsList == null || fragment.newsList.getChildCount() == 0) ? 0 : fragment.newsList.getChildAt(0).getTop();
        // A negative top means the first child is partly scrolled off above the list, so swiping
        // down scrolls instead of refreshing.
        fragment.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
    }
}
