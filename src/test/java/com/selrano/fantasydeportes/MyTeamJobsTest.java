/*
 * Drives the My Team tab under Robolectric from a saved sign-in. Each test resets StandIn; start()
 * then signs in, launches the main activity through StartupJobsTest, and waits until UserSession
 * holds both the market and the lineup and the pitch shows 15 player views. Pitch players are
 * found by tag: a child of pitch_layout counts when it contains a "container" view, and it is
 * picked by the text of its "name" view, which must equal the player's compact name. After each
 * tap the outcome is read back through UserSession's lineup and market responses, and the test
 * waits on them rather than on the views alone.
 */
package com.selrano.fantasydeportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.activity.PlayerInfoActivity;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.loaders.LineupLoader;
import com.selrano.manager2.api.soccer.repository.LineupRepository;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My Team jobs from a signed-in start against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamJobsTest extends AppTestBase {

    /**
     * The current test's main activity. It is set by start(), or directly in
     * aNewUserIsSentToTheTransfers, and read by every pitch helper.
     */
    private Activity main;

    @Before
    public void signedInStart() throws Exception {
        // Runs before every test, so each test begins from the same StandIn state. Signing in is
        // left to start() or to the test itself, so each test can choose its account.
        StandIn.reset();
    }

    private void start(String email) throws Exception {
        StartupJobsTest.savedSignIn(email);
        main = StartupJobsTest.launch();
        // 15 counts the eleven field players, as the first test asserts, plus the bench. The
        // condition also covers the pitch being built after the session data arrives.
        Screens.waitFor("the market and line-up", () -> UserSession.getInstance().getMarketResponse() != null
                && UserSession.getInstance().getLineup() != null && playerViews().size() == 15);
    }

    private List<View> playerViews() {
        List<View> views = new ArrayList<>();
        ViewGroup pitch = main.findViewById(R.id.pitch_layout);
        // The pitch may not be inflated yet. A null pitch then yields an empty list instead of an
        // exception, so waitFor callers simply keep polling.
        for (int i = 0; pitch != null && i < pitch.getChildCount(); i++) {
            // Only children that hold a view tagged "container" count as players; any other child
            // of the pitch layout is skipped.
            if (pitch.getChildAt(i).findViewWithTag("container") != null) {
                views.add(pitch.getChildAt(i));
            }
        }
        return views;
    }

    /**
     * Matches on the exact text of the view tagged "name". It throws AssertionError instead of
     * returning null, so a missing player fails with the nickname in the message.
     */
    private View playerView(String nickname) {
        for (View view : playerViews()) {
            if (((TextView) view.findViewWithTag("name")).getText().toString().equals(nickname)) {
                return view;
            }
        }
        throw new AssertionError("no player " + nickname + " on the pitch");
    }

    /** A player row, once laid out: the name readable and every button within the row. */
    static void assertRowFits(View row) throws InterruptedException {
        // A view's width stays 0 until a layout pass, so the size checks below mean nothing before
        // this wait succeeds.
        Screens.waitFor("the row laid out", () -> row.getWidth() > 0);
        assertTrue(row.findViewById(R.id.player_name).getWidth() > 0);
        for (int button : new int[]{R.id.player_add_button, R.id.player_remove_button, R.id.player_cancel_button, R.id.player_swap_button}) {
            // Each button's right edge, measured in its parent, must be at most the width of
            // player_top_row, so a button pushed past the end of the row fails.
            assertTrue(row.findViewById(button).getRight() <= row.findViewById(R.id.player_top_row).getWidth());
        }
    }

    private LineupDefaultResponse lineup() {
        return UserSession.getInstance().getLineup();
    }

    private void tapPlayer(String nickname) {
        Screens.tap(playerView(nickname), main.findViewById(R.id.main_viewpager));
    }

    /**
     * For an emptied slot getPlayer returns null, so this helper is only used on filled slots.
     */
    private static String compactName(FieldSlot slot) {
        return slot.getPlayer().getCompactName();
    }

    @Test
    public void theLineupShowsOnThePitchAndAnotherWeekLoads() throws Exception {
        start("pepe@example.com");
        assertEquals(11, lineup().getField().getPlayers().size());
        assertNotNull(playerView(compactName(lineup().getField().getSlots().get(0))));
        com.selrano.manager2.api.soccer.model.player.Player benched = lineup().getBench().getSeats().get(0).getPlayer();
        // The bench player's "info" view must show its total points formatted through the
        // my_team_pitch_points string.
        assertEquals(main.getString(R.string.my_team_pitch_points, benched.getStatistics().getTotalPoints()),
                ((TextView) playerView(benched.getCompactName()).findViewWithTag("info")).getText().toString());
        Spinner weeks = main.findViewById(R.id.team_toolbar_title_spinner);
        Screens.waitFor("the weeks", () -> weeks.getSelectedView() != null);
        // The week spinner opens on week 6. Selecting position 1 picks week 5, which the session
        // reports as a selected stat uid of "5".
        assertEquals("Jornada 6", ((TextView) weeks.getSelectedView()).getText().toString());
        weeks.setSelection(1);
        Screens.waitFor("week 5", () -> "5".equals(UserSession.getInstance().getSelectedStatUid()) && playerViews().size() == 15);
        // A past week comes back read-only, so its field is not editable.
        assertFalse(lineup().getField().isEditable());
    }

    @Test
    public void theBarsToggleBetweenPitchAndList() throws Exception {
        start("pepe@example.com");
        ViewPager pages = main.findViewById(R.id.team_viewpager);
        // Clicking pitch_navbar moves the team pager to page 1, where the player groups live;
        // clicking my_team_list_bar later returns it to page 0.
        main.findViewById(R.id.pitch_navbar).performClick();
        assertEquals(1, pages.getCurrentItem());
        // The goalkeeper group is ready once its player_container holds two rows.
        Screens.waitFor("the list", () -> main.findViewById(R.id.player_group_goalkeeper) != null
                && ((ViewGroup) main.findViewById(R.id.player_group_goalkeeper).findViewById(R.id.player_container)).getChildCount() == 2);
        View keepers = main.findViewById(R.id.player_group_goalkeeper).findViewById(R.id.player_container);
        assertRowFits(((ViewGroup) keepers).getChildAt(0));
        assertTrue(main.findViewById(R.id.player_group_goalkeeper).findViewById(R.id.group_title).getWidth() > 0);
        // Clicking title_container folds the group. The height check allows up to 1 pixel rather
        // than demanding exactly 0.
        main.findViewById(R.id.player_group_goalkeeper).findViewById(R.id.title_container).performClick();
        Screens.waitFor("the goalkeepers to fold", () -> keepers.getHeight() <= 1);
        main.findViewById(R.id.my_team_list_bar).performClick();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void anEmptySlotIsFilledAndABenchPlayerSubstitutes() throws Exception {
        start("pepe@example.com");
        // The uid of the first slot's player is kept so the test can confirm, after the swap, that
        // this player moved to the first bench seat.
        String keeper = lineup().getField().getSlots().get(0).getPlayer().getUid();
        tapPlayer(compactName(lineup().getField().getSlots().get(0)));
        // The tap opens the player actions in a separate window, so those views are looked up with
        // Screens.inWindows rather than main.findViewById.
        View actions = Screens.inWindows(main, R.id.player_action_substitution);
        assertNotNull(Screens.inWindows(main, R.id.player_action_info));
        assertNotNull(Screens.inWindows(main, R.id.player_action_drop));
        actions.performClick();
        // Exactly one bench player is offered as a substitute for this slot.
        Screens.waitFor("the bench players", () -> Screens.inWindows(main, R.id.substitution_player_list) != null
                && ((RecyclerView) Screens.inWindows(main, R.id.substitution_player_list)).getChildCount() == 1);
        ((RecyclerView) Screens.inWindows(main, R.id.substitution_player_list)).getChildAt(0).performClick();
        Screens.waitFor("the substitution", () -> !keeper.equals(lineup().getField().getSlots().get(0).getPlayer().getUid()));
        assertEquals(keeper, lineup().getBench().getSeats().get(0).getPlayer().getUid());

        // Empties the first field slot straight through LineupRepository for week "6" with the
        // session token. initLineup then reloads, so the pitch shows an empty slot and only 14
        // player views.
        new LineupRepository(main).removeFromField("6", UserSession.getInstance().getAppTokenValue(), 0);
        LineupLoader.getInstance(main).initLineup("6");
        Screens.waitFor("the empty slot", () -> lineup().getField().getSlots().get(0).getPlayer() == null && playerViews().size() == 14);
        View pitch = main.findViewById(R.id.pitch_layout);
        // The empty slot shows a view tagged "jersey"; findViewWithTag returns the first such view
        // on the pitch.
        pitch.findViewWithTag("jersey").performClick();
        // Two candidates are offered for the empty slot, and the second one is picked.
        Screens.waitFor("the players for the slot", () -> Screens.inWindows(main, R.id.substitution_player_list) != null
                && ((RecyclerView) Screens.inWindows(main, R.id.substitution_player_list)).getChildCount() == 2);
        ((RecyclerView) Screens.inWindows(main, R.id.substitution_player_list)).getChildAt(1).performClick();
        Screens.waitFor("the placement", () -> lineup().getField().getSlots().get(0).getPlayer() != null && playerViews().size() == 15);
    }

    @Test
    public void theCaptainIsChosenFromTheToolbar() throws Exception {
        start("pepe@example.com");
        TextView action = main.findViewById(R.id.toolbar_action);
        // The toolbar action must be visible on the editable lineup, and clicking it opens the
        // captain picker.
        assertTrue(Screens.shown(action));
        action.performClick();
        Screens.waitFor("the picker", () -> Screens.inWindows(main, R.id.captain_player_list) != null
                && ((RecyclerView) Screens.inWindows(main, R.id.captain_player_list)).getChildCount() > 0);
        View first = ((RecyclerView) Screens.inWindows(main, R.id.captain_player_list)).getChildAt(0);
        // The captain is chosen by tapping the first row's captain_icon, not the row itself.
        first.findViewById(R.id.captain_icon).performClick();
        Screens.waitFor("the captain", () -> lineup().isCaptainSet());
        // Finds the field slot whose player uid equals getCaptain and checks the "captain" mark on
        // that player's pitch view. The condition returns false until both the choice and the mark
        // have landed.
        Screens.waitFor("the captain mark", () -> {
            String captain = lineup().getField().getCaptain();
            for (FieldSlot slot : lineup().getField().getSlots()) {
                if (slot.getPlayer().getUid().equals(captain)) {
                    return playerView(compactName(slot)).findViewWithTag("captain").getVisibility() == View.VISIBLE;
                }
            }
            return false;
        });
    }

    @Test
    public void aNewFormationReformsTheLineup() throws Exception {
        start("pepe@example.com");
        Spinner formations = main.findViewById(R.id.team_toolbar_formation_spinner);
        Screens.waitFor("the formations", () -> formations.getCount() > 1);
        // The loop selects every position whose item equals "3-5-2"; a single such entry is
        // expected.
        for (int i = 0; i < formations.getCount(); i++) {
            if ("3-5-2".equals(formations.getItemAtPosition(i))) {
                formations.setSelection(i);
            }
        }
        // The new formation must still hold eleven field players, so the change rearranges the
        // lineup without dropping anyone.
        Screens.waitFor("3-5-2", () -> "3-5-2".equals(lineup().getField().getFormation().toString())
                && lineup().getField().getPlayers().size() == 11);
    }

    @Test
    public void playerInfoOpensTheStatisticsPage() throws Exception {
        start("pepe@example.com");
        FieldSlot slot = lineup().getField().getSlots().get(5);
        tapPlayer(compactName(slot));
        Screens.inWindows(main, R.id.player_action_info).performClick();
        // The started activity's intent is taken from the shadow, checked for PlayerInfoActivity,
        // and then launched through SignInJobsTest.open.
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity page = SignInJobsTest.open(info);
        Screens.waitFor("the page", () -> shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        // The page must load the player statistics widget address, which ends in the player's uid.
        assertEquals("http://localhost:18080/es/deportes/fantasy/widgets/player_statistic/" + slot.getPlayer().getUid(),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aNewUserIsSentToTheTransfers() throws Exception {
        // A new account skips start(), because its pitch never fills with 15 players. The test
        // instead waits for the first-transaction overlay.
        StartupJobsTest.savedSignIn("nuevo@example.com");
        main = StartupJobsTest.launch();
        Screens.waitFor("the first-transaction overlay", () -> Screens.shown(main.findViewById(R.id.team_overlay)));
        main.findViewById(R.id.team_create_team).performClick();
        // team_create_team switches the main pager to the TRANSFERS tab.
        assertEquals(MainTab.TRANSFERS.ordinal(), ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    @Test
    public void theTransferBarShowsWhilePlayersAreMarkedForSale() throws Exception {
        start("pepe@example.com");
        FieldSlot slot = lineup().getField().getSlots().get(3);
        tapPlayer(compactName(slot));
        // Dropping a player marks it for sale, and that brings up the transfer bar.
        Screens.inWindows(main, R.id.player_action_drop).performClick();
        Screens.waitFor("the transfer bar", () -> Screens.shown(main.findViewById(R.id.transfer_detail_cancel)));
        View pitch = main.findViewById(R.id.pitch_layout);
        Screens.waitFor("the rows, the bench among them, sized to the pitch above the bar", () -> {
            for (View player : playerViews()) {
                // Every player view, the bench included, must be at least a fifth of the pitch
                // height less one pixel, so the rows keep their size while the bar takes room.
                if (player.getHeight() < pitch.getHeight() / 5 - 1) {
                    return false;
                }
            }
            return true;
        });
        // Cancelling asks for confirmation. Pressing the positive button of the latest alert
        // dialog clears the players marked to sell and removes the bar.
        main.findViewById(R.id.transfer_detail_cancel).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor("the bar to go", () -> main.findViewById(R.id.transfer_detail_cancel) == null
                && UserSession.getInstance().getMarketResponse().getPlayersMarkedToSell().isEmpty());

        // Marking the same player again brings the bar back. This time transfer_detail_open moves
        // to the transfers tab and keeps the mark.
        tapPlayer(compactName(slot));
        Screens.inWindows(main, R.id.player_action_drop).performClick();
        Screens.waitFor("the transfer bar", () -> Screens.shown(main.findViewById(R.id.transfer_detail_open)));
        main.findViewById(R.id.transfer_detail_open).performClick();
        assertEquals(MainTab.TRANSFERS.ordinal(), ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertNotEquals(0, UserSession.getInstance().getMarketResponse().getPlayersMarkedToSell().size());
    }
}
