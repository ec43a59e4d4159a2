package com.selrano.manager2.api.soccer.util.gson;

import com.google.a.d_2;
import com.google.a.r;
import com.selrano.manager2.api.soccer.json.league.LeagueListDeserializer;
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
     * Returns a fresh, fully configured r on every call. Each repository derives its k from it per
     * response, so these registrations shape responses but not request payloads, which
     * BaseRepository serializes with its own k.
     */
    public static r createGson() {
        r gson = new r() ;
        // The three market response types share AbstractMarketResponseDeserializer, so all of them
        // go through the same code. Types without an entry here, such as MatchDay, are read under
        // the underscore naming policy, e.g. field pickCount matches key "pick_count".
        gson.a(LineupErrorList.class, new LineupErrorListDeserializer())
                .a(Formation.class, new FormationDeserializer())
                .a(Player.class, new PlayerDeserializer())
                .a(PlayerList.class, new PlayerListDeserializer())
                .a(ScoreDetailList.class, new ScoreDetailListDeserializer())
                .a(AbstractMarketResponse.class, new AbstractMarketResponseDeserializer())
                .a(AutoCompleteDenialResponse.class, new AbstractMarketResponseDeserializer())
                .a(MarketResponse.class, new AbstractMarketResponseDeserializer())
                .a(PlaceablePlayersResponse.class, new PlaceablePlayersResponseDeserializer())
                .a(LeagueListDeserializer.class, new LeagueListDeserializer())
                .a(MatchDayStat.class, new MatchDayStatAdapter())
                .a(UserMatchDayStat.class, new UserMatchDayStatAdapter())
                .a(d_2.LOWER_CASE_WITH_UNDERSCORES);
        return gson;
    }

}
