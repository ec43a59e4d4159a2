/*
 * A list row that shows one player's name, team, next opponent, form, points, price and team logo,
 * along with the transfer actions allowed for that player. Each of bindOffering, bindSquadItem and
 * bindField first sets the player and the removed, added, inSquad and benchMode flags. It then
 * calls bindData, which fills the texts, hides every action button and picks the background.
 * Finally it reveals the buttons its case allows. Each button gets a small listener class that
 * reads this row's package-visible context and player and calls the transfer or lineup loaders.
 * setRemoved later flips the sell state in place without a full rebind.
 */
package com.selrano.fantasydeportes.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.market.MarketTransactional;
import com.selrano.manager2.api.soccer.model.market.Offering;
import com.selrano.manager2.api.soccer.model.market.SquadItem;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Position;

import java.util.ArrayList;
import java.util.List;

public class PlayerListItem extends RelativeLayout {
    /**
     * Package-visible so the listener classes can start activities, get loaders and show dialogs
     * and toasts with it.
     */
    Context context;
    private View rootView;
    private View topRow;
    private View statsView;
    private TextView nameView;
    private TextView teamView;
    private TextView nextFixtureView;
    private TextView priceView;
    private ImageView teamLogo;
    private TextView pointsView;
    private TextView pointsTotalView;
    private TextView formView;
    private TextView pointsTitleView;
    private ImageView addButton;
    private ImageView addDisabledButton;
    private ImageView removeButton;
    private ImageView cancelButton;
    private ImageView swapButton;

    /**
     * Package-visible; set by each bind method before bindData reads it, and read by the listeners
     * for the player's uid.
     */
    Player player;
    /**
     * State set by every bind method; updateBackground checks it in the order removed, added,
     * benchMode, inSquad, so the first true flag picks the drawable.
     */
    private boolean removed;
    private boolean added;
    private boolean inSquad;
    private boolean benchMode;

    private StringFormatter formatter;
    /**
     * When true, the points box shows the score for the player's first position instead of
     * last-match points; the change only shows after the next bind call.
     */
    private boolean showCurrentWeekScore = false;

    public PlayerListItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View v = inflate(getContext(), R.layout.list_player, this);
        rootView = v.findViewById(R.id.player_root);
        topRow = rootView.findViewById(R.id.player_top_row);
        statsView = rootView.findViewById(R.id.player_stats);
        nameView = (TextView) rootView.findViewById(R.id.player_name);
        teamView = (TextView) rootView.findViewById(R.id.player_team);
        priceView = (TextView) rootView.findViewById(R.id.player_price);
        teamLogo = (ImageView) rootView.findViewById(R.id.player_team_logo);
        pointsView = (TextView) rootView.findViewById(R.id.player_points);
        pointsTotalView = (TextView) rootView.findViewById(R.id.player_points_total);
        pointsTitleView = (TextView) rootView.findViewById(R.id.player_points_title);
        formView = (TextView) rootView.findViewById(R.id.player_form_value);
        nextFixtureView = (TextView) rootView.findViewById(R.id.player_next_value);
        addButton = (ImageView) rootView.findViewById(R.id.player_add_button);
        addDisabledButton = (ImageView) rootView.findViewById(R.id.player_add_disabled_button);
        removeButton = (ImageView) rootView.findViewById(R.id.player_remove_button);
        cancelButton = (ImageView) rootView.findViewById(R.id.player_cancel_button);
        swapButton = (ImageView) rootView.findViewById(R.id.player_swap_button);
        context = getContext();

