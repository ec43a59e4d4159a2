/*
 * Drives the transfer market screen. onCreateView inflates a hidden layout, maps five position
 * tabs, creates three empty filter spinners and wires the next, confirm and cancel buttons to
 * listeners in this package. Those listeners read and change the package-visible fields
 * errorMessage, confirmOverlay, offeringsQuery and marketManager. onResume asks the shared
 * TransferLoader to init when an app token exists, and results come back as MarketUpdateEvent on
 * the main thread, only between onStart and onStop. Each update refreshes the error message, fills
 * the filters once, feeds the player list, sets the toolbar mode, rebuilds the confirm panels and
 * tab counts, then reveals the view.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.ads.AdRequestBuilder;
import com.selrano.fantasydeportes.adapters.MarketAdapter;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.ActivityEvent;
import com.selrano.fantasydeportes.events.KeyFlagEvent;
import com.selrano.fantasydeportes.events.LineupResult;
import com.selrano.fantasydeportes.events.MarketAction;
import com.selrano.fantasydeportes.events.MarketDenialList;
import com.selrano.fantasydeportes.events.MarketUpdateEvent;
import com.selrano.fantasydeportes.loaders.LineupLoader;
import com.selrano.fantasydeportes.loaders.TransferLoader;
import com.selrano.fantasydeportes.ui.LoadingOverlay;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.fantasydeportes.widget.ToolbarMode;
import com.selrano.fantasydeportes.widget.TransferTab;
import com.selrano.fantasydeportes.widget.TransferToolbar;
import com.selrano.manager2.api.soccer.model.market.feed.MarketFilters;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;
import com.selrano.manager2.api.soccer.model.market.feed.StatisticsKey;
import com.selrano.manager2.api.soccer.model.player.BaseTeam;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Position;
import com.selrano.manager2.api.soccer.model.player.Positions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Represents the transfers manager which allows the user to buy and sell players.
 * It displays a list of players which are available for purchase.
 * 
 */
public class TransfersFragment extends Fragment {

    /**
     * Session singleton captured when the fragment object is created.
     */
    UserSession session = UserSession.getInstance();
    /**
     * Taken from the session in onCreateView; PositionFilterClickListener sets its position before
     * each init.
     */
    OfferingsQuery offeringsQuery;
    /**
     * TransferLoader instance assigned in onCreateView and used by onResume, KeyFlagEvent handling
     * and the confirm and position-filter listeners.
     */
    TransferLoader marketManager;
    /**
     * Null when the last transaction had no commit denials, otherwise their joined messages.
     * NextButtonClickListener shows it instead of opening the confirm overlay.
     */
    String errorMessage = null;
    /**
     * Shown by the next button and hidden by the confirm button or dismissConfirmOverlay.
     */
    View confirmOverlay;
    private ViewGroup addedPlayersContainer;
    private ViewGroup droppedPlayersContainer;
    private View droppedPlayersSection;
    private TransferToolbar toolbar;
    private Spinner teamsSpinner;
    private Spinner statsSpinner;
    private Spinner valueSpinner;
    private View cancelProceed;
    private View noResultsContainer;

    /**
     * Filled once by populateFilters; an empty teamsAdapter is the test for the first update.
     */
    private ArrayAdapter<SpinnerItem> teamsAdapter;
    private ArrayAdapter<SpinnerItem> statsAdapter;
    private ArrayAdapter<SpinnerItem> valueAdapter;

    private View rootView;
    private MarketAdapter playerAdapter;
    /**
     * Five tabs keyed by position, with ANY for the show-all tab.
     */
    private Map<Position, TransferTab> tabs;

    /**
     * Each create*Listener method builds its SpinnerSelectionListener subclass, marks the header
     * item as selected and applies its value before the listener is attached, so the header's
     * value is in force from the start. This one uses ValueSelectionListener.
     */
    private AdapterView.OnItemSelectedListener createValueListener(SpinnerItem defaultItem) {
        SpinnerSelectionListener result = new ValueSelectionListener(this);
        result.setSelected(defaultItem);
        result.applyValue(defaultItem.value);
        return result;
    }

