/*
 * Player record with final fields, built through the nested Builder. The Builder constructor takes
 * the identity fields (uid, external uid, nickname, positions, team), chained setters fill in the
 * rest, and build() copies everything into the final fields. Only nextOpponent stays mutable; it
 * is attached afterwards with setNextOpponent. Equality and hashing depend on uid alone, so two
 * Player objects with the same uid collide in sets and maps.
 */
package com.selrano.manager2.api.soccer.model.player;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.market.PlayerStatistic;

public class Player {

    /**
     * uid is the only field read by equals and hashCode, so it must be non-null before either is
     * called.
     */
    private final String uid;
    private final String externalUid;
    private final String nickname;
    private final Positions positions;
    private final BaseTeam team;
    private final boolean eliminated;
    private final boolean locked;
    /**
     * Boxed, like available, but a Player made by Builder always gets a value here because the
     * builder stores both as primitives.
     */
    private final Boolean scored;
    private final Scores scores;
    private final long matchStartsIn;
    private final Boolean available;
    private final ScoreDetailList scoreDetails;
    private final PlayerStatistic statistics;
    private final String statisticsPath;
    private final long transferValue;

    /**
     * build() leaves this null; only setNextOpponent fills it.
     */
    private NextOpponent nextOpponent;

    Player( Builder builder ) {
        uid = builder.uid;
        externalUid = builder.externalUid;
        nickname = builder.nickname;
        positions = builder.positions;
        team = builder.team;
        eliminated = builder.eliminated;
        locked = builder.locked;
        scored = builder.scored;
        scores = builder.scores;
        matchStartsIn = builder.matchStartsIn;
        available = builder.available;
        scoreDetails = builder.scoreDetails;
        statistics = builder.statistics;
        statisticsPath = builder.statisticsPath;
        transferValue = builder.transferValue;
    }

    /**
     * Players are equal when they are the same concrete class and share a uid; nickname, team and
     * scores play no part.
     */
    @Override public boolean equals( Object o ) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Player player = (Player)o;

        return uid.equals(player.uid);
    }

    // Shortens every word but the last one to its initial (two-letter words are kept whole).
    public String getCompactName() {
        String compactName;
        int first;
        int second;
        int last;
        // A null nickname throws here. A trimmed name with no inner space is returned unchanged.
        compactName = nickname.trim();
        last = compactName.lastIndexOf(' ');
        if (last != -1) {
            StringBuilder sb = new StringBuilder(compactName.length());
            first = 0;
            second = 0;
            // first marks the start of the current word and second its ending space. For example,
            // "Juan Pablo Garcia" has last = 10, appends "J. " then "P. ", stops once second
            // reaches 10, and gives "J. P. Garcia".
            while (second < last) {
                sb.append(compactName.charAt(first));
                second = compactName.indexOf(' ', second + 1);
                // second - first is the word length, so a one-letter word gets no dot: "J Smith"
                // stays "J Smith".
                if (second - first == 2) {
                    sb.append(compactName.charAt(first + 1));
                } else if (second - first > 2) {
                    sb.append('.');
                }
                sb.append(' ');
                first = second + 1;
            }
            sb.append(compactName.substring(last + 1));
            compactName = sb.toString();
        }
        return compactName;
    }

    public String getExternalUid() {
        return externalUid;
    }

    public long getMatchStartsIn() {
        return matchStartsIn;
    }

    public NextOpponent getNextOpponent() {
        return nextOpponent;
    }

    public String getNickname() {
        return nickname;
    }

    public Positions getPositions() {
        return positions;
    }

    public ScoreDetailList getScoreDetails() {
        return scoreDetails;
    }

    public Scores getScores() {
        return scores;
    }

    public PlayerStatistic getStatistics() {
        return statistics;
    }

    public String getStatisticsPath() {
        return statisticsPath;
    }

    public BaseTeam getTeam() {
        return team;
    }

    public long getTransferValue() {
        return transferValue;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Uses exact list membership rather than Positions.has, so an argument of ANY matches only a
     * player whose own list holds ANY. A player with null positions matches nothing.
     */
    public boolean hasAnyPosition( Positions positions ) {
        if (this.positions != null) {
            for (Position position : positions) {
                if (this.positions.contains(position)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Same exact-membership test for a single position; null positions give false.
     */
    public boolean hasPosition( Position position ) {
        if (positions != null) {
            return positions.contains(position);
        }
        return false;
    }

    public Boolean hasScored() {
        return scored;
    }

    /**
     * Consistent with equals because both read only uid.
     */
    @Override public int hashCode() {
        return uid.hashCode();
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isEliminated() {
        return eliminated;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setNextOpponent( NextOpponent nextOpponent ) {
        this.nextOpponent = nextOpponent;
    }

    /**
     * Holds values until build(). Each setter returns the builder so calls can chain, and any
     * field left unset stays at the Java default: false, 0 or null.
     */
    public static class Builder {

        boolean available;
        boolean eliminated;
        boolean locked;
        boolean scored;
        long matchStartsIn;
        long transferValue;
        ScoreDetailList scoreDetails;
        PlayerStatistic statistics;
        Positions positions;
        Scores scores;
        String externalUid;
        String nickname;
        String uid;
        String statisticsPath;
        BaseTeam team;

        public Builder(
                String uid,
                String externalUid,
                String nickname,
                Positions positions,
                BaseTeam team
        ) {
            this.uid = uid;
            this.externalUid = externalUid;
            this.nickname = nickname;
            this.positions = positions;
            this.team = team;
        }

        public Player build() {
            return new Player(this);
        }

        /**
         * The Boolean argument is unboxed into a primitive field, so passing null throws
         * NullPointerException; setScored behaves the same way.
         */
        public Builder setAvailable( Boolean available ) {
            this.available = available;
            return this;
        }

        public Builder setEliminated( boolean eliminated ) {
            this.eliminated = eliminated;
            return this;
        }

        public Builder setLocked( boolean locked ) {
            this.locked = locked;
            return this;
        }

        public Builder setMatchStartsIn( long matchStartsIn ) {
            this.matchStartsIn = matchStartsIn;
            return this;
        }

        public Builder setScoreDetails( ScoreDetailList scoreDetails ) {
            this.scoreDetails = scoreDetails;
            return this;
        }

        public Builder setScored( Boolean scored ) {
            this.scored = scored;
            return this;
        }

        public Builder setScores( Scores scores ) {
            this.scores = scores;
            return this;
        }

        public Builder setStatistics( PlayerStatistic statistics ) {
            this.statistics = statistics;
            return this;
        }

        public Builder setStatisticsPath( String statisticsPath ) {
            this.statisticsPath = statisticsPath;
            return this;
        }

        public Builder setTransferValue( long transferValue ) {
            this.transferValue = transferValue;
            return this;
        }

    }

    /**
     * Non-static inner class whose fields Gson maps from the JSON keys match_venue and team_code.
     */
    public class NextOpponent {

        @SerializedName("match_venue")
        private String matchVenue;
        @SerializedName("team_code")
        private String teamCode;

        public String getMatchVenue() {
            return matchVenue;
        }

        public String getTeamCode() {
            return teamCode;
        }

    }

}
