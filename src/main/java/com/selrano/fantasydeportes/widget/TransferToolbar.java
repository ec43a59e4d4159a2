/*
 * A transfer-screen toolbar that shows the budget, a transfer counter, a countdown, the formation
 * or removed players, and an autocomplete button. setMode must run before bindMarket, because
 * bindMarket reads mode's count setting. That setting chooses between a count out of 15 with a
 * fill bar and removed-player labels, or a transfers-left counter. setMode also recolors the
 * toolbar, tints the status bar, and shows only the areas the mode's timer, count and slot
 * settings select. Tapping the autocomplete area asks the transfer loader to autocomplete the
 * squad.
 */
package com.selrano.fantasydeportes.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.ui.StatusBarTinter;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.fantasydeportes.ui.ThemeType;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OpeningHour;
import com.selrano.manager2.api.soccer.model.player.Player;

import java.util.List;

public class TransferToolbar extends RelativeLayout {

    private Drawable stopwatchIcon;
    private TextView transferCountView;
    private TextView budgetView;
    private TextView remainingView;
    private View container;
    private TextView timeLeftTitleView;
    private TextView subtitleView;
    private TextView incompleteView;
    private View countBar;
    private View countBarFill;
    private TextView removedTitleView;
    private TextView formationView;
    private View formationContainer;
    private View autocompleteContainer;
    private TextView removedView1;
    private TextView removedView2;
    private View removedContainer;
    /**
     * Null until setMode is called; bindMarket dereferences it.
     */
    private ToolbarMode mode;
    /**
     * Null in layout-editor previews, where initViews skips fetching it; showRemovedPlayers
     * depends on it.
     */
    private StringFormatter formatter;

    public TransferToolbar(Context context) {
        super(context);
        initViews();
    }

    public TransferToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TransferToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransferToolbar(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Every constructor funnels here. inflate attaches the layout to this view, so lookups on v
     * find the toolbar's own children.
     */
    private void initViews() {
        View v = inflate(getContext(), R.layout.toolbar_transfer, this);
        if (!isInEditMode()) formatter = StringFormatter.getInstance();
        // Context.getDrawable exists only from Lollipop on; older versions load through Resources
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stopwatchIcon = getContext().getDrawable(R.drawable.stopwatch);
        } else {
            stopwatchIcon = getResources().getDrawable(R.drawable.stopwatch);
        }
        remainingView = (TextView) v.findViewById(R.id.transfer_toolbar_remaining);
        // Places the stopwatch to the left of the countdown text; the null arguments leave the
        // other sides empty.
        remainingView.setCompoundDrawablesWithIntrinsicBounds(stopwatchIcon, null, null, null);

        container = v.findViewById(R.id.transfer_toolbar_container);
        timeLeftTitleView = (TextView) v.findViewById(R.id.transfer_toolbar_time_left_title);
        subtitleView = (TextView) v.findViewById(R.id.transfer_toolbar_subtitle2);
        incompleteView = (TextView) v.findViewById(R.id.transfer_toolbar_incomplete);
        transferCountView = (TextView) v.findViewById(R.id.transfer_toolbar_transfer_count);
        budgetView = (TextView) v.findViewById(R.id.transfer_toolbar_budget);
        removedTitleView = (TextView) v.findViewById(R.id.transfer_toolbar_removed_title);
        removedContainer = v.findViewById(R.id.transfer_toolbar_removed_container);
        removedView1 = (TextView) v.findViewById(R.id.transfer_toolbar_removed1);
        removedView2 = (TextView) v.findViewById(R.id.transfer_toolbar_removed2);
        formationView = (TextView) v.findViewById(R.id.transfer_toolbar_formation);
        formationContainer = v.findViewById(R.id.transfer_toolbar_formation_container);
        autocompleteContainer = v.findViewById(R.id.transfer_toolbar_autocomplete_container);
        countBar = v.findViewById(R.id.transfer_toolbar_countbar);
        countBarFill = v.findViewById(R.id.transfer_toolbar_count);

        // Attached in every mode; setMode hides the container unless the slot mode is
        // AUTOCOMPLETE.
        autocompleteContainer.setOnClickListener(new TransferToolbarClickListener(this));
    }

    private void showTransfersLeft(int transfersLeft) {
        // -1 shows an infinity sign; any other value is shown against 2, for example 1 gives
        // "1/2".
        String text = (transfersLeft == -1) ? "\u221E" : (Integer.toString(transfersLeft) + "/2");
        transferCountView.setText(text);
        subtitleView.setText(getResources().getString(R.string.transfers_left));
    }

    private void showCountdown(OpeningHour countdown) {
        remainingView.setText(countdown.getCountDownString());
    }