    /**
     * Uses transfer_spinner_item for the closed spinner and the platform dropdown item layout for
     * the open list; the adapter starts empty.
     */
    private ArrayAdapter<SpinnerItem> createSpinnerAdapter(Spinner spinner) {
        ArrayAdapter<SpinnerItem> adapter = new SpinnerItemAdapter(this, getContext(), R.layout
                .transfer_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return adapter;
    }

    private String buildDenialMessage(List<MarketResponse.CommitDenial> denials) {
        List<String> messages = new ArrayList<>();
        for (MarketResponse.CommitDenial denial : denials) {
            // The resource name is denial.toString(). getIdentifier returns 0 when no such string
            // exists, so that denial is logged and left out.
            int res = getResources().getIdentifier(denial.toString(), "string",
                    getActivity().getPackageName());
            if (res > 0) {
                messages.add(getResources().getString(res));
            } else {
                Log.w("TransfersFragment", "No translation found for reason: " +
                        denial.getReason() + " " + denial.getArgs());
            }
        }
        // Messages are joined one per line; showError later skips a null or empty result.
        return StringFormatter.join("\n", messages);
    }

    /**
     * Each spinner gets a header item first, which becomes its listener's default selection.
     */
    private void populateFilters(MarketFilters filters) {

        // populate teams
        teamsAdapter.add(new SpinnerItem(this,
                getResources().getString(R.string.spinner_title_team),
                getResources().getString(R.string.spinner_title_team_short)));
        // Each team item is built from the team uid and the team code given twice.
        for (BaseTeam team : filters.getSelectableTeams()) {
            teamsAdapter.add(new SpinnerItem(this, team.getUid(), team.getTeamCode(), team
                    .getTeamCode()));
        }
        teamsSpinner.setOnItemSelectedListener(createTeamListener(teamsAdapter.getItem(0)));

        // populate statistics
        statsAdapter.add(new SpinnerItem(this, StatisticsKey.PRICE.toString(), getResources()
                .getString(R.string.spinner_title_stat),
                getString(R.string.spinner_title_stat_short)));
        // Each selectable key is labelled from string resources named stat_<key> and
        // stat_<key>_short in the app package.
        for (StatisticsKey key : filters.getSelectableKeys()) {
            String id = key.toString();
            String resName = "stat_" + id;
            int resId = getResources().getIdentifier(resName, "string", getActivity()
                    .getPackageName());
            int shortResId = getResources().getIdentifier(resName + "_short", "string",
                    getActivity().getPackageName());
            // Without a stat_<key> resource, the raw key string becomes the full label.
            String fullName = resId > 0 ? getResources().getString(resId) : id;
            String shortName = fullName;
            // shortResId is 0 when the short resource is missing, and getString(0) throws
            // Resources.NotFoundException, so the full label stays in place.
            try {
                shortName = getResources().getString(shortResId);
            } catch (Resources.NotFoundException nfe) {
                // no short name, keep the full one
            }
            statsAdapter.add(new SpinnerItem(this, key.toString(), fullName, shortName));
        }
        statsSpinner.setOnItemSelectedListener(createStatListener(statsAdapter.getItem(0)));

        // populate values
        valueAdapter.add(new SpinnerItem(this,
                getResources().getString(R.string.spinner_title_value)));
        String valuePrefix = getResources().getString(R.string.spinner_value_prefix);
        // Eight thresholds, from 16 down to 2 in steps of 2. For 16, the item value is 16000000
        // and the label is the prefix plus "$16.0M".
        for (int value = 16; value > 0; value -= 2) {
            String valueStr = "$" + value + ".0M";
            String label = valuePrefix + " " + valueStr;
            valueAdapter.add(new SpinnerItem(this, value * 1000000, label, label));
        }
        valueSpinner.setOnItemSelectedListener(createValueListener(valueAdapter.getItem(0)));
    }

    /**
     * The ANY tab gets no count; each other tab gets its squad count from the response with a
     * fixed second argument of 2, 5, 5 or 3.
     */
    private void updateTabCounts(MarketResponse response) {
        tabs.get(Position.GOALKEEPER).setCount(response.getSquadCount(Position.GOALKEEPER), 2);
        tabs.get(Position.DEFENDER).setCount(response.getSquadCount(Position.DEFENDER), 5);
        tabs.get(Position.MIDFIELDER).setCount(response.getSquadCount(Position.MIDFIELDER), 5);
        tabs.get(Position.ATTACKER).setCount(response.getSquadCount(Position.ATTACKER), 3);
    }

    /**
     * Fills one confirm row with the nickname, the team code and the short name of the player's
     * first position, so each player needs at least one position.
     */
    private void bindPlayerView(Player player, View playerView) {
        TextView nameView;
        nameView = (TextView) playerView.findViewById(R.id.confirm_playername);
        nameView.setText(player.getNickname());
        nameView = (TextView) playerView.findViewById(R.id.confirm_playerteam);
        nameView.setText(player.getTeam().getTeamCode());
        nameView = (TextView) playerView.findViewById(R.id.confirm_playerposition);
        String positionName = StringFormatter.getInstance().positionShortName(player.getPositions
                ().get(0));
        nameView.setText(positionName);
    }

    /**
     * A null tag picks the ANY tab before the loop, so tag.equals is never reached with a null
     * tag. Otherwise the first tab whose tag matches wins.
     */
    void updateTabSelection(final String tag) {
        TransferTab selected = null;
        Log.d("TransfersFragment", "updatePositionFilterTabs " + tag);

        if (tag == null) {
            selected = tabs.get(Position.ANY);
        }

        // Every tab is reset, including the chosen one, before only the chosen tab is made active;
        // with no match, no tab stays active.
        for (TransferTab t : tabs.values()) {
            if (selected == null && tag.equals(t.getTag())) {
                selected = t;
            }
            t.setBackground(null);
            t.setActive(false);
        }

        if (selected != null) {
            selected.setActive(true);
        }
    }

    /**
     * Both containers are cleared and rebuilt on every market update.
     */
    private void updateConfirmPanels(List<Player> droppedPlayers, List<Player> addedPlayers) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        droppedPlayersContainer.removeAllViews();

        // populate dropped players
        for (Player p : droppedPlayers) {
            View view = inflater.inflate(R.layout.transfer_confirm_player, droppedPlayersContainer,
                    false);
            // Only dropped-player rows get the dropped background; added rows keep the layout's
            // own.
            view.setBackground(getResources().getDrawable(R.drawable.transferlist_confirm_dropped_player));
            bindPlayerView(p, view);
            droppedPlayersContainer.addView(view);
        }

        // The dropped section collapses with GONE when nothing is sold; the added list has no such
        // toggle.
        droppedPlayersSection.setVisibility(droppedPlayers.size() > 0 ? View.VISIBLE : View.GONE);
        addedPlayersContainer.removeAllViews();

        // populate added players
        for (Player p : addedPlayers) {
            View view = inflater.inflate(R.layout.transfer_confirm_player, addedPlayersContainer,
                    false);
            bindPlayerView(p, view);
            addedPlayersContainer.addView(view);
        }
    }

