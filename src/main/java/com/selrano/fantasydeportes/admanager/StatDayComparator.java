/*
 * Orders match-day stats by their index in the profile's stat list, highest index first, using the
 * map built by UserSession.setProfile.
 */
package com.selrano.fantasydeportes.admanager;

import com.selrano.manager2.api.soccer.model.user.UserMatchDayStat;

import java.util.Comparator;

class StatDayComparator implements Comparator {
    final UserSession session;

    StatDayComparator(UserSession session) {
        this.session = session;
    }

    public int compareStats(UserMatchDayStat o1, UserMatchDayStat o2) {
        String uid1 = o1.getMatchDay().getUid();
        String uid2 = o2.getMatchDay().getUid();
        // Negating puts later indices first: indices 0 and 3 give -(-1) = 1, so 3 sorts before 0.
        // Every uid must be in the map, or the get returns null and throws.
        return -session.statIndexByUid.get(uid1).compareTo(session.statIndexByUid.get(uid2));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareStats((UserMatchDayStat) o1, (UserMatchDayStat) o2);
    }
}
