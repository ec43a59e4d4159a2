/*
 * Draws the user's lineup on a pitch. updateContent clears a RelativeLayout and sizes the player
 * views from the formation. It then places one inflated view per field slot in four position rows,
 * plus four bench cells, each positioned by margins from createLayoutParams. Player views are kept
 * in playerViews by uid, so onMarketUpdated can toggle their sell badge and PitchTouchListener can
 * hit-test taps through the touchedView and touchDownX fields. Each refresh re-adds two ad views;
 * their loaders are created once and either load at once or wait in pendingAds until
 * setUserVisibleHint reports the page visible.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.MainActivity;
import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.ads.AdRequestBuilder;
import com.selrano.fantasydeportes.events.ActivityRequestEvent;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.fantasydeportes.view.FreewheelAdView;
import com.selrano.fantasydeportes.view.PlayerTemplateView;
import com.selrano.fantasydeportes.widget.AppToolbar;
import com.selrano.fantasydeportes.widget.PlayerActionPopup;
import com.selrano.fantasydeportes.widget.TextView;
import com.selrano.manager2.api.soccer.model.lineup.BenchSeat;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.lineup.Formation;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;
import com.selrano.manager2.api.soccer.model.market.SquadItem;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment to display user's football team
 */
public class PitchFragment extends TeamSubFragment {

    /**
     * Host set in onAttach, which throws unless it is a MainActivity. Read for the toolbar and the
     * current tab.
     */
    private MainActivity activity;

    /**
     * Player views keyed by player uid
     */
    Map<String,View> playerViews = new HashMap<>();
    /**
     * Loader for the left ad. It is created on the first addAdViews call and reused by later
     * refreshes, which only bind it to freshly inflated views.
     */
    private AdLoader leftAd;
    /**
     * Loaders waiting for the page to become visible; setUserVisibleHint loads and empties this
     * list. Each addAdViews call made while hidden appends both loaders.
     */
    private List<AdLoader> pendingAds = new ArrayList<>();
    /**
     * Field to access UserSession in order to check UI constraints
     */
    UserSession session = UserSession.getInstance();

    /**
     * Field to access StringFormatter in order to turn @Position into String
     */
    private StringFormatter positionLabels = StringFormatter.getInstance();

    /**
     * RelativeLayout that holds all field views
     */
    private RelativeLayout pitchLayout;

    /**
     * Total number of table rows
     */
    private final int ROW_COUNT = 5;

    /**
     * Static row indices
     */
    private final int ROW_GOALKEEPER = 0;
    private final int ROW_DEFENDER = 1;
    private final int ROW_MIDFIELDER = 2;
    private final int ROW_ATTACKER = 3;
    /**
     * The bench sits in the last of the five equal-height rows, below the attackers.
     */
    private final int ROW_BENCH = 4;

    /**
     * Width of a player field view
     */
    private float playerWidth = 0;

    /**
     * Player view under the finger at ACTION_DOWN, or null. PitchTouchListener writes and clears
     * it and compares it at ACTION_UP.
     */
    View touchedView = null;
    /**
     * Raw screen X of the current touch-down. Null means no tap is pending, which makes
     * ACTION_MOVE skip its distance check.
     */
    Integer touchDownX = null;
    /**
     * Overlay inflated first in updateContent. It is handed to each player's action popup, so it
     * must be set before any player view is bound.
     */
    View overlayView;

    /**
     * Sizes a view to playerWidth by one row height and centres it in column positionIndex of
     * positionCount equal columns, using left and top margins. Widths come from integer division
     * of the layout size, so positionCount must be above zero and the layout should already be
     * measured. Example: width 1000, three columns, playerWidth 250 give a column width of 333 and
     * a left padding of 41.5, so index 1 gets a left margin of 374. The view's own RelativeLayout
     * params are changed in place and returned.
     */
    private ViewGroup.LayoutParams createLayoutParams(View view, int row, int positionCount,
                                                      int positionIndex) {
        float columnWidth = pitchLayout.getWidth() / positionCount;
        float rowHeight = pitchLayout.getHeight() / ROW_COUNT;

        float thisWidth = playerWidth;
        // The height fills the row, so topPadding is always 0 and the top margin is row *
        // rowHeight.
        float thisHeight = rowHeight;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) thisWidth;
        layoutParams.height = (int) thisHeight;

        float x = positionIndex * columnWidth;
        float y = row * rowHeight;

        float leftPadding = (columnWidth - thisWidth) / 2;
        float topPadding = (rowHeight - thisHeight) / 2;

