/*
 * Feeds a RecyclerView with market transactions followed by ad slots. updateItems rebuilds the
 * transaction list from a MarketResponse and refreshes the whole list, while addBinder appends
 * AdLoaders that fill the slots after the last transaction. Positions below the transaction count
 * map to player rows and the rest map to loaders by offset. The view type chosen from that same
 * split decides which holder buildViewHolder creates and which cast bindItem applies.
 */
package com.selrano.fantasydeportes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.view.FreewheelAdView;
import com.selrano.fantasydeportes.widget.PlayerListItem;
import com.selrano.manager2.api.soccer.model.market.MarketTransactional;
import com.selrano.manager2.api.soccer.model.market.Offering;
import com.selrano.manager2.api.soccer.model.market.SquadItem;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

import java.util.ArrayList;
import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<MarketTransactional> items = new ArrayList<>();
    /**
     * One ad slot per loader, in the order added; binder i serves position items.size() + i.
     */
    private List<AdLoader> binders = new ArrayList<>();

    public MarketAdapter(Context context) {
        this.context = context;
    }

    private int transactionCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        // Ad slots are hidden while there are no transactions. With 3 items and 2 binders the
        // count is 5: positions 0 to 2 are players, and 3 and 4 are ads.
        return items.isEmpty() ? 0 : items.size() + binders.size();
    }

    // Transactions come first (type 0), ad slots follow (type 1)
    @Override
    public int getItemViewType(int position) {
        return (position < transactionCount()) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    /**
     * Adds no change notification of its own.
     */
    public void addBinder(AdLoader binder) {
        binders.add(binder);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        if (position < transactionCount()) {
            // The holder must match the position split used by getItemViewType, or this cast
            // fails.
            PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
            playerViewHolder.playerView.bind(items.get(position));
        } else {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // With 3 transactions, position 4 uses binder 1.
            AdLoader binder = binders.get(position - transactionCount());
            // The container is set before loadAd on every bind, because a recycled holder can be
            // reused for a different slot.
            binder.setContainer(adViewHolder.adView);
            binder.loadAd();
        }
    }

    /**
     * Marked squad items are listed first, then the page's offerings in order. Example: squad
     * player A is marked to buy, and the offers are for A, for B (not in the squad) and for C (in
     * the squad, unmarked); the result is A, offering B, squad item C. The offer for A is skipped,
     * so A appears once.
     */
    public void updateItems(OfferingsQuery query, MarketResponse response) {
        List<MarketTransactional> newItems = new ArrayList<>();
        for (SquadItem item : response.getSquad()) {
            if (item.isMarkedToBuy() || item.isMarkedToSell()) {
                newItems.add(item);
            }
        }
        for (Offering offering : response.getCurrentPageOffers()) {
            SquadItem item = response.getSquadItem(offering.getPlayer().getUid());
            if (item == null) {
                newItems.add(offering);
            } else if (!item.isMarkedToBuy() && !item.isMarkedToSell()) {
                newItems.add(item);
            }
        }
        // The list is replaced rather than edited, and notifyDataSetChanged rebinds every row,
        // including ad slots, which calls loadAd again.
        items = newItems;
        notifyDataSetChanged();
    }

    /**
     * Type 0 builds a player row with the parent's context and type 1 builds an ad view with the
     * adapter's context; getItemViewType produces no other type.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType == 0) {
            holder = new PlayerViewHolder(this, new PlayerListItem(parent.getContext()));
        } else if (viewType == 1) {
            holder = new AdViewHolder(this, new FreewheelAdView(context));
        }
        return holder;
    }
}
