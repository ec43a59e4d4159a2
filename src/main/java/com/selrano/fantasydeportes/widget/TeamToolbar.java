/*
 * Header for the team screen, drawn entirely from the UserSession singleton. refresh() is the
 * single entry point: it fills the week spinner, writes either transfers left (market open) or the
 * week's points into the title, then shows either the countdown with a formation spinner for the
 * primary selection or the week ranking with season totals. Spinner picks come back through
 * onItemSelected, which asks LineupLoader to load another week or change the formation only when
 * the pick differs from what the session holds. Construction calls refresh, so the session must be
 * readable by then.
 */
package com.selrano.fantasydeportes.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.logging.core.Logger;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.loaders.LineupLoader;
import com.selrano.manager2.api.soccer.model.lineup.Field;
import com.selrano.manager2.api.soccer.model.lineup.Formation;
import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;
import com.selrano.manager2.api.soccer.model.user.UserMatchDayStat;

import java.util.ArrayList;
import java.util.List;

public class TeamToolbar extends RelativeLayout implements AdapterView.OnItemSelectedListener {
    /**
     * Cached once; each refresh reads the session again, so the toolbar only shows new data after
     * refresh is called.
     */
    private final UserSession session = UserSession.getInstance();
    private TextView title;
    private TextView subtitle;


    private Spinner titleSpinner;
    private ArrayAdapter<WeekTitle> titleAdapter;

    private View totalContainer;
    private TextView totalPoints;
    private TextView totalRanking;
    private View formationContainer;
    private Spinner formationSpinner;
    private ArrayAdapter<String> formationAdapter;
    private Drawable countdownIcon;
    private View rankingContainer;
    private TextView ranking;
    private View remainingContainer;
    private TextView remaining;

    public TeamToolbar(Context context) {
        super(context);
        initViews();
    }

    public TeamToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TeamToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TeamToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Shows the weekly ranking in place of the countdown; this method and showRemaining each hide
     * the other's container.
     */
    private void showRanking(String points) {

        rankingContainer.setVisibility(View.VISIBLE);
        remainingContainer.setVisibility(View.GONE);
        ranking.setText(getContext().getString(R.string.my_team_bar_ranking, points));
    }