        layoutParams.setMargins((int) (x + leftPadding), (int) (y + topPadding), 0, 0);

        return view.getLayoutParams();
    }

    /**
     * Bench entries carry no position, slot or captain flag. A null seat becomes an empty
     * placeholder that is never marked to sell.
     */
    private void addBenchSeat(int row, int positionCount, int positionIndex, BenchSeat seat) {
        boolean markedToSell = seat != null && seat.isMarkedToSell();
        addPlayerView(row, positionCount, positionIndex,
                seat != null ? seat.getPlayer() : null, null, false, null, markedToSell);
    }

    /**
     * Field slots bring their own position and captain flag. The slot is passed on so the popup
     * and empty-slot clicks can act on it.
     */
    private void addFieldSlot(int row, int positionCount, int positionIndex, FieldSlot slot) {
        addPlayerView(row, positionCount, positionIndex,
                slot.getPlayer(), slot.getPosition(), slot.isCaptain(), slot, slot.isMarkedToSell());
    }

    /**
     * A null player is drawn with the missing-player template in the same grid cell. The captain
     * argument is not passed on; bindPlayerView reads the badge from slot.isCaptain(), so bench
     * players never show it.
     */
    private void addPlayerView(int row, int positionCount, int positionIndex,
        Player player, Position position, boolean captain, FieldSlot slot, boolean markedToSell) {
        if (player == null) {
            addMissingPlayerView(row, positionCount, positionIndex, position, slot);
            return;
        }
        LayoutInflater inflater = getLayoutInflater(null);

        View view = inflater.inflate(R.layout.template_player, pitchLayout, false);

        pitchLayout.addView(view);

        view.setLayoutParams(createLayoutParams(view, row, positionCount, positionIndex));

        view.requestLayout();

        bindPlayerView(view, player, position, slot, markedToSell);
    }

    private void addMissingPlayerView(int row, int positionCount, int positionIndex,
                                      Position position, FieldSlot slot) {
        LayoutInflater inflater = getLayoutInflater(null);

        View view = inflater.inflate(R.layout.template_player_missing, pitchLayout, false);

        pitchLayout.addView(view);

        view.setLayoutParams(createLayoutParams(view, row, positionCount, positionIndex));

        view.requestLayout();

        bindMissingPlayerView(view, position, slot);
    }

    private void bindPlayerView(View view, final Player player, final Position position,
            final FieldSlot slot, final boolean markedToSell) {
        // Registers the view by uid for market updates and tap hit-testing. A repeated uid
        // overwrites the earlier view.
        playerViews.put(player.getUid(), view);

        final boolean hasPosition = position != null;
        // Subviews are looked up by tag, so the template must tag container, jersey, captain,
        // name, info and remove.
        final PlayerTemplateView container = (PlayerTemplateView) view
                .findViewWithTag("container");
        ImageView jerseyView = (ImageView) view.findViewWithTag("jersey");
        final ImageView captainView = (ImageView) view.findViewWithTag("captain");
        TextView name = (TextView) view.findViewWithTag("name");
        TextView info = (TextView) view.findViewWithTag("info");


        View remove = view.findViewWithTag("remove");
        remove.setVisibility(markedToSell ? View.VISIBLE : View.INVISIBLE);

        // A popup is built on every bind and shown later by PitchTouchListener. hasPosition is
        // false for bench players.
        container.setPlayerActionPopupWindow(new PlayerActionPopup(container,
                hasPosition, player, slot, overlayView));

        // The portrait is keyed by the player's external uid. Picasso shows the jersey drawable
        // while it loads.
        String iconUrl = "http://cdn.example/players/140x183/" + player.getExternalUid() + ".png";
        com.squareup.picasso.Picasso.with(getContext()).load(iconUrl)
                .placeholder(R.drawable.jersey).into(jerseyView);
        name.setText(player.getCompactName());

        if (slot != null && slot.isCaptain()) {
            captainView.setVisibility(View.VISIBLE);
        } else {
            captainView.setVisibility(View.INVISIBLE);
        }

        // Shows the player's score for this position; bench players pass a null position.
        info.setText(getString(R.string.my_team_pitch_points,
                player.getScores().getPosition(position)));
    }

    /**
     * Empty-slot view. The label names the slot's position, and tapping the jersey asks for
     * players that fit the slot; bench placeholders pass a null slot, so their tap does nothing.
     */
    private void bindMissingPlayerView(View view, Position position, FieldSlot slot) {
        ImageView jerseyView = (ImageView) view.findViewWithTag("jersey");
        jerseyView.setOnClickListener(new PlayerJerseyClickListener(this, slot));
        TextView title = (TextView) view.findViewWithTag("name");
        title.setText(positionLabels.positionName(position));
    }

    /**
     * Acts only while the host is attached and on the MY_TEAM tab. The captain action appears when
     * the primary selection is active, no captain is set, the lineup holds exactly 15 players and
     * at least one is on the field; every other case clears it.
     */
    private void updateToolbar(LineupDefaultResponse lineup) {
        if (activity != null && activity.getToolbar() != null &&
                activity.getCurrentSection() == MainTab.MY_TEAM ) {
            AppToolbar toolbar = activity.getToolbar();
            boolean captainAvailable =
                    session.isPrimarySelected() &&
                            lineup != null &&
                            !lineup.isCaptainSet() &&
                            lineup.getPlayerCount() == 15 &&
                            lineup.getField().getPlayers().size() > 0;
            if (captainAvailable) {
                toolbar.setAction(R.string.player_actions_captain, R.drawable.captain_selection,
                        new ToolbarActionListener(this, toolbar));
            } else {
                toolbar.clearAction();
            }
        }
    }

    @Override
    public void updateContent(LineupDefaultResponse lineup) {
        Log.d("PitchFragment", "updateContent");
        // Every refresh rebuilds the pitch from scratch, including the overlay and ad views, and
        // playerViews is emptied to match.
        pitchLayout.removeAllViews();

        playerViews.clear();
        LayoutInflater inflater = getLayoutInflater(null);
        View view = inflater.inflate(R.layout.template_pitch_overlay, pitchLayout, false);

        // Added first, so the player and ad views added later draw above it.
        pitchLayout.addView(view);
        overlayView = view;

        Formation formation = lineup.getField().getFormation();

        // Using at least four columns matches the four bench columns, so a player view never
        // exceeds a bench cell. Example: width 1000 with a row of 5 gives 200 per view; rows of at
        // most 4 give 250.
        int maxChildren = 4;

        for (Map.Entry<Position, Integer> entry : formation.entrySet()) {
            int value = entry.getValue();
            if (value > maxChildren) {
                maxChildren = value;
            }
        }
        playerWidth = pitchLayout.getWidth() / maxChildren;

        int goalKeeperSlots = formation.getCount(Position.GOALKEEPER);
        int defenderSlots = formation.getCount(Position.DEFENDER);
        int midfielderSlots = formation.getCount(Position.MIDFIELDER);
        int attackerSlots = formation.getCount(Position.ATTACKER);

        int goalKeeperIndex = 0;
        int defenderIndex = 0;
        int midfielderIndex = 0;
        int attackerIndex = 0;

        // Slots are placed in list order. Each position keeps its own counter for the column, and
        // the formation's count for that position sets how many columns its row splits into.
        // Positions outside the four rows are skipped.
        for (FieldSlot slot : lineup.getField().getSlots()) {
            Position position = slot.getPosition();

            switch (position) {
                case GOALKEEPER:
                    addFieldSlot(ROW_GOALKEEPER, goalKeeperSlots, goalKeeperIndex, slot);
                    goalKeeperIndex++;
                    break;
                case DEFENDER:
                    addFieldSlot(ROW_DEFENDER, defenderSlots, defenderIndex, slot);
                    defenderIndex++;
                    break;
                case MIDFIELDER:
                    addFieldSlot(ROW_MIDFIELDER, midfielderSlots, midfielderIndex, slot);
                    midfielderIndex++;
                    break;
                case ATTACKER:
                    addFieldSlot(ROW_ATTACKER, attackerSlots, attackerIndex, slot);
                    attackerIndex++;
                    break;
                default:
                    break;
            }
        }

        List<BenchSeat> seats = lineup.getBench().getSeats();

        // The bench row always shows four cells. Missing seats become empty placeholders, and
        // seats past the fourth are not shown.
        int emptySeats = 4;

        for (int i = 0; i < emptySeats; i++) {
            BenchSeat seat = null;
            if (i < seats.size()) {
                seat = seats.get(i);
            }
            addBenchSeat(ROW_BENCH, emptySeats, i, seat);
        }

        // The ads are added after the players, so they draw on top of the pitch.
        updateToolbar(lineup);
        addAdViews();
    }

    @Override
    public void onMarketUpdated(MarketResponse response, OfferingsQuery query) {
        boolean markedAnyForSell = false;
        for (SquadItem item : response.getSquad()) {
            String uid = item.getPlayer().getUid();
            View playerView = playerViews.get(uid);
            if (playerView != null) {
                View removeButton = playerView.findViewWithTag("remove");
                if (item.isMarkedToSell()) {
                    removeButton.setVisibility(View.VISIBLE);
                    markedAnyForSell = true;
                } else {
                    removeButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        showOrRemoveFragment(markedAnyForSell, R.id.pitch_transfer_bar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses getActivity() rather than the passed context. Any host other than MainActivity
        // fails here.
        FragmentActivity attachedTo = getActivity();
        if (attachedTo instanceof MainActivity) {
            activity = (MainActivity) attachedTo;
        } else {
            throw new IllegalStateException("PitchFragment attached to an unsupported Activity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pitch, container, false);
    }

    /**
     * On the MY_TEAM tab, the captain action is recomputed from the session's lineup. Any other
     * tab clears the toolbar action so it doesn't carry over.
     */
    public void onEventMainThread(ActivityRequestEvent event) {
        if (event.getActivity() == MainTab.MY_TEAM) {
            updateToolbar(session.getLineup());
        } else {
            if (activity != null && activity.getToolbar() != null)
                activity.getToolbar().clearAction();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Navbar taps only post an event. Pitch taps are handled by PitchTouchListener on the
        // pager.
        view.findViewById(R.id.pitch_navbar).setOnClickListener(new PitchNavbarClickListener(this));

        // updateContent dereferences pitchLayout, so it can only run after this view has been
        // created.
        pitchLayout = (RelativeLayout) view.findViewById(R.id.pitch_layout);
        pitchLayout.addOnLayoutChangeListener(new PitchResizeListener());
        attachPitchTouchListener();
    }

    /**
     * Listens on the host's pager rather than on the pitch, because PitchTouchListener hit-tests
     * player views by screen position. Throws if the pager is not in the host's hierarchy yet, and
     * replaces any touch listener already set on the pager.
     */
    private void attachPitchTouchListener() {
        View contentView = getActivity().findViewById(R.id.main_viewpager);
        if (contentView != null) {
            contentView.setOnTouchListener(new PitchTouchListener(this));
        } else {
            throw new RuntimeException("PitchFragment used outside the MainActivity's main_viewpager");
        }
    }

    /**
     * Inflates a new pair of ad views on each refresh, since updateContent removes all children;
     * these locals shadow the loader fields. On the first call both loaders are created. On later
     * calls the new views drop their placeholders at once. Loading starts now only if the page is
     * visible; otherwise both loaders are queued and setUserVisibleHint loads them without the
     * placeholder callbacks.
     */
    private void addAdViews() {
        LayoutInflater inflater = getLayoutInflater(null);
        FreewheelAdView leftAd = (FreewheelAdView) inflater.inflate(R.layout.template_pitch_left_ad, pitchLayout, false);
        FreewheelAdView rightAd = (FreewheelAdView) inflater.inflate(R.layout.template_pitch_right_ad, pitchLayout, false);

        if (this.leftAd != null && this.rightAd != null) {
            leftAd.removeView(leftAd.findViewById(R.id.pitch_ad_placeholder));
            rightAd.removeView(rightAd.findViewById(R.id.pitch_ad_placeholder));
        } else {
            this.leftAd = createAd();
            this.rightAd = createAd();
        }

        leftAd.setFreewheelAd(this.leftAd);
        rightAd.setFreewheelAd(this.rightAd);

        if (getUserVisibleHint()) {
            this.leftAd.loadAd(new LeftAdCallback(this, leftAd));
            this.rightAd.loadAd(new RightAdCallback(this, rightAd));
        } else {
            pendingAds.add(this.leftAd);
            pendingAds.add(this.rightAd);
        }

        pitchLayout.addView(leftAd);
        pitchLayout.addView(rightAd);
    }

    /**
     * Every pitch ad uses the same 120x30 slot and section ids, so left and right differ only in
     * their layout template.
     */
    private AdLoader createAd() {
        return new AdRequestBuilder(getActivity())
                .setCustomSiteSectionId("120x30_pitch")
                .setSlotId("120x30_pitch")
                .setSize(120, 30)
                .setSiteSectionId("a.fantasy_androidphone_futbol_pitch")
                .getAdLoader();
    }

    /**
     * Loader for the right ad, created and reused together with leftAd in addAdViews.
     */
    private AdLoader rightAd;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("PitchFragment", "setUserVisibleHint " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            for (AdLoader ad : pendingAds) {
                ad.loadAd();
            }
            pendingAds.clear();
        }
    }
}
