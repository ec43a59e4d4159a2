/*
 * On each scroll of the news list while its page is visible, this passes the first and last
 * visible row positions to the adapter, which releases the ads in that range.
 */
package com.selrano.fantasydeportes.fragment;

import android.support.v7.widget.RecyclerView;

class NewsScrollListener extends RecyclerView.OnScrollListener {
    final NewsFragment fragment;

    NewsScrollListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.getUserVisibleHint()) {
            final int first = fragment.layoutManager.findFirstVisibleItemPosition();
            final int last = fragment.layoutManager.findLastVisibleItemPosition();
            fragment.adapter.releaseAds(first, last);
        }
    }
}