    private void initViews() {
        View parent = inflate(getContext(), R.layout.toolbar_team, this);
        title = (TextView) parent.findViewById(R.id.team_toolbar_title2);
        subtitle = (TextView) parent.findViewById(R.id.team_toolbar_subtitle2);
        totalContainer = parent.findViewById(R.id.team_toolbar_total_container);
        totalPoints = (TextView) parent.findViewById(R.id.team_toolbar_total_points);
        totalRanking = (TextView) parent.findViewById(R.id.team_toolbar_total_ranking);
        formationContainer = parent.findViewById(R.id.team_toolbar_formation_container);
        // Context.getDrawable(int) exists only from Lollipop on; older releases use the Resources
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            countdownIcon = getContext().getDrawable(R.drawable.stopwatch);
        } else {
            countdownIcon = getResources().getDrawable(R.drawable.stopwatch);
        }
        rankingContainer = parent.findViewById(R.id.team_toolbar_ranking_container);
        ranking = (TextView) parent.findViewById(R.id.team_toolbar_ranking);
        remainingContainer = parent.findViewById(R.id.team_toolbar_remaining_container);
        remaining = (TextView) parent.findViewById(R.id.team_toolbar_remaining);
        remaining.setCompoundDrawablesWithIntrinsicBounds(countdownIcon, null, null, null);
        // Searched on this view rather than parent, which is the same view once inflate has
        // attached the layout.
        titleSpinner = (Spinner) findViewById(R.id.team_toolbar_title_spinner);
        formationSpinner = (Spinner) findViewById(R.id.team_toolbar_formation_spinner);
        // Fills every field at construction, so the session must already be reachable.
        refresh();
    }

    private void populateTitleSpinner() {

        titleSpinner.setOnItemSelectedListener(this);

        List<WeekTitle> items = new ArrayList<>();

        // Only current and past match days are listed, and currentItem is the selected day's index
        // in that filtered list, not in the full stats list: with stats A (passed), B (current), C
        // (future) and B selected, items are [A, B] and currentItem is 1. If the selected day is
        // not listed, the first entry is selected.
        int currentItem = 0;
        List<UserMatchDayStat> itemList = session.getSortedStats(false);
        for (int j = 0; j < itemList.size(); j += 1) {
            MatchDay matchDay = itemList.get(j).getMatchDay();

            if (matchDay.isCurrent() || matchDay.isPassed()) {
                // getSelectedStat() is non-null here because refresh calls this method only when
                // it is.
                if (matchDay.getUid().equals(session.getSelectedStat().getMatchDay().getUid())) {
                    currentItem = items.size();
                }
                items.add(new WeekTitle(this, matchDay.getUid()));
            }
        }


        titleAdapter = new ArrayAdapter<>(getContext(), R.layout.view_team_toolbar_spinner_text,
                items);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        titleSpinner.setAdapter(titleAdapter);
        // This selection can be reported back through onItemSelected, which then loads nothing
        // because the week matches the session's selected day.
        titleSpinner.setSelection(currentItem);
    }

    private void populateFormationSpinner() {
        formationSpinner.setOnItemSelectedListener(this);

        List<String> items = new ArrayList<>();
        // Without a lineup the spinner keeps its previous adapter, or none.
        if (session.getLineup() != null) {
            Field lineup = session.getLineup().getField();
            List<Formation> formations = lineup.getChoosableFormations();
            int currentItem = 0;
            // Formations are matched by their string form; if none matches, index 0 is selected.
            for (int i = 0; i < formations.size(); i++) {
                items.add(formations.get(i).toString());
                if (formations.get(i).toString().equals(lineup.getFormation().toString())) {
                    currentItem = i;
                }
            }
            formationAdapter = new ArrayAdapter<>(getContext(), R.layout
                    .view_team_toolbar_spinner_text, items);
            formationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            formationSpinner.setAdapter(formationAdapter);
            formationSpinner.setSelection(currentItem);
            // The list is still shown when no formation is choosable, but the spinner is disabled.
            formationSpinner.setEnabled(session.hasChoosableFormations());
        }
    }

    private void showRemaining() {
        remainingContainer.setVisibility(View.VISIBLE);
        rankingContainer.setVisibility(View.GONE);
        // Shows '-' when the session has no opening hour.
        String time = "-";
        if (session.getOpeningHour() != null) {
            time = session.getOpeningHour().getCountDownString();
        }
        remaining.setText(time);
    }

    /**
     * Season totals replace the formation picker; '-' is shown for both numbers when the session
     * has no overall stat.
     */
    private void showTotals() {
        totalContainer.setVisibility(View.VISIBLE);
        formationContainer.setVisibility(View.GONE);
        UserMatchDayStat allStat = session.getAllStat();
        String points = "-";
        String ranking = "-";
        if (allStat != null) {
            points = String.valueOf(allStat.getCumulativeScore());
            ranking = String.valueOf(allStat.getRanking());
        }
        totalPoints.setText(getContext().getString(R.string.my_team_bar_total_points, points));
        totalRanking.setText(getContext().getString(R.string.my_team_bar_ranking, ranking));
    }

    public void refresh() {
        UserMatchDayStat selectedStat = session.getSelectedStat();
        // Both stay '-' when no week is selected, and the week spinner is then not refilled.
        String showRanking = "-";
        String showPoints = "-";
        if (selectedStat != null) {
            populateTitleSpinner();


            showRanking = String.valueOf(selectedStat.getRanking());
            showPoints = String.valueOf(selectedStat.getCurrentScore());
        }
        // Market status decides the title: while open it shows transfers left, otherwise the
        // selected week's points.
        if (session.getMarketResponse() != null
                && session.getMarketResponse().getOpeningHour().isOpened()) {
            Logger.log(Log.DEBUG, "TeamToolbar", "Market open");
            int transfersLeft = session.getMarketResponse().getAgent().getTransfersLeft();
            // -1 is shown as the infinity sign; any other count gets a fixed '/2' suffix, so 1
            // becomes '1/2'. The suffix only joins the else branch because + binds tighter than
            // ?:.
            String transferText = transfersLeft == -1 ? "\u221e" : String.valueOf
                    (transfersLeft) + "/2";
            title.setText(transferText);
            subtitle.setText(getResources().getString(R.string.transfers_left));

        } else {
            Logger.log(Log.DEBUG, "TeamToolbar", "Market closed");
            title.setText(getContext().getString(R.string.my_team_bar_points, showPoints));
            subtitle.setText(R.string.my_team_bar_this_week);
        }

        // Primary selection gets the countdown plus an editable formation, otherwise the weekly
        // ranking plus season totals; each branch sets both containers of each pair so no panel
        // from the other branch stays visible.
        if (session.isPrimarySelected()) {
            showRemaining();
            populateFormationSpinner();

            formationContainer.setVisibility(View.VISIBLE);
            totalContainer.setVisibility(View.GONE);
        } else {
            showRanking(showRanking);
            showTotals();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener, so the source is told apart by identity.
        if (parent == titleSpinner) {
            WeekTitle item = titleAdapter.getItem(position);
            // A pick equal to the session's selected week, such as the one from setSelection in
            // populateTitleSpinner, loads nothing.
            if (session.getSelectedStat() != null && !item.week.equals(session.getSelectedStat()
                    .getMatchDay().getUid())) {
                LineupLoader.getInstance(getContext()).initLineup(item.week);
            }
        } else if (parent == formationSpinner) {
            String item = formationAdapter.getItem(position);
            // Only a formation different from the lineup's current one is sent to LineupLoader,
            // keyed by the primary stat's uid.
            if (!item.equals(session.getLineup().getField().getFormation().toString())) {
                LineupLoader.getInstance(getContext()).updateFormation(session
                        .getPrimaryStatUid(), item);
            }
        }
    }

    /**
     * No action: clearing a spinner's selection leaves the session's week and formation as they
     * are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
