/*
 * Builds the Gson configuration used to decode every parsed server reply in these repositories. It
 * registers custom deserializers for types whose JSON needs hand parsing and an underscore naming
 * policy for everything decoded by reflection.
 */
package com.selrano.manager2.api.soccer.util.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.selrano.manager2.api.soccer.json.league.LeagueListDeserializer;
import com.selrano.manager2.api.soccer.model.league.LeagueList;
import com.selrano.manager2.api.soccer.json.lineup.LineupErrorListDeserializer;
import com.selrano.manager2.api.soccer.json.lineup.PlaceablePlayersResponseDeserializer;
import com.selrano.manager2.api.soccer.json.market.AbstractMarketResponseDeserializer;
import com.selrano.manager2.api.soccer.json.player.FormationDeserializer;
import com.selrano.manager2.api.soccer.json.player.PlayerDeserializer;
import com.selrano.manager2.api.soccer.json.player.PlayerListDeserializer;
import com.selrano.manager2.api.soccer.json.player.ScoreDetailListDeserializer;
import com.selrano.manager2.api.soccer.json.playerstatistics.MatchDayStatAdapter;
import com.selrano.manager2.api.soccer.json.user.UserMatchDayStatAdapter;
import com.selrano.manager2.api.soccer.model.lineup.Formation;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupErrorList;
import com.selrano.manager2.api.soccer.model.lineup.feed.PlaceablePlayersResponse;
import com.selrano.manager2.api.soccer.model.market.feed.AbstractMarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.AutoCompleteDenialResponse;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.PlayerList;
import com.selrano.manager2.api.soccer.model.player.ScoreDetailList;
import com.selrano.manager2.api.soccer.model.playerstatistics.MatchDayStat;
import com.selrano.manager2.api.soccer.model.user.UserMatchDayStat;

public class GsonFactory {
    /**
     * Returns a fresh, fully configured GsonBuilder on every call. Each repository derives its Gson from it per
     * response, so these registrations shape responses but not request payloads, which
     * BaseRepository serializes with its own Gson.
     */
    public static GsonBuilder createGson() {
        // A new builder per call lets a caller add registrations or options to its own copy
        // without changing anyone else's.
        GsonBuilder builder = new GsonBuilder();
        // registerTypeAdapter binds each deserializer to exactly one type, not its subclasses.
        // That is why AbstractMarketResponseDeserializer is registered three times, once each for
        // AbstractMarketResponse, AutoCompleteDenialResponse and MarketResponse. Types without an
        // entry here fall back to reflection, such as MatchDay and MatchDayScore when the stat
        // adapters pass them to the context.
        builder.registerTypeAdapter(LineupErrorList.class, new LineupErrorListDeserializer())
                .registerTypeAdapter(Formation.class, new FormationDeserializer())
                .registerTypeAdapter(Player.class, new PlayerDeserializer())
                .registerTypeAdapter(PlayerList.class, new PlayerListDeserializer())
                .registerTypeAdapter(ScoreDetailList.class, new ScoreDetailListDeserializer())
                .registerTypeAdapter(AbstractMarketResponse.class, new AbstractMarketResponseDeserializer())
                .registerTypeAdapter(AutoCompleteDenialResponse.class, new AbstractMarketResponseDeserializer())
                .registerTypeAdapter(MarketResponse.class, new AbstractMarketResponseDeserializer())
                .registerTypeAdapter(PlaceablePlayersResponse.class, new PlaceablePlayersResponseDeserializer())
                .registerTypeAdapter(LeagueList.class, new LeagueListDeserializer())
                .registerTypeAdapter(MatchDayStat.class, new MatchDayStatAdapter())
                .registerTypeAdapter(UserMatchDayStat.class, new UserMatchDayStatAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // The returned builder carries the underscore naming policy, which affects only reflective
        // decoding: a field pickCount would be read from pick_count. The custom deserializers pick
        // their own keys, as MatchDayStatAdapter reads best_value_rank by hand.
        return builder;
    }

}
