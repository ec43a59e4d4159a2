/*
 * Wraps the lineup endpoints of one match day. Each public method puts its arguments into a
 * parameter map, formats the match day id into a /match_days/{id}/lineup/ path and posts through
 * sendPayload with the OAuth token. Every method except placeablePlayersForSlot decodes the reply
 * as LineupDefaultResponse; that one decodes PlaceablePlayersResponse. The two private fetch
 * helpers differ only in their target type.
 */
package com.selrano.manager2.api.soccer.repository;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;
import com.selrano.manager2.api.soccer.model.lineup.feed.PlaceablePlayersResponse;
import com.selrano.manager2.api.soccer.util.gson.GsonFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LineupRepository extends BaseRepository {

    public LineupRepository(Context context) {
        super(context);
    }

    /**
     * A null reply string yields null. Otherwise the GsonFactory Gson decodes it, so its
     * registered deserializers and underscore naming apply.
     */
    private LineupDefaultResponse fetchLineup(String resource, final Map<String, ?> params, String oAuthToken) throws UnauthorizedException, IOException {
        String resultString = sendPayload(resource, params, oAuthToken);

        if (resultString == null) return null;

        Gson gson = GsonFactory.createGson().create();
        return gson.fromJson(resultString, LineupDefaultResponse.class);
    }

    /**
     * Same flow as fetchLineup, but PlaceablePlayersResponse is decoded by its own deserializer
     * registered in GsonFactory.
     */
    private PlaceablePlayersResponse fetchPlaceablePlayers(String resource, final Map<String, ?> params, String oAuthToken) throws UnauthorizedException, IOException {
        String resultString = sendPayload(resource, params, oAuthToken);
        if (resultString == null) return null;

        Gson gson = GsonFactory.createGson().create();
        return gson.fromJson(resultString, PlaceablePlayersResponse.class);
    }

    public LineupDefaultResponse init(String matchDayId, String oAuthToken) throws UnauthorizedException, IOException {
        Log.d("LineupRepo", "init");
        // An empty map is still posted, arriving as payload={}.
        Map<String, Object> params = new HashMap<String, Object>();
        // The id is inserted without any encoding: "17" yields /match_days/17/lineup/init.
        return fetchLineup(String.format("/match_days/%s/lineup/init", matchDayId), params, oAuthToken);
    }

    public LineupDefaultResponse updateFormation(String matchDayId, String oAuthToken, String formationId) throws UnauthorizedException, IOException {
        Log.d("LineupRepo", "updateFormation " + formationId);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("formation", formationId);
        return fetchLineup(String.format("/match_days/%s/lineup/update_formation", matchDayId), params, oAuthToken);
    }

    public LineupDefaultResponse placeOnField(String matchDayId, String oAuthToken, String playerUid, int squadIndex) throws UnauthorizedException, IOException {
        Log.d("LineupRepo", "placeOnField " + playerUid + ", " + squadIndex);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("player_uid", playerUid);
        // squadIndex is posted under slot as a JSON number, so "p9" and 4 give
        // {"player_uid":"p9","slot":4}. The key order depends on the HashMap.
        params.put("slot", squadIndex);
        return fetchLineup(String.format("/match_days/%s/lineup/place_on_field", matchDayId), params, oAuthToken);
    }

    public PlaceablePlayersResponse placeablePlayersForSlot(String matchDayId, String oAuthToken, int fieldIndex) throws UnauthorizedException, IOException {
        Log.d("LineupRepo", "placeablePlayersForSlot " + fieldIndex);
        Map<String, Object> params = new HashMap<String, Object>();
        // This endpoint, like removeFromField, names the index slot_index, whereas placeOnField
        // sends it as slot.
        params.put("slot_index", fieldIndex);
        return fetchPlaceablePlayers(String.format("/match_days/%s/lineup/placeable_players_for_slot", matchDayId), params, oAuthToken);
    }

    public LineupDefaultResponse autocomplete(String matchDayId, String oAuthToken) throws UnauthorizedException, IOException {
        Log.d("LineupRepo", "autocomplete");
        // Sends no parameters; the match day travels only in the path.
        Map<String, Object> params = new HashMap<String, Object>();
        return fetchLineup(String.format("/match_days/%s/lineup/autocomplete_lineup", matchDayId), params, oAuthToken);
    }

    public LineupDefaultResponse removeFromField(String matchDayId, String oAuthToken, int fieldIndex) throws UnauthorizedException, IOException {
        Log.d("LineupRepo", "removeFromField " + fieldIndex);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("slot_index", fieldIndex);
        return fetchLineup(String.format("/match_days/%s/lineup/remove_from_field", matchDayId), params, oAuthToken);
    }

    public LineupDefaultResponse chooseCaptain(String matchDayId, String oAuthToken, String playerUid) throws UnauthorizedException, IOException {
        Log.d("LineupRepo", "chooseCaptain " + playerUid);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("player_uid", playerUid);
        return fetchLineup(String.format("/match_days/%s/lineup/choose_captain", matchDayId), params, oAuthToken);
    }
}
