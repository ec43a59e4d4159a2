/*
 * Shows the user's squad as four position groups and keeps them in step with lineup and market
 * data. updateContent rebuilds the groups from a lineup. It places field players by the slot they
 * occupy and bench players by their first listed position. onMarketUpdated then highlights players
 * marked for sale and shows the transfer bar while at least one is marked. The groups and ad view
 * are bound in onCreateView, so both update methods need the view to exist first. A banner ad is
 * attached when the view is created and requested again each time the page becomes visible.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.ads.AdRequestBuilder;
import com.selrano.fantasydeportes.view.FreewheelAdView;
import com.selrano.fantasydeportes.view.PlayersGroup;
import com.selrano.manager2.api.soccer.model.lineup.BenchSeat;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;
import com.selrano.manager2.api.soccer.model.market.SquadItem;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;
import com.selrano.manager2.api.soccer.model.player.Player;

public class MyTeamFragment extends TeamSubFragment {

    /**
     * There is one group per position; each is set in onCreateView and filled by updateContent.
     */
    private PlayersGroup forwardGroup;
    private PlayersGroup defenderGroup;
    private PlayersGroup midfieldGroup;
    private PlayersGroup goalkeeperGroup;
    private FreewheelAdView adView;

    @Override
    public void updateContent(LineupDefaultResponse lineup) {
        // All four groups are emptied first, so a null lineup, or one with neither field nor
        // bench, leaves empty groups rather than stale players.
        goalkeeperGroup.clear();
        defenderGroup.clear();
        midfieldGroup.clear();
        forwardGroup.clear();
        if (lineup != null && (lineup.getBench() != null || lineup.getField() != null)) {
            if (lineup.getField() != null) {
                for (FieldSlot slot: lineup.getField().getSlots()) {
                    Player player = slot.getPlayer();
                    // Empty field slots are skipped.
                    if (player == null)
                        continue;
                    // Field players are grouped by the position of their slot, and the slot is
                    // passed along. A position outside these four cases adds nothing.
                    switch (slot.getPosition()) {
                        case GOALKEEPER:
                            goalkeeperGroup.addPlayer(player, slot, slot.isMarkedToSell());
                            break;
                        case MIDFIELDER:
                            midfieldGroup.addPlayer(player, slot, slot.isMarkedToSell());
                            break;
                        case ATTACKER:
                            forwardGroup.addPlayer(player, slot, slot.isMarkedToSell());
                            break;
                        case DEFENDER:
                            defenderGroup.addPlayer(player, slot, slot.isMarkedToSell());
                            break;
                    }
                }
            }
            if (lineup.getBench() != null) {
                for (BenchSeat seat: lineup.getBench().getSeats()) {
                    // Bench players have no slot, so each goes to the group of its first listed
                    // position and is added with a null slot.
                    switch (seat.getPlayer().getPositions().get(0)) {
                        case GOALKEEPER:
                            goalkeeperGroup.addPlayer(seat.getPlayer(), null, seat.isMarkedToSell());
                            break;
                        case MIDFIELDER:
                            midfieldGroup.addPlayer(seat.getPlayer(), null, seat.isMarkedToSell());
                            break;
                        case ATTACKER:
                            forwardGroup.addPlayer(seat.getPlayer(), null, seat.isMarkedToSell());
                            break;
                        case DEFENDER:
                            defenderGroup.addPlayer(seat.getPlayer(), null, seat.isMarkedToSell());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onMarketUpdated(MarketResponse marketData, OfferingsQuery query) {
        // This starts false and ORs in each squad item's sell mark, so it ends true when at least
        // one player is marked. An empty squad keeps it false.
        boolean teamSelected = false;
        for (SquadItem item : marketData.getSquad()) {
            teamSelected |= item.isMarkedToSell();
            // Squad players are matched to a group by their first listed position, the same way as
            // bench players.
            switch (item.getPlayer().getPositions().get(0)) {
                case GOALKEEPER:
                    goalkeeperGroup.setPlayerHighlighted(item.getPlayer(), item.isMarkedToSell());
                    break;
                case MIDFIELDER:
                    midfieldGroup.setPlayerHighlighted(item.getPlayer(), item.isMarkedToSell());
                    break;
                case ATTACKER:
                    forwardGroup.setPlayerHighlighted(item.getPlayer(), item.isMarkedToSell());
                    break;
                case DEFENDER:
                    defenderGroup.setPlayerHighlighted(item.getPlayer(), item.isMarkedToSell());
                    break;
            }
        }
        // The transfer bar is shown when teamSelected is true and removed otherwise.
        showOrRemoveFragment(teamSelected, R.id.my_team_transfer_bar);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_my_team_list, container, false);

        goalkeeperGroup = (PlayersGroup) ret.findViewById(R.id.player_group_goalkeeper);
        defenderGroup = (PlayersGroup) ret.findViewById(R.id.player_group_defender);
        midfieldGroup = (PlayersGroup) ret.findViewById(R.id.player_group_midfield);
        forwardGroup = (PlayersGroup) ret.findViewById(R.id.player_group_forward);
        adView = (FreewheelAdView) ret.findViewById(R.id.my_team_list_ad);

        // The ad loader is built once per view, as a 320 by 50 bottom banner for this page's site
        // section. The request itself is made in setUserVisibleHint.
        final AdLoader adLoader = new AdRequestBuilder(getActivity())
                .setCustomSiteSectionId("320x50_bot")
                .setSlotId("320x50_bot")
                .setSize(320, 50)
                .setSiteSectionId("a.fantasy_androidphone_futbol_myteam")
                .getAdLoader();
        adView.setFreewheelAd(adLoader);

        return ret;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View transferButton = view.findViewById(R.id.my_team_list_bar);
        // The bar does no work in this fragment; its listener only posts an event on the event
        // bus.
        transferButton.setOnClickListener(new TeamBarClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // An ad is requested each time the page becomes visible to the user, not only when it is
        // created; a hint that comes before the view exists has no ad yet.
        if (isVisibleToUser && adView != null)
            adView.getFreewheelAd().loadAd();
    }
}
