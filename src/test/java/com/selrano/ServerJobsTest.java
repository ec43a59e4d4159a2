/*
 * Runs the repositories against a live local server that StandIn resets before each test, so every
 * test starts from the same seeded state. signIn is the shared first step: UIM sign-in, saving the
 * answer in UserSession, then trading the UIM token and id for an app access token. The tests then
 * cover lineup placement, market marking and autocompletion, config and news fetches, and renewal
 * of an expired token.
 */
package com.selrano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.selrano.fantasydeportes.AppTestBase;
import com.selrano.fantasydeportes.StandIn;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.loaders.AuthHelper;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;
import com.selrano.manager2.api.soccer.model.market.MarketDenial;
import com.selrano.manager2.api.soccer.model.market.feed.AutoCompleteDenialResponse;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;
import com.selrano.manager2.api.soccer.repository.AuthenticationRepository;
import com.selrano.manager2.api.soccer.repository.LineupRepository;
import com.selrano.manager2.api.soccer.repository.TransferMarketRepository;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.model.newsfeed.DetailedSlideShowItem;
import com.selrano.model.newsfeed.TeaserFeed;
import com.selrano.repository.config.ConfigRepository;
import com.selrano.repository.content.ContentRepository;
import com.selrano.uim.client.UimRepository;
import com.selrano.uim.model.UimResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The repositories against the running stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshServer() throws Exception {
        // Without the reset, marks and placements from one test would stay on the server for the
        // next.
        StandIn.reset();
    }

    private String signIn() throws Exception {
        UimResponse uim = new UimRepository(context).authenticateUser("pepe@example.com", "Secreto1", "Es");
        assertTrue(uim.isSuccess());
        // Keeps the UIM answer in the process-wide session, which AppTestBase clears after the
        // test.
        UserSession.getInstance().saveLoginResponse(context, uim);
        // The UIM token and the numeric id, as a string, are exchanged for the app's access token,
        // which is returned to the caller.
        return new AuthenticationRepository(context).authenticate(uim.getResult().getToken(),
                Long.toString(uim.getResult().getId())).getAuthorization().getAccessToken();
    }

    @Test
    public void signInAndAWrongPassword() throws Exception {
        assertNotNull(signIn());
        UimResponse refused = new UimRepository(context).authenticateUser("pepe@example.com", "wrong", "Es");
        assertFalse(refused.isSuccess());
        // The refusal text comes from the error map under the password key.
        assertEquals("Correo o contraseña incorrectos.", refused.getResult().getErrors().get("password"));
    }

    @Test
    public void lineupInitThenAPlacement() throws Exception {
        String token = signIn();
        LineupRepository lineups = new LineupRepository(context);
        LineupDefaultResponse lineup = lineups.init("6", token);
        assertEquals("4-4-2", lineup.getField().getFormation().toString());
        FieldSlot keeperSlot = lineup.getField().getSlots().get(0);
        // Asks which bench players may fill slot 0 and takes the first.
        String benchKeeper = lineups.placeablePlayersForSlot("6", token, 0).getFromBench().getSeats().get(0).getPlayer().getUid();
        LineupDefaultResponse placed = lineups.placeOnField("6", token, benchKeeper, 0);
        assertEquals(benchKeeper, placed.getField().getSlots().get(0).getPlayer().getUid());
        // Placing swaps the players: the one who held slot 0 moves to the first bench seat.
        assertEquals(keeperSlot.getPlayer().getUid(), placed.getBench().getSeats().get(0).getPlayer().getUid());
    }

    @Test
    public void marketInitThenAMark() throws Exception {
        String token = signIn();
        TransferMarketRepository market = new TransferMarketRepository(context);
        // The default query, reused for every market call below.
        OfferingsQuery query = new OfferingsQuery.Builder().build();
        MarketResponse before = (MarketResponse) market.init(token, query);
        // The seeded squad has 15 players.
        assertEquals(15, before.getSquad().length);
        String sold = before.getSquad()[0].getPlayer().getUid();
        MarketResponse after = (MarketResponse) market.markToSell(token, query, sold);
        assertEquals(sold, after.getPlayersMarkedToSell().get(0).getUid());
        // Marking to sell credits the player's value to the budget at once, e.g. a 5000000 player
        // raises the budget by 5000000.
        assertEquals(before.getAgent().getBudget() + before.getSquad()[0].getValue(), after.getAgent().getBudget());

        market.markToSell(token, query, before.getSquad()[1].getPlayer().getUid());
        market.markToSell(token, query, before.getSquad()[2].getPlayer().getUid());
        // After three marks the server refuses autocompletion, and the only denial is
        // NO_TRANSFERS_LEFT.
        AutoCompleteDenialResponse refused = (AutoCompleteDenialResponse) market.autocompleteSquad(token, query);
        assertArrayEquals(new MarketDenial[]{MarketDenial.NO_TRANSFERS_LEFT}, refused.getAutocompleteDenials());
        // A refused autocompletion changes nothing: no buys are marked and the three sells remain.
        MarketResponse unchanged = (MarketResponse) market.init(token, query);
        assertTrue(unchanged.getPlayersMarkedToBuy().isEmpty());
        assertEquals(3, unchanged.getPlayersMarkedToSell().size());
    }

    @Test
    public void configAndNewsAreFetched() {
        // Checks the seeded values: config minimum version 1.0, seven news teasers, and a
        // slideshow as the second teaser.
        assertEquals("1.0", new ConfigRepository(context).getConfig().getAppVersionInfo().minimumAppVersion);
        ContentRepository content = new ContentRepository(context);
        TeaserFeed news = content.getTeaserFeed();
        assertEquals(7, news.getItems().size());
        // The cast holds only because the second seeded teaser is a slideshow; another item type
        // would throw ClassCastException.
        DetailedSlideShowItem slideShow = (DetailedSlideShowItem) content.getDetailedItem(news.getItems().get(1).getDetailFeedUrl());
        assertEquals("Foto 1", slideShow.getPhotos().get(0).getCaption());
    }

    @Test
    public void aStaleTokenIsRenewedAfterA401() throws Exception {
        String token = signIn();
        // Puts the token in the session so refreshTokens has one to replace.
        UserSession.getInstance().setAppToken(token);
        // Tells the server to treat tokens as expired, so the next lineup call is refused.
        StandIn.control("expireTokens=true");
        try {
            // The refusal surfaces as UnauthorizedException; any normal return reaches fail.
            new LineupRepository(context).init("6", token);
            fail("a stale token is refused");
        } catch (UnauthorizedException expected) {
        }
        // refreshTokens reports success and stores a new app token in UserSession.
        assertTrue(AuthHelper.refreshTokens(context));
        String renewed = UserSession.getInstance().getAppToken().getValue();
        assertNotEquals(token, renewed);
        // The renewed token is accepted even while expiry is still switched on.
        assertNotNull(new LineupRepository(context).init("6", renewed).getField());
    }
}