    /**
     * Shows up to two removed players by the short name of their first position. Each label is
     * hidden when its player is absent or has a null position list, and any players after the
     * second are not shown.
     */
    private void showRemovedPlayers(List<Player> playersRemoved) {
        if (playersRemoved.size() >= 1 && playersRemoved.get(0).getPositions() != null) {
            String position = " " + formatter.positionShortName(playersRemoved.get(0).getPositions().get(0));
            removedView1.setText(position);
            removedView1.setVisibility(VISIBLE);
        } else {
            removedView1.setVisibility(INVISIBLE);
        }
        if (playersRemoved.size() >= 2 && playersRemoved.get(1).getPositions() != null) {
            String position = " " + formatter.positionShortName(playersRemoved.get(1).getPositions().get(0));
            removedView2.setText(position);
            removedView2.setVisibility(VISIBLE);
        } else {
            removedView2.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shown against 15, for example 7 gives "7/15"; the subtitle switches to the toolbar title
     * string.
     */
    private void showTransferCount(int transferCount) {
        String text = transferCount + "/15";
        transferCountView.setText(text);
        subtitleView.setText(getResources().getString(R.string.transfers_toolbar_title));
    }

    /**
     * The fill width is the count's share of 15, capped at 1, times countBar's current width. For
     * example, 6 on a 300px bar gives 120px, and 20 gives 300px. Before the bar is laid out its
     * width is 0, so the fill is 0 too.
     */
    private void updateCountBar(int transferCount) {
        int width = (int) (Math.min(1d, transferCount / 15d) * countBar.getWidth());
        // LayoutParams here resolves to RelativeLayout's nested class; the height copies the bar's
        // current height.
        countBarFill.setLayoutParams(new LayoutParams(width, countBar.getHeight()));
    }

    /**
     * bindMarket overwrites this text whenever the session holds a stored formation.
     */
    public void showFormation(LineupDefaultResponse lineup) {
        String formation = lineup.getField().getFormation().toString();
        formationView.setText(formation);
    }

    /**
     * The budget is prefixed with "$" and suffixed with "M". mode.countMode picks which counter is
     * filled, and the countdown is updated either way, even when the timer mode hides it.
     */
    public void bindMarket(MarketResponse response) {
        String budget = "$" + StringFormatter.getInstance().formatValue(response.getAgent().getBudget()) + "M";
        budgetView.setText(budget);
        if (mode.countMode == CountDisplayMode.COUNT_BAR) {
            int count = response.getTransactionSquadCount();
            showTransferCount(count);
            updateCountBar(count);
            showRemovedPlayers(response.getPlayersMarkedToSell());
        } else {
            showTransfersLeft(response.getAgent().getTransfersLeft());
        }
        showCountdown(response.getOpeningHour());

        // Use the stored formation if available
        if (UserSession.getInstance().getFormation() != null) {
            formationView.setText(UserSession.getInstance().getFormation());
        }
    }

    public ToolbarMode getMode() {
        return mode;
    }

    /**
     * Besides recoloring, STAGE2 and NEW_USER apply the alert status-bar theme and STAGE1 applies
     * the dark one.
     */
    public void setMode(ToolbarMode mode) {
        this.mode = mode;
        container.setBackground(new ColorDrawable(mode.backgroundColor));
        transferCountView.setTextColor(mode.textColor);
        budgetView.setTextColor(mode.textColor);
        timeLeftTitleView.setTextColor(mode.subTextColor);
        subtitleView.setTextColor(mode.subTextColor);
        if (mode == ToolbarMode.STAGE2 || mode == ToolbarMode.NEW_USER) {
            StatusBarTinter.getInstance().applyTheme(ThemeType.THEME_ALERT);
        } else {
            StatusBarTinter.getInstance().applyTheme(ThemeType.THEME_DARK);
        }

        // Hidden areas use INVISIBLE rather than GONE, so they keep their space and the layout
        // doesn't shift between modes.
        timeLeftTitleView.setVisibility(mode.timerMode == TimerDisplayMode.TIME_LEFT ? VISIBLE : INVISIBLE);
        remainingView.setVisibility(mode.timerMode == TimerDisplayMode.TIME_LEFT ? VISIBLE : INVISIBLE);
        incompleteView.setVisibility(mode.timerMode == TimerDisplayMode.TEAM_STATUS ? VISIBLE : INVISIBLE);
        countBar.setVisibility(mode.countMode == CountDisplayMode.COUNT_BAR ? VISIBLE : INVISIBLE);
        formationContainer.setVisibility(mode.slotMode == SlotMode.FORMATION ? VISIBLE : INVISIBLE);
        autocompleteContainer.setVisibility(mode.slotMode == SlotMode.AUTOCOMPLETE ? VISIBLE : INVISIBLE);
        removedContainer.setVisibility(mode.slotMode == SlotMode.DROPPED ? VISIBLE : INVISIBLE);
        removedTitleView.setVisibility(mode.slotMode == SlotMode.DROPPED ? VISIBLE : INVISIBLE);
    }
}