    /**
     * Same pattern as createValueListener, with SortSelectionListener for the statistics spinner.
     */
    private AdapterView.OnItemSelectedListener createStatListener(SpinnerItem defaultItem) {
        SpinnerSelectionListener result = new SortSelectionListener(this);
        result.setSelected(defaultItem);
        result.applyValue(defaultItem.value);
        return result;
    }

    /**
     * The ad loader requests three sizes for one slot and is added to the player adapter as a
     * binder, so it must run after playerAdapter exists.
     */
    private void loadAds() {
        AdLoader adLoader = new AdRequestBuilder(getActivity())
                .setCustomSiteSectionId("300x250_bot")
                .setSlotId("300x250_bot|320x50_bot|300x50_bot")
                .setSize(300, 250)
                .setSize(320, 50)
                .setSize(300, 50)
                .setSiteSectionId("a.fantasy_androidphone_futbol_transfers")
                .getAdLoader();

        playerAdapter.addBinder(adLoader);
    }

    /**
     * Same pattern with TeamSelectionListener for the teams spinner.
     */
    private AdapterView.OnItemSelectedListener createTeamListener(SpinnerItem defaultItem) {
        SpinnerSelectionListener listener = new TeamSelectionListener(this);
        listener.setSelected(defaultItem);
        listener.applyValue(defaultItem.value);
        return listener;
    }