        // Skipped in layout-editor previews, which leaves formatter null there; bindData uses it,
        // so rows only bind at run time.
        if (!isInEditMode()) formatter = StringFormatter.getInstance();
    }

    /**
     * Picks the score field for the player's first listed position. For example, a player listed
     * as MIDFIELDER then DEFENDER gets getMidfielder(). A null first position, or one not covered
     * by the switch, gives 0.
     */
    private int getPlayerScore(Player player) {
        Position position = player.getPositions().get(0);

        if (position == null)
            return 0;

        switch (position) {
            case DEFENDER:
                return player.getScores().getDefender();
            case MIDFIELDER:
                return player.getScores().getMidfielder();
            case ATTACKER:
                return player.getScores().getAttacker();
            case GOALKEEPER:
                return player.getScores().getGoalkeeper();
            default:
                return 0;
        }
    }

    private void setSwapListener(FieldSlot placementSlot) {
        swapButton.setVisibility(VISIBLE);
        swapButton.setOnClickListener(new SwapPlayerListener(this, placementSlot));
    }

    /**
     * Tapping the disabled add button toasts the translated reasons; an empty list gives no toast,
     * since PlayerReasonsListener only shows non-empty messages.
     */
    private void setDenialHint(List<String> reasonPointers) {
        addDisabledButton.setVisibility(VISIBLE);
        addDisabledButton.setOnClickListener(new PlayerReasonsListener(this, reasonPointers));
    }

    /**
     * Each entry is a string-resource name looked up at run time. getIdentifier returns 0 when no
     * such resource exists, so unknown names are logged and skipped. The result may therefore be
     * shorter than the input, or empty.
     */
    final List<String> translateReasons(List<String> reasonPointers) {
        List<String> reasons = new ArrayList<>();
        for (String pointer : reasonPointers) {
            int id = context.getResources().getIdentifier(pointer, "string",
                    context.getPackageName());

            if (id > 0) {
                String reason = context.getResources().getString(id);
                reasons.add(reason);
            } else {
                Log.w("ListPlayer", "No translation found for reason: " + pointer);
            }
        }
        return reasons;
    }

    private void bindData() {
        // One listener instance serves both areas; the action buttons get their own listeners
        // later.
        OnClickListener playerInfoListener = new PlayerInfoClickListener(this);
        topRow.setOnClickListener(playerInfoListener);
        statsView.setOnClickListener(playerInfoListener);

        nameView.setText(player.getNickname());
        teamView.setText(formatter.describePlayer(player));
        nextFixtureView.setText(formatter.nextOpponentLabel(player));
        formView.setText(Integer.toString(player.getStatistics().getForm()));
        pointsTotalView.setText("" + player.getStatistics().getTotalPoints());
        priceView.setText("$" + formatter.formatTransferValue(player));

        // The title switches together with the number, so a current-week score is never labeled as
        // last-match points.
        if (showCurrentWeekScore) {
            pointsView.setText("" + getPlayerScore(player));
            pointsTitleView.setText(getResources().getString(R.string.playerlist_player_points));
        } else {
            pointsView.setText("" + player.getStatistics().getLastMatchPoints());
            pointsTitleView.setText(getResources().getString(R.string.playerlist_player_points_last_match));
        }

        // The logo URL is built from the lowercased team code; Picasso loads it asynchronously
        // into teamLogo.
        String teamUrl = "http://sports.example/emblems/25x25/" +
                player.getTeam().getTeamCode().toLowerCase() + ".png";

        Picasso.with(context).load(teamUrl).into(teamLogo);
        // Every action button starts hidden because the same view can be bound again with another
        // player or state; the calling bind method then reveals the ones it needs.
        removeButton.setVisibility(INVISIBLE);
        addButton.setVisibility(INVISIBLE);
        addDisabledButton.setVisibility(INVISIBLE);
        cancelButton.setVisibility(INVISIBLE);
        swapButton.setVisibility(INVISIBLE);

        updateBackground();
    }

    /**
     * Order matters: marked to sell, marked to buy, bench, in squad, then buyable market player.
     * For example, a squad item marked both to sell and to buy gets the removed background.
     */
    private void updateBackground() {
        if (removed) {
            rootView.setBackground(context.getResources().getDrawable(R.drawable.transferlist_removed_player_bg));
        } else if (added) {
            rootView.setBackground(context.getResources().getDrawable(R.drawable.transferlist_added_player_bg));
        } else if (benchMode) {
            rootView.setBackground(getResources().getDrawable(R.drawable.playerlist_bench_player_background));
        } else if (inSquad) {
            rootView.setBackground(context.getResources().getDrawable(R.drawable.transferlist_squad_player_bg));
        } else {
            rootView.setBackground(context.getResources().getDrawable(R.drawable.transferlist_buyable_player_bg));
        }
    }

    /**
     * Each of the four show methods hides the other button of its pair and attaches a fresh
     * listener; setOnClickListener replaces the previous one rather than adding another.
     */
    private void showRemoveButton() {
        cancelButton.setVisibility(INVISIBLE);
        removeButton.setVisibility(VISIBLE);
        removeButton.setOnClickListener(new RemovePlayerListener(this));
    }

    private void showAddButton() {
        cancelButton.setVisibility(INVISIBLE);
        addButton.setVisibility(VISIBLE);
        addButton.setOnClickListener(new AddPlayerListener(this));
    }

    /**
     * Puts a cancel button that unmarks the sale in place of the remove button.
     */
    private void showCancelButton() {
        cancelButton.setVisibility(VISIBLE);
        removeButton.setVisibility(INVISIBLE);
        cancelButton.setOnClickListener(new CancelPlayerListener(this));
    }

    /**
     * Puts a cancel button that unmarks the buy in place of the add button.
     */
    private void showCancelAddButton() {
        cancelButton.setVisibility(VISIBLE);
        addButton.setVisibility(INVISIBLE);
        cancelButton.setOnClickListener(new CancelAddListener(this));
    }

    /**
     * Shown by AddPlayerListener when no buy may be marked. The positive button switches to the
     * my-team tab through GoToTeamDialogListener, and the negative button only closes the dialog.
     */
    final void showCantAddDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.transfer_cant_add_player_title)
                .setMessage(R.string.transfer_cant_add_player_message);
        builder.setPositiveButton(R.string.transfer_goto_my_team, new GoToTeamDialogListener(this));
        builder.setNegativeButton(R.string.general_cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Any other MarketTransactional type is ignored, and the row keeps whatever it was last bound
     * to.
     */
    public void bind(MarketTransactional item) {
        if (item instanceof Offering) {
            bindOffering((Offering) item);
        } else if (item instanceof SquadItem) {
            bindSquadItem((SquadItem) item);
        }
    }

    /**
     * Market offerings are never in the squad or marked. Buyable ones get the add button; the
     * others get the disabled add button carrying the denial reasons.
     */
    public void bindOffering(Offering offering) {
        benchMode = false;
        player = offering.getPlayer();
        removed = false;
        added = false;
        inSquad = false;
        bindData();
        if (offering.isBuyable()) {
            showAddButton();
        } else {
            setDenialHint(offering.getDenialsForBuying());
        }
    }

    /**
     * A pending sale takes precedence over a pending buy when both are set. Unmarked squad items
     * get the disabled add button with an empty reason list, so tapping it shows nothing.
     */
    public void bindSquadItem(SquadItem item) {
        benchMode = false;
        player = item.getPlayer();
        removed = item.isMarkedToSell();
        added = item.isMarkedToBuy();
        inSquad = true;
        bindData();
        if (removed) {
            showCancelButton();
        } else if (added) {
            showCancelAddButton();
        } else {
            setDenialHint(new ArrayList<String>());
        }
    }

    /**
     * A null slot means a bench player, which gets the bench background and no swap button. Field
     * players not marked for removal get both the remove and swap buttons.
     */
    public void bindField(Player item, FieldSlot placementSlot, boolean markedForRemoval) {
        benchMode = placementSlot == null;
        player = item;
        added = false;
        removed = markedForRemoval;
        inSquad = true;
        bindData();
        if (removed) {
            showCancelButton();
        } else {
            showRemoveButton();
            if (!benchMode) {
                setSwapListener(placementSlot);
            }
        }
    }

    /**
     * Updates the sell state without rebinding; it does nothing if the value is unchanged, so
     * repeated calls don't reattach listeners or redraw the background.
     */
    public void setRemoved(boolean removed) {
        if (this.removed != removed) {
            this.removed = removed;
            if (removed) {
                showCancelButton();
            } else {
                showRemoveButton();
            }
            updateBackground();
        }
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Not applied until the next bind call, since bindData is what reads it.
     */
    public void setCurrentWeekScoreShown(boolean showCurrentWeekScore) {
        this.showCurrentWeekScore = showCurrentWeekScore;
    }
}
