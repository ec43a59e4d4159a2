/*
 * Holds the signed-in user's identity and tokens, plus cached game data: profile, lineup, market
 * response and offerings query. saveUser and saveLoginResponse write the identity to the "User"
 * preferences, loadUser reads it back, and clearSession wipes session state and the stored token
 * and id. setProfile rebuilds the uid-to-index map that findStatByUid and StatDayComparator depend
 * on, so a new profile must go through it. The selected stat falls back to the primary one.
 */
package com.selrano.fantasydeportes.admanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrano.manager2.api.soccer.model.lineup.Formation;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;
import com.selrano.manager2.api.soccer.model.market.OfferingsSort;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;
import com.selrano.manager2.api.soccer.model.market.feed.OpeningHour;
import com.selrano.manager2.api.soccer.model.market.feed.StatisticsKey;
import com.selrano.manager2.api.soccer.model.user.Profile;
import com.selrano.manager2.api.soccer.model.user.UserMatchDayStat;
import com.selrano.uim.model.UimResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSession {

    private static UserSession instance;

    /**
     * Match-day uid to its position in profile.getStats(). It is rebuilt on every setProfile, and
     * with duplicate uids the last index wins.
     */
    final Map<String, Integer> statIndexByUid = new HashMap<>();

    private String userId;
    private String userName;
    /**
     * Never null; both tokens hold either EMPTY or a new AuthToken.
     */
    private AuthToken userToken = AuthToken.EMPTY;
    private AuthToken appToken = AuthToken.EMPTY;
    private String formation;
    private String primaryStatUid;
    private String selectedStatUid;
    private Profile profile;
    private LineupDefaultResponse lineup;
    private OfferingsQuery offeringsQuery;
    private MarketResponse marketResponse;

    /**
     * Synchronized so that concurrent first calls create only one instance. Only getOfferingsQuery
     * also synchronizes.
     */
    public static synchronized UserSession getInstance() {
        if (null == instance) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Returns null for a null uid, no profile, or a uid missing from the map.
     */
    private UserMatchDayStat findStatByUid(String uid) {
        if (uid == null || profile == null) return null;
        Integer index = statIndexByUid.get(uid);
        if (index != null) {
            return profile.getStats().get(index);
        }
        return null;
    }

    /**
     * Needs a non-null profile. Sorts a copy, so the profile's list is untouched, and removes only
     * the first "all" entry. For example, [all, d1, d2] becomes [d1, d2], sorts to [d2, d1], and
     * ascending reverses it back to [d1, d2].
     */
    public List<UserMatchDayStat> getSortedStats(boolean ascending) {
        List<UserMatchDayStat> stats = new ArrayList(profile.getStats());
        //REMOVE ALL STAT
        boolean found = false;
        for (int i = 0; i < stats.size() && !found; i++) {
            if (stats.get(i).getMatchDay().getUid().equals("all")) {
                stats.remove(i);
                found = true;
            }
        }
        Collections.sort(stats, new StatDayComparator(this));
        if (ascending) Collections.reverse(stats);
        return stats;
    }

    /**
     * Stores only the token's value; its timestamp is not persisted.
     */
    public void saveUser(Context context) {
        context.getSharedPreferences("User", Context.MODE_PRIVATE)
                .edit()
                .putString("userId", userId)
                .putString("userName", userName)
                .putString("token", userToken.getValue())
                .apply();
    }

    /**
     * Reads preferences only when no user id is in memory, so a live session is not overwritten.
     * The restored token gets timestamp 0 rather than the current time.
     */
    public void loadUser(Context context) {
        if (userId == null) {
            final SharedPreferences preferences = context.getSharedPreferences("User", Context.MODE_PRIVATE);
            userId = preferences.getString("userId", null);
            userName = preferences.getString("userName", null);
            userToken = new AuthToken(preferences.getString("token", null), 0);
        }
    }

    /**
     * A null or unsuccessful response leaves the session unchanged. On success the numeric id is
     * stored as a decimal string, the token is stamped with the current time, and everything is
     * persisted.
     */
    public void saveLoginResponse(Context context, UimResponse loginResponse) {
        if (loginResponse == null || !loginResponse.isSuccess()) {
            return;
        }
        setUserId(Long.toString(loginResponse.getResult().getId()));
        setUserName(loginResponse.getResult().getName());
        setUserToken(loginResponse.getResult().getToken());
        saveUser(context);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = new AuthToken(userToken);
    }

    /**
     * Only token and userId are removed from preferences. primaryStatUid is kept, and the
     * selection returns to it.
     */
    public void clearSession(Context context) {
        this.userToken = AuthToken.EMPTY;
        this.appToken = AuthToken.EMPTY;
        this.userId = null;
        context.getSharedPreferences("User", Context.MODE_PRIVATE).edit()
                .remove("token")
                .remove("userId")
                .apply();
        selectedStatUid = primaryStatUid;
        profile = null;
        formation = null;
        marketResponse = null;
        lineup = null;
        offeringsQuery = null;
    }

    /**
     * The primary becomes the selection only when nothing is selected yet; later primaries leave
     * an existing selection alone.
     */
    public void setPrimaryStatUid(String primaryStatUid) {
        this.primaryStatUid = primaryStatUid;
        if (selectedStatUid == null) {
            selectedStatUid = primaryStatUid;
        }
    }

    public String getPrimaryStatUid() {
        return primaryStatUid;
    }

    public void setSelectedStatUid(String statUid) {
        this.selectedStatUid = statUid;
    }

    public String getSelectedStatUid() {
        return selectedStatUid;
    }

    public String getUserId() {
        return userId;
    }

    public AuthToken getUserToken() {
        return userToken;
    }

    public AuthToken getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = new AuthToken(appToken);
    }

    public UserMatchDayStat getSelectedStat() {
        return findStatByUid(selectedStatUid);
    }

    /**
     * The entry with uid "all", the same one getSortedStats leaves out.
     */
    public UserMatchDayStat getAllStat() {
        return findStatByUid("all");
    }

    /**
     * The map is cleared even for a null profile, so later lookups return null.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        statIndexByUid.clear();
        if (this.profile != null) {
            for (int i = 0; i < this.profile.getStats().size(); i++) {
                UserMatchDayStat stat = this.profile.getStats().get(i);
                statIndexByUid.put(stat.getMatchDay().getUid(), i);
            }
        }
    }

    public Profile getProfile() {
        return profile;
    }

    public String getAppTokenValue() {
        return getAppToken().getValue();
    }

    public String getFormation() {
        return formation;
    }

    /**
     * False when either uid is null.
     */
    public boolean isPrimarySelected() {
        return selectedStatUid != null && primaryStatUid != null && selectedStatUid.equals(primaryStatUid);
    }

    public OpeningHour getOpeningHour() {
        return marketResponse != null ? marketResponse.getOpeningHour() : null;
    }

    public LineupDefaultResponse getLineup() {
        return lineup;
    }

    /**
     * The lineup is stored for any stat, but the formation is updated only for the primary stat.
     * statId must be non-null, and for the primary stat the lineup needs a field with a formation.
     */
    public void setLineup(String statId, LineupDefaultResponse lineupResponse) {
        this.lineup = lineupResponse;
        if (statId.equals(primaryStatUid)) {
            this.formation = this.lineup.getField().getFormation().toString();
        }
    }

    /**
     * True only when a lineup has a field with a non-empty list of choosable formations.
     */
    public boolean hasChoosableFormations() {
        if (lineup != null && lineup.getField() != null) {
            List<Formation> choosableFormations = lineup.getField().getChoosableFormations();
            return choosableFormations != null && choosableFormations.size() > 0;
        }
        return false;
    }

    /**
     * Built lazily: sorted by price, offset 0, including offerings that can't be bought.
     * clearSession sets it to null, so the next call rebuilds the default.
     */
    public synchronized OfferingsQuery getOfferingsQuery() {
        if (offeringsQuery == null) {
            offeringsQuery = new OfferingsQuery.Builder()
                    .setSort(new OfferingsSort(StatisticsKey.PRICE))
                    .setOffset(0)
                    .setOnlyBuyable(false)
                    .build();
        }
        return offeringsQuery;
    }

    public void setMarketResponse(MarketResponse marketResponse) {
        this.marketResponse = marketResponse;
    }

    public MarketResponse getMarketResponse() {
        return marketResponse;
    }

    /**
     * False when no market response is cached.
     */
    public boolean isFirstTransaction() {
        return getMarketResponse() != null && getMarketResponse().getAgent().isFirstTransaction();
    }
}
