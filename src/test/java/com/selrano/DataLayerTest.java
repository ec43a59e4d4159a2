/*
 * Tests the data layer offline. Repositories are subclassed so that fetch returns canned JSON,
 * Gson from GsonFactory parses lineup and market feeds, and UimResponseParser parses XML answers.
 * Feeds are written with single quotes that json turns into double quotes, and player builds one
 * reusable player object. The signing test captures the built request instead of sending it and
 * recomputes the SHA-1 signature. Each test stands alone, and AppTestBase clears the shared
 * singletons after each one.
 */
package com.selrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;
import com.selrano.manager2.api.soccer.model.market.SquadItem;
import com.selrano.manager2.api.soccer.model.market.feed.AbstractMarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.AutoCompleteDenialResponse;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.player.Position;
import com.selrano.manager2.api.soccer.util.gson.GsonFactory;
import com.selrano.model.config.ConfigFeed;
import com.selrano.model.newsfeed.DetailedArticleItem;
import com.selrano.model.newsfeed.DetailedSlideShowItem;
import com.selrano.model.newsfeed.TeaserFeed;
import com.selrano.model.newsfeed.article.ArticleImage;
import com.selrano.model.newsfeed.article.ArticlePartType;
import com.selrano.model.newsfeed.article.ArticleText;
import com.selrano.repository.AbstractRepository;
import com.selrano.repository.config.ConfigRepository;
import com.selrano.repository.content.ContentRepository;
import com.selrano.uim.model.UimResponse;
import com.selrano.uim.parser.UimResponseParser;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import com.selrano.fantasydeportes.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;

