/*
 * Drives the Transfers tab under Robolectric. Each test resets the StandIn server, signs in a
 * saved account through StartupJobsTest, moves the main ViewPager to the Transfers tab and waits
 * until both the market response and the list rows exist. Checks read the market from UserSession
 * rather than from the views, so every step that changes the server first waits, through
 * waitForMarket, for a response that shows the change. All helpers read views from the main field,
 * so openTransfers must run before any of them. sellOnPitch leaves the pager back on Transfers,
 * ready for the next step.
 */
package com.selrano.fantasydeportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.widget.PlayerListItem;
import com.selrano.manager2.api.soccer.model.market.Offering;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Position;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** Transfers jobs from a signed-in start on the Transfers tab against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class TransfersJobsTest extends AppTestBase {

    /**
     * Null until openTransfers sets it, since JUnit builds a new test instance for each test.
     */
    private Activity main;

    @Before
    public void freshServer() throws Exception {
        // Runs before every test, so a StandIn.control call made at the start of a test, as in the
        // budget test, comes after the reset and before the sign-in.
        StandIn.reset();
    }

    private void openTransfers(String email) throws Exception {
        StartupJobsTest.savedSignIn(email);
        main = StartupJobsTest.launch();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(MainTab.TRANSFERS.ordinal());
        // Both conditions are needed: the response can be in the session before the adapter has
        // attached any row, and later helpers read the list's children directly.
        Screens.waitFor("the market", () -> market() != null && rows().getChildCount() > 0);
    }

    private MarketResponse market() {
        // The session is read again on each call, so a lambda that calls market() sees each newer
        // response, not the one present when the lambda was made.
        return UserSession.getInstance().getMarketResponse();
    }

    private RecyclerView rows() {
        return main.findViewById(R.id.transfer_player_list);
    }

    /** Waits for the server's answer, then lets the screen take it in. */
    private void waitForMarket(String what, Predicate<MarketResponse> condition) throws InterruptedException {
        Screens.waitFor(what, () -> market() != null && condition.test(market()));
        // Sets a deadline 300 ms ahead. The second wait's condition only turns true after that
        // time, so the screen gets at least that long to apply the response the first wait
        // accepted. View checks that follow a market change rely on this delay.
        long until = System.currentTimeMillis() + 300;
        Screens.waitFor("the screen", () -> System.currentTimeMillis() > until);
    }

    /** Scrolls through the list and clicks the button on the first row that shows it. */
    private void clickRowButton(int button) throws InterruptedException {
        // The count comes from the adapter, not from the children, because the RecyclerView only
        // holds views for rows near the visible area. Each position is scrolled to, and every
        // child attached at that moment is then searched.
        int count = rows().getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            rows().scrollToPosition(position);
            // The condition is true from the start, so this call only puts one waitFor run between
            // the scroll and the reading of the children.
            Screens.waitFor("the rows", () -> true);
            for (int i = 0; i < rows().getChildCount(); i++) {
                View view = rows().getChildAt(i).findViewById(button);
                // findViewById can return a hidden view, so only a visible button counts. The
                // first match in scroll and child order is the one clicked.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.performClick();
                    return;
                }
            }
        }
        // Reached when no position from 0 to count - 1 showed the button. With an empty adapter,
        // this happens at once.
        throw new AssertionError("no row shows the button");
    }

    /** Marks a field player for sale from the pitch, as the My Team tab offers, and comes back. */
    private void sellOnPitch() throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        pager.setCurrentItem(MainTab.MY_TEAM.ordinal());
        android.view.ViewGroup pitch = main.findViewById(R.id.pitch_layout);
        // The pitch must have more than 15 children before child 5 is tapped, which also ensures
        // index 5 exists.
        Screens.waitFor("the pitch", () -> pitch.getChildCount() > 15);
        Screens.tap(pitch.getChildAt(5), pager);
        Screens.inWindows(main, R.id.player_action_drop).performClick();
        // The wait needs exactly one sale mark, so calling this while another sale is already
        // marked would make the wait never end.
        waitForMarket("a sale", m -> m.getPlayersMarkedToSell().size() == 1);
        pager.setCurrentItem(MainTab.TRANSFERS.ordinal());
        Screens.waitFor("the tab", () -> true);
    }

    private boolean allOffers(Predicate<Player> condition) {
        // An empty page passes, so a filter wait can also be met by a page with no offers on it.
        for (Offering offering : market().getCurrentPageOffers()) {
            if (!condition.test(offering.getPlayer())) {
                return false;
            }
        }
        return true;
    }

    private static void select(Spinner spinner, int position) {
        // Positions are indices into each spinner's adapter. The waits below depend on the entries
        // the server supplies; for example, position 2 of the teams spinner must give only FCB
        // players.
        spinner.setSelection(position);
    }

    @Test
    public void theMarketShowsItsPlayersBudgetAndCounts() throws Exception {
        openTransfers("pepe@example.com");
        // Offer 0 and child 0 are compared as the same player, which holds because nothing has
        // been scrolled yet.
        Player first = market().getCurrentPageOffers()[0].getPlayer();
        PlayerListItem row = (PlayerListItem) rows().getChildAt(0);
        MyTeamJobsTest.assertRowFits(row);
        assertNotNull("every row of the toolbar on its colour",
                main.findViewById(R.id.transfer_toolbar_container).findViewById(R.id.transfer_toolbar_incomplete));
        assertEquals(first.getNickname(), ((TextView) row.findViewById(R.id.player_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.player_team)).getText().toString().startsWith(first.getTeam().getTeamCode()));
        // The price is shown in millions with one decimal, and Locale.US keeps the decimal mark a
        // point. For example, 4,500,000 gives $4.5, while the budget line below adds an M, so
        // 20,000,000 gives $20.0M.
        assertEquals(String.format(java.util.Locale.US, "$%.1f", first.getTransferValue() / 1e6),
                ((TextView) row.findViewById(R.id.player_price)).getText().toString());
        String budget = ((TextView) main.findViewById(R.id.transfer_toolbar_budget)).getText().toString();
        assertEquals("$" + String.format(java.util.Locale.US, "%.1f", market().getAgent().getBudget() / 1e6) + "M", budget);
        View keepers = main.findViewById(R.id.filter_goalkeepers);
        // This is a contains check, so any subtitle with the digit 2 in it, such as 12, also
        // passes.
        assertTrue(((TextView) keepers.findViewById(R.id.position_subtitle)).getText().toString().contains("2"));
    }

    @Test
    public void filtersRequeryTheMarket() throws Exception {
        openTransfers("pepe@example.com");
        main.findViewById(R.id.filter_goalkeepers).performClick();
        // Each filter change asks the server again, so the check waits on the new response rather
        // than reading the rows.
        waitForMarket("goalkeepers only", m -> allOffers(p -> p.hasPosition(Position.GOALKEEPER)));
        select(main.findViewById(R.id.teams_spinner), 2);
        waitForMarket("one club only", m -> allOffers(p -> p.getTeam().getTeamCode().equals("FCB")) && m.getCurrentPageOffers().length == 2);
        // Position and club filters are reset before the value filter, so the next wait only sees
        // the value limit at work.
        main.findViewById(R.id.filter_all).performClick();
        select(main.findViewById(R.id.teams_spinner), 0);
        select(main.findViewById(R.id.value_spinner), 7);
        waitForMarket("cheap players only", m -> allOffers(p -> p.getTransferValue() <= 4_000_000));
        Spinner stats = main.findViewById(R.id.stats_spinner);
        select(stats, 3);
        // Only the first and last offers of the page are compared; the pairs in between are not
        // checked for order.
        waitForMarket("by points", m -> m.getCurrentPageOffers()[0].getPlayer().getStatistics().getTotalPoints()
                >= m.getCurrentPageOffers()[m.getCurrentPageOffers().length - 1].getPlayer().getStatistics().getTotalPoints());
    }

    @Test
    public void buyAndSellMarksFollowTheServer() throws Exception {
        openTransfers("pepe@example.com");
        // With nothing sold yet, the first add is refused with the can't-add dialog. The budget
        // read right after becomes the baseline for the final check.
        clickRowButton(R.id.player_add_button);
        Screens.waitFor("the can't-add dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        long budget = market().getAgent().getBudget();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        sellOnPitch();
        // Marking a sale must raise the budget the server reports, which makes room for the buy
        // that follows.
        assertTrue(market().getAgent().getBudget() > budget);
        clickRowButton(R.id.player_add_button);
        waitForMarket("a buy", m -> m.getPlayersMarkedToBuy().size() == 1);
        clickRowButton(R.id.player_cancel_button);
        // Undoing either mark is accepted, since clickRowButton clicks the first visible cancel
        // button in list order, which may be on the bought row or the sold row.
        waitForMarket("the buy undone", m -> m.getPlayersMarkedToBuy().isEmpty() || m.getPlayersMarkedToSell().isEmpty());
        clickRowButton(R.id.player_cancel_button);
        // The budget must equal the baseline exactly, so both the sale's credit and the buy's cost
        // have been reversed.
        waitForMarket("both undone", m -> m.getPlayersMarkedToBuy().isEmpty() && m.getPlayersMarkedToSell().isEmpty()
                && m.getAgent().getBudget() == budget);
    }

    @Test
    public void theCantAddDialogLeadsToMyTeam() throws Exception {
        openTransfers("pepe@example.com");
        clickRowButton(R.id.player_add_button);
        Screens.waitFor("the can't-add dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The same dialog that the previous test closed with its negative button must, through its
        // positive button, switch the pager to My Team.
        Screens.waitFor("the team tab", () -> ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem() == MainTab.MY_TEAM.ordinal());
    }

    @Test
    public void aNewUserAutocompletesCommitsAndLandsOnMyTeam() throws Exception {
        openTransfers("nuevo@example.com");
        // This account must start with the autocomplete bar shown and a first transaction still
        // open, as the checks that follow require.
        assertTrue(Screens.shown(main.findViewById(R.id.transfer_toolbar_autocomplete_container)));
        main.findViewById(R.id.transfer_toolbar_autocomplete_container).performClick();
        // A full squad is 15 marks, and the added-players strip must then hold 15 children as
        // well.
        waitForMarket("a full squad marked", m -> m.getPlayersMarkedToBuy().size() == 15);
        Screens.waitFor("the players in", () -> ((android.view.ViewGroup) main.findViewById(R.id.transfer_added_players)).getChildCount() == 15);
        main.findViewById(R.id.transfer_next).performClick();
        assertTrue(Screens.shown(main.findViewById(R.id.transfer_confirm_overlay)));
        main.findViewById(R.id.transfer_confirm_button).performClick();
        // The commit is confirmed from the response: 15 players in the squad, and the agent no
        // longer on a first transaction.
        waitForMarket("the commit", m -> m.getSquad().length == 15 && !m.getAgent().isFirstTransaction());
        Screens.waitFor("the team tab", () -> ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem() == MainTab.MY_TEAM.ordinal());
        assertEquals(main.getString(R.string.transfer_complete), ShadowToast.getTextOfLatestToast());
        // The line-up fills after the switch, so it gets its own wait; 11 of the 15 players must
        // be on the field.
        Screens.waitFor("the line-up filled", () -> UserSession.getInstance().getLineup() != null
                && UserSession.getInstance().getLineup().getField().getPlayers().size() == 11);
    }

    @Test
    public void autocompleteBeyondTheBudgetShowsTheDenial() throws Exception {
        // Set before the sign-in, so the new account starts with 20,000,000, which the test
        // expects to be too little for autocompletion.
        StandIn.control("budget=20000000");
        openTransfers("nuevo@example.com");
        main.findViewById(R.id.transfer_toolbar_autocomplete_container).performClick();
        Screens.waitFor("the denial", () -> main.getString(R.string.autocompletion_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void denialsShowOnNextAndCancelClearsTheTransaction() throws Exception {
        openTransfers("pepe@example.com");
        sellOnPitch();
        main.findViewById(R.id.transfer_next).performClick();
        assertFalse(Screens.shown(main.findViewById(R.id.transfer_confirm_overlay)));
        // With only a sale marked, Next must keep the confirm overlay hidden and show a toast
        // beginning with Faltan.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Faltan"));

        // Cancel asks first, and the positive button of that dialog clears the marks, which the
        // wait then checks in the server's answer.
        main.findViewById(R.id.transfer_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForMarket("the transaction cleared", m -> m.getPlayersMarkedToSell().isEmpty());
    }
}