    /**
     * A null or empty message produces no toast.
     */
    final void showError() {
        if (errorMessage != null && errorMessage.length() > 0) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when the overlay exists, was visible and has now been hidden. It returns
     * false before onCreateView or when the overlay is already hidden.
     */
    public boolean dismissConfirmOverlay() {
        boolean result = false;
        if (confirmOverlay != null && confirmOverlay.getVisibility() == View.VISIBLE) {
            confirmOverlay.setVisibility(View.INVISIBLE);
            result = true;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_transfers, container, false);
        offeringsQuery = session.getOfferingsQuery();

        toolbar = (TransferToolbar) rootView.findViewById(R.id.transfer_toolbar);

        addedPlayersContainer = (ViewGroup) rootView.findViewById(R.id.transfer_added_players);
        droppedPlayersContainer = (ViewGroup) rootView.findViewById(R.id.transfer_dropped_players);
        droppedPlayersSection = rootView.findViewById(R.id.transfer_dropped_players_container);

        // The root stays invisible until the first market update sets it visible, so empty filters
        // and lists are never shown.
        rootView.setVisibility(View.INVISIBLE);
        RecyclerView view = (RecyclerView) rootView.findViewById(R.id.transfer_player_list);
        playerAdapter = new MarketAdapter(getContext());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(playerAdapter);

        // create listeners for position filter buttons
        tabs = new HashMap<>();
        tabs.put(Position.ANY, (TransferTab) rootView.findViewById(R.id.filter_all));
        tabs.put(Position.ATTACKER, (TransferTab) rootView.findViewById(R.id.filter_forwards));
        tabs.put(Position.MIDFIELDER, (TransferTab) rootView.findViewById(R.id.filter_midfielders));
        tabs.put(Position.DEFENDER, (TransferTab) rootView.findViewById(R.id.filter_defenders));
        tabs.put(Position.GOALKEEPER, (TransferTab) rootView.findViewById(R.id.filter_goalkeepers));
        Positions posList = offeringsQuery.getPositions();
        // The first selected position's string names the current tab; no positions gives null,
        // which selects ANY.
        String currentTab = (posList == null || posList.size() == 0) ? null : posList.get(0).toString();
        updateTabSelection(currentTab);

        // Assigned here, before onResume can call init.
        marketManager = TransferLoader.getInstance(getContext());
        // One listener serves all five tabs and reads the clicked tab's view tag.
        PositionFilterClickListener filterListener = new PositionFilterClickListener(this);
        for (View t : tabs.values()) {
            t.setOnClickListener(filterListener);
        }

        // create adapters for filter dropdowns
        teamsSpinner = (Spinner) rootView.findViewById(R.id.teams_spinner);
        // The adapters stay empty until populateFilters runs on the first market update.
        teamsAdapter = createSpinnerAdapter(teamsSpinner);
        statsSpinner = (Spinner) rootView.findViewById(R.id.stats_spinner);
        statsAdapter = createSpinnerAdapter(statsSpinner);
        valueSpinner = (Spinner) rootView.findViewById(R.id.value_spinner);
        valueAdapter = createSpinnerAdapter(valueSpinner);

        // set up divider
        cancelProceed = rootView.findViewById(R.id.transfer_cancel_proceed);
        confirmOverlay = rootView.findViewById(R.id.transfer_confirm_overlay);
        noResultsContainer = rootView.findViewById(R.id.transfers_no_results_container);
        // These three buttons drive the confirm flow: next opens the overlay or shows the error,
        // confirm commits, and cancel asks first.
        rootView.findViewById(R.id.transfer_confirm_button)
                .setOnClickListener(new ConfirmButtonClickListener(this));
        rootView.findViewById(R.id.transfer_next)
                .setOnClickListener(new NextButtonClickListener(this));
        rootView.findViewById(R.id.transfer_cancel)
                .setOnClickListener(new CancelButtonClickListener(this));

        loadAds();
        return rootView;
    }

    /**
     * Delivered on the posting thread, as EventBus onEvent methods are, and calls init on the
     * loader again.
     */
    public void onEvent(KeyFlagEvent event) {
        Log.d("TransfersFragment", "NewTokenEvent");
        marketManager.init();
    }

    /**
     * Any denial list shows a generic autocompletion-failed toast; the list contents are not read.
     */
    public void onEventMainThread(MarketDenialList event) {
        Toast.makeText(getContext(), getString(R.string.autocompletion_failed),
                Toast.LENGTH_LONG).show();
    }

    public void onEventMainThread(LineupResult lineupResult) {
        // Only the lineup whose id matches the session's primary stat uid updates the toolbar's
        // formation.
        if (lineupResult.getLineupId().equals(UserSession.getInstance().getPrimaryStatUid())) {
            toolbar.showFormation(lineupResult.getResponse());
        }
    }

    public void onEventMainThread(MarketUpdateEvent event) {

        Log.d("TransfersFragment", "TransferMarketUpdatedEvent");
        MarketResponse response = event.getResponse();
        // Only a commit counts as finalized; other market actions still update the screen below
        // but never toast.
        final boolean finalizedTransaction = event.getAction() == MarketAction.COMMIT_TRANSACTION;

        if (response.getTransaction() != null) {
            if (response.getTransaction().getCommitDenials().size() > 0) {
                // Denials are stored even when not shown, so the next button later toasts them
                // instead of opening the overlay.
                errorMessage = buildDenialMessage(response.getTransaction().getCommitDenials());

                // Only show the error message when a transaction has been committed.
                if (finalizedTransaction) {
                    showError();
                }
            } else {
                // Clearing the message lets the next button open the confirm overlay.
                errorMessage = null;

                // If the transaction went through, refresh autocomplete.
                if (finalizedTransaction && !response.getTransaction().isPending()) {
                    // A committed transaction that is no longer pending toasts success and
                    // requests autocomplete of the primary lineup.
                    Toast.makeText(getContext(), getResources()
                            .getString(R.string.transfer_complete), Toast.LENGTH_LONG).show();
                    LineupLoader.getInstance(getContext(), this)
                            .autoComplete(session.getPrimaryStatUid());

                    // Switch to the team tab when the event asks for it.
                    if (event.getRefreshed()) {
                        EventBus.getDefault().post(new ActivityEvent(MainTab.MY_TEAM));
                    }
                }
            }
        }

        // Filters are built only from the first response, since the adapters keep their items
        // afterwards.
        if (teamsAdapter.getCount() == 0) {
            populateFilters(response.getFilters());
        }

        // copy items to the adapter
        playerAdapter.updateItems(event.getQuery(), response);
        // The empty-state view shows when the current page holds zero offers.
        noResultsContainer.setVisibility(
                response.getCurrentPageOffers().length == 0 ? View.VISIBLE : View.GONE);

        // update the toolbar
        boolean hasTransaction = response.hasTransaction();
        // First-transaction agents get NEW_USER even with a staged transaction; otherwise a staged
        // transaction means STAGE2 and none means STAGE1.
        if (response.getAgent().isFirstTransaction()) {
            toolbar.setMode(ToolbarMode.NEW_USER);
        } else if (hasTransaction) {
            toolbar.setMode(ToolbarMode.STAGE2);
        } else {
            toolbar.setMode(ToolbarMode.STAGE1);
        }
        toolbar.bindMarket(response);

        // show the divider only while a transaction is staged
        cancelProceed.setVisibility(hasTransaction ? View.VISIBLE : View.INVISIBLE);
        // Sold players fill the dropped panel, and bought players fill the added panel.
        updateConfirmPanels(response.getPlayersMarkedToSell(), response.getPlayersMarkedToBuy());
        updateTabCounts(response);
        // Revealed last, after all views reflect this response.
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an app token, no market load starts here.
        if (session.getAppToken().getValue() != null) {
            marketManager.init();
        }
    }
    
    @Override
    public void onStart() {
        Log.i("TransfersFragment", "TransfersFragment onstart");
        super.onStart();
        // Registered only while started, so market and lineup events arriving after onStop are not
        // delivered to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, shown or hidden, passing this fragment to
        // LoadingOverlay.flushFragment.
        LoadingOverlay.getInstance().flushFragment(this);
    }
}