/** The data layer's parsing and signing, with the feeds handed in instead of fetched. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends AppTestBase {

    /**
     * The Robolectric application context, handed to every repository and used to read the client
     * id, secret and base URL resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds one player object in single-quote JSON. The uid also derives external_uid and
     * nickname, e.g. p1 gives xp1 and Np1, and total_scores sets attacker to 4, which
     * lineupIsReadWithGsonFactory checks.
     */
    static String player(String uid, String pos) {
        return "{'uid':'" + uid + "','external_uid':'x" + uid + "','nickname':'N" + uid + "','positions':['" + pos
                + "'],'team':{'uid':'t1','team_code':'RMA','eliminated':false},'transfer_value':5500000,"
                + "'total_scores':{'gk':1,'def':2,'mid':3,'att':4},'next_opponent':{'match_venue':'home','team_code':'FCB'}}";
    }

    private static String json(String s) {
        // Every single quote becomes a double quote, so the canned feeds must contain no
        // apostrophes of their own.
        return s.replace('\'', '"');
    }

    @Test
    public void configFeedIsReadByConfigRepository() {
        String feed = json("{'status':'success','data':{'identifier':'fantasy-android','ttl':60,"
                + "'appVersionInfo':{'forceUpdate':true,'minimumAppVersion':'2.0','updateTitle':'Actualiza',"
                + "'translations':{'en':{'updateTitle':'Update'}}},"
                + "'customSettings':{'slideshowSlidesBeforeAd':'5','slideshowAdTtl':'2','uatMode':'false'}}}");
        // Overriding fetch skips the network, so getConfig parses exactly the feed string above.
        ConfigFeed config = new ConfigRepository(context) {
            @Override
            protected String fetch(Request request) {
                return feed;
            }
        }.getConfig();
        assertEquals("fantasy-android", config.getIdentifier());
        assertTrue(config.getAppVersionInfo().forceUpdate);
        // The translations map holds per-language overrides: en carries Update while the top-level
        // updateTitle stays Actualiza.
        assertEquals("Update", config.getAppVersionInfo().translations.en.updateTitle);
    }

    @Test
    public void teaserFeedAndArticleDetailAreReadByContentRepository() {
        ContentRepository repository = new ContentRepository(context) {
            @Override
            protected String fetch(Request request) {
                // Chooses the answer by request path: custom feed paths get the teaser list, the
                // s1 detail gets its photos, and anything else gets the article.
                String path = HttpUrl.parse(request.urlString()).encodedPath();
                if (path.startsWith("/feed/custom/")) {
                    return json("{'status':'success','data':{'items':[{'uid':'a1','title':'Gol','type':'article',"
                            + "'detailFeedUrl':'/feed/detail/a1','publishDate':'2026-12-01T10:00:00+0000'}]}}");
                }
                if (path.equals("/feed/detail/s1")) {
                    // Photo keys come as 2 then 1, and the assertion below expects caption one
                    // first, so photos are ordered by key.
                    return json("{'status':'success','data':{'type':'slideshow','photos':{'2':{'caption':'two'},'1':{'caption':'one'}}}}");
                }
                // The body mixes a plain HTML string, an image part keyed by size and a part of
                // unknown type.
                return json("{'status':'success','data':{'type':'article','lead':'<b>Lead</b>',"
                        + "'body':['<p>First</p>',{'type':'image','640x236':'http://img/1.png'},{'type':'unknown'}]}}");
            }
        };
        TeaserFeed teasers = repository.getTeaserFeed();
        assertEquals("/feed/detail/a1", teasers.getItems().get(0).getDetailFeedUrl());

        DetailedArticleItem article = (DetailedArticleItem) repository.getDetailedItem("/feed/detail/a1");
        // The HTML tags are dropped in the plain text: the bold Lead becomes Lead.
        assertEquals("Lead", ((ArticleText) article.getLead()).getPlainText());
        // A bare string in body becomes a TEXT part.
        assertEquals(ArticlePartType.TEXT, article.getBody().get(0).getType());
        assertEquals("http://img/1.png", ((ArticleImage) article.getBody().get(1)).getImages().get("640x236"));

        DetailedSlideShowItem slideShow = (DetailedSlideShowItem) repository.getDetailedItem("/feed/detail/s1");
        assertEquals("one", slideShow.getPhotos().get(0).getCaption());
    }

    @Test
    public void lineupIsReadWithGsonFactory() {
        // The factory's result still needs create to produce the Gson used below.
        Gson gson = GsonFactory.createGson().create();
        LineupDefaultResponse lineup = gson.fromJson(json("{'field':{'slots':[{'index':0,'position':'gk','captain':true,"
                + "'usable':true,'player':" + player("p1", "gk") + "}],'is_interactive':true,'captain':'p1','formation':'4-4-2',"
                + "'all_formations':[{'formation':'4-3-3','choosable':true}]},'bench':{'seats':[{'player':" + player("p2", "def")
                + "}]},'errors':{'items':['missing_captain']}}"), LineupDefaultResponse.class);
        assertEquals("p1", lineup.getField().getSlots().get(0).getPlayer().getUid());
        assertEquals(4, lineup.getField().getSlots().get(0).getPlayer().getScores().getAttacker());
        // The formation is parsed from its string, and toString gives back 4-4-2.
        assertEquals("4-4-2", lineup.getField().getFormation().toString());
        assertEquals("p2", lineup.getBench().getSeats().get(0).getPlayer().getUid());
        // errors.items has one code, so the errors list has size 1.
        assertEquals(1, lineup.getErrors().size());

        // Slot 0 has no player, yet getCurrentSlot still finds p3 in slot 1, so empty slots are
        // skipped.
        LineupDefaultResponse withEmptySlot = gson.fromJson(json("{'field':{'slots':[{'index':0,'position':'gk'},"
                + "{'index':1,'position':'def','player':" + player("p3", "def") + "}]}}"), LineupDefaultResponse.class);
        assertEquals(1, withEmptySlot.getCurrentSlot(withEmptySlot.getField().getSlots().get(1).getPlayer()).getIndex());
    }

    @Test
    public void marketResponseAndDenialAreReadWithGsonFactory() {
        Gson gson = GsonFactory.createGson().create();
        // Parsing into the abstract type lets the Gson pick the concrete class from the JSON; a
        // full market body yields MarketResponse.
        AbstractMarketResponse parsed = gson.fromJson(json("{'match_day_uid':'md1','agent':{'budget':95500000,'transfers_left':2,"
                + "'first_transaction':false},'offerings':{'offset':0,'per_page':200,'total_offerings':1,'items':[{'value':5500000,"
                + "'player':" + player("p3", "mid") + ",'buyable':true,'denials_for_buying':[]}]},'squad':{'items':[{'player':"
                + player("p1", "gk") + ",'marked_to_sell':true}]},'filter_data':{'max_price':9,'min_price':1},"
                + "'transaction':{'commit_denials':[{'reason':'too_few_players_from_position','args':{'position':'gk'}}]},"
                + "'opening_hour':{'opened':true,'countdown':3600000}}"), AbstractMarketResponse.class);
        MarketResponse market = (MarketResponse) parsed;
        assertEquals(95500000L, market.getAgent().getBudget());
        assertEquals("p3", market.getCurrentPageOffers()[0].getPlayer().getUid());
        assertEquals("p1", market.getPlayersMarkedToSell().get(0).getUid());
        // A commit denial's toString appends the position argument to the reason with an
        // underscore.
        assertEquals("too_few_players_from_position_gk", market.getTransaction().getCommitDenials().get(0).toString());
        assertTrue(market.getOpeningHour().isOpened());
        // The only squad player, p1, is marked to sell and counts 0, while the unmarked p4 below
        // counts 1, so players marked to sell are left out.
        assertEquals(0, market.getSquadCount(Position.GOALKEEPER));
        market.setSquad(new SquadItem[] {gson.fromJson(json("{'player':" + player("p4", "gk") + "}"), SquadItem.class)});
        assertEquals(1, market.getSquadCount(Position.GOALKEEPER));
        // A null squad counts 0 rather than throwing.
        market.setSquad(null);
        assertEquals(0, market.getSquadCount(Position.GOALKEEPER));

        // A body with only autocompletion_denials maps to AutoCompleteDenialResponse.
        assertTrue(gson.fromJson("{\"autocompletion_denials\":[\"budget_spent\"]}", AbstractMarketResponse.class)
                instanceof AutoCompleteDenialResponse);
        // An error body maps to null rather than to any response type.
        assertEquals(null, gson.fromJson("{\"error\":{\"error\":\"x\"}}", AbstractMarketResponse.class));
    }

    @Test
    public void feedRequestsAreSignedWithTheSecret() throws Exception {
        // A one-element array lets the anonymous subclass hand the captured request back to the
        // test.
        final Request[] built = new Request[1];
        new ContentRepository(context) {
            @Override
            protected String fetch(Request request) {
                built[0] = request;
                // Returning null ends the call without data, and getDetailedItem tolerates it, as
                // the test expects no exception.
                return null;
            }
        }.getDetailedItem("/feed/detail/a1");
        HttpUrl url = HttpUrl.parse(built[0].urlString());
        String clientId = context.getString(com.selrano.fantasydeportes.R.string.selrano_client_id);
        String secret = context.getString(com.selrano.fantasydeportes.R.string.selrano_secret_key);
        // The signature is SHA-1 over method, client id, the path with its client_id query, and
        // secret, joined in that order with no separators.
        byte[] sha = MessageDigest.getInstance("SHA-1").digest(
                ("GET" + clientId + "/feed/detail/a1?client_id=" + clientId + secret).getBytes("UTF-8"));
        assertEquals(clientId, url.queryParameter("client_id"));
        // %040x pads the hex to 40 digits, keeping the leading zeros that BigInteger drops; e.g. a
        // digest starting 0x0a gives 0a, not a.
        assertEquals(String.format("%040x", new BigInteger(1, sha)), url.queryParameter("signature"));
        // Clearing the query leaves base URL plus path, which shows the path is appended
        // unchanged.
        assertEquals(context.getString(com.selrano.fantasydeportes.R.string.selrano_baseurl) + "/feed/detail/a1",
                url.newBuilder().query(null).build().toString());
    }

    @Test
    public void uimAnswersAreParsed() {
        // Answers are XML: a status element nested inside status, and a result with id, name and
        // token.
        UimResponse ok = new UimResponseParser().parse("<response><status><status>success</status><code>0</code>"
                + "<message>ok</message></status><result><id>42</id><name>pepe</name><token>T1</token></result></response>");
        assertTrue(ok.isSuccess());
        // The id text 42 is read as a long.
        assertEquals(42L, ok.getResult().getId());
        assertEquals("T1", ok.getResult().getToken());

        // The newline before the error element is ignored, and each error element maps its key
        // attribute to its value attribute.
        UimResponse refused = new UimResponseParser().parse("<response><status><status>error</status><code>3</code>"
                + "<message>refused</message></status><result><errors>\n<error key=\"password\" value=\"Wrong password\"/></errors></result></response>");
        assertFalse(refused.isSuccess());
        assertEquals("Wrong password", refused.getResult().getErrors().get("password"));

        // A status without code or message still parses.
        UimResponse twoErrors = new UimResponseParser().parse("<response><status><status>error"
                + "</status></status><result><errors><error key=\"email\" value=\"Taken\"/><error key=\"aliasName\" "
                + "value=\"Short\"/></errors><token>T9</token></result></response>");
        assertEquals("error", twoErrors.getStatus().getStatus());
        // Map toString shows document order, so the error map keeps insertion order; a token that
        // comes after the errors is still read.
        assertEquals("{email=Taken, aliasName=Short}", twoErrors.getResult().getErrors().toString());
        assertEquals("T9", twoErrors.getResult().getToken());
        // A fresh response already has a result, as the field initializer ensures.
        assertNotNull(new UimResponse().getResult());
    }
}
